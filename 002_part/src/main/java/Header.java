import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JPanel;

public class Header {

    String country = "XX";		// Edit this strings
    String language = "xx";
    /**
     * Reads the two fields above, so they must stay declared before it.
     */
    Locale currentLocale = new Locale (language, country);
    ResourceBundle i18n;

    int width, height;
    JPanel contentPane;

    // Store the size of the header.
    public Header (int w, int h) {
	width = w;
	height = h;
    }

    // change the text of the header.
    public void changeWindow(String application){}

    // Return the panel.
    public JPanel makePane() {
	// Stays null unless a subclass has built the panel.
	return contentPane;
    }

}
