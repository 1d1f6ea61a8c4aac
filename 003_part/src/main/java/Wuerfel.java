/**
 * One die: wuerfeln rolls a value from 1 to 6 unless feststellen has fixed it, loslassen frees it,
 * and getSymbol shows a 6 as W.
 */
public class Wuerfel {
    private int wert;
    private boolean fest = false;

    public Wuerfel() {
        wert = 0;
        fest = false;
    }

    public int getWert() {
        return wert;
    }

    public String getSymbol() {
        if (wert < 6) return "" + wert;
        else return "W";
    }

    public boolean getFest() {
        return fest;
    }

    public void feststellen() {
        fest = true;
    }

    public void loslassen() {
        fest = false;
    }

    public void wuerfeln() {
        if (!fest) {
            wert = (int) (Math.random() * 6 + 1);
        }
    }


}
