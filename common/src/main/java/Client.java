import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * <b>Client</b> verbindet sich mit einem Server und liest dessen
 * Nachrichten (Textzeilen, UTF-8) im Hintergrund; fuer jede Zeile
 * wird processMessage aufgerufen.
 */
public abstract class Client {

    private Socket socket;
    private PrintWriter aus;

    /**
     * verbindet sich mit dem Server und beginnt zu lesen
     * @param pServerIP	die IP-Adresse des Servers
     * @param pServerPort	der Port des Servers
     */
    public Client(String pServerIP, int pServerPort) {
        try {
            socket = new Socket(pServerIP, pServerPort);
            aus = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8);
            final BufferedReader ein = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            Thread lesen = new Thread() {
                @Override
                public void run() {
                    try {
                        String zeile;
                        while ((zeile = ein.readLine()) != null) {
                            processMessage(zeile);
                        }
                    } catch (IOException e) {
                        // Verbindung beendet
                    }
                }
            };
            lesen.setDaemon(true);
            lesen.start();
        } catch (IOException e) {
            System.err.println("Keine Verbindung zu " + pServerIP + ":" + pServerPort + ": " + e.getMessage());
        }
    }

    /**
     * schickt eine Nachricht an den Server; ohne Verbindung geschieht nichts
     */
    public synchronized void send(String pMessage) {
        if (aus != null) {
            aus.println(pMessage);
        }
    }

    /**
     * beendet die Verbindung
     */
    public void close() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
        }
    }

    public abstract void processMessage(String pMessage);
}
