/*
 * Builds a panel that lays out link-layer frame formats as rows of bordered field boxes, with
 * arrows and titles above groups of fields and texts from the resources.LinkHeader bundle. The
 * constructor places the labels absolutely on a LinkHeaderPanel, which paints the field sizes and
 * headings around them. changeWindow later switches the field texts between plain names and "name:
 * value" examples, and shows or hides the extra data field.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/************************************************************************
 * Diese Klasse generiert die Oberflaeche fuer das Link-Header Paket.  
 ***********************************************************************/
public class LinkHeader extends Header {
  JLabel arrow1,arrow2,arrow3,arrow4,arrow5,arrow6,title1,title2,title3;
  JLabel destAddress1,sourceAddress1,length,data1;
  JLabel DSAP,SSAP,cntl,orgCode,type1,destAddress2,sourceAddress2,type2;
  /**
   * Makes a JLabel by kind. "label" gives a centred field box with a grey border. "left" and
   * "center" set that alignment, and any other kind is right-aligned. Every label gets bold Dialog
   * text and fixed bounds, and is added to contentPane, so contentPane must exist before this is
   * called.
   */
  private JLabel initObject(String name,String art,int x,int y,int w,int h,int font){
    JLabel comp;
    if (art == "label") {
      comp = new JLabel(name,JLabel.CENTER);
      comp.setBorder(BorderFactory.createLineBorder(Color.gray));
    }  
    else if (art == "left")
      comp = new JLabel(name,JLabel.LEFT);
    else if (art == "center")
      comp = new JLabel(name,JLabel.CENTER);
    else
      comp = new JLabel(name,JLabel.RIGHT);
    comp.setFont(new Font(Font.DIALOG,Font.BOLD,font));
    comp.setBounds(new Rectangle(x,y,w,h));
    contentPane.add(comp);
    return comp;
  }
  
  public LinkHeader (int w, int h) {
    super(w,h);
    // Points the inherited i18n field at the resources.LinkHeader bundle for currentLocale.
    this.i18n = 
              ResourceBundle.getBundle("resources.LinkHeader",currentLocale);
    // Field widths come from this.width minus a 70-pixel margin, using integer division. Example:
    // width 470 gives 400, so widthOf2bit is 50, widthOf4bit 100, widthOf6bit 150 and widthOf3bit
    // 75.
    int widthOf16bit = this.width - 70;
    int widthOf2bit = widthOf16bit / 8;
    int widthOf4bit = widthOf16bit / 4;
    int widthOf6bit = 3 * widthOf2bit;
    int widthOf3bit = widthOf6bit / 2;
    contentPane = new LinkHeaderPanel (this);
    contentPane.setPreferredSize(new Dimension(width,height));
    // With no layout manager, the bounds given to each label alone decide where it goes.
    contentPane.setLayout(null);
    contentPane.setBackground(Color.white);
    arrow1 = 
       initObject("|<-------------------","left",5,30,widthOf6bit,20,14);
    this.title1 = 
       initObject(i18n.getString("title1"),"center",widthOf6bit,30,widthOf6bit,20,14);
    this.arrow2 = 
       initObject("------------------->|","",5+2*widthOf6bit,30,widthOf4bit+5,20,14);
    this.destAddress1 = 
       initObject(i18n.getString("destAddress1"),"label",5,50,widthOf6bit,40,14);
    // xLeft walks right along a row, advancing by the width of each field just placed.
    int xLeft=5+widthOf6bit;
    this.sourceAddress1 = 
       initObject(i18n.getString("sourceAddress1"),"label",xLeft,50,widthOf6bit,40,14);
    xLeft+=widthOf6bit;
    this.length = 
       initObject(i18n.getString("length"),"label",xLeft,50,widthOf4bit,40,14);
    // The second row restarts at x 25 with three equal boxes, DSAP, SSAP and cntl, with an arrow
    // and title at y 110 above them.
    xLeft=25;
    this.DSAP = 
       initObject(i18n.getString("DSAP"),"label",xLeft,130,widthOf3bit,40,14);
    this.arrow3 = 
       initObject("|<-----------","left",xLeft,110,widthOf3bit,20,14);
    xLeft+=widthOf3bit;
    this.SSAP = 
       initObject(i18n.getString("SSAP"),"label",xLeft,130,widthOf3bit,40,14);
    this.title2 = 
       initObject(i18n.getString("title2"),"center",xLeft,110,widthOf3bit,20,14);
    xLeft+=widthOf3bit;
    this.cntl = 
       initObject(i18n.getString("cntl"),"label",xLeft,130,widthOf3bit,40,14);
    this.arrow4 = 
       initObject("------->|","",xLeft,110,widthOf3bit,20,14);
    // The third row holds orgCode (4 units wide), type1 (3 units), then data1 (6 units).
    xLeft=25;
    this.orgCode = initObject(i18n.getString("orgCode"),"label",xLeft,210,widthOf4bit,40,14);
    this.arrow5 = initObject("|<------","left",xLeft,190,widthOf2bit,20,14);
    this.title3 = 
        initObject(i18n.getString("title3"),"center",xLeft+widthOf2bit,190,widthOf3bit,20,14);
    xLeft+=widthOf4bit;
    this.type1 = initObject(i18n.getString("type1"),"label",xLeft,210,widthOf3bit,40,14);
    this.arrow6 = initObject("------->|","",xLeft+widthOf2bit/2,190,widthOf2bit,20,14);
    xLeft+=widthOf3bit;
    this.data1 = initObject(i18n.getString("data1"),"label",xLeft,210,widthOf6bit,40,14);
    // The row at y 310 repeats the first row's widths for the destination, source and type2 boxes.
    this.destAddress2 = initObject(i18n.getString("destAddress2"),"label",5,310,widthOf6bit,40,14);
    xLeft=5+widthOf6bit;
    this.sourceAddress2 = initObject(i18n.getString("sourceAddress2"),"label",xLeft,310,widthOf6bit,40,14);
    xLeft+=widthOf6bit;
    this.type2 = initObject(i18n.getString("type2"),"label",xLeft,310,widthOf4bit,40,14); 
    // data1 starts hidden, and only changeWindow with an application header shows it.
    this.data1.setVisible(false);
  }

