public class HeckmeckSpiel {

  private int spieleranzahl;
  private int amZug=0;
  private Karte kartenspiel[]=new Karte[16];
  private Stack spielerstapel[];
  private Wuerfel wuerfel[]=new Wuerfel[8];

  public HeckmeckSpiel(int spieleranzahl) {
    this.spieleranzahl=spieleranzahl;
    spielerstapel=new Stack[spieleranzahl];
    for(int i=0;i<spieleranzahl;i++) spielerstapel[i]=new Stack();
    // Cards 21 to 36 sit at index value minus 21; cards 21-24 carry 1 worm, and 33-36 carry 4.
    for(int i=0;i<16;i++) kartenspiel[i]=new Karte(21+i,1+(i/4));
    for(int i=0;i<8;i++) wuerfel[i]=new Wuerfel();
  }

  public void wuerfeln(){
    for(int i=0;i<8;i++) wuerfel[i].wuerfeln();
  }

  public boolean rausnehmen(int zahlenwert){
    // A value already set aside cannot be chosen again; otherwise all dice showing it are fixed at
    // once.
    for(int i=0;i<8;i++) if((wuerfel[i].getWert()==zahlenwert)&&(wuerfel[i].getFest())) return false;
    boolean vorhanden=false;
    for(int i=0;i<8;i++) if(wuerfel[i].getWert()==zahlenwert){
      wuerfel[i].feststellen();
      vorhanden=true;
    }
    return vorhanden;
  }

  public int augensumme(){
    int summe=0;
    for(int i=0;i<8;i++) if(wuerfel[i].getFest()){
      summe+=wuerfel[i].getWert();
      // A 6 is the worm and counts 5, so two worms and a 4 sum to 14.
      if(wuerfel[i].getWert()==6) summe--;
    }
    return summe;
  }

  public boolean wurmvorhanden(){
    boolean wurmvorhanden=false;
    for(int i=0;i<8;i++) if((wuerfel[i].getFest())&&(wuerfel[i].getWert()==6)) wurmvorhanden=true;
    return wurmvorhanden;
  }

  public void spielerwechsel(){
    amZug++;
    if(amZug==spieleranzahl) amZug=0;
    for(int i=0;i<8;i++) wuerfel[i].loslassen();
  }

  public int getAmZug(){
    return amZug;
  }

  public int spieleranzahl(){
    return spieleranzahl;
  }

  // false, falls Karte nicht genommen werden darf, sonst true
  public boolean kartenehmen(int kartenwert){
    // Augensumme groß genug und Wurm vorhanden?
    if((augensumme()>=kartenwert)&&(wurmvorhanden())) {
      // kartenwert must lie in 21 to 36, or this index leaves the array.
      if (kartenspiel[kartenwert - 21] != null) { //Karte noch vorhanden?
        spielerstapel[amZug].push(kartenspiel[kartenwert - 21]);    //Karte auf Spieler-Stapel legen
        kartenspiel[kartenwert - 21] = null; //und vom Stapel entfernen
        return true;
      }
      else { //Karte nicht mehr vorhanden -> Wegnahme?
        // A card that is gone from the middle can only be taken from the top of another player's
        // stack, and only with the exact sum.
        for (int i = 0; i < spieleranzahl; i++) //anderen Spielern Karte wegnehmen
          if (!spielerstapel[i].isEmpty() && i != amZug && ((Karte) spielerstapel[i].top()).getKartenwert() ==
              kartenwert && kartenwert == augensumme()) {
            spielerstapel[amZug].push(spielerstapel[i].top());
            spielerstapel[i].pop();
            return true;
          }
        return false;
      }
    }
    return false;
  }

  public void karteverlieren(){
    if(!spielerstapel[amZug].isEmpty()){
      Karte k=(Karte)spielerstapel[amZug].top();
      spielerstapel[amZug].pop();  //Spielerstapel ist nicht leer
      // The lost card returns first, so if it is the highest left it is removed again.
      kartenspiel[k.getKartenwert()-21]=k;
    }
    for(int i=15;i>=0;i--) if(kartenspiel[i]!=null){
      kartenspiel[i]=null;  //höchste noch vorhandene Karte wird entfernt
      return;
    }
  }

  // -1 wenn nicht zu Ende, sonst Spielerindex des Gewinners
  public int spielende(){
    for(int i=0;i<16;i++) if(kartenspiel[i]!=null) return -1;  //noch nicht zu Ende, weil noch Karte vorhanden
    return gewinner();
  }

  // Index des Spielers mit den meisten Würmern
  public int gewinner(){
    // Ties go to the lower index; with no players the result stays -1.
    int result=-1;
    int maxsumme=-1;
    for(int i=0;i<spieleranzahl;i++){
      int summe=0;
      // Cards are moved to a helper stack and back so each stack keeps its order.
      Stack hilf=new Stack();  //leerer Hilfsstapel
      while(!spielerstapel[i].isEmpty()){
        Karte k=(Karte)spielerstapel[i].top();
        summe+=k.getWurmwert();
        hilf.push(k);  //Karte auf den Hilfsstapel legen...
        spielerstapel[i].pop();  //...und entfernen
      }
      while(!hilf.isEmpty()){
        spielerstapel[i].push(hilf.top());  //Karte vom Hilfsstapel...
        hilf.pop();  //...auf den leeren Spielerstapel legen
      }
      if(summe>maxsumme){
        maxsumme=summe;
        result=i;
      }
    }
    return result;
  }

  @Override
  public String toString(){
    // Format: turn;players-16 cards (0 = gone)-top card per player (0 = empty)-dice as symbol plus
    // fixed flag-sum.
    String s=""+amZug+";"+spieleranzahl+"-";
    for(int i=0;i<16;i++){
      if(i>0) s+=";";
      if(kartenspiel[i]==null) s+="0";
      else s+=kartenspiel[i].getKartenwert();
    }
    s+="-";
    for(int i=0;i<spieleranzahl;i++){
      if(i>0) s+=";";
      if(spielerstapel[i].isEmpty()) s+="0";
      else s+=((Karte)spielerstapel[i].top()).getKartenwert();
    }
    s+="-";
    for(int i=0;i<8;i++){
      if(i>0) s+=";";
      s+=wuerfel[i].getSymbol()+""+wuerfel[i].getFest();
    }
    s+="-";
    s+=augensumme();
    return s;
  }

}
