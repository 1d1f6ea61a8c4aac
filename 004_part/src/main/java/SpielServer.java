/*
 * Runs a round-based drawing game over the inherited server connection. Players join by name while
 * no round runs and toggle readiness; a START from any player, once all are ready, makes that
 * player the painter. The painter's GAME message stores the term and starts a one-second Swing
 * timer that broadcasts TIME. DRAW and MOVE from the painter are relayed to everyone with the
 * current time appended. A correct GUESS or the 36th timer tick ends the round, and both paths
 * stop the timer, reset time and clear spielGestartet, which gates joining, drawing and guessing.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * stellt einen Server fuer ein Zeichenspiel bereit
 *
 */
public class SpielServer extends Server {

    // Nicht statisch - es sollen die Nicknames der Spieler speicherbar sein
    private TeilnehmerListe spieler = new TeilnehmerListe();
    private Timer spieltimer;
    /**
     * Seconds since the round began; it is 0 outside a round.
     */
    private int time;
    private boolean spielGestartet = false;
    private String begriff;
    
    public SpielServer(int port) {
        super(port);
        
        time = 0;
        int delay = 1000;
        ActionListener taskPerformer = new ActionListener() {

        	@Override
        	public void actionPerformed(ActionEvent evt) {
        	  synchronized (SpielServer.this) {   // nie zugleich mit processMessage
				time++;

				// TIME 1 through TIME 35 are sent, one per second, and the 36th tick sends LOSE
				// instead.
				if (time == 36) {
					// Zeit abgelaufen: Runde ist verloren
					spieltimer.stop();
					time = 0;
					sendToAll("LOSE");
					spielGestartet = false;
				} else {
					sendToAll("TIME " + time);
				}
        	  }
			}
        };
        spieltimer = new Timer(delay, taskPerformer);
    }

    /**
     * verwaltet die neu eintreffende Verbindung
     * @param	pClientIP	die IP-Adresse des Client, der sich angemeldet hat
     * @param	pClientPort	der Port des Client, der sich angemeldet hat
     */
	@Override
	public void processNewConnection(String pClientIP, int pClientPort) {
		if(!spielGestartet) {
			send(pClientIP, pClientPort, "NAME?");
		} else {
			// A client that connects during a round gets FALSE 01 instead of NAME?. SpielClient
			// treats that as a bad name and closes.
			send(pClientIP, pClientPort, "FALSE 01");
		}
	}
	
	@Override
	public void processClosedConnection(String pClientIP, int pClientPort) {
		if (spieler.entfernen(pClientIP, pClientPort)) {
			sendToAll("STATUS " + spieler.statusliste());
		}
	}
	
	@Override
	public void processMessage(String pClientIP, int pClientPort,
		String message) {
		System.out.println("Server empfängt: " + message);
		
		// Spielerverwaltung
		if(message.startsWith("NAME")) {
			// substring(5) skips NAME and its space. On success, every client gets the updated
			// status list.
			if(spieler.hinzufuegen(pClientIP, pClientPort, message.substring(5))) {
				sendToAll("STATUS " + spieler.statusliste());
			} else {
				//Name ungültig
				send(pClientIP, pClientPort, "FALSE 01");
			}
		} else if(message.startsWith("MSG")) {
			String nick = spieler.gibName(pClientIP, pClientPort);
			sendToAll("MSG " + nick + ": " + message.substring(4));
		} else if(message.startsWith("READY")) {
			Teilnehmer t = spieler.gibTeilnehmer(pClientIP, pClientPort);
			t.setBereit(true);
			sendToAll("READY " + t.getNick());
		} else if(message.startsWith("UNREADY")) {
			Teilnehmer t = spieler.gibTeilnehmer(pClientIP, pClientPort);
			t.setBereit(false);
			sendToAll("UNREADY " + t.getNick());
		} else if(message.startsWith("STATUS")) {
			sendToAll("STATUS " + spieler.statusliste());
		} else if(message.startsWith("DRAW")) {
			Teilnehmer t = spieler.gibTeilnehmer(pClientIP, pClientPort);
			if (t.istMaler() && spielGestartet) {
				String[] s = message.substring(5).split(",");
				int x = Integer.parseInt(s[0]);
				int y = Integer.parseInt(s[1]);
				// Example: DRAW 13,44 from the painter at time 7 goes out as DRAW 13,44,7.
				// Coordinates that are not numbers make parseInt throw.
				sendToAll("DRAW " + x + "," + y + "," + time);
			}
		} else if(message.startsWith("START")) {
			// START alone does not begin the round; spielGestartet becomes true only when the
			// painter's GAME arrives.
			if (!spieler.alleBereit()) {
				send(pClientIP, pClientPort, "FALSE 02");
			} else {
				Teilnehmer t = spieler.gibTeilnehmer(pClientIP, pClientPort);
				// Alle Maler-Markierungen entfernen
				for (Teilnehmer tn = spieler.gibErsten(); tn != null; 
						tn = spieler.gibNaechsten()) {
					tn.setMaler(false);
				}
				// Auf aktuellen Client verweisen
				t.setMaler(true);
				
				// Allen Spielern ihre Rolle mitteilen
				for (Teilnehmer tn = spieler.gibErsten(); tn != null; 
						tn = spieler.gibNaechsten()) {
					if (tn.istMaler()) {
						send(tn.getIP(), tn.getPort(), "PAINTER true");
					} else {
						send(tn.getIP(), tn.getPort(), "PAINTER false");
					}
				}
			}
		} else if(message.startsWith("GAME")) {
			// The term and each guess are both upper-cased, so haus matches HAUS.
			begriff = message.substring(5).toUpperCase();
			spielGestartet = true;
			
			spieltimer.start();
			sendToAll("GAME");
		} else if(message.startsWith("GUESS")) {
			Teilnehmer t = spieler.gibTeilnehmer(pClientIP, pClientPort);
			if (spielGestartet){
				String ratebegriff = message.substring(6).toUpperCase();
			
				if (ratebegriff.equals(begriff)) {
					sendToAll("WIN " + t.getNick() + ": " + ratebegriff);
					// Only the guesser scores, by one point, and the WIN broadcast goes out before
					// the score is raised.
					t.erhoehePunkte(1);
					spieltimer.stop();
					time = 0;
					spielGestartet = false;
				} else {
					sendToAll("GUESS " + t.getNick() + ": " + ratebegriff);
				}
			}
		} else if(message.startsWith("POINTS")) {
			sendToAll("POINTS " + spieler.punkteliste());
		} else if(message.startsWith("MOVE")) {
			Teilnehmer t = spieler.gibTeilnehmer(pClientIP, pClientPort);
			if (t.istMaler() && spielGestartet) {
				String[] s = message.substring(5).split(",");
				int x = Integer.parseInt(s[0]);
				int y = Integer.parseInt(s[1]);
				sendToAll("MOVE " + x + "," + y + "," + time);
			}
		}

	}
}
