/*
 * Builds the screen of an animation of the layered network model. init sizes a grid from the
 * window and places layer labels for two hosts and a router. It then creates the header, data,
 * packet and bit-stream boxes that the animation moves, plus timers and a status line. A separate
 * control frame holds buttons, lists and a speed slider. A header frame is filled on demand by
 * ShowHeaderListener, which reads animationStep to pick the header, highlights its box, and
 * alternates between the bare header and example data. The fields these parts share, such as
 * contentPane, controlPane, headerFrame, timer1 and the object arrays, come from InternetVariable
 * and are set in init, so init must run before any listener fires.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSlider;
import javax.swing.JTextArea;

public class InternetModel extends InternetVariable {
    
    /**
     * Single instance registered on the showHeader button in init; its showDaten flag is kept
     * between clicks and also read when ApplicationListener refreshes the view.
     */
    ShowHeaderListener showHeaderListener = new ShowHeaderListener();
    
    ApplicationListener applicationListener = new ApplicationListener();
    
    /* zur Speicherung der Header, die in der Zeichnung gerade angezeigt wird.
     */
    InternetObject currentHeaderShowed;
    
    /**
     * Creates one single rectangle
     */
    private JComponent initObject(String name, String typ, int x, int y, int w, int h, int font, boolean farbe){
        
        // The kind string picks the component: "text" gives a read-only wrapping text area, a kind
        // starting with "progress" gives a progress bar, anything else a centered label. Text
        // areas and progress bars start hidden.
        JComponent obj;
        /** Analyse type of object */
        if(typ == "text"){
            JTextArea comp = new JTextArea(name);
            comp.setLineWrap(true);
            comp.setEditable(false);
            if (farbe){
                comp.setForeground(Color.yellow);
                comp.setBackground(Color.blue);
            }
            comp.setBorder(BorderFactory.createRaisedBevelBorder());
            obj = comp;
            obj.setVisible(false);
        } 
        else if (typ.startsWith("progress")){
            // "progressAck" gets range 0..1000 and any other progress kind 0..200, both starting
            // full, so the animation can count the bar down from its maximum.
            if (typ.endsWith("Ack")){
                obj = new JProgressBar(0,1000);
                ((JProgressBar)obj).setValue(1000);
            }
            else {
                obj = new JProgressBar(0, 200);
                ((JProgressBar)obj).setValue(200);
            }
            obj.setVisible(false);
        }
        else {
            JLabel comp = new JLabel(name, JLabel.CENTER);
            // Only an opaque label paints its background, so the background colours set below show
            // only when farbe is true.
            if (farbe) comp.setOpaque(true);
            
            if(typ == "smallLabel"){
                comp.setForeground(Color.yellow);
                comp.setBackground(Color.blue);
                comp.setVisible(false);
            }
            else if(typ == "bigLabel"){
                // This overwrites the shared color field with a translucent blue (alpha 120).
                // After the first bigLabel is built, color no longer holds the yellow set earlier
                // in init.
                color = new Color(0,0,254, 120);
                if (farbe) comp.setBackground(color);
                comp.setForeground(Color.yellow);
            }
            else {
                comp.setForeground(Color.black);
            }
            obj = comp;
        }
        // The font argument is a point size; progress bars are created with 0.
        obj.setFont(new Font(Font.DIALOG, Font.BOLD, font));
        // contentPane uses a null layout, so these bounds alone decide position and size.
        obj.setBounds(new Rectangle(x, y, w, h));
        // contentPane must already exist; init creates it before the first call.
        contentPane.add(obj);
        return obj;
    }
    
    private JComponent initControlObject(String name, String typ, int x, int y,
    int w, int h, String action){
        
        // The literal "Protokollkopf anzeigen" is used as it stands, and every other name is
        // looked up as an i18n key. ShowHeaderListener compares the button text against this same
        // literal.
        if (name != "Protokollkopf anzeigen")
            name = i18n.getString(name);
        JComponent obj;
        // Only the kind "button" yields a JButton carrying the action command; any other kind,
        // including the empty string, yields a centered label.
        if(typ == "button"){
            JButton comp = new JButton(name);
            comp.setBorder(BorderFactory.createRaisedBevelBorder());
            comp.setActionCommand(action);
            obj = comp;
        }
        else {
            JLabel comp = new JLabel(name, JLabel.CENTER);
            obj = comp;
        }
        obj.setBounds(new Rectangle(x, y, w, h));
        // controlPane must be created before this is called; init does so just before the first
        // control object.
        controlPane.add(obj);
        
        return obj;
    }
    
    protected Component initInfoObject(String name, String typ, int x, int y,
    int w, int h, String action){
        // A read-only AWT text area with five rows, twenty columns and both scroll bars, placed by
        // absolute bounds on infoPane.
        TextArea comp = new TextArea(name,5,20,TextArea.SCROLLBARS_BOTH);
        comp.setEditable(false);
        comp.setBounds(new Rectangle(x, y, w, h));
        infoPane.add(comp);
        
        return comp;
    }
    
    /**
     * Builds a combo box over the given choices, places it at fixed bounds on controlPane and
     * returns it so the caller can read the selection later.
     */
    private JComboBox initComboBox(String[] nameList, int x, int y, int w, int h){
        
        JComboBox comboBox;
        comboBox = new JComboBox(nameList);
        comboBox.setBounds(x, y, w, h);
        comboBox.setBorder(BorderFactory.createRaisedBevelBorder());
        controlPane.add(comboBox);
        return comboBox;
    }
    
    //Called when this applet is loaded into the browser.
    
    public void init() {
        
        int xLeft, xRight, xMLeft, xMRight,
        yLeft, yRight, yMLeft, yMRight;
        
        Insets insets = getInsets();
        // Usable size inside the insets; 70 pixels are held back at the bottom, and the status
        // label is placed at currentHeight in that strip.
        int currentWidth = getWidth() - insets.left - insets.right;
        int currentHeight = getHeight() - insets.top - insets.bottom - 70;
        
        // The width splits into four columns after 55 pixels of margins and three 15-pixel gaps,
        // and the height into five layer rows. For an 800x600 window with no insets: gridWidth =
        // (800-55)/4 = 186, gridHeight = 530/5 = 106, offset = (106-10)/2 = 48.
        gridWidth = (currentWidth-55)/4;
        gridHeight = currentHeight/5;
        int distance = 15, offset = (gridHeight - 10)/2;
        //links:
        xLeft = 5;
        // Rows are centred half a grid row down. In the example the left column starts at x 5 and
        // the right one at 3*186+5+45 = 608.
        yLeft = gridHeight/2;
        //rechts:
        xRight = 3*gridWidth+5+3*distance;
        yRight = gridHeight/2;
        //mitte:
        xMLeft = gridWidth+distance+5;
        // The middle columns are used only for the router's internet and link rows; in the example
        // xMLeft is 206 and xMRight is 407.
        yMLeft = 2*gridHeight+gridHeight/2;
        xMRight = 2*gridWidth + 2*distance + 5;
        yMRight = 2*gridHeight+gridHeight/2;
        //Koordinaten der Header, des Datensegments, einzelne Daten solangs
        //der tCP-Header vollständig.
        headerCoord = new int[10];
        
        contentPane = new LayerPanel(this);
        contentPane.setName("Präsentation und Interaktion");
        // Absolute layout, so every initObject call must supply exact bounds.
        contentPane.setLayout(null);
        setContentPane(contentPane);
        
        // Right edges of the four columns, 191, 392, 593 and 795 in the example; the fragments
        // below are aligned to end at x1.
        x1 = (5 + gridWidth);
        x2 = (5 + 2*gridWidth + distance);
        x3 = (5 + 3*gridWidth + 2 * distance);
        x4 = currentWidth - 5;
        
        //get some Parameters from getParameter("");
        String at = getParameter("speed");
        // Missing parameters fall back to 40, 800 and 600; a non-numeric value makes
        // Integer.valueOf throw NumberFormatException and ends init.
        speed = (at != null) ? (Integer.valueOf(at)).intValue() : 40;
        at = getParameter("width");
        width = (at != null) ? (Integer.valueOf(at)).intValue() : 800;
        at = getParameter("height");
        height = (at != null) ? (Integer.valueOf(at)).intValue() : 600;
        contentPane.setPreferredSize(new Dimension(width, height));
        
        // Five slots each, but in this file only messages uses index 0 (the whole data block); the
        // other arrays are filled at 1..4, one per fragment, and their slot 0 stays null.
        ipHeaders = new InternetObject[5];
        linkHeaders = new InternetObject[5];
        messages = new InternetObject[5];
        packets = new InternetObject[5];
        bitStreams = new InternetObject[5];
        // Translucent yellow; it is replaced by the first bigLabel built later in init.
        color = new Color(246, 229, 129, 100);
        
        /* Erzeuge einzelne Objekte der Animation und fge sie hinzu.
         * Erst JTextArea fr Daten des Rechners, TCP-Header, Applikationsdaten,
         * Applikationskopf, Fragment mit der Gre von 4 Zeichen.
         * Koordinaten der Header speichern.
         */
        userData = new InternetObject(contentPane);
        // The user data box starts near the right edge of the left column at the top.
        userData.initObject(i18n.getString("userData"), "text",
        gridWidth-35, 5, 40, 35, 10, true);
        
        yLeft = gridHeight/2+offset;
        applicationHeader = new InternetObject(contentPane);
        applicationHeader.initObject(i18n.getString("applicationHeader"), "text",
        xLeft, yLeft, 60, 35, 10, true);
        // headerCoord holds x,y pairs: application header in 0-1, TCP header in 2-3, IP row in
        // 4-5, link row in 6-7 and the bit-stream row in 8-9.
        headerCoord[0] = xLeft;
        headerCoord[1] = yLeft;
        
        yLeft = gridHeight/2+offset+gridHeight;
        tcpHeader = new InternetObject(contentPane);
        tcpHeader.initObject(i18n.getString("tcpHeader"),"text",
        xLeft, yLeft, 45, 35, 12, true);
        headerCoord[2] = xLeft;
        headerCoord[3] = yLeft;
        
        /* Mittel-Rechner
         * zuerst IP-Transportkopf,dann ueber dem Transportkopf Netzzugangskopf
         */
        yLeft = gridHeight/2+2*gridHeight+offset;
        headerCoord[4] = xLeft;
        headerCoord[5] = yLeft;
        // Four IP and four link header copies, one per fragment, are stacked on the same spot.
        // yLeft ends on the link row, which is why headerCoord[6] and [7] receive the link
        // header's position.
        for (int i=1; i<5; i++){
            yLeft = gridHeight/2+2*gridHeight+offset;
            ipHeaders[i] = new InternetObject(contentPane);
            ipHeaders[i].initObject(i18n.getString("ipHeader"),"text",
            xLeft, yLeft, 45, 35, 12, true);
            
            yLeft = gridHeight/2+3*gridHeight+offset;
            linkHeaders[i] = new InternetObject(contentPane);
            linkHeaders[i].initObject(i18n.getString("linkHeader"),"text",
            xLeft, yLeft, 45, 35, 10, true);
        }
        headerCoord[6] = xLeft;
        headerCoord[7] = yLeft;
        
        // Width is userData plus applicationHeader, 40 + 60 = 100 pixels, placed on the TCP row.
        applicationData  = new InternetObject(contentPane);
        applicationData.initObject(i18n.getString("applicationData"), "smallLabel",
        gridWidth-85, headerCoord[3],
        userData.object.getWidth()+applicationHeader.object.getWidth(), 35,
        10, true);
        
        messages[0] = new InternetObject(contentPane);
        // The whole data block is the TCP header plus the application data, 45 + 100 = 145 pixels,
        // on the IP row.
        messages[0].initObject(i18n.getString("data"), "smallLabel",
        gridWidth-130, headerCoord[5],
        tcpHeader.object.getWidth()+applicationData.object.getWidth(), 35,
        12, true);
        // Each of the four fragments gets a quarter of that block, 145/4 = 36 pixels with integer
        // division.
        fragWidth = messages[0].object.getWidth()/4;
        
        /*  TCP-Schicht: Fragmente sind an dieser Stelle nicht mehr gleich groß.
         *  Ab nun ist sie vier kleinster Block von allen bis jetzt verwendeten
         *  Blocken => bestimmt die Gre von allen Zukuenftigen Daten-Elementen.
         */
        int k = 4;
        // k counts 4 down to 1, so the fragments are laid left to right and end at x1, 3 pixels
        // apart. With x1 = 191 and fragWidth = 36 the x values are 191-144-9 = 38, 77, 116 and
        // 155.
        for (int i=1; i<5; i++){
            messages[i] = new InternetObject(contentPane);
            // Keys "data1" to "data4" name the fragments.
            messages[i].initObject(i18n.getString("data".concat(String.valueOf(i))), "smallLabel",
            x1 - k*fragWidth-3*(k-1), headerCoord[5], fragWidth, 35,
            12, true);
            k--;
        }
        
        for (int i=1; i<5; i++){
            // Each packet is a fragment with an IP header in front of it: x moves left by 45 and
            // the width becomes 45 + 36 = 81, placed on the link row.
            packets[i] = new InternetObject(contentPane);
            packets[i].initObject(i18n.getString("packet".concat(String.valueOf(i))), "smallLabel",
            messages[i].object.getX()-ipHeaders[1].object.getWidth(), headerCoord[7],
            ipHeaders[1].object.getWidth()+messages[i].object.getWidth(), 35,
            12, true);
        }
        
        /* erst fr kleinster Block, da von allen danach benutzt werden soll */
        xLeft = (gridWidth-220);
        yLeft = gridHeight/2+4*gridHeight;
        headerCoord[8] = xLeft;
        headerCoord[9] = yLeft;
        for (int i=1; i<5; i++){
            // Each bit stream adds a link header in front of its packet, giving a width of 45 + 81
            // = 126 on the physical row.
            bitStreams[i] = new InternetObject(contentPane);
            bitStreams[i].initObject(i18n.getString("bitStream".concat(String.valueOf(i))), "smallLabel",
            packets[i].object.getX()-linkHeaders[1].object.getWidth(), headerCoord[9],
            linkHeaders[1].object.getWidth()+packets[i].object.getWidth(), 35,
            12, true);
        }
        
        // Host names sit above the outer columns and the router title above the middle internet
        // row.
        host1 = (JLabel)initObject(i18n.getString("host1"), "Label", 5, 10,
        gridWidth, 35, 20, true);
        host2 = (JLabel)initObject(i18n.getString("host2"), "Label", x4-gridWidth, 10,
        gridWidth, 35, 20, true);
        router = (JLabel)initObject(i18n.getString("router"), "Label", x2-gridWidth/2,  2*gridHeight+10,
        gridWidth, 35, 20, true);
        
        /** Labels erzeugen */
        xLeft = 5;
        yLeft = gridHeight/2;
        // Layer labels are translucent blue bars with yellow text. The two physical labels below
        // pass farbe false, so they stay transparent.
        applicationLeft = (JLabel)initObject(i18n.getString("applicationLeft"), "bigLabel" , xLeft, yLeft,
        gridWidth, 30, 18, true);
        applicationRight = (JLabel)initObject(i18n.getString("applicationRight"), "bigLabel" , xRight, yRight,
        gridWidth, 30, 18, true);
        
        yLeft = gridHeight/2+gridHeight;
        transportLeft = (JLabel)initObject(i18n.getString("transportLeft"), "bigLabel" , xLeft, yLeft,
        gridWidth, 30, 18, true);
        yRight = gridHeight/2+gridHeight;
        transportRight = (JLabel)initObject(i18n.getString("transportRight"), "bigLabel" , xRight, yRight,
        gridWidth, 30, 18, true);
        
        yLeft = gridHeight/2+2*gridHeight;
        internetLeft = (JLabel)initObject(i18n.getString("internetLeft"), "bigLabel" , xLeft, yLeft,
        gridWidth, 30, 18, true);
        yMLeft = gridHeight/2+2*gridHeight;
        internetMitte = (JLabel)initObject(i18n.getString("internetMitte"), "bigLabel" , xMLeft, yMLeft,
        2*gridWidth+distance, 30, 18, true);
        yRight = gridHeight/2+2*gridHeight;
        internetRight = (JLabel)initObject(i18n.getString("internetRight"), "bigLabel" , xRight, yRight,
        gridWidth, 30, 18, true);
        
        yLeft = gridHeight/2+3*gridHeight;
        linkLeft = (JLabel)initObject(i18n.getString("linkLeft"), "bigLabel" , xLeft, yLeft,
        gridWidth, 30, 18, true);
        yMLeft = gridHeight/2+3*gridHeight;
        linkMLeft = (JLabel)initObject(i18n.getString("linkMLeft"), "bigLabel" , xMLeft, yMLeft,
        gridWidth, 30, 18, true);
        yMRight = gridHeight/2+3*gridHeight;
        linkMRight = (JLabel)initObject(i18n.getString("linkMRight"), "bigLabel" , xMRight, yMRight,
        gridWidth, 30, 18, true);
        yRight = gridHeight/2+3*gridHeight;
        linkRight = (JLabel)initObject(i18n.getString("linkRight"), "bigLabel" , xRight, yRight,
        gridWidth, 30, 18, true);
        
        xLeft = 5;
        yLeft = gridHeight/2+4*gridHeight;
        physicalLeft = (JLabel)initObject(i18n.getString("physicalLeft"), "bigLabel", xLeft, yLeft,
        2*gridWidth+distance, 30, 18, false);
        
        xLeft = 2*gridWidth + 2*distance+5;
        physicalRight = (JLabel)initObject(i18n.getString("physicalRight"), "bigLabel", xLeft, yLeft,
        2*gridWidth+distance, 30, 18, false);
        
        // The red notice area fills the rest of the transport row below the application label; as
        // a text object it starts hidden.
        notifyLabel = (JTextArea)initObject("timeout", "text", 5,
        gridHeight/2+gridHeight+applicationLeft.getHeight(),
        gridWidth, gridHeight-applicationLeft.getHeight(), 14, false);
        notifyLabel.setForeground(Color.red);
        
        statusLabel = (JLabel)initObject("Status", "smallLabel", 5, currentHeight, currentWidth, 30, 18, false);
        statusLabel.setForeground(Color.red);
        // The acknowledgement timer bar and its caption sit under the left transport label; the
        // compose bar and its caption sit under the right internet label.
        progressBarAck = (JProgressBar)initObject("", "progressAck",
        5, transportLeft.getY()+transportLeft.getHeight(),
        gridWidth, 20, 0, false);
        timerLabel1 = (JTextArea)initObject("     Zeit für Bestätigung", "text",
        5, progressBarAck.getY()+progressBarAck.getHeight(), gridWidth, 20, 14, false);
        timerLabel1.setForeground(Color.black);
        progressBarCompose = (JProgressBar)initObject("", "progressCompose",
        x3+15, internetRight.getY()+internetRight.getHeight(),
        3*gridWidth/4, 20, 0, false);
        timerLabel2 = (JTextArea)initObject("Zeit für Zusammensetzen\n von Paketen", "text",
        x3+15, progressBarCompose.getY()+progressBarCompose.getHeight(),
        gridWidth-gridWidth/4, gridHeight-applicationLeft.getHeight()-progressBarCompose.getHeight(), 12, false);
        timerLabel2.setForeground(Color.black);
        
        // Of all the animation boxes, userData is the one made visible here at start.
        userData.object.setVisible(true);
        
        controlPane = new ControlPanel();
        // The resume label spans the top of the control frame and starts hidden.
        resume = (JLabel)initControlObject("action", "" , 5, 0, 610, 30, "");
        resume.setBorder(BorderFactory.createRaisedBevelBorder());
        resume.setVisible(false);
        run = (JButton)initControlObject("run", "button" , 5, 40, 300, 30, "run");
        runOver = (JButton)initControlObject("runOver", "button" , 310, 40, 200, 30, "runOver");
        // showHeader keeps this untranslated text because ShowHeaderListener switches modes by
        // comparing against it.
        showHeader = (JButton)initControlObject("Protokollkopf anzeigen", "button" , 5, 75, 300, 30, "showHeader");
        restart = (JButton)initControlObject("restart", "button" , 310, 75, 200, 30, "restart");
        
        JLabel anwdgLabel = (JLabel)initControlObject("anwdgLabel", "", 5, 105, 130, 30, "");
        String applications[] = {"smtp", "DNS", "http", "telnet"};
        applList = initComboBox(applications, 155, 110, 150, 30);
        
        JLabel stoerLabel = (JLabel)initControlObject("stoerLabel", "", 10, 140, 60, 30, "");
        String stoerFalls[] = {"kein Störfall", "Verlust der Bestätigung", "Verlust eines Paketes",
        "Verlust von mehreren Paketen"};
        stoerFallList = initComboBox(stoerFalls, 80, 145, 225, 30);
        
        JLabel sliderLabel = (JLabel)initControlObject("sliderLabel", "", 310, 110, 200, 30, "");
        // Slider from 20 to 100 starting at 80; SpeedListener receives this instance to act on
        // speed changes.
        velocityPerMs = new JSlider(JSlider.HORIZONTAL,
        20, 100, 80);
        velocityPerMs.setBounds(new Rectangle(310, 140, 210, 20));
        velocityPerMs.setPaintLabels(true);
        velocityPerMs.addChangeListener(new SpeedListener(this));
        JLabel slow = (JLabel)initControlObject("langsam", "", 310, 170, 60, 30, "");
        JLabel fast = (JLabel)initControlObject("schnell", "", 450, 170, 60, 30, "");
        
        controlPane.setLayout(null);
        controlPane.add(velocityPerMs);
        controlPane.setPreferredSize(new Dimension(540, 200));
        // pack sizes the frame from controlPane's preferred size of 540 by 200.
        controlFrame = new JFrame(i18n.getString("controlFrame"));
        controlFrame.getContentPane().add(controlPane, BorderLayout.CENTER);
        controlFrame.pack();
        controlFrame.setVisible(true);
        
        // Initialisation of the header frame
        headerFrame = new JFrame(i18n.getString("headerFrame"));
        // The header frame is created empty and only filled and shown by
        // ShowHeaderListener.action.
        headerFrame.addWindowListener(new HeaderWindowListener(this));
        // Each header view is built for a 700 by 400 area and supplies a fresh pane through
        // makePane.
        applicationHdr = new ApplicationHeader(700,400);
        tcpHdr = new TCPHeader(700,400);
        ipHdr = new IPHeader(700,400);
        linkHdr = new LinkHeader(700,400);
        
        showHeader.addActionListener(showHeaderListener);
    }
    
    /**
     * Refreshes the open header view for the newly chosen application. The frame title, set by
     * aktualizeWin, tells which header is shown; if no title matches, nothing changes. IP and link
     * use index 1, which aktualizeWin treats like any copy.
     */
    public class ApplicationListener implements ActionListener {
        String applName;
        public void actionPerformed(ActionEvent e) {
            applName = (String)applList.getSelectedItem();
            if (headerFrame.getTitle() == "Anwendungskopf")
                showHeaderListener.aktualizeWin(applicationHeader, applName);
            else if (headerFrame.getTitle() == "TCP-Kopf")
                showHeaderListener.aktualizeWin(tcpHeader, applName);
            else if (headerFrame.getTitle() == "IP-Kopf")
                showHeaderListener.aktualizeWin(ipHeaders[1], applName);
            else if (headerFrame.getTitle() == "Subnetz-Kopf")
                showHeaderListener.aktualizeWin(linkHeaders[1], applName);
        }
    }
    
    public class ShowHeaderListener implements ActionListener {
        
        JPanel panel;
        boolean showDaten;
        
        /**
         * When showDaten is true it shows the example for the chosen application, with DNS in the
         * application header mapped to "DNS-Ex"; otherwise it shows the generic header. The title
         * it sets is what ApplicationListener reads later.
         */
        private void aktualizeWin(InternetObject obj, String applName){
            if (obj == applicationHeader){
                if (showDaten && (applName.compareTo("DNS") == 0))
                    applicationHdr.changeWindow("DNS-Ex");
                else applicationHdr.changeWindow(applName);
                headerFrame.setTitle("Anwendungskopf");
            }
            else if (obj == tcpHeader){
                if (showDaten) tcpHdr.changeWindow(applName);
                else tcpHdr.changeWindow("TCP");
                headerFrame.setTitle("TCP-Kopf");
            }
            else if (obj == ipHeaders[1]||obj == ipHeaders[2]
            ||obj == ipHeaders[3]||obj == ipHeaders[4]){
                if (showDaten) ipHdr.changeWindow(applName);
                else ipHdr.changeWindow("IP");
                headerFrame.setTitle("IP-Kopf");
            }
            else if (obj == linkHeaders[1]||obj == linkHeaders[2]
            ||obj == linkHeaders[3]||obj == linkHeaders[4]){
                if (showDaten) linkHdr.changeWindow(applName);
                else linkHdr.changeWindow("Link");
                headerFrame.setTitle("Subnetz-Kopf");
            }
        }
        
        /**
         * Pauses the animation by stopping timer1, resets every other header box to blue on
         * yellow, and marks the chosen box white on black.
         */
        public void action(InternetObject obj, JPanel panel){
            String applName;
            applName = (String)applList.getSelectedItem();
            // Clearing first keeps one pane in the frame when it is reopened.
            headerFrame.getContentPane().removeAll();
            
            timer1.stop();
            if (applicationHeader != obj){
                applicationHeader.object.setBackground(Color.blue);
                applicationHeader.object.setForeground(Color.yellow);
            }
            if (tcpHeader != obj){
                tcpHeader.object.setBackground(Color.blue);
                tcpHeader.object.setForeground(Color.yellow);
            }
            for (int i=1; i<5; i++){
                if (ipHeaders[i] != obj){
                    ipHeaders[i].object.setBackground(Color.blue);
                    ipHeaders[i].object.setForeground(Color.yellow);
                }
                if (linkHeaders[i] != obj){
                    linkHeaders[i].object.setBackground(Color.blue);
                    linkHeaders[i].object.setForeground(Color.yellow);
                }
            }
            obj.object.setBackground(Color.white);
            obj.object.setForeground(Color.black);
            
            // showDaten is read from the button text before it is toggled below. The first click
            // shows the bare header and relabels the button "Beispieldaten anzeigen", so the next
            // click shows example data.
            if (showHeader.getText().compareTo("Protokollkopf anzeigen") == 0)
                showDaten = false;
            else showDaten = true;
            
            
            // The pane must be added before aktualizeWin fills it and before pack measures it.
            headerFrame.getContentPane().add(panel, BorderLayout.CENTER);
            aktualizeWin(obj, applName);
            headerFrame.pack();
            headerFrame.setVisible(true);
            
            if (showHeader.getText().compareTo("Protokollkopf anzeigen") == 0)
                showHeader.setText("Beispieldaten anzeigen");
            else
                showHeader.setText("Protokollkopf anzeigen");
        }
        
        /** prepares the currentHeaderShowed variable to links etc so an action can
         *performed on this header pane.
         */
        private void prepareHeader(){
            // Only the even steps 2, 4, 6 and 8 select a header. Other steps keep the previous
            // choice, and before step 2 the field is still null, so a click then does nothing.
            if (animationStep == 2)
                currentHeaderShowed = applicationHeader;
            else if (animationStep == 4)
                currentHeaderShowed = tcpHeader;
            else if (animationStep == 6)
                currentHeaderShowed = ipHeaders[1];
            else if (animationStep == 8)
                currentHeaderShowed = linkHeaders[1];
        }
        
        public void actionPerformed(ActionEvent e){
            
            prepareHeader();
            
            JPanel pane;
            // A new pane is built on every click, and action swaps it into the header frame.
            if (currentHeaderShowed == applicationHeader){
                pane = applicationHdr.makePane();
                action(currentHeaderShowed, pane);
            } else
                if (currentHeaderShowed == tcpHeader){
                pane = tcpHdr.makePane();
                action(currentHeaderShowed, pane);
            } else
                if (currentHeaderShowed==ipHeaders[1]||currentHeaderShowed==ipHeaders[2]
                ||currentHeaderShowed==ipHeaders[3]||currentHeaderShowed==ipHeaders[4]){
                pane = ipHdr.makePane();
                action(currentHeaderShowed, pane);
            } else
                if (currentHeaderShowed==linkHeaders[1]||currentHeaderShowed==linkHeaders[2]
                ||currentHeaderShowed==linkHeaders[3]||currentHeaderShowed==linkHeaders[4]){
                pane = linkHdr.makePane();
                action(currentHeaderShowed, pane);
            } else if (headerFrame.isVisible()){
            }
            
            
        }
    }
    
    public void start(){
        super.start();
    }
    
    /**
     * Stopping only timer1 freezes the animation; start defers to the superclass.
     */
    public void stop() {
        timer1.stop();
    }
    
    /**
     * Resolves filename against codeBase. On MalformedURLException it prints a notice and returns
     * null, so callers must check the result.
     */
    protected URL getURL(URL codeBase, String filename) {
        URL url = null;
        try {
            url = new URL(codeBase, filename);
            return url;
        } catch (MalformedURLException e) {
            System.out.println("Couldn't create image: " +
            "badly specified URL");
            return null;
        }
    }
    
    //Get information on this applet and its parameters.
    
    public String getAppletInfo() {
        return "Title: Animator v0, 11.09.01\nAuthor: Alex Example\n"
        + "Internet Schichtenmodell";
    }
    
    public String[][] getParameterInfo() {
        String[][] info = {{"speed", "int", "the speed of the timer; default is 45"} };
        
        return info;
    }
    
}
