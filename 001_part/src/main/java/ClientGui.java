import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ClientGui extends JFrame
{

	//zum Starten des Servers
	private SchiffeVersenkenServer server;
	//zum verwalten der Verbindung
	private Connection client;
	
	//anzeige des eigenen Brettes
	private Board board = new Board();
	//das Board des erzeugten Schusses
	private Board shot = new Board();	
	//die Bretter der Spieler
	private Board[] boards = new Board[5];
	/**
	 * Parallel to boards: nicks[i] belongs to boards[i].
	 */
	private String[] nicks = {"", "", "", "", ""};
	
	//Constructor fuer das Fenster
	public ClientGui(String title)
	{
		super(title);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE); 
		int frameWidth = 662; 
		int frameHeight = 435;
		setSize(frameWidth, frameHeight);
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		int x = (d.width-getSize().width)/2;
		int y = (d.height-getSize().height)/2;
		setLocation(x, y);
		Container cp = getContentPane();
		cp.setLayout(null);
		//setzen der Controlles	die sich auf der Form befinden	
		jPanelBoard.setBounds(440, 8, 201, 201);
		cp.add(jPanelBoard);
		jBtn_Starten.setBounds(16, 136, 259, 25);
		jBtn_Starten.setText("Spiel starten");
		jBtn_Starten.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jBtn_Starten_ActionPerformed(evt);
			}
		});
		jBtn_Starten.setVisible(true);
		//erst nach dem Verbinden aktiv
		jBtn_Starten.setEnabled(false);
		cp.add(jBtn_Starten);
		jLabel1.setBounds(16, 48, 67, 16);
		jLabel1.setText("Server:");
		jLabel1.setFont(new Font("MS Sans Serif", Font.PLAIN, 13));
		cp.add(jLabel1);
		jTextFieldServerIP.setBounds(88, 40, 185, 24);
		jTextFieldServerIP.setText("127.0.0.1");
		cp.add(jTextFieldServerIP);
		jBtn_Verbinden.setBounds(16, 104, 259, 25);
		jBtn_Verbinden.setText("verbinden");
		jBtn_Verbinden.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jBtn_Verbinden_ActionPerformed(evt);
			}
		});
		cp.add(jBtn_Verbinden);
		jTextFieldNickname.setBounds(120, 72, 153, 24);
		jTextFieldNickname.setText("Nickname");
		cp.add(jTextFieldNickname);
		jLabel2.setBounds(16, 80, 88, 16);
		jLabel2.setText("Nickname:");
		jLabel2.setFont(new Font("MS Sans Serif", Font.PLAIN, 13));
		cp.add(jLabel2);
		jPanel1.setBounds(8, 232, 121, 150);
		cp.add(jPanel1);
		jPanel2.setBounds(136, 232, 121, 150);
		cp.add(jPanel2);
		jPanel3.setBounds(264, 232, 121, 150);
		cp.add(jPanel3);
		jPanel4.setBounds(392, 232, 121, 150);
		cp.add(jPanel4);
		jPanel5.setBounds(520, 232, 121, 150);
		cp.add(jPanel5);
		jBtn_Server.setBounds(16, 8, 259, 25);
		jBtn_Server.setText("Server starten");
		jBtn_Server.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jBtn_Server_ActionPerformed(evt);
			}
		});
		cp.add(jBtn_Server);
		setResizable(false);
		setVisible(true);
	}

	/**
	 * Funktion, die austomatisch aufgerufen wird und das Bild neu zeichnen laesst
	 */
	public void paint(Graphics g)
	{
		super.paint(g);
		//malt das aktuelle Board
		board.draw(jPanelBoard);
		
		// Index i of boards is drawn into jp[i], so at most five boards may come from the server.
		JPanel[] jp = new JPanel[5];
		jp[0] = jPanel1;
		jp[1] = jPanel2;
		jp[2] = jPanel3;
		jp[3] = jPanel4;
		jp[4] = jPanel5;
		
		for(int i = 0; i < (boards.length); i++)
			if (boards[i] != null)
			{
				System.out.println("Brett Nr. " + i + ":  " + boards[i].toString());
				boards[i].draw(jp[i]);
				// The panels are 121 x 150; the board uses 12 px fields, 120 px in total, so the
				// name written at the bottom edge sits below it.
				jp[i].getGraphics().drawString(nicks[i], 0, jp[i].getHeight());
			}
		
	}
	
	

	
	/**
	 * wandele einen String in ein Array von Boards
	 * @param s precodierter string
	 * @return ein Array von Boards, die Dekodiert wurden
	 */
	private Board[] stringToBoards(String s)
	{
		// Boards are separated by "-". Board.toString only writes digits, "," and ";" for
		// non-negative values, so the split cannot cut inside a board.
		String[] b = s.split("-");
		Board[] boards = new Board[b.length];
		for(int i = 0; i < b.length; i++)
		{
			boards[i] = new Board();
			boards[i].fromString(b[i]);
		}
			
		
		return boards;
	}
	
	/**
	 * wandele einen String in ein Array von Strings
	 * @param s string, der ein Array von strings enthaelt
	 * @return Array von strings (namen)
	 */
	private String[] stringToNicks(String s)
	{
		// Same separator as for boards, so a nick containing "-" is split into several entries.
		String[] n = s.split("-");
		return n;
	}

	/**
	 * MEthode die einen Spielzug druchfuehrt
	 */
	private void spielzugMachen()
	{
		// One turn per loop pass: POSITION with the boards after "POSITION ", GETNICKS with the
		// names after "NICKS ", then SHOT with the board filled by ShotDialog.
		String msg = "";
		// The loop repeats only while the server answers "OK". Any other reply, including an
		// unexpected header, ends the game loop and is shown in the message box below.
		do
		{
			//frage die POSITION des Servers
			client.send("POSITION");
			
			
			//empfange das kodierte Board
			msg = client.receive();
			
			//wenn der empfangene String einen POSITION-header besitzt
			if (msg.length() >= 8 && msg.substring(0, 8).equals("POSITION"))
			{
				//Wandele den String in ein Board-Array um und erzeuge neue Boards
				boards = stringToBoards(msg.substring(9));
				
				//Zum Nicks des Servers fragen
				client.send("GETNICKS");
				
				//empfange die Nicknames
				msg = client.receive();
				
				//wenn der empfangene String einen NICKS-header besitzt
				if (msg.length() >= 5 && msg.substring(0, 5).equals("NICKS"))
				{
					//Wandele den String in ein Array von Strings um
					nicks = stringToNicks( msg.substring(6) );
					
					//Zeichnet das Bild neu
					update(getGraphics());
					
					//eine Eingabe fuer den Schuss erzeugen
					new ShotDialog(this, "Schuss setzen!", true, shot);
					
					//send den shot an den Server
					client.send("SHOT " + shot.toString());
					
					//erhalte antwort des Servers
					msg = client.receive();
				}
			}
		} while (msg.equals("OK"));
		JOptionPane.showMessageDialog(this, msg);
	}
	
	/**
	 * wenn der starten button geklickt wurde
	 * @param evt info dass klick auf button erzeugt wurde
	 */
	public void jBtn_Starten_ActionPerformed(ActionEvent evt)
	{
		// Disabled first so the game cannot be started a second time from this window.
		jBtn_Starten.setEnabled(false);
		client.send("START");
		String msg = client.receive();
		// Only the reply "START" begins the turns; any other reply is ignored.
		if (msg.equals("START"))
			spielzugMachen();
	}

	/**
	 * wenn der verbinden button geklickt wurde
	 * @param evt info, dass klick auf button erzeugt wurde
	 */
	public void jBtn_Verbinden_ActionPerformed(ActionEvent evt)
	{
		// Connects to port 1000 on the address typed in.
		client = new Connection(jTextFieldServerIP.getText(), 1000);
		// The server answers "OK", "STARTED" if the game is running, or anything else, which is
		// shown as a nick that is already taken.
		client.send("NICK " + jTextFieldNickname.getText());
		String msg = client.receive();
		if (msg.equals("OK"))
		{
			// The modal dialog blocks here until OK is pressed or the window is closed, so
			// getBoard returns the finished placement.
			BoardCreateDialog boardCreateDialog = new BoardCreateDialog(this, "Schiffe setzen", true);
			board = boardCreateDialog.getBoard();
			update(getGraphics());
			jBtn_Verbinden.setEnabled(false);
			// "OK" means wait for the start button; "START" means the game begins right away.
			client.send("READY " + board.toString());
			msg = client.receive();
			if (msg.equals("OK"))
				jBtn_Starten.setEnabled(true);
			else if (msg.equals("START"))
				spielzugMachen();
		}else if (msg.equals("STARTED"))
		{
			JOptionPane.showMessageDialog(this, "Spiel wurde schon gestartet");
			client.close();
		}
		else
		{
			JOptionPane.showMessageDialog(this, "Nick ist schon vorhanden");
			client.close();
		}
	}
	
	public void jBtn_Server_ActionPerformed(ActionEvent evt)
	{
		// The server runs in this process; the button is disabled so only one is started.
		server = new SchiffeVersenkenServer();
		jBtn_Server.setEnabled(false);
	}



	private JPanel jPanelBoard = new JPanel(null);
	private JButton jBtn_Starten = new JButton();
	private JLabel jLabel1 = new JLabel();
	private JTextField jTextFieldServerIP = new JTextField();
	private JButton jBtn_Verbinden = new JButton();
	private JTextField jTextFieldNickname = new JTextField();
	private JLabel jLabel2 = new JLabel();
	private JPanel jPanel1 = new JPanel(null);
	private JPanel jPanel2 = new JPanel(null);
	private JPanel jPanel3 = new JPanel(null);
	private JPanel jPanel4 = new JPanel(null);
	private JPanel jPanel5 = new JPanel(null); 
	private JButton jBtn_Server = new JButton();


	/**
	 * startet das Client-Fenster
	 * @param args Programmargumente
	 */
	public static void main(String[] args)
	{
		new ClientGui("ClientGui");
	}
}
