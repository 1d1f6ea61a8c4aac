/*
 * Checks that a subclass of Client has finished its constructor before processMessage runs.
 * Begruesser sends NAME? as soon as each connection opens. Each of 300 Spieler counts a message
 * that arrived while its name was still null.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

/**
 * Der Server spricht zuerst (wie NAME? beim Zeichenspiel): die erste Nachricht
 * darf einen Client erst erreichen, wenn seine Felder gesetzt sind.
 */
class ClientTest {

    static AtomicInteger ohneName = new AtomicInteger();
    /**
     * The latch counts one greeting for each of the 300 clients.
     */
    static CountDownLatch begruesst = new CountDownLatch(300);

    static class Begruesser extends Server {
        Begruesser(int port) {
            super(port);
        }

        @Override
        public void processNewConnection(String pClientIP, int pClientPort) {
            send(pClientIP, pClientPort, "NAME?");
        }

        @Override
        public void processMessage(String pClientIP, int pClientPort, String pMessage) {
        }

        @Override
        public void processClosedConnection(String pClientIP, int pClientPort) {
        }
    }

    static class Spieler extends Client {
        String name;

        Spieler(int port, String name) {
            super("127.0.0.1", port);
            this.name = name;
        }

        @Override
        public void processMessage(String pMessage) {
            // A null name means the message arrived before the subclass constructor set the field.
            if (name == null) ohneName.incrementAndGet();
            begruesst.countDown();
            // Closing after the first line keeps each client to a single count.
            close();
        }
    }

    @Test
    void ersteNachrichtErreichtDenFertigenClient() throws Exception {
        new Begruesser(10001);
        for (int i = 0; i < 300; i++) new Spieler(10001, "Spieler" + i);
        assertTrue(begruesst.await(20, TimeUnit.SECONDS));
        // Every greeting must have arrived with its name already set.
        assertEquals(0, ohneName.get());
    }
}
