/**
 * <b>Client</b> verbindet sich mit einem Server und liest dessen
 * Nachrichten (Textzeilen, UTF-8) im Hintergrund; fuer jede Zeile
 * wird processMessage aufgerufen.
 */
public abstract class Client {

    private Connection verbindung;

    /**
     * verbindet sich mit dem Server und beginnt zu lesen
     * @param pServerIP	die IP-Adresse des Servers
     * @param pServerPort	der Port des Servers
     */
    public Client(String pServerIP, int pServerPort) {
        // The Connection constructor only logs a failure. send then does nothing, and receive
        // returns null, which ends the read thread at once.
        verbindung = new Connection(pServerIP, pServerPort);
        Thread lesen = new Thread() {
            @Override
            public void run() {
                // erst lesen, wenn der Konstruktor der Unterklasse ihre Felder gesetzt hat
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
                String zeile;
                // processMessage runs on this read thread, not on the EDT. The loop ends on end of
                // stream or a read error.
                while ((zeile = verbindung.receive()) != null) {
                    processMessage(zeile);
                }
            }
        };
        // A daemon thread, so an open connection does not keep the JVM alive.
        lesen.setDaemon(true);
        lesen.start();
    }

    /**
     * schickt eine Nachricht an den Server; ohne Verbindung geschieht nichts
     */
    public void send(String pMessage) {
        verbindung.send(pMessage);
    }

    /**
     * @return	true, wenn die Verbindung zum Server hergestellt wurde
     */
    public boolean isConnected() {
        return verbindung.isConnected();
    }

    /**
     * beendet die Verbindung
     */
    public void close() {
        verbindung.close();
    }

    public abstract void processMessage(String pMessage);
}
