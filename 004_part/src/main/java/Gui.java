/*
 * Builds the main game window with a drawing panel, player list, guessed-terms list, chat area and
 * buttons, then waits on the modal AnmeldungGui until the user picks server or client. Choosing
 * server also creates a SpielServer on port 1000 in this same process. Unless the dialog was
 * cancelled, a SpielClient connects to the entered IP on port 1000 and gets the panel's Graphics
 * and the text areas it fills. From then on, mouse, key and button events are forwarded to that
 * client, which turns them into protocol commands.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Die Klasse <b>Gui</b> enthält die Programmlogik
 * für das Einblenden und das Arbeiten mit der
 * grafischen Benutzeroberflche. Sie bietet die
 * Möglichkeit, sich zum Erstellen eines Servers
 * oder für das Spielen anzumelden.
 * <BR>
 * Zudem stellt die Klasse eine Einstiegsklasse
 * für die Erzeugung der Klassen
 * <ul>
 * 	<li><b>AnmeldungGui</b> </li>
 * 	<li><b>SpielClient</b> </li>
 * 	<li><b>SpielServer</b> </li>
 * </ul>
 * dar.
 */
public class Gui extends JFrame {

    /**
     * Only assigned when the login choice was 1; it stays null when the user chose to start a
     * plain client.
     */
    private SpielServer server;
    /**
     * Null until the last step of the constructor, so listeners that can fire earlier have to
     * check it before use.
     */
    private SpielClient client;
    private AnmeldungGui anmeldung;
    private JPanel jpAnzeige = new JPanel(null);
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTextArea jtaSpielerliste = new JTextArea("");
    private JLabel jLabel1 = new JLabel();
    private JScrollPane jScrollPane2 = new JScrollPane();
    private JTextArea jtaBegriffe = new JTextArea("");
    private JLabel jLabel2 = new JLabel();
    private JLabel jlRaten = new JLabel();
    private JTextField jtfRaten = new JTextField();
    private JButton jbRaten = new JButton();
    private JScrollPane jScrollPane3 = new JScrollPane();
    private JTextArea jtaChat = new JTextArea("");
    private JLabel jlChat = new JLabel();
    private JTextField jtfChat = new JTextField();
    private JButton jbChat = new JButton();
    private JButton jbLos = new JButton();
    private JCheckBox jcbBereit = new JCheckBox();

