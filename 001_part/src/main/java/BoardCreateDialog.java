/*
 * Lets the player lay out ships on a fresh 10x10 Board before the game. A ship button stores its
 * length in size and hides itself. Mouse moves draw a preview on a throwaway copy of the board,
 * and a click writes the ship into the real board and clears size so the next button can be
 * chosen. The preview and the placement share direction, which cycles through the Board's four
 * direction codes. The constructor shows the dialog itself, and getBoard hands back the result
 * once the dialog is hidden.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Dialog um Brett zu erzeugen
 */
public class BoardCreateDialog extends JDialog
{
	//Erzeugt ein neues Board als globales Objekt.
	//BoardCreateDialog.getBoard() gibt daraufhin das Board aus
	private Board board = new Board();
	/**
	 * Direction code as Board expects it, kept within 0 to 3 by the rotate button.
	 */
	private int direction = 0;
	/**
	 * 0 means no ship is pending, and the mouse handlers only act while it is nonzero.
	 */
	private int size = 0; //2 = 2Boot, 3 = 3Boot, 4 = 4Boot, 5 = 5Boot

	/**
	 * Erzeugt ein Brettbearbeitungs Fenster mit dem Board und spraeter auch OK-knopf
	 * @param owner Eltern-Fenster
	 * @param title Titel des Fensters
	 * @param modal Modal?
	 */
	public BoardCreateDialog(JFrame owner, String title, boolean modal)
	{
		super(owner, title, modal);
		// Closing only hides the dialog, so getBoard still returns the placed ships afterwards.
		setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE); 
		int frameWidth = 510; 
		int frameHeight = 413;
		setSize(frameWidth, frameHeight);
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the window; for example, a 1920 pixel wide screen gives (1920 - 510) / 2 = 705.
		int x = (d.width - getSize().width) / 2;
		int y = (d.height - getSize().height) / 2;
		setLocation(x, y); 
		Container cp = getContentPane();
		cp.setLayout(null); 
    //Controls auf das Formular setzen  
		jBtn_OK.setBounds(360, 320, 115, 25);
		jBtn_OK.setText("OK");
		jBtn_OK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jBtn_OK_ActionPerformed(evt);
			}
		});
		//OK-knopf erst nach dem ersten Klick auf das Brett zeigen
		jBtn_OK.setVisible(false);
		cp.add(jBtn_OK);
		jBtn_retry.setBounds(360, 224, 115, 25);
		jBtn_retry.setText("nochmal");
		jBtn_retry.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jBtn_retry_ActionPerformed(evt);
			}
		});
		cp.add(jBtn_retry);
		jBtn_Direction.setBounds(360, 192, 115, 25);
		jBtn_Direction.setText("links drehen");
		jBtn_Direction.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jBtn_Direction_ActionPerformed(evt);
			}
		});
		cp.add(jBtn_Direction);
		jBtn_5er.setBounds(360, 144, 115, 25);
		jBtn_5er.setText("5er");
		jBtn_5er.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jBtn_5er_ActionPerformed(evt);
			}
		});
		cp.add(jBtn_5er);
		jBtn_4er.setBounds(360, 112, 115, 25);
		jBtn_4er.setText("4er");
		jBtn_4er.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jBtn_4er_ActionPerformed(evt);
			}
		});
		cp.add(jBtn_4er);
		jBtn_3er2.setBounds(360, 80, 115, 25);
		jBtn_3er2.setText("3er");
		jBtn_3er2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jBtn_3er2_ActionPerformed(evt);
			}
		});
		cp.add(jBtn_3er2);
		jBtn_3er.setBounds(360, 48, 115, 25);
		jBtn_3er.setText("3er");
		jBtn_3er.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jBtn_3er_ActionPerformed(evt);
			}
		});
		cp.add(jBtn_3er);
		jBtn_2er.setBounds(360, 16, 115, 25);
		jBtn_2er.setText("2er");
		jBtn_2er.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jBtn_2er_ActionPerformed(evt);
			}
		});
		cp.add(jBtn_2er);
		jPanel1.setBounds(16, 16, 329, 329);
		jPanel1.addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseMoved(MouseEvent evt) {
				jPanel_MouseMove(evt);
			}
		});
		jPanel1.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				jPanel_MouseClick(evt);
			}
		});
		cp.add(jPanel1);
		setResizable(false); 
		// When modal is true this call blocks until OK or closing hides the dialog, so the caller
		// reads getBoard only after placement ends.
		setVisible(true);
		

	}
  
  
