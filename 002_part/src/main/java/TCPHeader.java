import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 * <p>Title: TCP Window</p>
 * <p>Description: Enthält wichtige Informationen über den TCP Header</p>
 */

public class TCPHeader extends Header {

  JLabel sourcePortNr;      // Source Portnummer
  JLabel destPortNr;        // Destination Portnummer
  JLabel sequenceNr;        // Sequence Number
  JLabel ackNumber;         // Acknowledgement Number
  JLabel headerLength;      // Header Length
  JLabel reserved;          // Reserved
  JTextArea flags1;         // Flags 1
  JTextArea flags2;         // Flags 2
  JTextArea flags3;         // Flags 3
  JTextArea flags4;         // Flags 4
  JTextArea flags5;         // Flags 5
  JTextArea flags6;         // Flags 6
  JLabel winSize;           // Window Size
  JLabel checksum;          // Checksum
  JLabel pointer;           // Urgent Pointer
  JLabel option;            // Options Field
  JLabel data;              // Data

  /**
   * Initialisiert eine Komponente
   *
   * @param name Name des Objekts
   * @param art Art des Objekts
   * @param x X Koordinate des Objekts
   * @param y Y Koordinate des Objekts
   * @param w Breite des Objekts
   * @param h Hoehe des Objekts
   * @param font Schriftgroesse der Beschriftung des Objekts
   * @return Komponente
   */
  private JComponent initObject(String name, String art, int x, int y, int w,
			     int h, int font) {
      JComponent obj;
      // Passing "text" gives a JTextArea and anything else gives a JLabel. Each cast in the
      // constructor has to match the kind requested.
      if (art == "text") { // Initialisierungvon TextArea Objekten
	  JTextArea comp = new JTextArea(name);
	  comp.setEditable(false);
	  // The leading space exists only in the initial caption. A later setText replaces the whole
	  // text.
	  comp.insert(" ",0);
	  
	  obj = comp;
      }
      else { // Initialisierungvon Label Objekten
	  JLabel comp = new JLabel(name,SwingConstants.CENTER);
	  obj = comp;
      }
      
      obj.setFont(new java.awt.Font(Font.DIALOG, Font.BOLD, font));
      obj.setBounds(new Rectangle(x, y, w, h));
      obj.setBorder(BorderFactory.createLineBorder(Color.gray));
      contentPane.add(obj);
      return obj;
  }

  /**
   * Erstellt das TCP Fenster
   *
   * @param w Breite des Fensters
   * @param h Hoehe des Fensters
   */
  public TCPHeader(int w, int h) {
    super (w,h);

    // The bundle is loaded before the components are built, because every caption is a key lookup.
    // A missing bundle or key throws MissingResourceException.
    i18n = ResourceBundle.getBundle("resources.TCPHeader", currentLocale);

    // Seven rows fill the 32-bit width and fit below the caption strip. With width 650 and height
    // 420, one 32-bit row is 640 px, 16 bits 320, 4 bits 80, 1 bit 20, 6 bits 120, 10 bits 200,
    // and gridHeight is 50.
    int widthOf32bit = width-10;
    int widthOf16bit = widthOf32bit / 2;
    int widthOf8bit = widthOf32bit / 4;
    int widthOf4bit = widthOf32bit / 8;
    // Integer division truncates, so 32 one-bit cells can be narrower than the row, which leaves a
    // small gap at the right of the flag cells.
    int widthOf1bit = widthOf32bit / 32;
    int widthOf6bit = widthOf4bit + widthOf4bit / 2;
    // Ten bits is taken as two and a half 4-bit widths. Header length plus reserved end where the
    // six flag cells start, and those cells end at the 16-bit mark where the window size box
    // begins.
    int widthOf10bit = widthOf6bit + widthOf4bit;
    // The 70 px taken off the height covers the top caption strip and the bottom margin.
    int gridHeight = (height - 70) / 7;

    int xLeft = 5;
    // yTop leaves room above the grid for the bit-position numbers drawn at yTop - 5.
    int yTop = 25;

    // Rahmen erstellen
    contentPane = new JPanel() {
      public void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.setColor(Color.white);
        g.fillRect(0, 0, TCPHeader.this.width, TCPHeader.this.height); //im Hintergrund wird weiß gewaehlt
        g.setColor(Color.black);
        // Bildunterschrift
        int widOf32bit = TCPHeader.this.width - 10;
        int widOf4bit = widOf32bit / 8;
        int widOf16bit = widOf32bit / 2;
        int widOf10bit = widOf4bit + widOf4bit/2 + widOf4bit;
        int x = xLeft + 2;
        g.drawString("0", x, yTop - 5);
        g.drawString("4", x + widOf4bit + widOf32bit / 32, yTop - 5);
        g.drawString("10", x + widOf10bit + widOf32bit / 32, yTop - 5);
        g.drawString("16", x + widOf16bit , yTop - 5);
        g.drawString("31", x + widOf32bit - 15 , yTop - 5);
      }
    };
    contentPane.setPreferredSize(new Dimension(width, height));

