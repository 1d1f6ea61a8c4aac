/**
 * Verbindung von GoldCity zu New Town (Port 6000).
 * New Town schaltet mit timer1 / timer0 den Timer von GoldCity ein und aus.
 */
public class GoldCityClient extends Client {

  private GoldCity gui;

  public GoldCityClient(String ip, GoldCity gui) {
    super(ip, 6000);
    this.gui = gui;
  }

  /**
    * verarbeitet die Nachrichten von New Town
    *
    * @param message timer1 oder timer0
  */
  public void processMessage(String message) {
    if (message.equals("timer1"))
      gui.setTimerStatus(true);
    else if (message.equals("timer0"))
      gui.setTimerStatus(false);
  }
}
