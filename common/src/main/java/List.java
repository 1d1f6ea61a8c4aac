/**
 * <b>List</b> enthaelt alle noetigen Methoden,
 * um eine doppelt verkettete Liste effizient und
 * modular fuer diverse Zwecke einsetzen zu koennen.
 * Es ist keine visuelle Anzeige enthalten.
 * Um eine Doppelte Verlinkung vonn Listenelementen zu erreichen
 * wird eine Klasse <b>Element</b> verwendet.
 * Sie enthaelt einen Inhalt (als Objekt gespeichert) zusammen
 * mit dem Zeiger auf das vorgaengige und das nachfolgende Element.
 */
public class List {

    /**
     * pAnfang and pEnde are sentinels with null content; regular elements lie between them. The
     * list is empty when pAnfang.next() is pEnde. The iterator may rest on either sentinel.
     */
    private Element pAnfang = new Element(null, null, null);
    private Element pEnde = new Element(null, pAnfang, null);
    /**
     * pEnde cannot be linked when pAnfang is built, so pAnfang's next is set in the constructor.
     */
    private Element pAktuell = pAnfang;

    public List() {
        pAnfang.setNext(pEnde);
    }

    /**
     * Verbindet zwei Listenelemente, indem sie jeweils
     * einen Zeiger auf das andere speichern.
     * @param pLNode	das linke Element, das ein Element
     * 			nach sich haben soll
     * @param pRNode	das rechte Element, das ein Element
     * 			vor sich haben soll
     */
    private void connectNodes(Element pLNode, Element pRNode) {
        pLNode.setNext(pRNode);
        pRNode.setPrev(pLNode);
    }

    /**
     * liefert einen Wahrheitswert, ob die Liste leer ist
     * @return
     * <ul>
     * 		<li><b>true</b>, wenn die Liste nur allein
     * 			durch <b>pAnfang</b> und <b>pEnde</b> aufgebaut ist</li>
     * 		<li><b>false</b>, wenn sie mehrere verkettete
     * 			Knoten besitzt</li>
     * </ul>
     */
    public boolean isEmpty() {
        return pAnfang.next() == pEnde;
    }

    /**
     * liefert einen Wahrheitswert, ob der Iterator der
     * Liste vor dem ersten regulaeren Objektknoten steht
     * @return
     * <ul>
     * 		<li><b>true</b>, wenn der Iterator auf <b>pAnfang</b> zeigt</li>
     * 		<li><b>false</b> in allen anderen Faellen</li>
     * </ul>
     */
    public boolean isInFrontOf() {
        return pAktuell == pAnfang;
    }

    /**
     * liefert einen Wahrheitswert, ob der Iterator der
     * Liste hinter dem letzten regulaeren Objektknoten steht
     * @return
     * <ul>
     * 		<li><b>true</b>, wenn der Iterator auf <b>pEnde</b> zeigt</li>
     * 		<li><b>false</b> in allen anderen Faellen</li>
     * </ul>
     */
    public boolean isBehind() {
        return pAktuell == pEnde;
    }

    /**
     * fuehrt einen Schritt vorwaerts: <b>pAktuell</b> zeigt 
     * auf den Nachfolger des bisherigen Elements,
     * sofern dieses nicht <b>pEnde</b> ist
     */
    public void next() {
        if (!isBehind()) {
            pAktuell = pAktuell.next();
        }
    }

    /**
     * fuehrt einen Schritt rueckwaerts: <b>pAktuell</b> zeigt
     * auf den Vorgaenger des bisherigen Elements,
     * sofern dieses nicht <b>pAnfang</b> ist
     */
    public void previous() {
        if (!isInFrontOf()) {
            pAktuell = pAktuell.prev();
        }
    }

    //-----------------------------------------------------
    /**
     * verschiebt den Iterator an den Anfang regulaerer
     * Elemente der Liste (falls vorhanden; ansonsten wird
     * auf <b>pEnde</b> gezeigt, was mit der isBehind-Methode
     * geleichzeitig geprueft werden kann)
     */
    public void toFirst() {
        pAktuell = pAnfang.next();
    }

    /**
     * verschiebt den Iterator ans Ende regulaerer
     * Elemente der Liste (falls vorhanden; ansonsten wird
     * auf <b>pAnfang</b> gezeigt, was mit der isInFrontOf-Methode
     * geleichzeitig geprueft werden kann)
     */
    public void toLast() {
        pAktuell = pEnde.prev();
    }

