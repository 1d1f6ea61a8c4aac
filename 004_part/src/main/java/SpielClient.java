/*
 * Client side of the drawing game. The public methods turn window actions into one-line text
 * commands sent through the inherited send. processMessage interprets each server line by its
 * prefix, filling the text areas and drawing strokes and a time bar directly on the window's
 * Graphics. istMaler, set by PAINTER and cleared by WIN or LOSE, decides whether mouse movement is
 * sent. x and y carry the last stroke point from one DRAW or MOVE message to the next.
 */
import java.awt.Graphics;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

public class SpielClient extends Client {

    private Graphics anzeige;
    private JTextArea nicks;
    private JTextArea begriffe;
    private JTextArea chat;
    private JButton startbutton;
    private String name;
    
    // Hilfsvariablen, um den Startpunkt beim Zeichnen zu merken.
    private int x;
    private int y;

    private boolean istMaler = false;
	
    public SpielClient(String pServerIP, int pServerPort, Graphics anzeige,
	    JTextArea nicks, JTextArea begriffe, JTextArea chat,
	    JButton startbutton, String name) {
		super(pServerIP, pServerPort);
		
		this.anzeige = anzeige;
		this.nicks = nicks;
		this.begriffe = begriffe;
		this.chat = chat;
		this.startbutton = startbutton;
		this.name = name;
		
		// -1 marks that no start point is known yet, so the first DRAW only records its point and
		// draws no line.
		x = -1;
		y = -1;
    }
	
    public void starten() {
    	send("START");
    }
    
    public void zeichnen(int x, int y) {
    	if (istMaler) {
    		send("DRAW " + x + "," + y);
    	}
    }
    
    public void bewegen(int x, int y) {
    	if (istMaler) {
    		send("MOVE " + x + "," + y);
    	}
    }
    
    public void bereitErklaeren(boolean value) {
    	if (value) {
    		send("READY");
    	} else {
    		send("UNREADY");
    	}
    }
    
    public void raten(String begriff) {
    	send("GUESS " + begriff);
    }
    
    public void begriffFestlegen(String begriff) {
    	send("GAME " + begriff);
    }
    
    public void chatten(String text) {
    	send("MSG " + text);
    }
    
    public void statusErfragen() {
    	send("STATUS");
    }
    
    public void punkteErfragen() {
    	send("POINTS");
    }
    
    private void panelanzeigen(String text) {
    	// Clears the whole 450 by 300 area, which matches the panel's size, so the current drawing
    	// and time bar are wiped too.
    	anzeige.clearRect(0, 0, 450, 300);
    	anzeige.drawString(text, 200, 10);
    }
    
    private void chatanzeigen(String text) {
    	chat.append(text + "\n");
		// Moving the caret to the end of the text keeps the scroll pane showing the newest line.
		chat.select(chat.getText().length(), chat.getText().length());
    }
	