    public Gui(String title) {
        super(title);

        setDefaultCloseOperation(EXIT_ON_CLOSE);
        int frameWidth = 812;
        int frameHeight = 562;
        setSize(frameWidth, frameHeight);
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        int x = (d.width - getSize().width) / 2;
        int y = (d.height - getSize().height) / 2;
        setLocation(x, y);
        Container cp = getContentPane();
        cp.setLayout(null);
        
        //jpAnzeige
        jpAnzeige.setBounds(176,8,450,300);
        // Two separate adapters: plain motion becomes a MOVE, which only sets the start point, and
        // dragging becomes a DRAW that draws a line. Both use coordinates relative to the panel.
        jpAnzeige.addMouseMotionListener(new MouseMotionAdapter() {
        	@Override
            public void mouseMoved(MouseEvent evt) {
                jpAnzeige_mouseMoved(evt);
            }
        });
        jpAnzeige.addMouseMotionListener(new MouseMotionAdapter() {
        	@Override
            public void mouseDragged(MouseEvent evt) {
                jpAnzeige_mouseDragged(evt);
            }
        });
        cp.add(jpAnzeige);
        
        //jScrollPane1
        jScrollPane1.setBounds(8,80,161,249);
        cp.add(jScrollPane1);
        
        //jLabel1
        jLabel1.setBounds(8,56,70,16);
        jLabel1.setText("Spielerliste:");
        jLabel1.setFont(new Font("MS Sans Serif", Font.PLAIN, 13));
        cp.add(jLabel1);
        
        //Spielerliste
        jtaSpielerliste.setText("");
        jtaSpielerliste.setBounds(-2,-2,185,89);
        jScrollPane1.setViewportView(jtaSpielerliste);
        
        //jScrollPane2
        //Ansicht der geratenen Begriffe
        jScrollPane2.setBounds(632,24,161,305);
        cp.add(jScrollPane2);
        
        //jLabel2
        jLabel2.setBounds(632,8,138,16);
        jLabel2.setText("geratene Begriffe:");
        jLabel2.setFont(new Font("MS Sans Serif", Font.PLAIN, 13));
        cp.add(jLabel2);
        
        //jlRaten
        jlRaten.setBounds(176,312,57,16);
        jlRaten.setText("raten:");
        jlRaten.setFont(new Font("MS Sans Serif", Font.PLAIN, 13));
        cp.add(jlRaten);
        
        //jtfRaten
        jtfRaten.setBounds(240,312,289,24);
        jtfRaten.setText("");
        jtfRaten.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
                // Enter in the guess field submits just like the button. The handler gets null
                // because it never reads its event.
                if (evt.getKeyChar() == '\n') {
                    jbRaten_ActionPerformed(null);
                }
            }
        });
        cp.add(jtfRaten);
        
        //jbRaten
        jbRaten.setBounds(536,312,75,25);
        jbRaten.setText("raten");
        jbRaten.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jbRaten_ActionPerformed(evt);
            }
        });
        cp.add(jbRaten);
        
        //jScrollPane3
        //Ansicht des Chats
        jScrollPane3.setBounds(8,336,785,153);
        cp.add(jScrollPane3);
        
        //jtaChat
        jtaChat.setText("");
        jtaChat.setBounds(-2,-2,185,89);
        jScrollPane3.setViewportView(jtaChat);
        
        //jlChat
        jlChat.setBounds(8,496,48,16);
        jlChat.setText("senden:");
        jlChat.setFont(new Font("MS Sans Serif", Font.PLAIN, 13));
        cp.add(jlChat);
        
        //jtfChat
        jtfChat.setBounds(72,496,633,24);
        jtfChat.setText("");
        jtfChat.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyPressed(KeyEvent evt) {
                // Enter sends the chat line the same way the senden button does.
                if (evt.getKeyChar() == '\n') {
                    jbChat_ActionPerformed(null);
                }
            }
        });
        cp.add(jtfChat);
        
        //jbChat
        jbChat.setBounds(720,496,75,25);
        jbChat.setText("senden");
        jbChat.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jbChat_ActionPerformed(evt);
            }
        });
        cp.add(jbChat);
        
        //jtaBegriffe
        jtaBegriffe.setText("");
        jtaBegriffe.setBounds(-2, -2, 185, 89);
        jScrollPane2.setViewportView(jtaBegriffe);
        
        //jbLos
        jbLos.setBounds(8,32,155,25);
        jbLos.setText("Und Los!");
        jbLos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jbLos_ActionPerformed(evt);
            }
        });
        cp.add(jbLos);
        
        //jcbBereit
        jcbBereit.setBounds(8,8,97,17);
        jcbBereit.setText("bereit...");
        jcbBereit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jcbBereit_ActionPerformed(evt);
            }
        });
        cp.add(jcbBereit);

        setResizable(false);
        // The frame is shown before the dialog opens and before jpAnzeige.getGraphics() is called,
        // because getGraphics returns null for a component that is not yet displayable.
        setVisible(true);
        
        // The dialog is modal and calls setVisible(true) in its own constructor. This line
        // therefore returns only after a button press hides the dialog or the user closes it.
        anmeldung = new AnmeldungGui(this, "Anmeldung", true);

        // 0 means the dialog was closed without pressing either start button.
        if (anmeldung.clientserver() == 0) {
        	//Frage nach Starten als Client/Server abgebrochen
            System.exit(0);
        }

        if (anmeldung.clientserver() == 1) {
            // The port given here must match the port the client below connects to; both are 1000.
            server = new SpielServer(1000);
        }
        
        // The Graphics is fetched once and kept by the client. Strokes drawn through it are not
        // part of the panel's own painting, so a repaint of the panel can erase them.
        client = new SpielClient(anmeldung.getServerIP(), 1000,
                jpAnzeige.getGraphics(), jtaSpielerliste, jtaBegriffe, jtaChat, 
                jbLos, anmeldung.getNickname());
    }

    /**
     * Only delegates to the default painting; strokes drawn through the client's stored Graphics
     * are not redrawn here.
     */
    @Override
    public void paint(Graphics g) {
        super.paint(g);
    }

    public void jpAnzeige_mouseMoved(MouseEvent evt) {
    	if (client != null) {
    		int x = evt.getX();
    		int y = evt.getY();
    		
    		client.bewegen(x, y);
    	}
    }

    public void jpAnzeige_mouseDragged(MouseEvent evt) {
    	if (client != null) {
    		int x = evt.getX();
    		int y = evt.getY();
    		
    		client.zeichnen(x, y);
    	}
    }
    
    /**
     * Sends whatever the field holds as a guess, then clears the field for the next attempt.
     */
    public void jbRaten_ActionPerformed(ActionEvent evt) {
    	String begriff = jtfRaten.getText();
    	client.raten(begriff);
    	
    	jtfRaten.setText("");
    }
    
    public void jbChat_ActionPerformed(ActionEvent evt) {
    	String text = jtfChat.getText();
    	client.chatten(text);
    	
    	jtfChat.setText("");
    }
    
    /**
     * Asks the server to start a round with this player as painter. The server answers FALSE 02
     * unless every player is ready.
     */
    public void jbLos_ActionPerformed(ActionEvent evt) {
    	client.starten();
    }
    
    public void jcbBereit_ActionPerformed(ActionEvent evt) {
    	// Each toggle sends READY or UNREADY, depending on the new state of the checkbox.
    	client.bereitErklaeren(jcbBereit.isSelected());
    }
    
    public static void main(String[] args) {
        // All setup, including the login dialog and the network connections, happens inside the
        // Gui constructor.
        new Gui("Gui");
    }
    
}
