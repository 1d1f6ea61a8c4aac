/*
 * Builds a fixed-size Swing window with a round press indicator, a timer indicator strip, an image
 * area and a connect bar, and forwards presses over a GoldCityClient. Clicking "verbinden" closes
 * any earlier client, opens a new one to the address in the IP field and stores its connection
 * state in isConnected. Pressing and releasing the "Taster" panel redraw the indicator and, only
 * while that stored flag is true, send "taster1" or "taster0". The shared tasterStatus field lets
 * paint redraw the last indicator state, while setTimerStatus only swaps the timer panel's
 * background.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class GoldCity extends JFrame {

  //Variable declaration
  private boolean tasterStatus = false,
                  timerStatus  = false,
                  isConnected  = false;

  /**
   * Stays null until the first connect click; sending is guarded only by isConnected, which is
   * false until then.
   */
  private GoldCityClient client;

  private JPanel jPanel1 = new JPanel(null),
                 jPanel2 = new JPanel(null),
                 jpTaster = new JPanel(null),
                 jpTimer = new JPanel(null),
                 jpTasterKnopf = new JPanel(null),
                 jpGrafik = new JPanel(null);

  private JLabel jLabel1 = new JLabel(), jlIP = new JLabel(),
                 jLabel3 = new JLabel(), jlTimer = new JLabel(),
                 jlTaster = new JLabel();

  private JTextField jtIP = new JTextField();

  private JButton jbVerbinden = new JButton();

  public GoldCity(String title){
    //-------------------------------------------------
    //frame	
    //-------------------------------------------------
    super(title);
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    int frameWidth = 788;
    int frameHeight = 457;
    setSize(frameWidth, frameHeight);

    // Centres the window, e.g. on a 1920x1080 screen x = (1920 - 788) / 2 = 566 and y = (1080 -
    // 457) / 2 = 311.
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    int x = (d.width - getSize().width) / 2;
    int y = (d.height - getSize().height) / 2;
    setLocation(x, y);

    Container cp = getContentPane();
    // With a null layout every child appears only where its setBounds puts it, so each component
    // below needs explicit bounds.
    cp.setLayout(null);
    
    //-------------------------------------------------
    //jPanel1
    //----------------------------------------------
    jPanel1.setBounds(16, 16, 745, 89);
    jPanel1.setBackground(Color.LIGHT_GRAY);
    cp.add(jPanel1);

    //-------------------------------------------------
    //jLabel1
    //-------------------------------------------------
    jLabel1.setBounds(24, 8, 151, 22);
    jLabel1.setText("Port: 6000");
    jLabel1.setFont(new Font("Arial", Font.BOLD, 17));
    jPanel1.add(jLabel1);

    //-------------------------------------------------
    //jlIP
    //-------------------------------------------------
    jlIP.setBounds(208, 8, 222, 22);
    jlIP.setText("IP von New Town:");
    jlIP.setFont(new Font("Arial", Font.BOLD, 17));
    jPanel1.add(jlIP);

    //-------------------------------------------------
    //jPanel2
    //-------------------------------------------------
    jPanel2.setBounds(424, 111, 337, 300);
    jPanel2.setBackground(Color.LIGHT_GRAY);
    cp.add(jPanel2);

    //-------------------------------------------------
    //jLabel3
    //-------------------------------------------------
    jLabel3.setBounds(6, 1, 185, 22);
    jLabel3.setText("Fernleitung:");
    jLabel3.setFont(new Font("Arial", Font.BOLD, 17));
    jPanel2.add(jLabel3);
    
    //-------------------------------------------------
    //jpTaster
    //-------------------------------------------------
    jpTaster.setBounds(144, 104, 65, 65);
    jpTaster.setBackground(Color.LIGHT_GRAY);
    jPanel2.add(jpTaster);

    //-------------------------------------------------
    //jpTimer
    //-------------------------------------------------
    jpTimer.setBounds(80, 32, 185, 41);
    jpTimer.setBackground(Color.BLACK);
    jPanel2.add(jpTimer);

    //---------------------------------------------------------
    //jlTimer
    //---------------------------------------------------------
    jlTimer.setBounds(64, 6, 60, 27);
    jlTimer.setText("Timer");
    jlTimer.setFont(new Font("Arial", Font.PLAIN, 21));
    jlTimer.setForeground(Color.BLACK);
    jpTimer.add(jlTimer);

    //------------------------------------------------
    //jpTasterKnopf
    //-----------------------------------------------
    jpTasterKnopf.setBounds(80, 200, 185, 41);
    jPanel2.add(jpTasterKnopf);

    //------------------------------------------------
    //jlTaster
    //------------------------------------------------
    jlTaster.setBounds(50, 4, 87, 29);
    jlTaster.setText("Taster");
    jlTaster.setFont(new java.awt.Font("Arial", Font.BOLD, 21));
    jpTasterKnopf.add(jlTaster);

    // Press and release use two separate adapters on jpTasterKnopf; clicks on the round jpTaster
    // indicator itself send nothing.
    jpTasterKnopf.addMouseListener(new java.awt.event.MouseAdapter() {
		  public void mousePressed(java.awt.event.MouseEvent evt) {
		    pressTaster();
      }
	  });

    jpTasterKnopf.addMouseListener(new java.awt.event.MouseAdapter() {
		  public void mouseReleased(java.awt.event.MouseEvent evt) {
			  releaseTaster();
      }
	  });
    
    //-----------------------------------------------
    //jpGrafik
    //-----------------------------------------------
    jpGrafik.setBounds(16, 111, 400, 300);
    cp.add(jpGrafik);
    
    //-----------------------------------------------
    //jtIP
    //-----------------------------------------------
    jtIP.setBounds(408, 8, 273, 30);
    jtIP.setText("127.0.0.1");
    jtIP.setFont(new Font("Arial", Font.PLAIN, 17));
    jPanel1.add(jtIP);

    //-----------------------------------------------
    //jbVerbinden
    //-----------------------------------------------
    jbVerbinden.setBounds(272, 48, 227, 33);
    jbVerbinden.setText("verbinden");
    jbVerbinden.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent evt) {
        jbVerbinden_ActionPerformed(evt);
      }
    });
    jbVerbinden.setFont(new Font("Arial", Font.PLAIN, 19));
    jPanel1.add(jbVerbinden);

    //-----------------------------------------------
    // general JFrame options
    //----------------------------------------------
    setResizable(false);
    setVisible(true);

    jtIP.setText(getLocalIP());
  }

  //-----------------------------------------------
  //paint
  //-----------------------------------------------
  public void paint(Graphics g) {
    // Children are painted first by super.paint, then the indicator and image are drawn over them;
    // getGraphics drawing is not kept, so it lasts only until those panels are repainted.
    super.paint(g);

    // A 65x65 black disc with a 55x55 disc at offset 5 leaves a 5-pixel black ring; white means
    // released, red pressed.
    Graphics2D gPanel = (Graphics2D) jpTaster.getGraphics();
    gPanel.setColor(Color.black);
    gPanel.fillOval(0, 0, 65, 65); //kontur

    if (!tasterStatus)
      gPanel.setColor(Color.white);
    else
      gPanel.setColor(Color.red);
    
    gPanel.fillOval(5, 5, 55, 55);
    gPanel.dispose();

    //-----------------------------------------------
    //Grafik auf jpGrafik zeichnen
    //-----------------------------------------------
    Image i = new ImageIcon(this.getClass().getResource("GoldCity.JPG")).getImage();
    Graphics gGrafik = jpGrafik.getGraphics();
    gGrafik.drawImage(i, 0, 0, null);
    gGrafik.dispose();
  }

  /**
   * Closing the old client first means at most one client is held; a failed new connection still
   * replaces it.
   */
  public void jbVerbinden_ActionPerformed(ActionEvent evt) {
    //-----------------------------------------------
    // client
    //----------------------------------------------
    if (client != null)
      client.close(); //bisherige Verbindung beenden
    client = new GoldCityClient(jtIP.getText(), this);
    // A later connection loss is not seen here, because sending checks only this snapshot.
    isConnected = client.isConnected();
  }

  /**
    * returns the local ip-adress
    *
    * @return HostAdress
  */
  private String getLocalIP() {
    try {
      // Gives whatever address the local host name resolves to, which can be a loopback address
      // depending on system setup.
      InetAddress addr = InetAddress.getLocalHost();
      String HostAdresse = addr.getHostAddress();
      return HostAdresse;
    }
    catch (UnknownHostException e) {
      System.err.println("Host nicht gefunden!");
      // Falling back to loopback keeps the IP field filled even when the host name cannot be
      // resolved.
      return "127.0.0.1";	
    }
  }

  /**
    * press mouseKey
    * 
  */
  public void pressTaster() {
    // The indicator is redrawn before the connection check, so it turns red even when nothing is
    // sent.
    setTasterStatus(true);
    if(isConnected)
      client.send("taster1");
  }

   /**
    * release mouseKey
    * 
  */
  public void releaseTaster() {
    // Releasing turns the indicator white again and sends "taster0" only while isConnected is
    // true.
    setTasterStatus(false);
    if(isConnected)
      client.send("taster0");
  }

  /**
    * set taster indicator state
    *
    * @param status
  */
  public void setTasterStatus(boolean status) {
	  // Draws the same ring and disc as paint; the status is stored here so a later full repaint
	  // shows the same colour.
	  Graphics2D gPanel = (Graphics2D) jpTaster.getGraphics();
    gPanel.setColor(Color.black);
    gPanel.fillOval(0, 0, 65, 65); //Konturen
    
    tasterStatus = status;
    
    if (!tasterStatus) { //if status is false
      gPanel.setColor(Color.white);
      gPanel.fillOval(5, 5, 55, 55);
    }
    else { //if status is true
      gPanel.setColor(Color.red);
      gPanel.fillOval(5, 5, 55, 55);
    }
    gPanel.dispose();
  }

  /**
    * set timer status
    *
  */
  public void setTimerStatus(boolean status) {
    // Unlike the indicator, this uses a component property, so Swing repaints it by itself: black
    // when false, white when true.
    timerStatus = status;
    
    if (!timerStatus) //if status is false
      jpTimer.setBackground(Color.black);
    else //if status is true
      jpTimer.setBackground(Color.white);
  }

  public static void main(String[] args) {
    // The constructor sizes, fills and shows the window, so creating it is all main needs.
    new GoldCity("GoldCity");
  }
}
