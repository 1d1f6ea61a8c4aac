import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ResourceBundle;

import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Fenster fuer den Kopf der Anwendungsschicht: zeigt zu smtp, DNS, http
 * und telnet den Aufbau der Anwendungsnachricht, zu DNS-Ex Beispieldaten.
 */
public class ApplicationHeader extends Header {

    JTextArea text;

    public ApplicationHeader(int w, int h) {
	super(w,h);

	// Internationalisation.
	i18n = ResourceBundle.getBundle("resources.ApplicationHeader", currentLocale);

	contentPane = new JPanel();
	contentPane.setPreferredSize(new Dimension(width, height));
	contentPane.setLayout(null);
	contentPane.setBackground(Color.white);

	text = new JTextArea();
	text.setEditable(false);
	text.setFont(new Font("Monospaced", Font.PLAIN, 13));
	text.setBounds(5, 5, width - 10, height - 10);
	contentPane.add(text);
    }

    // external call to change the header text
    public void changeWindow(String application) {
	text.setText(i18n.getString(application));
	contentPane.repaint();
    }

}
