/*
 * Tests GoldCity against a Server built in the test on the fixed port 6000. Pressing and releasing
 * the taster panel must send taster1 and taster0 and switch tasterStatus, and the server's timer1
 * and timer0 must turn the jpTimer panel white and black. Private fields are read through
 * reflection, and all Swing work runs on the event thread through invokeAndWait.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * GoldCity gegen ein New Town des Tests auf 127.0.0.1:6000.
 */
class GoldCityTest {

    @BeforeAll
    static void mausEreignisseLaden() throws ClassNotFoundException {
        // MouseEvent vorab initialisieren: geschieht das erst auf dem EDT, waehrend der
        // X11-Toolkit-Thread ein Mausereignis baut, verklemmen sich beide
        Class.forName(MouseEvent.class.getName());
    }

    /**
     * getDeclaredField finds only fields declared in the object's own class, so each name must be
     * declared in GoldCity itself.
     */
    static Object feld(Object objekt, String name) throws ReflectiveOperationException {
        Field f = objekt.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(objekt);
    }

    /**
     * Dispatches a left-button event at (20,20) synchronously on the event thread, so every
     * listener has run before this returns.
     */
    static void maus(JPanel panel, int art) throws Exception {
        SwingUtilities.invokeAndWait(() -> panel.dispatchEvent(new MouseEvent(panel, art,
                System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, 20, 20, 1, false, MouseEvent.BUTTON1)));
    }

    /**
     * Polls every 20 ms for up to 5 s and names the current color on failure.
     */
    static void warteAufFarbe(JPanel panel, Color farbe) throws InterruptedException {
        long ende = System.currentTimeMillis() + 5000;
        while (!panel.getBackground().equals(farbe)) {
            assertTrue(System.currentTimeMillis() < ende, "Timer bleibt " + panel.getBackground());
            Thread.sleep(20);
        }
    }

    @Test
    void tasterUndTimerUeberDieFernleitung() throws Exception {
        // Hands lines from the server's connection thread to the test thread; poll returns null
        // after 5 s, which fails the assertEquals.
        BlockingQueue<String> angekommen = new LinkedBlockingQueue<String>();
        Server newTown = new Server(6000) {
            @Override
            public void processNewConnection(String pClientIP, int pClientPort) {
            }

            @Override
            public void processMessage(String pClientIP, int pClientPort, String pMessage) {
                angekommen.add(pMessage);
            }

            @Override
            public void processClosedConnection(String pClientIP, int pClientPort) {
            }
        };
        GoldCity[] fenster = new GoldCity[1];
        // The window is built on the event thread, and the array carries it out of the lambda.
        SwingUtilities.invokeAndWait(() -> fenster[0] = new GoldCity("GoldCity"));
        GoldCity goldCity = fenster[0];
        // das Bild wird ohne Fehler gemalt
        SwingUtilities.invokeAndWait(() -> goldCity.paint(new BufferedImage(788, 457, BufferedImage.TYPE_INT_RGB).getGraphics()));

        JTextField ip = (JTextField) feld(goldCity, "jtIP");
        SwingUtilities.invokeAndWait(() -> {
            ip.setText("127.0.0.1");
            // Called with a null event after the IP is set, so the client connects to this test's
            // server.
            goldCity.jbVerbinden_ActionPerformed(null);
        });

        JPanel taster = (JPanel) feld(goldCity, "jpTasterKnopf");
        maus(taster, MouseEvent.MOUSE_PRESSED);
        assertEquals("taster1", angekommen.poll(5, TimeUnit.SECONDS));
        assertEquals(true, feld(goldCity, "tasterStatus"));
        maus(taster, MouseEvent.MOUSE_RELEASED);
        assertEquals("taster0", angekommen.poll(5, TimeUnit.SECONDS));
        assertEquals(false, feld(goldCity, "tasterStatus"));

        JPanel timer = (JPanel) feld(goldCity, "jpTimer");
        // Before any timer message arrives, the panel must be black.
        assertEquals(Color.BLACK, timer.getBackground());
        newTown.sendToAll("timer1");
        warteAufFarbe(timer, Color.WHITE);
        newTown.sendToAll("timer0");
        warteAufFarbe(timer, Color.BLACK);
    }
}