/**
 * Funktion, die austomatisch aufgerufen wird und das Bild neu zeichnen laesst
 */
public void paint(Graphics g)
{
	super.paint(g);
	// Draws after super.paint so the panel's own background does not cover the board.
	board.draw(jPanel1);
}

	/**
	 * Field initializers run before the constructor body, so these components exist when the
	 * constructor configures them.
	 */
	private JButton jBtn_OK = new JButton();
	private JButton jBtn_retry = new JButton();
	private JButton jBtn_Direction = new JButton();
	private JButton jBtn_5er = new JButton();
	private JButton jBtn_4er = new JButton();
	private JButton jBtn_3er2 = new JButton();
	private JButton jBtn_3er = new JButton();
	private JButton jBtn_2er = new JButton();
	private JPanel jPanel1 = new JPanel(null);

	  public void jBtn_2er_ActionPerformed(ActionEvent evt)
	  {
		  // A second ship button is ignored while a ship is still pending, and the chosen button
		  // hides so each ship can be picked only once until retry.
		  if (size == 0)
		  {
			  size = 2;
			  jBtn_2er.setVisible(false);
		  }
	  }

	  public void jBtn_3er_ActionPerformed(ActionEvent evt)
	  {
		  if (size == 0)
		  {
			  size = 3;
			  jBtn_3er.setVisible(false);
		  }
	  }

	  public void jBtn_3er2_ActionPerformed(ActionEvent evt)
	  {
		  if (size == 0)
		  {
			  size = 3;
			  jBtn_3er2.setVisible(false);
		  }
	  }

	  public void jBtn_4er_ActionPerformed(ActionEvent evt)
	  {
		  if (size == 0)
		  {
			  size = 4;
			  jBtn_4er.setVisible(false);
		  }
	  }

	  public void jBtn_5er_ActionPerformed(ActionEvent evt)
	  {
		  if (size == 0)
		  {
			  size = 5;
			  jBtn_5er.setVisible(false);
		  }
	  }

	  public void jBtn_Direction_ActionPerformed(ActionEvent evt)
	  {
		  // Steps right, up, left, down; for example, 3 becomes (3 + 1) % 4 = 0.
		  direction = (direction + 1 ) % 4;
	  }

	  public void jPanel_MouseMove(MouseEvent evt)
	  {
		  if (size != 0)
		  {
			  // The panel is 329 pixels, so cells are 32 pixels and a mouse at x = 100 maps to
			  // column 3; positions past 319 give index 10, which getTable reports as -1, so
			  // canPut refuses.
			  int bulletSize = jPanel1.getHeight() / 10;
			  int x = evt.getX() / bulletSize;
			  int y = evt.getY() / bulletSize;
			  
			  // The preview is drawn on a copy so the real board stays unchanged; if the ship does
			  // not fit, put does nothing and no preview ship appears.
			  Board b = new Board(board);
			  b.put(x, y, size, direction);
			  b.draw(jPanel1);
		  }
	  }

	  public void jPanel_MouseClick(MouseEvent evt)
	  {
		  if (size != 0)
		  {
			  int bulletSize = jPanel1.getHeight() / 10;
			  int x = evt.getX() / bulletSize;
			  int y = evt.getY() / bulletSize;
			  
			  if (board.canPut(x, y, size, direction))
			  {
				  board.put(x, y, size, direction);
				  board.draw(jPanel1);
				  // Clearing size ends this ship's placement; if canPut fails, size stays set so
				  // the player can click elsewhere.
				  size = 0;
			  }
		  }
		  // Runs on every click, including clicks with no ship pending or a failed placement.
		  jBtn_OK.setVisible(true);
	  }

	  public void jBtn_retry_ActionPerformed(ActionEvent evt)
	  {
		  // Replaces the board entirely and restores every ship button, so placement starts over.
		  board = new Board();
		  jBtn_2er.setVisible(true);
		  jBtn_3er.setVisible(true);
		  jBtn_3er2.setVisible(true);
		  jBtn_4er.setVisible(true);
		  jBtn_5er.setVisible(true);
		  jBtn_OK.setVisible(false);
		  size = 0;
		  direction = 0;
		  board.draw(jPanel1);
	  }
	  
	  
	  public void jBtn_OK_ActionPerformed(ActionEvent evt)
	  {
		  this.setVisible(false);
	  }

	  public Board getBoard()
	  {
		  return board;
	  }
}