    // With no layout manager, the setBounds values from initObject set every position and size.
    contentPane.setLayout(null);
    contentPane.setBackground(Color.white);

    // Elemente initialisieren
    sourcePortNr = (JLabel) initObject(i18n.getString("sourcePortNr"),"",xLeft,yTop, widthOf16bit, gridHeight, 18);
    destPortNr = (JLabel) initObject(i18n.getString("destPortNr"),"",xLeft + widthOf16bit,yTop, widthOf16bit, gridHeight, 18);
    sequenceNr = (JLabel) initObject(i18n.getString("sequenceNr"),"",xLeft,yTop + gridHeight, widthOf32bit, gridHeight, 18);
    ackNumber = (JLabel) initObject(i18n.getString("ackNumber"),"",xLeft,yTop + 2*gridHeight, widthOf32bit, gridHeight, 18);
    // The narrower fields use smaller fonts so their captions fit: 14 for header length, 16 for
    // reserved, and 12 for the one-bit flag cells.
    headerLength = (JLabel) initObject(i18n.getString("headerLength"),"",xLeft,yTop + 3*gridHeight, widthOf4bit, gridHeight, 14);
    reserved = (JLabel) initObject(i18n.getString("reserved"),"",xLeft + widthOf4bit,yTop + 3*gridHeight, widthOf6bit, gridHeight, 16);
    flags1 = (JTextArea) initObject(i18n.getString("flags1"),"text",xLeft + widthOf10bit,yTop + 3*gridHeight, widthOf1bit, gridHeight, 12);
    flags2 = (JTextArea) initObject(i18n.getString("flags2"),"text",xLeft + widthOf10bit + widthOf1bit,yTop + 3*gridHeight, widthOf1bit, gridHeight, 12);
    flags3 = (JTextArea) initObject(i18n.getString("flags3"),"text",xLeft + widthOf10bit + 2*widthOf1bit,yTop + 3*gridHeight, widthOf1bit, gridHeight, 12);
    flags4 = (JTextArea) initObject(i18n.getString("flags4"),"text",xLeft + widthOf10bit + 3*widthOf1bit,yTop + 3*gridHeight, widthOf1bit, gridHeight, 12);
    flags5 = (JTextArea) initObject(i18n.getString("flags5"),"text",xLeft + widthOf10bit + 4*widthOf1bit,yTop + 3*gridHeight, widthOf1bit, gridHeight, 12);
    flags6 = (JTextArea) initObject(i18n.getString("flags6"),"text",xLeft + widthOf10bit + 5*widthOf1bit,yTop + 3*gridHeight, widthOf1bit, gridHeight, 12);
    winSize = (JLabel) initObject(i18n.getString("winSize"),"",xLeft + widthOf16bit,yTop + 3*gridHeight, widthOf16bit, gridHeight, 18);
    checksum = (JLabel) initObject(i18n.getString("checksum"),"",xLeft,yTop + 4*gridHeight, widthOf16bit, gridHeight, 18);
    pointer = (JLabel) initObject(i18n.getString("pointer"),"",xLeft + widthOf16bit,yTop + 4*gridHeight, widthOf16bit, gridHeight, 18);
    option = (JLabel) initObject(i18n.getString("option"),"",xLeft,yTop + 5*gridHeight, widthOf32bit, gridHeight, 18);
    data = (JLabel) initObject(i18n.getString("data"),"",xLeft,yTop + 6*gridHeight, widthOf32bit, gridHeight, 18);


  }

  /**
   * Setzt den Text der Labels 
   *
   * @param dePort Destination Portnummer(Text)
   * @param soPort Source Portnummer(Text)
   * @param flg1 Flags1(Text)
   * @param flg2 Flags2(Text)
   * @param flg3 Flags3(Text)
   * @param flg4 Flags4(Text)
   * @param flg5 Flags5(Text)
   * @param flg6 Flags6(Text)
   * @param seqNr Sequence Number(Text)
   * @param ackNr Acknowledgement Number(Text)
   * @param hdrLen Header Length(Text)
   * @param wSize Window Size(Text)
   * @param chcksum Checksum(Text)
   * @param pter Urgent Pointer(Text)
   * @param opt Options Field(Text)
   */
  private void setField(String dePort, String soPort, String flg1, String flg2,
			String flg3, String flg4, String flg5, String flg6,
			String seqNr, String ackNr, String hdrLen, String wSize,
			String chcksum, String pter, String opt) {
      // Text der Labels setzen
      destPortNr.setText(dePort);
      sourcePortNr.setText(soPort);
      flags1.setText(flg1);
      flags2.setText(flg2);
      flags3.setText(flg3);
      flags4.setText(flg4);
      flags5.setText(flg5);
      flags6.setText(flg6);
      sequenceNr.setText(seqNr);
      ackNumber.setText(ackNr);
      headerLength.setText(hdrLen);
      winSize.setText(wSize);
      checksum.setText(chcksum);
      pointer.setText(pter);
      option.setText(opt);
  }


  /**
   * Aendert TCP Fenster wenn neu geklickt wurde
   *
   * @param header Protokoll identifizieren
   */
  public void changeWindow(String header) {
      contentPane.repaint();
      // A header that matches none of the branches leaves every label's text unchanged; only the
      // repaint runs.
      if (header == "telnet") { // Text fuer telnet Daten
	  // Arguments follow setField's order, destination port before source port, and each key is
	  // the protocol prefix plus the constructor's field key.
	  setField(i18n.getString("telnet_destPortNr"),
		   i18n.getString("telnet_sourcePortNr"),
		   i18n.getString("telnet_flags1"),
		   i18n.getString("telnet_flags2"),
		   i18n.getString("telnet_flags3"),
		   i18n.getString("telnet_flags4"),
		   i18n.getString("telnet_flags5"),
		   i18n.getString("telnet_flags6"),
		   i18n.getString("telnet_sequenceNr"),
		   i18n.getString("telnet_ackNumber"),
		   i18n.getString("telnet_headerLength"),
		   i18n.getString("telnet_winSize"),
		   i18n.getString("telnet_checksum"),
		   i18n.getString("telnet_pointer"),
		   i18n.getString("telnet_option"));
      }
      else if (header == "DNS") { //Text fuer DNS Daten
	  setField(i18n.getString("DNS_destPortNr"),
		   i18n.getString("DNS_sourcePortNr"),
		   i18n.getString("DNS_flags1"),
		   i18n.getString("DNS_flags2"),
		   i18n.getString("DNS_flags3"),
		   i18n.getString("DNS_flags4"),
		   i18n.getString("DNS_flags5"),
		   i18n.getString("DNS_flags6"),
		   i18n.getString("DNS_sequenceNr"),
		   i18n.getString("DNS_ackNumber"),
		   i18n.getString("DNS_headerLength"),
		   i18n.getString("DNS_winSize"),
		   i18n.getString("DNS_checksum"),
		   i18n.getString("DNS_pointer"),
		   i18n.getString("DNS_option"));		  
      }
      else if (header =="smtp") {	//Text fuer smtp Daten.
	  setField(i18n.getString("smtp_destPortNr"),
		   i18n.getString("smtp_sourcePortNr"),
		   i18n.getString("smtp_flags1"),
		   i18n.getString("smtp_flags2"),
		   i18n.getString("smtp_flags3"),
		   i18n.getString("smtp_flags4"),
		   i18n.getString("smtp_flags5"),
		   i18n.getString("smtp_flags6"),
		   i18n.getString("smtp_sequenceNr"),
		   i18n.getString("smtp_ackNumber"),
		   i18n.getString("smtp_headerLength"),
		   i18n.getString("smtp_winSize"),
		   i18n.getString("smtp_checksum"),
		   i18n.getString("smtp_pointer"),
		   i18n.getString("smtp_option"));				  
      }
      else if (header == "http") { // Wenn http Protokoll gewaehlt wurde mussen die Labels entsprechend gefuellt werden
	  setField(i18n.getString("http_destPortNr"),
		   i18n.getString("http_sourcePortNr"),
		   i18n.getString("http_flags1"),
		   i18n.getString("http_flags2"),
		   i18n.getString("http_flags3"),
		   i18n.getString("http_flags4"),
		   i18n.getString("http_flags5"),
		   i18n.getString("http_flags6"),
		   i18n.getString("http_sequenceNr"),
		   i18n.getString("http_ackNumber"),
		   i18n.getString("http_headerLength"),
		   i18n.getString("http_winSize"),
		   i18n.getString("http_checksum"),
		   i18n.getString("http_pointer"),
		   i18n.getString("http_option"));
      }
      else if (header == "TCP") {
	  // The TCP branch reuses the plain keys from the constructor, which puts back the generic
	  // field names.
	  setField(i18n.getString("destPortNr"),
		   i18n.getString("sourcePortNr"),
		   i18n.getString("flags1"),
		   i18n.getString("flags2"),
		   i18n.getString("flags3"),
		   i18n.getString("flags4"),
		   i18n.getString("flags5"),
		   i18n.getString("flags6"),
		   i18n.getString("sequenceNr"),
		   i18n.getString("ackNumber"),
		   i18n.getString("headerLength"),
		   i18n.getString("winSize"),
		   i18n.getString("checksum"),
		   i18n.getString("pointer"),
		   i18n.getString("option"));
      }

  }
}
