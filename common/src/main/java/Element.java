/**
 * <b>Element</b> ist ein Knoten einer doppelt verketteten Liste.
 * Es enthaelt einen Inhalt (als Objekt gespeichert) zusammen
 * mit dem Zeiger auf das vorgaengige und das nachfolgende Element.
 */
public class Element {

    private Object content;
    private Element prev;
    private Element next;

    public Element(Object pContent, Element pPrev, Element pNext) {
        content = pContent;
        prev = pPrev;
        next = pNext;
    }

    public Object content() {
        return content;
    }

    public void setContent(Object pContent) {
        content = pContent;
    }

    public Element next() {
        return next;
    }

    public Element prev() {
        return prev;
    }

    public void setNext(Element pNext) {
        next = pNext;
    }

    public void setPrev(Element pPrev) {
        prev = pPrev;
    }
}
