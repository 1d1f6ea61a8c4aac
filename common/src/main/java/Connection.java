import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * <b>Connection</b> ist eine Verbindung fuer Frage und Antwort:
 * send schickt eine Zeile, receive wartet auf die naechste Zeile
 * der Gegenseite (UTF-8).
 */
public class Connection {

    private Socket socket;
    private PrintWriter aus;
    private BufferedReader ein;

    public Connection(String pServerIP, int pServerPort) {
        try {
            // On failure the fields stay null. send then ignores lines, receive returns null and
            // isConnected is false.
            oeffnen(new Socket(pServerIP, pServerPort));
        } catch (IOException e) {
            System.err.println("Keine Verbindung zu " + pServerIP + ":" + pServerPort + ": " + e.getMessage());
        }
    }

    /**
     * die Verbindung ueber einen schon verbundenen Socket (fuer den Server)
     */
    Connection(Socket pSocket) throws IOException {
        oeffnen(pSocket);
    }

    private void oeffnen(Socket pSocket) throws IOException {
        socket = pSocket;
        // Auto-flush sends each println at once. Both directions use UTF-8, so umlauts survive.
        aus = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8);
        ein = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
    }

    public void send(String pMessage) {
        if (aus != null) {
            aus.println(pMessage);
        }
    }

    /**
     * wartet auf die naechste Zeile des Servers
     * @return	die Zeile, oder null, wenn die Verbindung beendet ist
     */
    public String receive() {
        try {
            if (ein != null) {
                // An IOException is reported like end of stream, as null.
                return ein.readLine();
            }
        } catch (IOException e) {
        }
        return null;
    }

    public boolean isConnected() {
        // This stays true after close or after the peer has gone; it only tells whether a socket
        // was ever opened.
        return socket != null;
    }

    public void close() {
        try {
            if (socket != null) {
                // Closing the socket also ends a readLine blocked on another thread, whose receive
                // then returns null.
                socket.close();
            }
        } catch (IOException e) {
        }
    }
}
