/*
 * Plays a two-player game against a fresh SchiffeVersenkenServer over Connection objects on
 * localhost port 1000, asking in the order a client would. It registers nicks, sends ship boards
 * and starts the game, then queries names and boards and alternates shots. Shots are made by
 * opening a ShotDialog and dispatching a synthetic click into its field panel on the event thread,
 * so the dialog's own click handling fills the board that is then sent. Bernd's ship is sunk by
 * three hits in column 5, which lets the test check hits, misses, the win and the refused shot of
 * the loser.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Schiffe versenken ueber SchiffeVersenkenServer, so gefragt wie ClientGui fragt,
 * die Schuesse mit ShotDialog gesetzt.
 */
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class SchiffeVersenkenTest {

    @BeforeAll
    static void mausEreignisseLaden() throws ClassNotFoundException {
        // MouseEvent vorab initialisieren: geschieht das erst auf dem EDT, waehrend der
        // X11-Toolkit-Thread ein Mausereignis baut, verklemmen sich beide
        Class.forName(MouseEvent.class.getName());
    }

    /**
     * Sends one line and blocks for one reply; this matches because the server answers each
     * handled request with exactly one line.
     */
    static String frage(Connection c, String nachricht) {
        c.send(nachricht);
        return c.receive();
    }

    /** setzt im ShotDialog einen Schuss per Klick auf das Feld x, y */
    static Board schuss(Board shot, int x, int y) throws Exception {
        // A one-element array lets the lambda hand the dialog out of the event thread.
        ShotDialog[] dialog = new ShotDialog[1];
        // Built non-modal on the EDT so invokeAndWait can return; the constructor already makes
        // the dialog visible.
        SwingUtilities.invokeAndWait(() -> dialog[0] = new ShotDialog(null, "Schuss setzen!", false, shot));
        // The field panel is the first component the constructor adds to the content pane.
        JPanel feld = (JPanel) dialog[0].getContentPane().getComponent(0);
        // The cell size comes from the panel height, e.g. 301 / 10 = 30, so a click at x * 30 + 5
        // lands inside cell x.
        int groesse = feld.getHeight() / 10;
        // Dispatched synchronously on the EDT, so the handler has cleared the old shot and marked
        // the new cell before the next line runs.
        SwingUtilities.invokeAndWait(() -> feld.dispatchEvent(new MouseEvent(feld, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x * groesse + 5, y * groesse + 5, 1, false, MouseEvent.BUTTON1)));
        // The handler hides the dialog only after marking a cell, so a hidden dialog shows the
        // click was accepted.
        assertFalse(dialog[0].isVisible());
        return shot;
    }

    /** die Bretter aus POSITION, wie ClientGui sie liest */
    static Board[] bretter(Connection c) {
        String antwort = frage(c, "POSITION");
        // Drops the 9 characters of "POSITION " and splits the boards at '-'.
        String[] teile = antwort.substring(9).split("-");
        Board[] b = new Board[teile.length];
        for (int i = 0; i < teile.length; i++) {
            b[i] = new Board();
            b[i].fromString(teile[i]);
        }
        return b;
    }

    @Test
    void zweiSpielerSchiessenBisEinerGewinnt() throws Exception {
        // Creates the server on port 1000; no reference to it is kept.
        new SchiffeVersenkenServer();
        Connection anna = new Connection("127.0.0.1", 1000);
        assertEquals("OK", frage(anna, "NICK Anna"));
        Connection zweiteAnna = new Connection("127.0.0.1", 1000);
        // The same nick from a second connection is refused with NICK.
        assertEquals("NICK", frage(zweiteAnna, "NICK Anna"));
        Connection bernd = new Connection("127.0.0.1", 1000);
        assertEquals("OK", frage(bernd, "NICK Bernd"));

        Board annasSchiffe = new Board();
        annasSchiffe.put(0, 0, 2, 0);
        Board berndsSchiffe = new Board();
        berndsSchiffe.put(5, 5, 3, 3);
        assertEquals("OK", frage(anna, "READY " + annasSchiffe));
        // A START from Anna alone sets the game running, so Carla's NICK now gets STARTED and
        // Bernd's READY is answered with START.
        assertEquals("START", frage(anna, "START"));
        assertEquals("STARTED", frage(new Connection("127.0.0.1", 1000), "NICK Carla"));
        assertEquals("START", frage(bernd, "READY " + berndsSchiffe));

        assertEquals("NICKS Anna-Bernd", frage(bernd, "GETNICKS"));
        Board[] b = bretter(bernd);
        assertEquals(2, b.length);
        // Nothing has been shot yet, so Anna's visible board is all zeros although it holds a
        // ship.
        assertEquals(new Board().toString(), b[0].toString(), "Schiffe bleiben verborgen");

        Board annasSchuss = new Board();
        Board berndsSchuss = new Board();
        // Anna misses at (9,9) on Bernd's board, and Bernd hits Anna's ship at (1,0).
        assertEquals("OK", frage(anna, "SHOT " + schuss(annasSchuss, 9, 9)));
        assertEquals("OK", frage(bernd, "SHOT " + schuss(berndsSchuss, 1, 0)));
        b = bretter(anna);
        // The hit shows the ship value 2, while the unshot cell (0,0) stays hidden as 0.
        assertEquals(2, b[0].getTable(1, 0), "Treffer zeigt das Schiff");
        assertEquals(0, b[0].getTable(0, 0));
        assertEquals(1, b[1].getTable(9, 9), "Fehlschuss");

        assertEquals("OK", frage(anna, "SHOT " + schuss(annasSchuss, 5, 5)));
        assertEquals("OK", frage(anna, "SHOT " + schuss(annasSchuss, 5, 6)));
        // Each new click clears the previous shot in the same board, so (5,5) is 0 after shooting
        // (5,6).
        assertEquals(0, annasSchuss.getTable(5, 5), "ein Schuss pro Zug");
        assertEquals("OK", frage(bernd, "SHOT " + schuss(berndsSchuss, 4, 4)));
        // The third hit in column 5 leaves Bernd no unhit ship cell, so Anna wins.
        assertEquals("GEWONNEN", frage(anna, "SHOT " + schuss(annasSchuss, 5, 7)));
        // Bernd has no unhit ship cell left, so his shot is refused and (0,1) on Anna's board
        // stays 0.
        assertEquals("VERLOREN", frage(bernd, "SHOT " + schuss(berndsSchuss, 0, 1)));
        b = bretter(anna);
        assertEquals(3, b[1].getTable(5, 7));
        assertEquals(0, b[0].getTable(0, 1), "wer verloren hat, schiesst nicht mehr");
    }
}
