/*
 * Starts the layer-model applet through InternetAblaufStarter.main, finds it in the open JFrame,
 * and drives it through its fields and buttons as a user would. Each test begins from a restart
 * that leaves the animation at step 2 with the timer stopped and velocityPerMs set to 100. UI
 * actions run on the event thread through invokeAndWait, while the test thread polls with warte
 * for state the Swing timer changes later. The tests cover single steps, header windows opened by
 * clicks, a run where the acknowledgement is lost, and a click on the transport layer during the
 * acknowledgement.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.function.BooleanSupplier;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Das Schichtenmodell, wie InternetAblaufStarter es anstelle des Browsers startet.
 */
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class InternetAblaufTest {

    /**
     * The applet is created once and shared by all tests.
     */
    static InternetAblauf applet;
    /**
     * The listener count right after start, compared later to show that no extra timer listener
     * was added.
     */
    static int timerHoererBeimStart;

    @BeforeAll
    static void starten() throws Exception {
        // MouseEvent vorab initialisieren: geschieht das erst auf dem EDT, waehrend der
        // X11-Toolkit-Thread ein Mausereignis baut, verklemmen sich beide
        Class.forName(MouseEvent.class.getName());
        InternetAblaufStarter.main(new String[0]);
        // Picks the frame whose first content component is the applet, since other windows may be
        // open.
        for (Window w : Window.getWindows())
            if (w instanceof JFrame && ((JFrame) w).getContentPane().getComponentCount() > 0
                    && ((JFrame) w).getContentPane().getComponent(0) instanceof InternetAblauf)
                applet = (InternetAblauf) ((JFrame) w).getContentPane().getComponent(0);
        timerHoererBeimStart = applet.timer1.getActionListeners().length;
    }

    /** Neustart wie ein Benutzer: den Durchlauf verlassen, neu starten, der erste Schritt laeuft */
    @BeforeEach
    void neustart() throws Exception {
        aufEdt(() -> {
            // A running continuous pass (the button reads anhalten) is stopped first, so the
            // restart begins from rest.
            if (applet.runOver.getText().equals("anhalten")) applet.run.doClick();
            applet.restart.doClick();
            applet.velocityPerMs.setValue(100);
        });
        // Restart sets step 1 and the first step then runs, so step 2 with the timer stopped means
        // that step has finished.
        warte(() -> applet.animationStep == 2 && !applet.timer1.isRunning());
    }

    static void aufEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /**
     * Polls every 20 ms for up to 60 seconds and fails with "Zeit abgelaufen" past the deadline.
     */
    static void warte(BooleanSupplier bedingung) throws InterruptedException {
        long ende = System.currentTimeMillis() + 60000;
        while (!bedingung.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < ende, "Zeit abgelaufen");
            Thread.sleep(20);
        }
    }

    static void klicke(JComponent c) throws Exception {
        // A synthetic click at (5,5) reaches the mouse listeners of any component, not only of
        // buttons.
        aufEdt(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
                InputEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1)));
    }

    /** ein Einzelschritt bis zum Stillstand */
    static void einzelschritt(int bisSchritt) throws Exception {
        aufEdt(() -> applet.run.doClick());
        // Waits for the target step with the timer stopped, so a step still animating does not
        // count.
        warte(() -> applet.animationStep == bisSchritt && !applet.timer1.isRunning());
    }

    @Test
    void einzelschritteKopfFensterUndSchichtKlick() throws Exception {
        // Exactly one timer listener, so each timer tick advances one step.
        assertEquals(1, timerHoererBeimStart, "ein Schritt je Timerereignis");
        assertEquals(10, applet.timer1.getDelay());
        assertTrue(applet.userData.object.isVisible());
        assertTrue(applet.applicationHeader.object.isVisible());

        aufEdt(() -> applet.showHeader.doClick());
        assertTrue(applet.headerFrame.isVisible());
        assertEquals("Anwendungskopf", applet.headerFrame.getTitle());
        // The header window opens on the application header for the default smtp selection.
        assertTrue(applet.applicationHdr.text.getText().startsWith("SMTP"));
        assertEquals("Beispieldaten anzeigen", applet.showHeader.getText());
        // The second click switches the window to sample data, so selecting DNS then shows the
        // example identification.
        aufEdt(() -> applet.showHeader.doClick());
        aufEdt(() -> applet.applList.setSelectedItem("DNS"));
        assertTrue(applet.applicationHdr.text.getText().contains("Identifikation: 0x1A2B"));
        aufEdt(() -> applet.applList.setSelectedItem("smtp"));

        // ein Klick auf einen Kopf in der Animation oeffnet dessen Fenster
        einzelschritt(4);
        // After the step to 4 the TCP header is on screen; clicking it opens the TCP window with
        // its field names.
        klicke(applet.tcpHeader.object);
        assertEquals("TCP-Kopf", applet.headerFrame.getTitle());
        assertEquals("Zielport", applet.tcpHdr.destPortNr.getText());

        // ein Klick auf die Transportschicht geht zurueck zum Schritt der Anwendung
        klicke(applet.transportLeft);
        // Clicking the left transport layer goes back to step 3, where the application header
        // shows again.
        assertEquals(3, applet.animationStep);
        assertTrue(applet.applicationHeader.object.isVisible());
    }

    @Test
    void protokolldurchlaufMitVerlustDerBestaetigung() throws Exception {
        aufEdt(() -> applet.stoerFallList.setSelectedItem("Verlust der Bestätigung"));
        // Selecting the fault sets the flag immediately, before any run.
        assertTrue(applet.ackLost[0]);
        aufEdt(() -> applet.runOver.doClick());
        assertEquals("anhalten", applet.runOver.getText());

        // die Bestaetigung geht verloren, der Timer laeuft ab: Wiederholung
        warte(() -> applet.resume.isVisible());
        // The resume button appears once the sender's timer has run out.
        assertTrue(applet.notifyLabel.getText().endsWith("es folgt eine Wiederholung"));
        klicke(applet.resume);
        // After resume there is still one timer listener, so the click does not add a second
        // stepping listener.
        assertEquals(1, applet.timer1.getActionListeners().length, "der Klick auf resume wirkt einmal");
        warte(() -> applet.notifyLabel.getText().startsWith("Duplikat wird erkannt"));

        // A second click on runOver stops the continuous run.
        aufEdt(() -> applet.runOver.doClick());
        assertFalse(applet.timer1.isRunning(), "anhalten");
        int[] schritt = new int[1];
        aufEdt(() -> {
            applet.restart.doClick();
            // The step is read inside the same EDT task as the restart, before a timer tick can
            // advance it.
            schritt[0] = applet.animationStep;
        });
        assertEquals(1, schritt[0], "von vorn");
        // Restart also resets the fault selection to the first entry and clears ackLost.
        assertEquals(0, applet.stoerFallList.getSelectedIndex());
        assertFalse(applet.ackLost[0]);
    }

    @Test
    void klickAufTransportschichtWaehrendDerBestaetigung() throws Exception {
        aufEdt(() -> applet.runOver.doClick());
        // Runs continuously until the acknowledgement phase starts.
        warte(() -> applet.acknowledge);
        int[] hoerer = new int[1];
        aufEdt(() -> {
            // The click and the listener count happen in one EDT task, so the timer cannot act
            // between them.
            applet.transportRight.dispatchEvent(new MouseEvent(applet.transportRight, MouseEvent.MOUSE_CLICKED,
                    System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
            hoerer[0] = applet.timer1.getActionListeners().length;
        });
        assertEquals(1, hoerer[0], "ein Schritt je Timerereignis");
        // The click during the acknowledgement puts the animation at step 4.
        assertEquals(4, applet.animationStep);
    }
}
