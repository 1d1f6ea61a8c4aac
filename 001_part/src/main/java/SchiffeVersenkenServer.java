/*
 * Runs a line-based battleship server on port 1000. Each client registers a nick with NICK, stores
 * its ship board with READY, and then sends SHOT boards whose marked cells are copied onto every
 * other player's shot board. POSITION and GETNICKS report the players in registration order,
 * joined with '-'. Players are kept in one list keyed by client IP and port. The shared flag
 * gestartet, set by any START, blocks new nicks until the list is empty again. Each request
 * handled here is answered with one line to the sending client.
 */
import java.util.ArrayList;

/**
 * Server fuer Schiffe versenken auf Port 1000 mit bis zu fuenf Spielern.
 * Jeder Client fragt und der Server antwortet mit einer Zeile.
 */
public class SchiffeVersenkenServer extends Server
{
	//ein Spieler mit seinen Schiffen und den Feldern, auf die geschossen wurde
	private class Spieler
	{
		/**
		 * The client address and port together identify the player; gibSpieler matches on both.
		 */
		String ip;
		int port;
		String nick;
		/**
		 * In schiffe a value above 0 is a ship cell; beschossen holds 1 where any opponent has
		 * shot.
		 */
		Board schiffe = new Board();
		Board beschossen = new Board();

		//true, solange ein Schiff des Spielers nicht ganz getroffen ist
		boolean hatSchiffe()
		{
			// Scans all 100 cells; a ship cell not yet marked in beschossen means the player is
			// still in the game. For example, ship cells (0,0) and (1,0) with only (1,0) shot give
			// true.
			for (int x = 0; x < 10; x++)
				for (int y = 0; y < 10; y++)
					if (schiffe.getTable(x, y) > 0 && beschossen.getTable(x, y) == 0)
						return true;
			return false;
		}

		//das Brett, wie die anderen es sehen: Treffer mit dem Wert des Schiffes, Fehlschuesse 1
		Board sichtbar()
		{
			// Only cells that were shot are filled, so unhit ships stay 0 and hidden: a shot on a
			// ship of value 2 shows 2, and a shot on water shows 1.
			Board b = new Board();
			for (int x = 0; x < 10; x++)
				for (int y = 0; y < 10; y++)
					if (beschossen.getTable(x, y) == 1)
						b.setTable(x, y, schiffe.getTable(x, y) > 0 ? schiffe.getTable(x, y) : 1);
			return b;
		}
	}

	/**
	 * Registration order decides the order of boards in POSITION and of names in GETNICKS.
	 */
	private ArrayList<Spieler> spieler = new ArrayList<Spieler>();
	/**
	 * Set by START and cleared only when the last player leaves; while it is true, NICK answers
	 * STARTED.
	 */
	private boolean gestartet = false;

	public SchiffeVersenkenServer()
	{
		super(1000);
	}

	/**
	 * Linear search by IP and port; returns null for a client that never got OK to a NICK.
	 */
	private Spieler gibSpieler(String ip, int port)
	{
		for (Spieler s : spieler)
			if (s.ip.equals(ip) && s.port == port)
				return s;
		return null;
	}

	@Override
	public void processNewConnection(String pClientIP, int pClientPort)
	{
	}

	@Override
	public void processClosedConnection(String pClientIP, int pClientPort)
	{
		// For a client that never registered, gibSpieler yields null and the remove finds nothing
		// to drop.
		spieler.remove(gibSpieler(pClientIP, pClientPort));
		//sind alle gegangen, kann ein neues Spiel beginnen
		if (spieler.isEmpty())
			gestartet = false;
	}

	@Override
	public void processMessage(String pClientIP, int pClientPort, String pMessage)
	{
		// Looked up once here; the branches other than NICK act on this player.
		Spieler s = gibSpieler(pClientIP, pClientPort);
		if (pMessage.startsWith("NICK "))
		{
			String nick = pMessage.substring(5);
			boolean vorhanden = false;
			for (Spieler andere : spieler)
				if (andere.nick.equals(nick))
					vorhanden = true;
			// Order of checks: a started game wins over a taken nick, which wins over a table full
			// with five players.
			if (gestartet)
				send(pClientIP, pClientPort, "STARTED");
			else if (vorhanden)
				send(pClientIP, pClientPort, "NICK");
			else if (spieler.size() == 5)
				send(pClientIP, pClientPort, "VOLL");
			else
			{
				s = new Spieler();
				s.ip = pClientIP;
				s.port = pClientPort;
				s.nick = nick;
				spieler.add(s);
				send(pClientIP, pClientPort, "OK");
			}
		}
		else if (pMessage.startsWith("READY "))
		{
			// Replaces the player's ship board; the reply is START if the game already runs, so a
			// late READY learns the game is on.
			s.schiffe.fromString(pMessage.substring(6));
			send(pClientIP, pClientPort, gestartet ? "START" : "OK");
		}
		else if (pMessage.equals("START"))
		{
			// Sets the shared flag for all clients, not just for the sender.
			gestartet = true;
			send(pClientIP, pClientPort, "START");
		}
		else if (pMessage.equals("POSITION"))
		{
			String antwort = "";
			// Each board is prefixed with '-' and the first one is cut off below, so two players
			// give "POSITION b0-b1".
			for (Spieler andere : spieler)
				antwort += "-" + andere.sichtbar().toString();
			send(pClientIP, pClientPort, "POSITION " + antwort.substring(1));
		}
		else if (pMessage.equals("GETNICKS"))
		{
			String antwort = "";
			for (Spieler andere : spieler)
				antwort += "-" + andere.nick;
			send(pClientIP, pClientPort, "NICKS " + antwort.substring(1));
		}
		else if (pMessage.startsWith("SHOT "))
		{
			// A player whose ships are all hit gets VERLOREN, and the shot is not applied.
			if (!s.hatSchiffe())
			{
				send(pClientIP, pClientPort, "VERLOREN");
				return;
			}
			Board schuss = new Board();
			schuss.fromString(pMessage.substring(5));
			boolean andereHabenSchiffe = false;
			for (Spieler andere : spieler)
				if (andere != s)
				{
					// Every cell set to 1 in the shot board is marked on each opponent; the
					// shooter's own board is left as it is.
					for (int x = 0; x < 10; x++)
						for (int y = 0; y < 10; y++)
							if (schuss.getTable(x, y) == 1)
								andere.beschossen.setTable(x, y, 1);
					if (andere.hatSchiffe())
						andereHabenSchiffe = true;
				}
			// GEWONNEN when, after this shot, no opponent has an unhit ship cell left.
			send(pClientIP, pClientPort, andereHabenSchiffe ? "OK" : "GEWONNEN");
		}
	}
}
