/*
 * Shows a fixed-size modal login dialog where the user either starts a server or joins as a
 * client. It keeps that choice, the server address and the nickname for the caller to read
 * afterwards. The dialog is modal and the constructor ends with setVisible(true), so construction
 * blocks until a button hides the dialog or the window is closed. Only after that should the
 * caller query clientserver(), getServerIP() and getNickname().
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class AnmeldungGui extends JDialog{

	/**
	 * Choice made in the dialog: 0 while nothing was chosen, which is also the value after closing
	 * the window, 1 for server and 2 for client.
	 */
	private int clientserver = 0;
	
	private JLabel jLabel2 = new JLabel();
	private JTextField jtfServerIP = new JTextField();
	
	private JLabel jLabel4 = new JLabel();
	private JTextField jtfName = new JTextField();
	private JButton jbServerStarten = new JButton();
	private JButton jbClientStarten = new JButton();
	

	public AnmeldungGui(JFrame owner, String title, boolean modal) {

		super(owner, title, modal);
		
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		
		int frameWidth = 252; 
		int frameHeight = 223; 
		setSize(frameWidth, frameHeight);
        // Centers the dialog on screen, e.g. on a 1920x1080 screen x = (1920-252)/2 = 834 and y =
        // (1080-223)/2 = 428.
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        int x = (d.width - getSize().width) / 2;
        int y = (d.height - getSize().height) / 2;
        setLocation(x, y);
        Container cp = getContentPane();
        // Null layout, so each component below is placed only by its setBounds call.
        cp.setLayout(null);

		jLabel2.setBounds(16,88,59,16);
        jLabel2.setText("Server-IP:");
		jLabel2.setFont(new Font("MS Sans Serif", Font.PLAIN, 13));
		cp.add(jLabel2);
        jtfServerIP.setBounds(104,80,121,24);
        jtfServerIP.setText("");
        cp.add(jtfServerIP);

        jLabel4.setBounds(16,120,40,16);
        jLabel4.setText("Name:");
		jLabel4.setFont(new Font("MS Sans Serif", Font.PLAIN, 13));
		cp.add(jLabel4);
        jtfName.setBounds(104,112,121,24);
        jtfName.setText("Nickname");
        cp.add(jtfName);

        jbServerStarten.setBounds(16,16,211,25);
        jbServerStarten.setText("Server starten");
        jbServerStarten.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                jbServerStarten_ActionPerformed(evt);  
            }
        });
        cp.add(jbServerStarten);
        

        jbClientStarten.setBounds(16,144,211,25);
        jbClientStarten.setText("Client starten");
        jbClientStarten.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                jbClientStarten_ActionPerformed(evt);  
            }
        });
        cp.add(jbClientStarten);

        setResizable(false);

        // Prefills the address field with this machine's own address, so starting a server and a
        // client on one host needs no typing. The nickname gets that address appended, which keeps
        // it distinct per host.
        try {
            InetAddress addr = InetAddress.getLocalHost();
            String HostAdresse =addr.getHostAddress();
            jtfServerIP.setText(HostAdresse);
            jtfName.setText("Nick"+HostAdresse);
        } catch(UnknownHostException e) {
            // If the lookup fails, the address field stays empty and the nickname keeps its
            // default.
            System.err.println("Host nicht gefunden!");   // die Server-IP wird von Hand eingegeben
        }

        setVisible(true);
	}

	public void jbServerStarten_ActionPerformed(ActionEvent evt){
		// Hiding rather than disposing lets the blocked constructor return while the text fields
		// stay readable for the getters.
		clientserver = 1;
		setVisible(false);
	}
	
	public void jbClientStarten_ActionPerformed(ActionEvent evt){
		clientserver = 2;
		setVisible(false);
	}
	
	public String getServerIP(){
		return jtfServerIP.getText();
	}
	
	public int clientserver(){
		return clientserver;
	}
	
	public String getNickname(){
		return jtfName.getText();
	}
	
	
	

}
