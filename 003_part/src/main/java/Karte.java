/**
 * Holds a card's face value and worm value, set once in the constructor and only read.
 */
public class Karte {

  private int kartenwert;
  private int wurmwert;

  public Karte(int kartenwert,int wurmwert) {
    this.kartenwert=kartenwert;
    this.wurmwert=wurmwert;
  }

  public int getKartenwert(){
    return kartenwert;
  }

  public int getWurmwert(){
    return wurmwert;
  }


}
