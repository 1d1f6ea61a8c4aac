/*
 * Starts several Gui instances in one JVM, each through its login window, the first with the
 * server-start button and the others as clients on 127.0.0.1. Private fields of the windows are
 * reached by reflection through feld. Every change to Swing state is made on the event thread,
 * while warte polls chat areas and buttons until the expected text or state arrives. The test
 * walks through a refused duplicate name, public chat, whispering, joining, the player lists,
 * starting the game and the turn order for throwing.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Heckmeck, wie ein Benutzer es startet: Gui mit Anmeldung, Server auf Port 1000.
 */
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class GuiTest {

    /**
     * Reads a field declared in the object's own class by name, bypassing private access; a
     * missing field fails the test as an AssertionError.
     */
    static Object feld(Object objekt, String name) {
        try {
            Field f = objekt.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(objekt);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void warte(BooleanSupplier bedingung) throws InterruptedException {
        // Polls every 20 ms and fails after 10 seconds.
        long ende = System.currentTimeMillis() + 10000;
        while (!bedingung.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < ende, "Zeit abgelaufen");
            Thread.sleep(20);
        }
    }

    static void aufEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    static void tippe(Gui gui, String feldname, String text) throws Exception {
        aufEdt(() -> ((JTextField) feld(gui, feldname)).setText(text));
    }

    /** startet Gui und fuellt die Anmeldung aus wie ein Benutzer */
    static Gui starte(String name, String knopf) throws Exception {
        Gui[] gui = new Gui[1];
        // The constructor runs on a separate thread so the test can find and fill the login window
        // while it is showing; join below waits until the constructor has returned.
        Thread start = new Thread(() -> gui[0] = new Gui("Gui"));
        start.start();
        AnmeldungGui[] anmeldung = new AnmeldungGui[1];
        // Only a showing login window counts, so windows from earlier logins that are no longer
        // shown are skipped.
        warte(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof AnmeldungGui && w.isShowing()) anmeldung[0] = (AnmeldungGui) w;
            return anmeldung[0] != null;
        });
        // The fields are filled and the button clicked in one EDT task; knopf names either the
        // server-start or the client-start button.
        aufEdt(() -> {
            ((JTextField) feld(anmeldung[0], "jtfServerIP")).setText("127.0.0.1");
            ((JTextField) feld(anmeldung[0], "jtfName")).setText(name);
            ((AbstractButton) feld(anmeldung[0], knopf)).doClick();
        });
        start.join();
        return gui[0];
    }

    @Test
    void anmeldenChattenUndDasSpielBeginnen() throws Exception {
        // Anna starts the server, so she must be started before Bernd can connect.
        Gui anna = starte("Anna", "jbServerStarten");
        Gui bernd = starte("Bernd", "jbClientStarten");
        warte(() -> anna.jtaChat.getText().contains("Bernd ist angemeldet!"));
        Gui zweiteAnna = starte("Anna", "jbClientStarten");
        // A second login as Anna is refused with a name message in its own chat.
        warte(() -> zweiteAnna.jtaChat.getText().contains("Name vorhanden"));

        tippe(anna, "jtfChat", "Hallo Bernd");
        // The handlers are called directly with a null event.
        aufEdt(() -> anna.jbChat_ActionPerformed(null));
        warte(() -> bernd.jtaChat.getText().contains("Anna: Hallo Bernd"));
        tippe(bernd, "jtfWhisNick", "Anna");
        tippe(bernd, "jtfWhisMsg", "psst");
        aufEdt(() -> bernd.jbWhis_ActionPerformed(null));
        warte(() -> anna.jtaChat.getText().contains("Flüstern ---- Bernd:psst"));
        warte(() -> bernd.jtaChat.getText().contains("Du hast zu 'Anna' geflüstert: psst"));
        // The refused second client sees nothing of the whisper.
        assertFalse(zweiteAnna.jtaChat.getText().contains("psst"));

        aufEdt(() -> anna.jcbBereit.doClick());
        warte(() -> anna.jtaChat.getText().contains("Anna ist dem Spiel beigetreten"));
        aufEdt(() -> bernd.jcbBereit.doClick());
        warte(() -> anna.jtaChat.getText().contains("Bernd ist dem Spiel beigetreten"));
        // After both joined, this button leads to both lists on Anna's side showing the two
        // players in order.
        aufEdt(() -> anna.jButton2_ActionPerformed(null));
        warte(() -> anna.jtaSpielerListe.getText().equals("Anna\nBernd\n"));
        assertEquals("Anna\nBernd\n", anna.jtaTeilnehmerListe.getText());

        aufEdt(() -> anna.jbLos.doClick());
        // Starting the game disables the start button in both clients.
        warte(() -> !anna.jbLos.isEnabled() && !bernd.jbLos.isEnabled());

        // Anna ist am Zug, nicht Bernd
        aufEdt(() -> bernd.jButton1_ActionPerformed(null));
        // Bernd is not at turn, so his throw is refused with a chat message.
        warte(() -> bernd.jtaChat.getText().contains("Wurf nicht möglich"));
        // The button read here stays disabled until the player at turn has thrown.
        AbstractButton wurm = (AbstractButton) feld(anna, "jButton26");
        assertFalse(wurm.isEnabled());
        aufEdt(() -> anna.jButton1_ActionPerformed(null));
        warte(() -> wurm.isEnabled());
    }
}