    @Override
    public void processMessage(String message) {
    	System.out.println("Client empfängt: " + message);
    	// Prefixes are tested in this order. UNREADY does not start with READY, so the two cases
    	// never overlap. Each substring offset skips the prefix plus its space.
    	if(message.startsWith("NAME?")) {
    		send("NAME "
    			+ name);
    	} else if(message.startsWith("FALSE 01")) {
    		panelanzeigen("Fehlerhafter Name!");
    		close();
    	} else if(message.startsWith("MSG")) {
    		// Format: "MSG <Nick>: <Text>"
    		chatanzeigen(message.substring(4));
    	} else if(message.startsWith("STATUS")) {
    		// Format: "STATUS <Nick>,true;<Nick>,false"
    		String[] spielerInformationen = message.substring(7).split(";");
    		nicks.setText("");
    		// Example: STATUS anna,true;ben,false lists anna: bereit and ben: nicht bereit. The
    		// area is cleared first, so every STATUS replaces the whole list.
    		for(int i = 0; i < spielerInformationen.length; i++) {
    			String[] infos = spielerInformationen[i].split(","); 
    			if(Boolean.parseBoolean(infos[1])) {
    				nicks.append(infos[0] + ": bereit\n");
    			} else {
    				nicks.append(infos[0] + ": nicht bereit\n");
    			}
    		}
    	} else if(message.startsWith("READY")) {
    		// Format: "READY <Nick>"
    		chatanzeigen(message.substring(6) + " ist bereit!");
    		statusErfragen();
    	} else if(message.startsWith("UNREADY")) {
    		// Format: "UNREADY <Nick>"
    		chatanzeigen(message.substring(8) + " ist nicht bereit!");
    		statusErfragen();
    	} else if(message.startsWith("FALSE 02")) {
    		panelanzeigen("Noch nicht alle bereit...");
    	} else if(message.startsWith("PAINTER")) {
    		startbutton.setVisible(false);
    		
    		// Takes the text after PAINTER and its space. Only true, in any letter case, makes
    		// this client the painter.
    		istMaler = Boolean.parseBoolean(message.substring(8));
    		if (istMaler) {
    			String begriff = JOptionPane.showInputDialog(null, 
    		    	    "zu ratender Begriff...", "");
    			if (begriff != null) {
    				begriffFestlegen(begriff);
    			} else {
    				// abgebrochen: die Runde beginnt nicht, der Maler kann neu starten
    				startbutton.setVisible(true);
    			}
    		} else {
    			panelanzeigen("Maler gibt gerade Begriff ein...");
    		}
    	} else if(message.startsWith("GAME")) {
    		panelanzeigen("Spielrunde gestartet...");
    	} else if(message.startsWith("GUESS")) {
    		begriffe.append(
    				message.substring(6) + "\n");
    		begriffe.select(begriffe.getText().length(), begriffe.getText().length());
    	} else if(message.startsWith("WIN")) {
    		// On a win, the WIN line is added to the guessed terms, the start button returns for
    		// the next round, fresh points are requested and the painter role ends.
    		begriffe.append(message.substring(4) + "\n");
    		startbutton.setVisible(true);
    		punkteErfragen();
    		istMaler = false;
    	} else if(message.startsWith("LOSE")) {
    		startbutton.setVisible(true);
    		punkteErfragen();
    		istMaler = false;
    	} else if(message.startsWith("DRAW")) {
    		// Format: "DRAW 13,445,9"
    		String[] s = message.substring(5).split(",");
    		int x = Integer.parseInt(s[0]);
    		int y = Integer.parseInt(s[1]);
    		// Example: MOVE 10,20,3 sets the start point to 10,20. A following DRAW 15,25,3 draws
    		// from 10,20 to 15,25 and makes 15,25 the new start. The third value, the server's
    		// time, is ignored.
    		if (this.x != -1) {
    			anzeige.drawLine(this.x, this.y, x, y);
    		}
    		this.x = x;
    		this.y = y; 
    	} else if(message.startsWith("MOVE")) {
    		// Format: "MOVE 13,445,9"
    		String[] s = message.substring(5).split(",");
    		int x = Integer.parseInt(s[0]);
    		int y = Integer.parseInt(s[1]);
    		this.x = x;
    		this.y = y; 
    	} else if(message.startsWith("TIME")) {
    		// Format: "TIME 6"
    		// 		-> 75 Pixel breite Markierung malen
    		anzeige.fillRect(0, 0, Integer.parseInt(message.substring(5)) * 100 / 8, 20);
    	} else if(message.startsWith("POINTS")) {
    		// Format: "POINTS <Nick>,<Punkte>;<Nick>,<Punkte>"
    		String[] spielerInformationen = message.substring(7).split(";");
    		nicks.setText("");
    		for(int i = 0; i < spielerInformationen.length; i++) {
    			String[] infos = spielerInformationen[i].split(","); 
    			// Example: POINTS anna,2;ben,0 shows anna: 2 Pkt. and ben: 0 Pkt. An entry without
    			// a comma makes infos[1] throw.
    			nicks.append(infos[0] + ": " + infos[1] + " Pkt.\n");
    		}
    	}
    }
}
