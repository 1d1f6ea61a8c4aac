/**
 * Ein <b>Teilnehmer</b> ist ein angemeldeter Client, erkannt
 * an seiner IP-Adresse und seinem Port, mit seinem Nicknamen
 * und seinem Stand im Spiel.
 */
public class Teilnehmer {

	private String ip;
	private int port;
	private String nick;
	private boolean bereit = false;
	private boolean maler = false;
	private int punkte = 0;
	// -1, solange der Teilnehmer keinem Spiel beigetreten ist
	private int spielernr = -1;
	private boolean reset = false;

	public Teilnehmer(String ip, int port, String nick) {
		this.ip = ip;
		this.port = port;
		this.nick = nick;
	}

	public String getIP() {
		return ip;
	}

	public int getPort() {
		return port;
	}

	public String getNick() {
		return nick;
	}

	public boolean istBereit() {
		return bereit;
	}

	public void setBereit(boolean bereit) {
		this.bereit = bereit;
	}

	public boolean istMaler() {
		return maler;
	}

	public void setMaler(boolean maler) {
		this.maler = maler;
	}

	public void erhoehePunkte(int punkte) {
		this.punkte += punkte;
	}

	public int getPunkte() {
		return punkte;
	}

	public int getSpielernr() {
		return spielernr;
	}

	public void setSpielernr(int spielernr) {
		this.spielernr = spielernr;
	}

	public boolean istReset() {
		return reset;
	}

	public void setReset(boolean reset) {
		this.reset = reset;
	}
}
