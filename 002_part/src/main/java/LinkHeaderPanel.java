/*
 * Paints the static parts of the LinkHeader diagram on a white background: the field-size numbers
 * under each box, the two encapsulation headings, and short arrows at row ends and starts. It
 * recomputes LinkHeader's widths from header.width, so the numbers stay aligned with the labels
 * only while both use the same formula.
 */
import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

class LinkHeaderPanel extends JPanel{

    private final LinkHeader header;
    LinkHeaderPanel(LinkHeader header){
        this.header = header;
    }
    
  /**
   * Zeichnet die Feldgroessen und Beschriftungen der Link-Header.
   */
  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    int widOf16bit = header.width - 70;
    int widOf2bit = widOf16bit / 8;
    int widOf4bit = widOf16bit / 4;
    int widOf6bit = 3 * widOf2bit;
    int widOf3bit = widOf6bit / 2;
    g.setColor(Color.white);
    g.fillRect(0,0,header.width,header.height);
    g.setColor(Color.black);
    // Each number is drawn at its box's left edge plus half the box's width. For example, if
    // widOf6bit is 150, the first number is at x 5+75 = 80.
    int x = 5 + widOf6bit / 2;
    g.drawString("6",x,100);
    x += widOf6bit;
    g.drawString("6",x,100);
    x += widOf4bit;
    g.drawString("2",x ,100);
    x = 25 + widOf3bit / 2;
    g.drawString("1",x,180);
    x += widOf3bit;    
    g.drawString("1",x,180);
    x += widOf3bit;
    g.drawString("1",x,180);
    x = 25 + widOf4bit / 2;
    g.drawString("3",x,260);
    x += widOf3bit;
    g.drawString("2",x,260);
    x = 5 + widOf6bit / 2;
    g.drawString("6",x,360);
    x += widOf6bit;
    g.drawString("6",x,360);
    x += widOf4bit;
    g.drawString("2",x,360);
    g.drawString("IEEE 802/803 Encapsulation"
                  + " (RFC 1042):",5,20);
    x = 5 + 2 * widOf6bit + widOf4bit;
    g.drawString("--->",x,70);
    g.drawString("-->",1,150);
    x = 25 + 3 * widOf3bit;
    g.drawString("--->",x,150);
    g.drawString("-->",1,230);
    g.drawString("Ethernet Encapsulation (RFC 894):",5,280);
  } 
}