    //-----------------------------------------------------
    /**
     * liefert den Inhalt des Elements, auf den der Iterator
     * der Liste zeigt
     * @return	der Inhalt des aktuellen Elements
     */
    public Object getItem() {
        // On a sentinel this returns null.
        return pAktuell.content();
    }

    /**
     * ersetzt (falls moeglich) den Inhalt des aktuellen Elements
     * durch uebergebene Inhalt
     * @param pContent	der neue Inhalt anstelle des bisherigen Inhalts
     */
    public void replace(Object pContent) {
        if (!isInFrontOf() && !isBehind()) {
            pAktuell.setContent(pContent);
        }
    }

    /**
     * fuegt ein neues Element mit uebergebenem Inhalt
     * vor dem aktuellen Element in der Liste ein;
     * dadurch wird der aktuelle Index um den Wert 1 erhoeht
     * @param pContent	der Inhalt, mit dem das neu einzufuegende
     * 			Element besetzt ist
     */
    public void insertInFrontOf(Object pContent) {
        // Nothing can go before pAnfang, so the new element becomes the first. In an empty list it
        // goes before pEnde.
        if (isInFrontOf()) {
            next();
        }
        Element lNewNode = new Element(pContent, pAktuell.prev(), pAktuell);
        // The old prev link is read before it is overwritten, and pAktuell stays on the same
        // element.
        pAktuell.prev().setNext(lNewNode);
        pAktuell.setPrev(lNewNode);
    }

    /**
     * fuegt ein neues Element mit uebergebenem Inhalt
     * hinter dem aktuellen Element in der Liste ein;
     * dadurch bleibt aber der Index des aktuellen Elements
     * unveraendert
     * @param pContent	der Inhalt, mit dem das neu einzufuegende
     * 			Element besetzt ist
     */
    public void insertBehind(Object pContent) {
        // Nothing can go after pEnde, so the new element becomes the last.
        if (isBehind()) {
            previous();
        }
        Element lNewNode = new Element(pContent, pAktuell, pAktuell.next());
        // The old next link is read before it is overwritten.
        pAktuell.next().setPrev(lNewNode);
        pAktuell.setNext(lNewNode);
    }

    //-----------------------------------------------------
    /**
     * loescht das aktuelle Element aus der Liste, sofern
     * dies existiert. Das naechste Element wird zum aktuellen
     * hochgestuft. "pAktuell.prev()" zeigt nun auf das
     * vorgaengige Element des geloeschten.
     */
    public void remove() {
        if (!isInFrontOf() && !isBehind()) {
            // The removed element keeps its own links; only its neighbours are relinked. pAktuell
            // may land on pEnde.
            connectNodes(pAktuell.prev(), pAktuell.next());
            pAktuell = pAktuell.next();
        }
    }

    /**
     * haengt die uebergebene Liste einfach hinter die
     * eigene Liste an; danach zeigt der Zugriffsiterator
     * auf das bisher letzte Element der eigenen Liste
     * (sofern vorhanden)
     * @param pList	die Liste, die hinten angehaengt werden soll
     */
    public void addList(List pList) {
        if (!pList.isEmpty()) {
            // On an empty own list, toLast gives pAnfang, so pAnfang is linked to pList's first
            // element. Example: [a,b] plus [c] gives [a,b,c], the iterator stays on b, and pList
            // becomes [].
            toLast();
            Element lCurrent1 = pAktuell;
            pList.toFirst();
            Element lCurrent2 = pList.pAktuell;
            connectNodes(lCurrent1, lCurrent2);
            // The own old pEnde is dropped, and pList's pEnde now closes this list.
            pEnde = pList.pEnde;
            // die uebergebene Liste ist danach leer
            pList.pEnde = new Element(null, pList.pAnfang, null);
            pList.pAnfang.setNext(pList.pEnde);
            pList.pAktuell = pList.pAnfang;
        }
    }

    //-----------------------------------------------------
    /**
     * leert die Liste, indem wiederholt das
     * erste Element geloescht wird, bis sie leer ist
     */
    public void free() {
        // Each pass restarts at the first element, so removal never runs from a sentinel.
        while (!isEmpty()) {
            toFirst();
            remove();
        }
    }
}