  /**********************************************************************
   * setLabel() fuellt den Inhalt der darzustellenden Informationen aus 
   *********************************************************************/
  private void setLabel(String destAddr,String sourceAddr,String dsap, 
                         String ssap,String cntl, String orgC,
                         String typ1, String len){
    // Only the first-row and 802-row boxes are rewritten here, and the y-310 row keeps its
    // constructor texts.
    this.destAddress1.setText(destAddr);
    this.sourceAddress1.setText(sourceAddr);
    this.DSAP.setText(dsap);
    this.SSAP.setText(ssap);
    this.cntl.setText(cntl);
    this.orgCode.setText(orgC);
    this.type1.setText(typ1);
    this.length.setText(len);
  }

  /**********************************************************************
   * changeWindow()  uebernimmt alle notwendigen Aenderungen, wenn ein
   *                 Applikations-Header ausgewaehlt wurde
   *********************************************************************/

  public void changeWindow(String header) {
    this.contentPane.repaint();
    // "Link" restores the plain field names and hides data1. "smtp", "DNS", "http" and "telnet"
    // all use the same -smtp example keys joined as "name: value" and show data1. Any other header
    // leaves the texts unchanged.
    if (header == "Link"){
      setLabel(i18n.getString("destAddress1"),
            i18n.getString("sourceAddress1"),
            i18n.getString("DSAP"),
            i18n.getString("SSAP"),
            i18n.getString("cntl"),
            i18n.getString("orgCode"),
            i18n.getString("type1"),
            i18n.getString("length"));
      if (this.data1.isVisible()) {
        this.data1.setVisible(false);
      }
    }
    else if ((header == "smtp") || (header == "DNS") 
             || (header == "http") || (header == "telnet")) {
      setLabel(i18n.getString("destAddress1")
               +": "+i18n.getString("destAddress1-smtp")
              ,i18n.getString("sourceAddress1")
               +": "+i18n.getString("sourceAddress1-smtp")
              ,i18n.getString("DSAP")
               +": "+i18n.getString("DSAP-smtp")
              ,i18n.getString("SSAP")
              +": "+i18n.getString("SSAP-smtp")
              ,i18n.getString("cntl")
               +": "+i18n.getString("cntl-smtp")
              ,i18n.getString("orgCode")
               +": "+i18n.getString("orgCode-smtp")
              ,i18n.getString("type1")
               +": "+i18n.getString("type1-smtp")
              ,i18n.getString("length")
              +": "+i18n.getString("length-smtp"));
      this.data1.setVisible(true);
      this.data1.setText(i18n.getString("data1")
                         +": "+i18n.getString("data1-smtp"));
    }
  }
}
