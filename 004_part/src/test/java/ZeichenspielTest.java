/*
 * Runs rounds of the drawing game end to end, with no screen needed. Each test starts a
 * SpielServer on its own port and connects Spieler objects whose SpielClient paints into an image
 * and writes into text areas. The tests then poll those areas, the Los buttons and the pixels
 * through warte until the expected state appears. The steps must come in order: players join,
 * every player declares ready, the painter starts, and starteRunde answers the painter's input
 * dialog with the word.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Spielrunden des Zeichenspiels: SpielServer und SpielClient, wie Gui sie verbindet,
 * die Zeichenflaeche ist ein Bild.
 */
class ZeichenspielTest {

    /** ein Spieler so, wie Gui ihn aus seinen Swing-Teilen baut */
    static class Spieler {
        /**
         * SpielClient paints into this 450 by 300 image, so each stroke can be read back pixel by
         * pixel; it starts all white.
         */
        BufferedImage bild = new BufferedImage(450, 300, BufferedImage.TYPE_INT_RGB);
        JTextArea nicks = new JTextArea(), begriffe = new JTextArea(), chat = new JTextArea();
        JButton los = new JButton("Und Los!");
        SpielClient client;

        Spieler(int port, String name) {
            Graphics2D g = bild.createGraphics();
            g.setBackground(Color.WHITE);
            g.clearRect(0, 0, 450, 300);
            g.setColor(Color.BLACK);
            client = new SpielClient("127.0.0.1", port, g, nicks, begriffe, chat, los, name);
        }

        /**
         * Scans the half-open rectangle x0..x1-1 by y0..y1-1 and stops at the first pixel that is
         * not white; for example, bemalt(0, 0, 450, 20) looks at the top 20 rows.
         */
        boolean bemalt(int x0, int y0, int x1, int y1) {
            for (int x = x0; x < x1; x++)
                for (int y = y0; y < y1; y++)
                    if (bild.getRGB(x, y) != Color.WHITE.getRGB()) return true;
            return false;
        }
    }

