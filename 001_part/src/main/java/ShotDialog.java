import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Dialog um einen Schuss zu setzen: ein Klick auf ein Feld markiert es
 * im uebergebenen Board mit 1 und schliesst den Dialog
 */
public class ShotDialog extends JDialog
{
	//das Board des Schusses, das der Aufrufer danach an den Server schickt
	private Board shot;

	/**
	 * Erzeugt das Schuss-Fenster
	 * @param owner Eltern-Fenster
	 * @param title Titel des Fensters
	 * @param modal Modal?
	 * @param shot Board, in dem der Schuss markiert wird
	 */
	public ShotDialog(JFrame owner, String title, boolean modal, Board shot)
	{
		super(owner, title, modal);
		this.shot = shot;
		// Hiding instead of disposing keeps the dialog and its Board available to the caller.
		setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		int frameWidth = 361;
		int frameHeight = 361;
		setSize(frameWidth, frameHeight);
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the dialog, e.g. a 1920 pixel wide screen gives (1920 - 361) / 2 = 779.
		int x = (d.width - getSize().width) / 2;
		int y = (d.height - getSize().height) / 2;
		setLocation(x, y);
		Container cp = getContentPane();
		cp.setLayout(null);
		// 301 pixels give cells of 301 / 10 = 30 pixels for ten columns.
		jPanel1.setBounds(16, 16, 301, 301);
		jPanel1.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				jPanel_MouseClick(evt);
			}
		});
		cp.add(jPanel1);
		setResizable(false);
		// Shown from the constructor. If modal, the caller blocks here until a click hides the
		// dialog.
		setVisible(true);
	}

	/**
	 * Funktion, die austomatisch aufgerufen wird und das Bild neu zeichnen laesst
	 */
	public void paint(Graphics g)
	{
		super.paint(g);
		shot.draw(jPanel1);
	}

	private JPanel jPanel1 = new JPanel(null);

	public void jPanel_MouseClick(MouseEvent evt)
	{
		// With a 301 pixel panel a cell is 30 pixels, so a click at x = 95 gives column 3.
		int bulletSize = jPanel1.getHeight() / 10;
		int x = evt.getX() / bulletSize;
		int y = evt.getY() / bulletSize;
		// A cell holding -1 takes no shot, and the dialog stays open.
		if (shot.getTable(x, y) == -1)
			return;

		//ein Schuss pro Zug: der vorige wird geloescht
		for (int i = 0; i < 10; i++)
			for (int j = 0; j < 10; j++)
				shot.setTable(i, j, 0);
		shot.setTable(x, y, 1);
		// Hiding ends the dialog and hands the marked Board back to the caller.
		this.setVisible(false);
	}
}
