/**
 * <b>Stack</b> ist ein Stapel beliebiger Objekte:
 * was zuletzt mit push abgelegt wurde, liefert top zuerst.
 * Die Knoten sind <b>Element</b>-Objekte, deren next() auf
 * das darunterliegende Element zeigt.
 */
public class Stack {

    private Element pOben = null;

    /**
     * liefert, ob der Stapel leer ist
     */
    public boolean isEmpty() {
        return pOben == null;
    }

    /**
     * legt ein Objekt oben auf den Stapel
     * @param pContent	das abzulegende Objekt
     */
    public void push(Object pContent) {
        pOben = new Element(pContent, null, pOben);
    }

    /**
     * entfernt das oberste Objekt, sofern der Stapel nicht leer ist
     */
    public void pop() {
        if (!isEmpty()) {
            pOben = pOben.next();
        }
    }

    /**
     * liefert das oberste Objekt, bei leerem Stapel null
     */
    public Object top() {
        if (isEmpty()) {
            return null;
        }
        return pOben.content();
    }
}
