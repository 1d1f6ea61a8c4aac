/**
 * Keeps participants, reachable by nick or by ip and port, in one cursor-based List whose cursor
 * every method moves. The searches gibPort and gibName leave the cursor on the match, and the
 * entfernen methods rely on this to remove that entry. gibErsten and gibNaechsten share the same
 * cursor, so calling any other method between them restarts or shifts the walk. A participant
 * counts as a player while its spielernr is at least 0, and -1 means not playing.
 */
public class TeilnehmerListe {

	private List liste = new List();

	public boolean hinzufuegen(String ip, int port, String nick) {
		Teilnehmer teilnehmer = new Teilnehmer(ip, port, nick);
		// A nick may appear only once, so adding a known nick returns false and changes nothing.
		if (gibPort(nick) == -1) {
			liste.toLast();
			liste.insertBehind(teilnehmer);
			liste.next();
			return true;
		}
		return false;
	}

	public boolean entfernen(String nick) {
		// gibPort leaves the list cursor on the matching participant
		if (gibPort(nick) != -1) {
			liste.remove();
			return true;
		}
		return false;
	}

	public boolean entfernen(String ip, int port) {
		// gibName leaves the list cursor on the matching participant
		if (gibName(ip, port) != null) {
			liste.remove();
			return true;
		}
		return false;
	}

	public Teilnehmer gibErsten() {
		liste.toFirst();
		return (Teilnehmer) liste.getItem();
	}

	/**
	 * Only meaningful right after gibErsten or another gibNaechsten, since every search or list
	 * method repositions the cursor.
	 */
	public Teilnehmer gibNaechsten() {
		liste.next();
		return (Teilnehmer) liste.getItem();
	}

	public String gibIP(String name) {
		liste.toFirst();
		while (!liste.isBehind()) {
			if (((Teilnehmer)liste.getItem()).getNick().equals(name)) {
				return ((Teilnehmer)liste.getItem()).getIP();
			}
			else {
				liste.next();
			}
		}
		return null;
	}

	public int gibPort(String name) {
		liste.toFirst();
		while (!liste.isBehind()) {
			if (((Teilnehmer)liste.getItem()).getNick().equals(name)) {
				return ((Teilnehmer)liste.getItem()).getPort();
			}
			else {
				liste.next();
			}
		}
		return -1;
	}

	public String gibName(String ip, int port) {
		liste.toFirst();
		while (!liste.isBehind()) {
			if ((((Teilnehmer)liste.getItem()).getIP().equals(ip)) && (((Teilnehmer)liste.getItem()).getPort() == port)) {
				return ((Teilnehmer)liste.getItem()).getNick();
			}
			else {
				liste.next();
			}
		}
		return null;
	}

	public Teilnehmer gibTeilnehmer(String ip, int port) {
		liste.toFirst();
		while (!liste.isBehind()) {
			if ((((Teilnehmer)liste.getItem()).getIP().equals(ip)) && (((Teilnehmer)liste.getItem()).getPort() == port)) {
				return (Teilnehmer)liste.getItem();
			}
			else {
				liste.next();
			}
		}
		return null;
	}

	/**
	 * An empty list counts as all ready and returns true.
	 */
	public boolean alleBereit() {
		liste.toFirst();
		while (!liste.isBehind()) {
			if (((Teilnehmer)liste.getItem()).istBereit()) {
				liste.next();
			}
			else {
				return false;
			}
		}
		return true;
	}

	public String toString() {
		String result = "";
		liste.toFirst();
		while (!liste.isBehind()) {
			result += "," + ((Teilnehmer)liste.getItem()).getNick();
			liste.next();
		}
		// Each name is prefixed with a comma, so the first one is cut off. For example, nicks a
		// and b build ",a,b", which becomes "a,b".
		return result.isEmpty() ? "" : result.substring(1);
	}

	public String statusliste() {
		String result = "";
		liste.toFirst();
		while (!liste.isBehind()) {
			// Entries look like "anna,true;ben,false", with a semicolon between participants and a
			// comma inside each entry.
			result += ";" + ((Teilnehmer)liste.getItem()).getNick() + "," + ((Teilnehmer)liste.getItem()).istBereit();
			liste.next();
		}
		return result.isEmpty() ? "" : result.substring(1);
	}

	public String punkteliste() {
		String result = "";
		liste.toFirst();
		while (!liste.isBehind()) {
			result += ";" + ((Teilnehmer)liste.getItem()).getNick() + "," + ((Teilnehmer)liste.getItem()).getPunkte();
			liste.next();
		}
		return result.isEmpty() ? "" : result.substring(1);
	}

	public int spielbeitreten(String ip, int port) {
		Teilnehmer teilnehmer = gibTeilnehmer(ip, port);
		// The ip and port must belong to a listed participant, because the lookup result is used
		// without a null check. A participant who already has a number keeps it.
		if (teilnehmer.getSpielernr() == -1) {
			// die kleinste freie Spielernummer, auch wenn ein Spieler gegangen ist
			int nr = 0;
			while (gibTeilnehmer(nr) != null) {
				nr++;
			}
			teilnehmer.setSpielernr(nr);
		}
		// Numbers are stored from 0 and returned from 1. For example, with numbers 0 and 2 taken,
		// the loop assigns 1 and the method returns 2.
		return teilnehmer.getSpielernr() + 1;
	}

	public void spielverlassen(String ip, int port) {
		gibTeilnehmer(ip, port).setSpielernr(-1);
	}

	public int spieleranzahl() {
		int anzahl = 0;
		liste.toFirst();
		while (!liste.isBehind()) {
			if (((Teilnehmer)liste.getItem()).getSpielernr() >= 0) {
				anzahl++;
			}
			liste.next();
		}
		return anzahl;
	}

	public String spielerliste() {
		String result = "";
		liste.toFirst();
		while (!liste.isBehind()) {
			if (((Teilnehmer)liste.getItem()).getSpielernr() >= 0) {
				result += "," + ((Teilnehmer)liste.getItem()).getNick();
			}
			liste.next();
		}
		return result.isEmpty() ? "" : result.substring(1);
	}

	public Teilnehmer gibTeilnehmer(int spielernr) {
		liste.toFirst();
		while (!liste.isBehind()) {
			if (((Teilnehmer)liste.getItem()).getSpielernr() == spielernr) {
				return (Teilnehmer)liste.getItem();
			}
			else {
				liste.next();
			}
		}
		return null;
	}

	public boolean allReset() {
		liste.toFirst();
		while (!liste.isBehind()) {
			// Participants who are not players are ignored, so an empty list or one with no
			// players returns true.
			if ((((Teilnehmer)liste.getItem()).getSpielernr() >= 0) && !((Teilnehmer)liste.getItem()).istReset()) {
				return false;
			}
			liste.next();
		}
		return true;
	}

	public void setAllReset(boolean reset) {
		liste.toFirst();
		while (!liste.isBehind()) {
			((Teilnehmer)liste.getItem()).setReset(reset);
			liste.next();
		}
	}

}
