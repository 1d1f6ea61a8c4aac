/*
 * Draws a labelled grid of the fields of a packet header as a Swing panel and relabels that grid
 * for a chosen mode. The constructor loads a resource bundle, sizes seven rows from the width and
 * height stored by Header, and places fixed-size bordered labels on a panel without a layout
 * manager. An anonymous panel subclass paints the bit-offset numbers above the grid. changeWindow
 * later rewrites every label except data with bundle strings picked by a mode name, so the
 * constructor must finish before it is called.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class IPHeader extends Header {

    /**
     * Each label is kept as a field so that changeWindow can replace its text and font after
     * construction; the row comments below follow the order in which the constructor stacks them.
     */
    JLabel version, headerLength, serviceType, totalLength;

    // second row
    JLabel identification, flags, offset;

    // third row
    JLabel timeToLive, protocol, checksum;

    // fourth row
    JLabel sourceAddress;

    // fifth row
    JLabel destAddress;

    // sixth
    JLabel option;
    // seventh
    JLabel data;

    /**
     * Shared builder for one grid cell: it centres the text, sets its font size and absolute
     * bounds, draws a gray border and adds the cell to contentPane, so contentPane must already
     * exist when it is called.
     */
    private JLabel initObject (String name, int x, int y, int w, int h, int font) {
	// create a bordered label and add it to the grid
	JLabel comp;
	comp = new JLabel(name, JLabel.CENTER);
	comp.setFont(new Font (Font.DIALOG, Font.BOLD, font));
	comp.setBounds(new Rectangle (x, y, w, h));
	comp.setBorder(BorderFactory.createLineBorder(Color.gray));
	contentPane.add(comp);
	return comp;
    }

    /**
     * The order of steps matters: the bundle must be loaded before any getString call, and
     * contentPane must be created before the first initObject call adds to it.
     */
    public IPHeader(int w, int h) {
	super(w,h);

	// Internationalisation.
	i18n = ResourceBundle.getBundle("resources.IPHeader", currentLocale);

	// dimensions of the grid.

	int widthOf32bit = (width - 10);
	// The usable width is width minus a 5-pixel margin on each side, split into bit-proportional
	// widths; for example, a width of 330 gives 320 for 32 bits, 160 for 16, 80 for 8, 40 for 4
	// and 10 for 1.
	int widthOf16bit = widthOf32bit/2;
	int widthOf8bit = widthOf32bit/4;
	int widthOf4bit = widthOf32bit/8;
	int widthOf1bit = widthOf32bit/32;
	int widthOf3bit = 3 * widthOf1bit;
	// Half a 4-bit cell is added to make the 6- and 10-bit widths; with a 32-bit width of 320 this
	// gives 40+20=60 and 80+20=100.
	int widthOf6bit = widthOf4bit + widthOf4bit/2;
	int widthOf10bit = widthOf8bit + widthOf4bit/2;
	// Seventy pixels are reserved for the number strip and margins, and the rest is shared by
	// seven rows; a height of 420 gives (420-70)/7=50 pixels per row.
	int gridHeight = (height - 70) / 7;
        int xLeft = 5;                          // start left of text
	int yTop = 25;                          // plus 25 pt space for big numbers

	// this is the big panel for everything.

	contentPane = new JPanel () {
	    // The whole panel is filled white before the numbers are drawn, so nothing from an earlier
	    // frame shows through behind the bit positions.
	    public void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.setColor(Color.white);
		g.fillRect(0,0, width, height);
		g.setColor(Color.black);

		// The widths are worked out again from the current width field with the same formulas as
		// the constructor, so the numbers line up with the cell edges.
		int widOf32bit = (width - 10);
		int widOf16bit = widOf32bit/2;
		int widOf4bit = widOf32bit/8;
		int widOf8bit = 2* widOf4bit;
		int widOf10bit = widOf8bit + widOf32bit/16;
		int x = 7;
		g.drawString("0",x,20);
		g.drawString("4",x+widOf4bit, 20);
		g.drawString("8",x+widOf8bit, 20);
		g.drawString("16",x+widOf16bit,20);
		// The "31" is moved 15 pixels left so that it ends near the right edge: with a 32-bit
		// width of 320 it starts at 7+320-15=312.
		g.drawString("31",x+widOf32bit-15,20);


	    }
	};

	contentPane.setPreferredSize(new Dimension (width, height));
	// With no layout manager, the bounds set in initObject decide where the cells go; a layout
	// manager would override them.
	contentPane.setLayout(null);
	contentPane.setBackground(Color.white);

	// line 1
	version = initObject(i18n.getString("version"),xLeft,yTop,widthOf4bit,gridHeight, 14);
	// Cells in a row sit side by side by adding up the widths before them; in row one, the cells
	// at widths 40, 40, 80 and 160 fill exactly 320.
	headerLength = initObject(i18n.getString("headerLength"),xLeft+widthOf4bit,yTop,widthOf4bit,gridHeight, 12);
	serviceType = initObject(i18n.getString("serviceType"),xLeft+widthOf8bit,yTop,widthOf8bit,gridHeight,18);
	totalLength = initObject(i18n.getString("totalLength"),xLeft+widthOf16bit,yTop,widthOf16bit,gridHeight,18);

	// line 2
	identification = initObject(i18n.getString("identification"),xLeft, yTop+gridHeight, widthOf16bit, gridHeight, 18);
	flags = initObject(i18n.getString("flags"),xLeft+widthOf16bit, yTop+gridHeight, widthOf4bit, gridHeight, 12);
	// Offset takes what is left of the second half after the flags cell, for example 160-40=120
	// starting at x=205.
	offset = initObject(i18n.getString("offset"),xLeft+widthOf16bit+widthOf4bit, yTop+gridHeight,widthOf16bit - widthOf4bit,gridHeight, 18);

	// line 3
	timeToLive = initObject(i18n.getString("timeToLive"), xLeft, yTop+2*gridHeight, widthOf8bit, gridHeight, 18);
	protocol = initObject(i18n.getString("protocol"),xLeft+widthOf8bit, yTop+2*gridHeight, widthOf8bit,gridHeight, 18);
	checksum = initObject (i18n.getString("checksum"),xLeft+widthOf16bit, yTop+2*gridHeight, widthOf16bit, gridHeight, 18);

	// line 4
	sourceAddress = initObject (i18n.getString("sourceAddress"), xLeft, yTop+3*gridHeight, widthOf32bit, gridHeight, 18);

	// line 5
	destAddress = initObject (i18n.getString("destAddress"), xLeft, yTop+4*gridHeight, widthOf32bit, gridHeight, 18);

	// line 6
	option = initObject(i18n.getString("option"), xLeft, yTop+5*gridHeight, widthOf32bit, gridHeight, 18);

	// line 7
	data = initObject(i18n.getString("data"), xLeft, yTop+6*gridHeight, widthOf32bit, gridHeight, 18);

    }
    // set the text of all labels except data
    private void setLabel(String vs, String t, String prot, String sAddr, String dAddr, String hdrLen,
			  String id, String off, String flg, String tLen, String opt, String ckSum, String serType) {
	// Every label except data is rewritten in one call; the parameters are taken in a different
	// order from the grid, so check the argument order at each call site.
	version.setText(vs);
	timeToLive.setText(t);
	protocol.setText(prot);
	sourceAddress.setText(sAddr);
	destAddress.setText(dAddr);
	headerLength.setText(hdrLen);
	identification.setText(id);
	offset.setText(off);
	flags.setText(flg);
	totalLength.setText(tLen);
	option.setText(opt);
	checksum.setText(ckSum);
	serviceType.setText(serType);
    }

    // external call to change the header text
    public void changeWindow(String header) {

	// The panel is repainted whatever the mode; a name that matches no branch leaves the labels as
	// they are. Matching is case-sensitive, so "ip" does nothing.
	contentPane.repaint();
	if ("IP".equals(header)) {

		setLabel(i18n.getString("version"), i18n.getString("timeToLive"), i18n.getString("protocol"), i18n.getString("sourceAddress"),
				 i18n.getString("destAddress"), i18n.getString("headerLength"), i18n.getString("identification"), i18n.getString("offset"),
				 i18n.getString("flags"), i18n.getString("totalLength"), i18n.getString("option"), i18n.getString("checksum"),
				 i18n.getString("serviceType"));

	    // These two fonts are set back to 18 because the other modes shrink them, and a return to
	    // plain field names would otherwise keep the smaller sizes.
	    timeToLive.setFont(new Font(Font.DIALOG,Font.BOLD,18));
	    protocol.setFont(new Font(Font.DIALOG,Font.BOLD,18));

	}
	else if ("smtp".equals(header)) {

		// Each label reads as "field name: mode value", where the value comes from the field's key
		// with the mode suffix added; ResourceBundle.getString throws MissingResourceException if
		// any such key is missing.
		setLabel(i18n.getString("version")+": "+i18n.getString("version-smtp"), i18n.getString("timeToLive")+": "+i18n.getString("timeToLive-smtp"),
				 i18n.getString("protocol")+": "+i18n.getString("protocol-smtp"), i18n.getString("sourceAddress")+": "+
				 i18n.getString("sourceAddress-smtp"),	i18n.getString("destAddress")+": "+i18n.getString("destAddress-smtp"),
				 i18n.getString("headerLength")+": "+i18n.getString("headerLength-smtp"), i18n.getString("identification")+": "+
				 i18n.getString("identification-smtp"), i18n.getString("offset")+": "+i18n.getString("offset-smtp"), i18n.getString("flags")+": "+
				 i18n.getString("flags-smtp"), i18n.getString("totalLength")+": "+i18n.getString("totalLength-smtp"), i18n.getString("option")+": "+
				 i18n.getString("option-smtp"), i18n.getString("checksum")+": "+i18n.getString("checksum-smtp"), i18n.getString("serviceType")+": "+
				 i18n.getString("serviceType-smtp"));

	    // The time-to-live and protocol labels are made smaller so that the longer combined text
	    // fits their 80-pixel cells.
	    timeToLive.setFont(new Font(Font.DIALOG,Font.BOLD,14));
	    protocol.setFont(new Font(Font.DIALOG,Font.BOLD,10));
	}
	else if ("DNS".equals(header)) {

		setLabel(i18n.getString("version")+": "+i18n.getString("version-DNS"),
				i18n.getString("timeToLive")+": "+i18n.getString("timeToLive-DNS"),
				i18n.getString("protocol")+": "+i18n.getString("protocol-DNS"),
				i18n.getString("sourceAddress")+": "+i18n.getString("sourceAddress-DNS"),
				i18n.getString("destAddress")+": "+i18n.getString("destAddress-DNS"),
				i18n.getString("headerLength")+": "+i18n.getString("headerLength-DNS"),
				i18n.getString("identification")+": "+i18n.getString("identification-DNS"),
				i18n.getString("offset")+": "+i18n.getString("offset-DNS"),
				i18n.getString("flags")+": "+i18n.getString("flags-DNS"),
				i18n.getString("totalLength")+": "+i18n.getString("totalLength-DNS"),
				i18n.getString("option")+": "+i18n.getString("option-DNS"),
				i18n.getString("checksum")+": "+i18n.getString("checksum-DNS"),
				i18n.getString("serviceType")+": "+i18n.getString("serviceType-DNS"));


	    timeToLive.setFont(new Font(Font.DIALOG,Font.BOLD,14));
	    protocol.setFont(new Font(Font.DIALOG,Font.BOLD,10));
	}
	else if ("http".equals(header)) {

		setLabel(i18n.getString("version")+": "+i18n.getString("version-http"),
				i18n.getString("timeToLive")+": "+i18n.getString("timeToLive-http"),
				i18n.getString("protocol")+": "+i18n.getString("protocol-http"),
				i18n.getString("sourceAddress")+": "+i18n.getString("sourceAddress-http"),
				i18n.getString("destAddress")+": "+i18n.getString("destAddress-http"),
				i18n.getString("headerLength")+": "+i18n.getString("headerLength-http"),
				i18n.getString("identification")+": "+i18n.getString("identification-http"),
				i18n.getString("offset")+": "+i18n.getString("offset-http"),
				i18n.getString("flags")+": "+i18n.getString("flags-http"),
				i18n.getString("totalLength")+": "+i18n.getString("totalLength-http"),
				i18n.getString("option")+": "+i18n.getString("option-http"),
				i18n.getString("checksum")+": "+i18n.getString("checksum-http"),
				i18n.getString("serviceType")+": "+i18n.getString("serviceType-http"));

	    timeToLive.setFont(new Font(Font.DIALOG,Font.BOLD,14));
	    protocol.setFont(new Font(Font.DIALOG,Font.BOLD,10));



	}
	else if ("telnet".equals(header)) {

		setLabel(i18n.getString("version")+": "+i18n.getString("version-telnet"),
				i18n.getString("timeToLive")+": "+i18n.getString("timeToLive-telnet"),
				i18n.getString("protocol")+": "+i18n.getString("protocol-telnet"),
				i18n.getString("sourceAddress")+": "+i18n.getString("sourceAddress-telnet"),
				i18n.getString("destAddress")+": "+i18n.getString("destAddress-telnet"),
				i18n.getString("headerLength")+": "+i18n.getString("headerLength-telnet"),
				i18n.getString("identification")+": "+i18n.getString("identification-telnet"),
				i18n.getString("offset")+": "+i18n.getString("offset-telnet"),
				i18n.getString("flags")+": "+i18n.getString("flags-telnet"),
				i18n.getString("totalLength")+": "+i18n.getString("totalLength-telnet"),
				i18n.getString("option")+": "+i18n.getString("option-telnet"),
				i18n.getString("checksum")+": "+i18n.getString("checksum-telnet"),
				i18n.getString("serviceType")+": "+i18n.getString("serviceType-telnet"));

	    timeToLive.setFont(new Font(Font.DIALOG,Font.BOLD,14));
	    protocol.setFont(new Font(Font.DIALOG,Font.BOLD,10));
	}
    }

}
