import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.net.URL;

import javax.swing.JFrame;

/**
 * Startet das Applet InternetAblauf in einem Fenster. Der Starter
 * uebernimmt die Rolle des Browsers, denn Browser fuehren keine Applets
 * mehr aus: er gibt dem Applet einen AppletStub ohne Parameter (es gelten
 * die Vorgaben des Applets), setzt die Groesse und ruft init() und start().
 */
public class InternetAblaufStarter implements AppletStub {

    public boolean isActive() {
	return true;
    }

    public URL getDocumentBase() {
	return null;
    }

    public URL getCodeBase() {
	return null;
    }

    public String getParameter(String name) {
	return null;
    }

    public AppletContext getAppletContext() {
	return null;
    }

    public void appletResize(int width, int height) {
    }

    public static void main(String[] args) {
	InternetAblauf applet = new InternetAblauf();
	applet.setStub(new InternetAblaufStarter());
	// init legt die Schichten nach getWidth() und getHeight() an
	applet.setSize(800, 600);
	applet.setPreferredSize(new Dimension(800, 600));
	applet.init();

	JFrame fenster = new JFrame("Internet-Schichtenmodell");
	fenster.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	fenster.getContentPane().add(applet);
	fenster.pack();
	fenster.setVisible(true);
	applet.start();
    }
}
