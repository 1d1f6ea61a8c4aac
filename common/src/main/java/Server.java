import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <b>Server</b> nimmt auf einem Port die Verbindungen von Clients an.
 * Jeder Client wird an seiner IP-Adresse und seinem Port erkannt.
 * Eine Nachricht ist eine Textzeile (UTF-8).
 * Die Unterklasse legt in den drei process-Methoden fest, was
 * bei einer neuen Verbindung, einer Nachricht und dem Ende einer
 * Verbindung geschieht; diese Methoden laufen nie gleichzeitig, auch nicht
 * mit Code der Unterklasse, der auf den Server synchronisiert (etwa ein Timer).
 */
public abstract class Server {

    private ServerSocket serverSocket;
    /**
     * send and sendToAll iterate over a snapshot while reader threads add and remove connections,
     * so there is no ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<Verbindung> verbindungen = new CopyOnWriteArrayList<Verbindung>();

    /**
     * Eine Verbindung zu einem Client; ihr Thread liest dessen Zeilen.
     */
    private class Verbindung extends Thread {

        private Connection leitung;
        private String ip;
        private int port;

        Verbindung(Socket socket) throws IOException {
            leitung = new Connection(socket);
            ip = socket.getInetAddress().getHostAddress();
            port = socket.getPort();
            setDaemon(true);
        }

        /**
         * Synchronized per connection, so lines sent from different threads to one client never
         * interleave.
         */
        synchronized void senden(String pMessage) {
            leitung.send(pMessage);
        }

        @Override
        public void run() {
            // All process calls lock the server, so they never run at the same time as each other
            // or as code that also locks the server.
            synchronized (Server.this) {
                processNewConnection(ip, port);
            }
            String zeile;
            while ((zeile = leitung.receive()) != null) {
                synchronized (Server.this) {
                    processMessage(ip, port, zeile);
                }
            }
            // The connection is removed before processClosedConnection, so messages sent from
            // there no longer reach the closed client.
            verbindungen.remove(this);
            leitung.close();
            synchronized (Server.this) {
                processClosedConnection(ip, port);
            }
        }
    }

    /**
     * oeffnet den Port und nimmt im Hintergrund Verbindungen an
     * @param pPort	der Port, auf dem der Server lauscht
     */
    public Server(int pPort) {
        try {
            serverSocket = new ServerSocket(pPort);
        } catch (IOException e) {
            System.err.println("Port " + pPort + " kann nicht geoeffnet werden: " + e.getMessage());
            // No accept thread is started, so this server never receives connections.
            return;
        }
        Thread annehmen = new Thread() {
            @Override
            public void run() {
                while (true) {
                    try {
                        // Any IOException, from accept or from setting up one connection, ends
                        // this loop.
                        Verbindung verbindung = new Verbindung(serverSocket.accept());
                        // The connection is added before its thread starts, so it is already in
                        // the list when processNewConnection runs.
                        verbindungen.add(verbindung);
                        verbindung.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        };
        annehmen.setDaemon(true);
        annehmen.start();
    }

    /**
     * schickt eine Nachricht an den Client mit dieser IP-Adresse und diesem Port
     */
    public void send(String pClientIP, int pClientPort, String pMessage) {
        // Every connection with this IP and port is sent to. With no match nothing happens.
        for (Verbindung verbindung : verbindungen) {
            if (verbindung.ip.equals(pClientIP) && verbindung.port == pClientPort) {
                verbindung.senden(pMessage);
            }
        }
    }

    /**
     * schickt eine Nachricht an alle verbundenen Clients
     */
    public void sendToAll(String pMessage) {
        for (Verbindung verbindung : verbindungen) {
            verbindung.senden(pMessage);
        }
    }

    public abstract void processNewConnection(String pClientIP, int pClientPort);

    public abstract void processMessage(String pClientIP, int pClientPort, String pMessage);

    public abstract void processClosedConnection(String pClientIP, int pClientPort);
}