    /**
     * Polls the condition every 20 ms and fails the test once 10 seconds pass without it becoming
     * true.
     */
    static void warte(BooleanSupplier bedingung) throws InterruptedException {
        long ende = System.currentTimeMillis() + 10000;
        while (!bedingung.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < ende, "Zeit abgelaufen");
            Thread.sleep(20);
        }
    }

    /**
     * Depth-first search through the component tree that returns the first JOptionPane found, or
     * null.
     */
    static JOptionPane suche(Container c) {
        for (Component k : c.getComponents()) {
            if (k instanceof JOptionPane) return (JOptionPane) k;
            if (k instanceof Container) {
                JOptionPane p = suche((Container) k);
                if (p != null) return p;
            }
        }
        return null;
    }

    /** gibt im Eingabedialog des Malers den Begriff ein, wie ein Benutzer */
    static void begriffEingeben(String begriff) throws Exception {
        // A one-element array lets the lambda store the pane; among several showing windows, the
        // last one that holds a pane wins.
        JOptionPane[] pane = new JOptionPane[1];
        warte(() -> {
            for (Window w : Window.getWindows())
                if (w.isShowing() && suche(w) != null) pane[0] = suche(w);
            return pane[0] != null;
        });
        // Runs on the event thread, and the input is set before the value because setting the
        // value answers the dialog as an OK press would.
        SwingUtilities.invokeAndWait(() -> {
            pane[0].setInputValue(begriff);
            pane[0].setValue(JOptionPane.OK_OPTION);
        });
    }

    static void starteRunde(Spieler maler, Spieler rater, String begriff) throws Exception {
        maler.client.starten();
        // Both Los buttons disappearing marks the start of the round, and the dialog is only
        // searched for after that.
        warte(() -> !maler.los.isVisible() && !rater.los.isVisible());
        begriffEingeben(begriff);
    }

    @Test
    void eineRundeMitZeichnenUndRaten() throws Exception {
        new SpielServer(10401);
        Spieler anna = new Spieler(10401, "Anna");
        warte(() -> anna.nicks.getText().equals("Anna: nicht bereit\n"));
        Spieler bernd = new Spieler(10401, "Bernd");
        warte(() -> anna.nicks.getText().contains("Bernd: nicht bereit"));

        // ein vergebener Name wird abgewiesen (FALSE 01)
        Spieler zweiteAnna = new Spieler(10401, "Anna");
        // The test expects the rejected client's top 20 rows to be painted.
        warte(() -> zweiteAnna.bemalt(0, 0, 450, 20));

        anna.client.chatten("Hallo, wer malt?");
        warte(() -> bernd.chat.getText().contains("Anna: Hallo, wer malt?"));

        anna.client.bereitErklaeren(true);
        warte(() -> bernd.nicks.getText().equals("Anna: bereit\nBernd: nicht bereit\n"));

        // noch nicht alle bereit (FALSE 02): keine Rollen, der Knopf bleibt
        anna.client.starten();
        // Starting too early is likewise expected to paint the top strip.
        warte(() -> anna.bemalt(0, 0, 450, 20));
        assertTrue(anna.los.isVisible());

        bernd.client.bereitErklaeren(true);
        warte(() -> anna.nicks.getText().equals("Anna: bereit\nBernd: bereit\n"));
        // The rejected client must not receive the chat.
        assertEquals("", zweiteAnna.chat.getText());

        starteRunde(anna, bernd, "Haus");

        // was der Maler zieht, erscheint beim Rater
        warte(() -> {
            // The stroke from (10,100) to (100,100) is repeated every 50 ms until its midpoint
            // (50,100) turns black on the guesser's image.
            anna.client.bewegen(10, 100);
            anna.client.zeichnen(100, 100);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
            return bernd.bild.getRGB(50, 100) == Color.BLACK.getRGB();
        });
        // der Rater zeichnet nicht
        bernd.client.zeichnen(60, 200);
        // Checked at the end: these strokes must leave the painter's area x 55..64, y 150..259
        // white.
        bernd.client.zeichnen(60, 250);

        // Guesses are listed in upper case, and a wrong one keeps the round running with the
        // button hidden.
        bernd.client.raten("Baum");
        warte(() -> anna.begriffe.getText().contains("Bernd: BAUM"));
        assertFalse(anna.los.isVisible());
        bernd.client.raten("haus");
        warte(() -> anna.begriffe.getText().contains("Bernd: HAUS"));
        // The right guess gives the guesser 1 point and ends the round, so both Los buttons show
        // again.
        warte(() -> anna.nicks.getText().equals("Anna: 0 Pkt.\nBernd: 1 Pkt.\n"));
        assertTrue(anna.los.isVisible() && bernd.los.isVisible());
        assertFalse(anna.bemalt(55, 150, 65, 260));
    }

    @Test
    void rundeGehtNach36SekundenVerloren() throws Exception {
        new SpielServer(10402);
        Spieler anna = new Spieler(10402, "Anna");
        Spieler bernd = new Spieler(10402, "Bernd");
        warte(() -> anna.nicks.getText().contains("Bernd"));
        anna.client.bereitErklaeren(true);
        bernd.client.bereitErklaeren(true);
        warte(() -> anna.nicks.getText().equals("Anna: bereit\nBernd: bereit\n"));
        // Bernd paints and Anna guesses here.
        starteRunde(bernd, anna, "Auto");

        // der Zeitbalken waechst jede Sekunde um 12 Pixel
        long beginn = System.currentTimeMillis();
        // At 12 pixels per second, x 30 is reached after about 3 s, so the wait must exceed 2.9 s.
        warte(() -> anna.bemalt(30, 16, 36, 20));
        assertTrue(System.currentTimeMillis() - beginn > 2900);
        // At that moment the bar must not yet reach x 60, which would take 5 s.
        assertFalse(anna.bemalt(60, 16, 450, 20));

        // Waits up to 40 s, longer than the 36-second round, without failing inside the loop.
        long ende = System.currentTimeMillis() + 40000;
        while (!anna.los.isVisible() && System.currentTimeMillis() < ende) Thread.sleep(100);
        assertTrue(anna.los.isVisible() && bernd.los.isVisible());
        warte(() -> anna.nicks.getText().equals("Anna: 0 Pkt.\nBernd: 0 Pkt.\n"));
        // 36 s times 12 pixels is 432, so the full bar covers x 400..429.
        assertTrue(anna.bemalt(400, 16, 430, 20));
        // A guess after the round has ended is not listed.
        bernd.client.raten("auto");
        Thread.sleep(300);
        assertEquals("", anna.begriffe.getText());
    }
}
