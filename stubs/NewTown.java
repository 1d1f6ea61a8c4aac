/*
 * Stand-in fuer New Town: die Gegenstation von GoldCity ist ein anderes Programm
 * und nicht Teil dieses Projekts. Dieser kleine Ersatz lauscht auf Port 6000,
 * gibt aus, was ankommt (taster1 / taster0), und schickt jede Zeile, die auf der
 * Konsole eingegeben wird (z. B. timer1 / timer0), an die verbundene Stadt.
 *
 * Start nach dem Bauen: java -cp common/target/classes stubs/NewTown.java
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class NewTown extends Server {

    public NewTown() {
        super(6000);
    }

    @Override
    public void processNewConnection(String pClientIP, int pClientPort) {
        System.out.println("verbunden: " + pClientIP + ":" + pClientPort);
    }

    @Override
    public void processMessage(String pClientIP, int pClientPort, String pMessage) {
        System.out.println(pClientIP + ":" + pClientPort + " -> " + pMessage);
    }

    @Override
    public void processClosedConnection(String pClientIP, int pClientPort) {
        System.out.println("getrennt: " + pClientIP + ":" + pClientPort);
    }

    public static void main(String[] args) throws IOException {
        NewTown newTown = new NewTown();
        System.out.println("New Town wartet auf Port 6000; eingeben: timer1 oder timer0");
        BufferedReader konsole = new BufferedReader(new InputStreamReader(System.in));
        String zeile;
        while ((zeile = konsole.readLine()) != null) {
            newTown.sendToAll(zeile);
        }
    }
}
