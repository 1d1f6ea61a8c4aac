/*
 * Builds the game window with a board panel, participant and player lists, chat and whisper lines,
 * dice and card controls and reset buttons, then runs the login and creates a SpielClient.
 * Construction order matters: the frame is shown first, the modal login blocks, an optional
 * SpielServer is started, and only then is the client created, so any handler using client relies
 * on that last step. Button handlers forward each user action to the client. spielfeldausgabe and
 * wuerfelbuttonsSichtbarMachen are public entry points that redraw the board from a text message
 * and switch which game buttons are active.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class Gui extends JFrame {

	/**
	 * Set only when the user chose to start a server; stays null otherwise.
	 */
	private SpielServer server;
	/**
	 * Null until the login dialog returns and the constructor reaches its last line.
	 */
	private SpielClient client;
	private AnmeldungGui anmeldung;
		
	/**
	 * Board drawing surface with no layout; spielfeldausgabe paints straight onto it.
	 */
	private JPanel jpAnzeige = new JPanel(null);
	
	private JScrollPane jScrollPane1 = new JScrollPane();
	/**
	 * Public, like the other text areas marked public, so it is reachable from outside this class;
	 * this class itself only clears it.
	 */
	public JTextArea jtaTeilnehmerListe = new JTextArea("");
    private JLabel jLabel1 = new JLabel();
    
    private JScrollPane jScrollPane3 = new JScrollPane();
    public JTextArea jtaChat = new JTextArea("");
    private JLabel jlChat = new JLabel();
    private JTextField jtfChat = new JTextField();
    private JButton jbChat = new JButton();
    
    /**
     * Starts the game through the client; public, as is jcbBereit.
     */
    public JButton jbLos = new JButton();
    public JCheckBox jcbBereit = new JCheckBox();
    /**
     * Rolls the dice; enabled exactly when the die buttons are disabled, see
     * wuerfelbuttonsSichtbarMachen.
     */
    private JButton jButton1 = new JButton();
    private JButton jButton21 = new JButton();
    private JButton jButton3 = new JButton();
    /**
     * Number of the card to take, parsed only when jButton3 is pressed.
     */
    private JTextField jTextField2 = new JTextField();
    private JButton jButton27 = new JButton();
    private JButton jButton22 = new JButton();
    private JButton jButton23 = new JButton();
    private JButton jButton24 = new JButton();
    private JButton jButton25 = new JButton();
    private JButton jButton26 = new JButton();
    private JLabel jlChat1 = new JLabel();
    private JTextField jtfWhisNick = new JTextField();
    private JButton jbWhis = new JButton();
    private JTextField jtfWhisMsg = new JTextField();
    private JButton jButton2 = new JButton();
    private JLabel jLabel2 = new JLabel();
    private JScrollPane jScrollPane2 = new JScrollPane();
    public JTextArea jtaSpielerListe = new JTextArea("");
    public JButton jbReset = new JButton();
    public JButton jbResetYes = new JButton();
    public JButton jbResetNo = new JButton();
	
	public Gui(String title) {
		
		super(title);
		
		// Closing the main window ends the whole program, whereas the login dialog only disposes
		// itself.
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		
		int frameWidth = 812; 
		int frameHeight = 621; 
		setSize(frameWidth, frameHeight);
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        int x = (d.width - getSize().width) / 2;  
        int y = (d.height - getSize().height) / 2;
        setLocation(x, y);
        
        Container cp = getContentPane();
        cp.setLayout(null);

    	// spielfeldausgabe scales every shape from this panel's width of 458 pixels.
    	jpAnzeige.setBounds(184,8,458,324);
		cp.add(jpAnzeige);
		
		jScrollPane1.setBounds(8,104,161,89);
        cp.add(jScrollPane1);
        
        jLabel1.setBounds(8,72,105,16);
        jLabel1.setText("Teilnehmerliste:");
		jLabel1.setFont(new Font("MS Sans Serif", Font.PLAIN, 13));
		cp.add(jLabel1);
		
		jtaTeilnehmerListe.setText("");
		jtaTeilnehmerListe.setBounds(-2, -2, 185, 89);
		jScrollPane1.setViewportView(jtaTeilnehmerListe);        

		jScrollPane3.setBounds(8,336,785,153);
		cp.add(jScrollPane3);
        
		jtaChat.setText("");
		jtaChat.setBounds(-2, -2, 185, 89);
		jScrollPane3.setViewportView(jtaChat);        

		jlChat.setBounds(8,496,48,16);
        jlChat.setText("senden:");
		jlChat.setFont(new Font("MS Sans Serif", Font.PLAIN, 13));
		cp.add(jlChat);

        jtfChat.setBounds(72,496,633,24);
        jtfChat.setText("");
        // Pressing Enter in the chat line sends like the send button; the handler ignores its
        // event, so null is passed.
        jtfChat.addKeyListener(new KeyAdapter() {
    		public void keyPressed(KeyEvent evt){
    			// getKeyChar is compared with VK_ENTER, whose value 10 is also the newline
    			// character that Enter produces.
    			if (evt.getKeyChar() == KeyEvent.VK_ENTER){
    				jbChat_ActionPerformed(null);
    			}
    		}
        });
        cp.add(jtfChat);
        
        jbChat.setBounds(720,496,75,25);
        jbChat.setText("senden");
        jbChat.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                jbChat_ActionPerformed(evt);  
            }
        });
        cp.add(jbChat);
        
        jbLos.setBounds(8,32,155,25);
        jbLos.setText("Und Los!");
        jbLos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                jbLos_ActionPerformed(evt);  
            }
        });
        cp.add(jbLos);

	    jcbBereit.setBounds(8,8,97,17);
        jcbBereit.setText("bereit...");
        jcbBereit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                jcbBereit_ActionPerformed(evt);  
            }
        });
        cp.add(jcbBereit);
        
        jButton1.setBounds(680,32,75,25);
        jButton1.setText("wuerfeln");
        jButton1.setMargin(new Insets(2, 2, 2, 2));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                jButton1_ActionPerformed(evt);  
            }
        });
        cp.add(jButton1);
        
        jButton21.setBounds(648,72,27,25);
        jButton21.setText("1");
        jButton21.setMargin(new Insets(2, 2, 2, 2));
        jButton21.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                jButton21_ActionPerformed(evt);  
            }
        });
        // The face buttons start disabled until wuerfelbuttonsSichtbarMachen(true) is called.
        jButton21.setEnabled(false);
        cp.add(jButton21);
        
        jButton3.setBounds(672,160,107,25);
        jButton3.setText("kartenehmen");
        jButton3.setMargin(new Insets(2, 2, 2, 2));
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                jButton3_ActionPerformed(evt);  
            }
        });
        cp.add(jButton3);
        
        jTextField2.setBounds(696,136,57,24);
        jTextField2.setText("21");
        cp.add(jTextField2);
        
        // Sends -1 to rausnehmen instead of a die face and is switched on and off together with
        // the face buttons.
        jButton27.setBounds(648,96,147,25);
        jButton27.setText("kaputt");
        jButton27.setMargin(new Insets(2, 2, 2, 2));
        jButton27.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                jButton27_ActionPerformed(evt);  
            }
        });
        jButton27.setEnabled(false);
        cp.add(jButton27);
        
        jButton22.setBounds(672,72,27,25);
        jButton22.setText("2");
        jButton22.setMargin(new Insets(2, 2, 2, 2));
        jButton22.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                jButton22_ActionPerformed(evt);  
            }
        });
        jButton22.setEnabled(false);
        cp.add(jButton22);

        jButton23.setBounds(696,72,27,25);
        jButton23.setText("3");
        jButton23.setMargin(new Insets(2, 2, 2, 2));
        jButton23.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                jButton23_ActionPerformed(evt);  
            }
        });
        jButton23.setEnabled(false);
        cp.add(jButton23);
        
        jButton24.setBounds(720,72,27,25);
        jButton24.setText("4");
        jButton24.setMargin(new Insets(2, 2, 2, 2));
        jButton24.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                jButton24_ActionPerformed(evt);  
            }
        });
        jButton24.setEnabled(false);
        cp.add(jButton24);
        
        jButton25.setBounds(744,72,27,25);
        jButton25.setText("5");
        jButton25.setMargin(new Insets(2, 2, 2, 2));
        jButton25.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                jButton25_ActionPerformed(evt);  
            }
        });
        jButton25.setEnabled(false);
        cp.add(jButton25);
        
        // Despite its label this button sends face 6.
        jButton26.setBounds(768,72,27,25);
        jButton26.setText("W");
        jButton26.setMargin(new Insets(2, 2, 2, 2));
        jButton26.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                jButton26_ActionPerformed(evt);  
            }
        });
        jButton26.setEnabled(false);
        cp.add(jButton26);
        
        jlChat1.setBounds(8,536,55,16);
        jlChat1.setText("fl\u00fcstern:");
		jlChat1.setFont(new Font("MS Sans Serif", Font.PLAIN, 13));
		cp.add(jlChat1);

        jtfWhisNick.setBounds(71,536,121,24);
        jtfWhisNick.setText("");
        cp.add(jtfWhisNick);

        jbWhis.setBounds(717,535,75,25);
        jbWhis.setText("fl\u00fcstern");
        jbWhis.setMargin(new Insets(2, 2, 2, 2));
        jbWhis.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                jbWhis_ActionPerformed(evt);  
            }
        });
        cp.add(jbWhis);
		
        jtfWhisMsg.setBounds(208,536,497,24);
        jtfWhisMsg.setText("");
        cp.add(jtfWhisMsg);
        
        jButton2.setBounds(112,64,51,25);
        jButton2.setText("akt.");
        jButton2.setMargin(new Insets(2, 2, 2, 2));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                jButton2_ActionPerformed(evt);  
            }
        });
        cp.add(jButton2);
        
        jLabel2.setBounds(16,200,104,16);
        jLabel2.setText("Spielerliste:");
		jLabel2.setFont(new Font("MS Sans Serif", Font.PLAIN, 13));
		cp.add(jLabel2);

        jScrollPane2.setBounds(16,232,153,89);
        cp.add(jScrollPane2);

        
		jtaSpielerListe.setBounds(-2, -2, 185, 89);
        jtaSpielerListe.setText("");
        // Only the player list wraps long lines.
        jtaSpielerListe.setLineWrap(true);
        jScrollPane2.setViewportView(jtaSpielerListe);

        jbReset.setBounds(672,240,107,41);
        jbReset.setText("RESET");
        jbReset.setMargin(new Insets(2, 2, 2, 2));
        jbReset.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                jbReset_ActionPerformed(evt);  
            }
        });
        // Enabled at start; the handler disables it after one reset request.
        jbReset.setEnabled(true);
        cp.add(jbReset);
        
        jbResetYes.setBounds(672,288,51,25);
        jbResetYes.setText("yes");
        jbResetYes.setMargin(new Insets(2, 2, 2, 2));
        jbResetYes.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                jbResetYes_ActionPerformed(evt);  
            }
        });
        // The answer buttons start disabled; nothing in this class enables them, and each answer
        // disables both again.
        jbResetYes.setEnabled(false);
        cp.add(jbResetYes);
        
        jbResetNo.setBounds(728,288,51,25);
        jbResetNo.setText("no");
        jbResetNo.setMargin(new Insets(2, 2, 2, 2));
        jbResetNo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                jbResetNo_ActionPerformed(evt);  
            }
        });
        jbResetNo.setEnabled(false);
        cp.add(jbResetNo);

        setResizable(false);

        // The frame is shown before the login dialog, so paint can run while client is still null.
        setVisible(true);
        
        // Blocks here until the login dialog is hidden by a button or closed.
        anmeldung = new AnmeldungGui(this, "Anmeldung", true);
        // 0 means the dialog was closed without a choice, which ends the program.
        if (anmeldung.clientserver() == 0){
        	System.exit(0);
        }
        
        // 1 means this instance also hosts the server; 2 skips this and only connects.
        if (anmeldung.clientserver() == 1){
        	server = new SpielServer(1000);
        }
        
	    // Created for both choices; the same value 1000 goes to server and client, and a server
	    // host connects to the address field, which defaults to its own address.
	    client = new SpielClient(anmeldung.getServerIP(), 1000, this, anmeldung.getNickname());

	}
	
	/**
	 * Every repaint, e.g. after the window is uncovered, asks the client for the board state
	 * again.
	 */
	public void paint(Graphics g){
		super.paint(g);
		// the frame is painted before the login dialog has created the client
		if (client != null){
			client.spielfeldabfragen();
		}
	}
	
	/**
	 * Parses a board message of five sections separated by '-': 'amZug;spieleranzahl', 16 face-up
	 * card numbers, one top card per player, 8 dice and the sum of eyes, the lists separated by
	 * ';'. Example: '1;3-21;0;...-24;0;30-3true;5false;...-17' highlights player index 1 of 3 in
	 * green.
	 */
	public void spielfeldausgabe(String spielfeld){
		
		Container anzeige = jpAnzeige;
		
		String[] infos = spielfeld.split("-");
		String[] spielerinfos = infos[0].split(";");
		int amZug = Integer.parseInt(spielerinfos[0]);
		int spieleranzahl = Integer.parseInt(spielerinfos[1]);		
		String[] sichtbareKarten = infos[1].split(";");
		String[] kartenstapel = infos[2].split(";");
		String[] wuerfel = infos[3].split(";");
		String augensumme = infos[4];
	
		// Draws directly with the panel's Graphics rather than through a paint method, so
		// clearRect first wipes the previous board.
		Graphics g = anzeige.getGraphics();
		
		g.clearRect(0,0,anzeige.getWidth(),anzeige.getHeight());
		
		// Row of 16 face-up cards at y=20; slots are width/16 apart and width/17 wide, e.g. 458/16
		// = 28 and 458/17 = 26 pixels. A value of 0 or below is drawn as a filled block instead.
		for(int i = 0; i < 16; i++){
			int k = Integer.parseInt(sichtbareKarten[i]);
			if (k>0){
				g.drawRect(anzeige.getWidth()/16*i,20,anzeige.getWidth()/17,40);
				g.drawString(""+k,anzeige.getWidth()/16*i+10,35);
				// Second number under the card is (k-21)/4+1 with integer division, so 21 to 24
				// give 1, 25 to 28 give 2 and 33 to 36 give 4.
				g.drawString(""+((k-21)/4+1),anzeige.getWidth()/16*i+10,50);
			}
			else{
				g.fillRect(anzeige.getWidth()/16*i,20,anzeige.getWidth()/17,40);
			}
		}
		
		// One slot per player at y=80 showing that player's top card; amZug is matched against the
		// zero-based index, and with zero players the loop body never runs.
		for(int i = 0; i < spieleranzahl; i++){
			if(i == amZug){
				g.setColor(Color.GREEN);
			}
			else{
				g.setColor(Color.BLACK);
			}
			// The color chosen above applies to both the outline and the filled block, so the
			// active player's empty stack is filled green.
			int k = Integer.parseInt(kartenstapel[i]);
			if (k>0){
				g.drawRect(anzeige.getWidth()/spieleranzahl*i,80,anzeige.getWidth()/17,40);
				g.drawString(""+k,anzeige.getWidth()/spieleranzahl*i+10,105);
				g.drawString(""+((k-21)/4+1),anzeige.getWidth()/spieleranzahl*i+10,120);
			}
			else{
				g.fillRect(anzeige.getWidth()/spieleranzahl*i,80,anzeige.getWidth()/17,40);
			}
		}
		
		// Each die entry is a digit followed by a boolean text, e.g. '3true' gives face 3 drawn
		// red as fixed. Boolean.parseBoolean yields false for anything other than 'true' ignoring
		// case, so '5false' is drawn black.
		for(int i = 0; i < 8; i++){
			String zahl = wuerfel[i].substring(0,1);
			boolean fest = Boolean.parseBoolean(wuerfel[i].substring(1));
			
			if(fest){
				g.setColor(Color.RED);
			}
			else{
				g.setColor(Color.BLACK);
			}
			// Square boxes width/9 wide on a width/8 pitch, e.g. 50 pixels every 57.
			g.drawRect(anzeige.getWidth()/8*i,150,anzeige.getWidth()/9,anzeige.getWidth()/9);
			g.drawString(""+zahl,anzeige.getWidth()/8*i+20,180);
		}
		
		// Drawn in the color of the last die, so red when die 8 is fixed, just below the dice
		// boxes.
		g.drawString("Augensumme: "+augensumme,10,170+anzeige.getWidth()/9);
	}
	
	/**
	 * Sends the line and clears it; this handler is also reached from the Enter key with a null
	 * event.
	 */
	public void jbChat_ActionPerformed(ActionEvent evt){
		client.chatten(jtfChat.getText());
		jtfChat.setText("");
	}
	
	public void jbLos_ActionPerformed(ActionEvent evt){
		client.starten();
	}
	
	/**
	 * Forwards the checkbox state after the click, true when it is now checked.
	 */
	public void jcbBereit_ActionPerformed(ActionEvent evt){
		client.bereitErklaeren(jcbBereit.isSelected());
	}
	
	/**
	 * true enables the six face buttons and 'kaputt' and disables rolling and taking a card; false
	 * reverses all nine, so after each call the two groups are in opposite states.
	 */
	public void wuerfelbuttonsSichtbarMachen(boolean value){
		jButton1.setEnabled(!value);
		jButton21.setEnabled(value);
		jButton22.setEnabled(value);
		jButton23.setEnabled(value);
		jButton24.setEnabled(value);
		jButton25.setEnabled(value);
		jButton26.setEnabled(value);
		jButton27.setEnabled(value);
		jButton3.setEnabled(!value);
	}
	
	public void jButton1_ActionPerformed(ActionEvent evt){
		client.wuerfeln();
	}
	
	public void jButton21_ActionPerformed(ActionEvent evt){
		client.rausnehmen(1);
	}
	
	/**
	 * Text that is not an integer, such as '' or 'abc', sends nothing and prints a hint to the
	 * chat area; any integer is passed on unchecked.
	 */
	public void jButton3_ActionPerformed(ActionEvent evt){
		try {
			int z = Integer.parseInt(jTextField2.getText());
			client.kartenehmen(z);
		} catch (NumberFormatException e) {
			jtaChat.append("Bitte die Zahl einer Karte eingeben\n");
		}
	}
	
	public void jButton27_ActionPerformed(ActionEvent evt){
		client.rausnehmen(-1);
	}
	
	public void jButton22_ActionPerformed(ActionEvent evt){
		client.rausnehmen(2);
	}
	
	public void jButton23_ActionPerformed(ActionEvent evt){
		client.rausnehmen(3);
	}
	
	public void jButton24_ActionPerformed(ActionEvent evt){
		client.rausnehmen(4);
	}
	public void jButton25_ActionPerformed(ActionEvent evt){
		client.rausnehmen(5);
	}
	
	public void jButton26_ActionPerformed(ActionEvent evt){
		client.rausnehmen(6);
	}
	
	/**
	 * Clears only the message and keeps the nickname for further whispers.
	 */
	public void jbWhis_ActionPerformed(ActionEvent evt){
		client.fluestern(jtfWhisNick.getText(), jtfWhisMsg.getText());
		jtfWhisMsg.setText("");
	}
	
	/**
	 * Refreshes participants, players and board, in that order.
	 */
	public void jButton2_ActionPerformed(ActionEvent evt){
		client.nicksabfragen();
		client.playersabfragen();
		client.spielfeldabfragen();
	}
	
	/**
	 * Disables itself after one request; nothing in this class enables it again.
	 */
	public void jbReset_ActionPerformed(ActionEvent evt){
		client.resetschicken();
		jbReset.setEnabled(false);
	}
	
	/**
	 * Each answer is sent once, and then both answer buttons are disabled.
	 */
	public void jbResetYes_ActionPerformed(ActionEvent evt){
		client.resetbestaetigen(true);
		jbResetYes.setEnabled(false);
		jbResetNo.setEnabled(false);
	}
	
	public void jbResetNo_ActionPerformed(ActionEvent evt){
		client.resetbestaetigen(false);
		jbResetYes.setEnabled(false);
		jbResetNo.setEnabled(false);
	}
	
	/**
	 * Entry point; all work happens in the constructor, including the blocking login.
	 */
	public static void main(String[] args){
		new Gui("Gui");
	}
}
