import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;

/**
 * klasse die das Schiffe versenken brett verwaltet
 */
public class Board
{
	//beinhaltet alle daten des Boardes
	//0 ist nichts
	//2 ist ein 2 Spacing boot
	//3 ist ein 3 Spacing boot
	//direction rechts = 0, oben = 1, links = 2, unten = 3;
	private int[][] table;
	/**
	 * The cell value indexes this array, so draw needs every cell to be 0 to 5; a 2er boat is
	 * drawn green and a 5er cyan.
	 */
	private final Color[] colors = {Color.white, Color.black, Color.green, Color.yellow, Color.blue, Color.cyan};
	
	/**
	 * erstellt eine neue leere tabelle
	 */
	public Board()
	{
		// Indexed as table[x][y]; a new array is all 0, meaning every field is empty.
		table = new int[10][10];
	}
	
	/**
	 * diese funktion erstellt ein neues brett nach dem vorbild des uebergebenen
	 * @param b Das Brett, das kopiert werden soll
	 */
	public Board(Board b)
	{
		// The copy gets its own array, so putting boats on it leaves b unchanged.
		table = new int[10][10];
		for (int x = 0; x < 10; x++)
			for (int y = 0; y < 10; y++)
				table[x][y] = b.getTable(x, y);		
	}
	
	/**
	 * gibt die daten eines feldes aus
	 * @param x x-Wert des Feldes
	 * @param y y-Wert des Feldes
	 * @return gibt die daten des Feldes aus, -1 wenn das feld nicht gueltig ist
	 */
	public int getTable(int x, int y)
	{	
		// canPut treats the -1 for fields off the board like an occupied field, so boats sticking
		// out are rejected.
		if (x >= 0 && x <= 9 && y >= 0 && y <= 9)
			return table[x][y];	
		else
			return -1;
	}
	
	/**
	 * ermoeglicht das setzen eines Feldes
	 * @param x x-Wert des Feldes
	 * @param y y-Wert des Feldes
	 * @param size der wert der da stehen soll
	 */
	public void setTable(int x, int y, int size)
	{	
			// There is no range check; x and y must be 0 to 9.
			table[x][y] = size;
	}
	
	/**
	 * ermittelt ob ein stein an der position gesetzt werden kann
	 * @param x x-Wert des ersten Bootfeldes
	 * @param y y-Wert des erten Bootfeldes
	 * @param size groesse des Bootes
	 * @param direction 0 = rechts, 1 = oben, 2 = links, 3 = unten
	 * @return true -> wenn das Boot gesetzt werden kann
	 */
	public boolean canPut(int x, int y, int size, int direction)
	{
		boolean canPut = true;		
		int lookX = x;
		int lookY = y;
		
		for (int i = 0; i < size; i++)
		{
			if(getTable(lookX,lookY) != 0)
				canPut = false;
			
			// Direction 1 decreases y, which is up on screen because draw puts y = 0 at the top.
			// For example x = 8, y = 0, size 3, direction 0 checks (8,0), (9,0) and (10,0), and
			// the last gives -1, so the result is false.
			switch(direction)
			{
				case 0: lookX++; break;
				case 1: lookY--; break;
				case 2: lookX--; break;
				case 3: lookY++; break;
			}

		}
		return canPut;
	}
	
	/**
	 * setzt einen Stein auf ein Brett
	 * @param x x-Wert des ersten Bootfeldes
	 * @param y y-Wert des erten Bootfeldes
	 * @param size groesse des Bootes
	 * @param direction 0 = rechts, 1 = oben, 2 = links, 3 = unten
	 */
	public void put(int x, int y, int size, int direction)
	{	
		// If the boat does not fit, nothing is set and the caller is not told.
		if (canPut(x, y,size,direction))
		{
			int lookX = x;
			int lookY = y;
			
			for (int i = 0; i < size; i++)
			{
				// Every field of the boat stores its size, so two 3er boats cannot be told apart
				// by value.
				setTable(lookX,lookY,size);
				switch(direction)
				{
					case 0: lookX++; break;
					case 1: lookY--; break;
					case 2: lookX--; break;
					case 3: lookY++; break;
					}
			}
		}
	}
	
	/**
	 * erzeugt einen String, der das Board kodiert enthaelt
	 */
	public String toString()
	{
		// Rows are ordered by y and joined with ";", cells by x with ",". That gives 100 values
		// and 9 semicolons, for example "0,0,2,2,0,0,0,0,0,0;...".
		String s = "";
		for(int y = 0; y < 10; y++)
		{
			for(int x = 0; x < 10; x++)
			{
				s += table[x][y];
				if (x < 9)
					s += ",";
			}
			if (y < 9)
				s += ";";
		}
		return s;
	}
	
	/**
	 * dekodiert einen String, der mit .toString kodiert wurde und befuellt das Array
	 * @param s kodierter String
	 */
	public void fromString(String s)
	{
		// Missing rows or cells keep their old values. More than 10 of either throws an index
		// exception, and non-numbers throw a NumberFormatException.
		String[] rows = s.split(";");	
		for (int y = 0; y < rows.length; y++)
		{
			String[] cells = rows[y].split(",");
			for(int x = 0; x < cells.length; x++)
			{
				table[x][y] = Integer.parseInt( cells[x] );
			}
		}
	}
	
	/**
	 * gibt dieses Board in einem Container aus
	 * @param c Container in dem er ausgegeben wird
	 */
	public void draw(Container c)
	{
		//ermittelt das Grafik-Objekt des Containers
		Graphics g = c.getGraphics();
		
		//berchnet die Laenge der Bullets (Rechtecke)
		int bulletSize = c.getWidth() / 10;
		//geht jedes Rechteck durch
		for(int x = 0; x < 10; x++)
			for(int y = 0; y < 10; y++)
			{
				//waehlt die farbe dem Array colors abhaengig von dem Wert des Boards
				g.setColor( colors[ table[x][y] ] );
				
				//zeichnet das gefuellte Rechteck
				g.fillOval( x * bulletSize, y * bulletSize, bulletSize, bulletSize);					
				//zeichnet den Rahmen das Rechteckes
				g.setColor( Color.black );
				g.drawRect(x * bulletSize, y * bulletSize, bulletSize, bulletSize);					
			}
		//zeichnet das gesamtbild Board-umrahmung
		g.drawRect(0, 0, bulletSize * 10 , bulletSize * 10);
		//gibt das Grafik-Objekt wieder frei
		g.dispose();
	}
	
	
}
