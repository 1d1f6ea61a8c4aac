/*
 * Server for the dice game: it keeps the participant list, at most one running HeckmeckSpiel, and
 * a reset vote guarded by a one-second Timer. processMessage dispatches each incoming line by its
 * four-letter prefix; the moves TOSS, SAVE and TAKE are accepted only from the participant whose
 * player number equals the game's current turn, and only while no reset vote is open. Each
 * accepted change is broadcast as DATA with the game's string form, and a finished or aborted game
 * is announced with ENDE and dropped by setting spiel to null. The timer listener reads and
 * changes sekunden, spielabbruchAbfragen and the reset flags while holding this server's lock.
 */
import javax.swing.Timer;

public class SpielServer extends Server {

  TeilnehmerListe spieler=new TeilnehmerListe();
  private HeckmeckSpiel spiel;
  /**
   * True while a reset vote is open; it blocks TOSS, SAVE and TAKE.
   */
  boolean spielabbruchAbfragen=false;
  int sekunden=0;                                        //Sekunden seit der Reset-Abfrage
  /**
   * Fires every 1000 ms; the listener closes the vote after 36 ticks.
   */
  Timer timer=new Timer(1000,new ResetTimerListener(this));   //beendet eine unbeantwortete Reset-Abfrage

  public SpielServer(int port){
    super(port);
  }


  @Override
  public void processNewConnection(String pClientIP, int pClientPort) {
          send(pClientIP,pClientPort,"NAME");     //direkt nach der Verbindungsanfrage...
  }

  @Override
  public void processClosedConnection(String pClientIP, int pClientPort) {      //if the client is quit unexpected
      spieler.entfernen(pClientIP,pClientPort);
  }

  @Override
  public void processMessage(String pClientIP, int pClientPort, String pMessage) {

    System.out.println("Server empfängt: "+pMessage);


    if(pMessage.startsWith("NAME")) {
      // On false the client gets ER01, and the client then closes its own connection.
      if(spieler.hinzufuegen(pClientIP,pClientPort,pMessage.substring(5))){
        send(pClientIP,pClientPort,"OK01 Erfolgreich angemeldet!");
        sendToAll("SEND "+pMessage.substring(5)+" ist angemeldet!");
      }
      else send(pClientIP,pClientPort,"ER01 Name vorhanden");
    }

    else if(pMessage.startsWith("SEND")){
        String nick;
        nick=spieler.gibName(pClientIP,pClientPort);
        // Chat from a connection without a registered name is dropped.
        if (nick!=null) sendToAll("SEND "+nick+": "+pMessage.substring(5));
    }

    else if(pMessage.startsWith("WHIS")){
        String nick,ip;
        nick=spieler.gibName(pClientIP,pClientPort);
        // The appended space keeps a second part after the split even when nothing follows the
        // colon, e.g. "bob:" becomes "bob: " and splits into "bob" and " ".
        pMessage=pMessage.substring(5)+" "; //sonst auffangen für splitten
        String[] msg=pMessage.split(":",2);
        String tonick=msg[0];
        // An unknown nick yields port -1, so nothing is delivered, yet the sender still gets the
        // confirmation below.
        int port=spieler.gibPort(tonick);
        ip=spieler.gibIP(tonick);
        if (port!=-1) send(ip,port,"WHIS "+nick+":"+msg[1]);
        // Skipping the nick and the colon leaves the whispered text, including the appended space.
        send(pClientIP,pClientPort,"SEND Du hast zu '"+tonick+"' geflüstert: "+pMessage.substring(tonick.length()+1));
    }

    else if(pMessage.startsWith("NICK")){
        send(pClientIP,pClientPort,"NICK "+spieler.toString());
    }

    else if(pMessage.startsWith("DATA")){
        if(spiel!=null) send(pClientIP,pClientPort,"DATA "+spiel.toString());
    }

    else if(pMessage.startsWith("JOIN")){
        String nick;
        nick=spieler.gibName(pClientIP,pClientPort);
        if(spiel!=null){  //wenn spiel schon gestartet
            // The number returned by spielbeitreten is checked against the running game's player
            // count; above it the join is undone and refused with ER02.
            int nr=spieler.spielbeitreten(pClientIP,pClientPort);
            if(nr>spiel.spieleranzahl()) {
                spieler.spielverlassen(pClientIP,pClientPort);
                send(pClientIP,pClientPort,"ER02 Spiel schon gestartet");
            }
            else{
                send(pClientIP,pClientPort,"OK02");
                sendToAll("SEND "+nick+" ist dem Spiel beigetreten");
            }
        }
        else {    //wenn spiel noch nicht gestartet
            spieler.spielbeitreten(pClientIP,pClientPort);
            send(pClientIP,pClientPort,"OK02");
            sendToAll("SEND "+nick+" ist dem Spiel beigetreten");
        }
    }

    else if(pMessage.startsWith("PLAY")){
        if(spiel==null) {
            // The game is sized once from spieler.spieleranzahl(); later joins are checked against
            // this count.
            spiel=new HeckmeckSpiel(spieler.spieleranzahl());
            send(pClientIP,pClientPort,"OK03");
            sendToAll("DATA "+spiel.toString());
        }
        else send(pClientIP,pClientPort,"ER03 Spielstart nicht möglich");
    }

    else if(pMessage.startsWith("TOSS")){
        Teilnehmer t=spieler.gibTeilnehmer(pClientIP,pClientPort);
        if((spiel!=null)&&(t!=null)&&(t.getSpielernr()==spiel.getAmZug())&&(!spielabbruchAbfragen)){
           spiel.wuerfeln();
           send(pClientIP,pClientPort,"OK04");
           sendToAll("DATA "+spiel.toString());
        }
        else send(pClientIP,pClientPort,"ER04 Wurf nicht möglich");
    }

    else if(pMessage.startsWith("SAVE")){
        Teilnehmer t=spieler.gibTeilnehmer(pClientIP,pClientPort);
        if((spiel!=null)&&(t!=null)&&(t.getSpielernr()==spiel.getAmZug())&&(!spielabbruchAbfragen)){
            // A value of -1 means the player gives up the turn; any other value is the face to set
            // aside.
            int wert=Integer.parseInt(pMessage.substring(5));
            if(wert==-1){
              // Giving up returns the player's top card to the middle and removes the highest card
              // still there; if none remains, the game ends.
              spiel.karteverlieren();
              if(spiel.spielende()>=0){

                  // DATA goes out before ENDE so clients show the final board before the winner
                  // dialog; gewinner is read before spiel is cleared.
                  sendToAll("DATA "+spiel.toString());
                  sendToAll("ENDE "+spieler.gibTeilnehmer(spiel.gewinner()).getNick());
                  spiel=null;
              }
              else{
                // Only a move that does not end the game passes the turn, which also releases all
                // dice.
                spiel.spielerwechsel();
                send(pClientIP,pClientPort,"OK05");
                sendToAll("DATA "+spiel.toString());
              }
            }
            else {
                // rausnehmen fails when that face is already set aside or not showing, and the
                // turn then stays with the same player.
                if(spiel.rausnehmen(wert)){
                    send(pClientIP,pClientPort,"OK05");
                    sendToAll("DATA "+spiel.toString());
                }
                else send(pClientIP,pClientPort,"ER05 Auswahl nicht möglich");
            }
        }
        else send(pClientIP,pClientPort,"ER05 Auswahl nicht möglich");
    }

    else if(pMessage.startsWith("TAKE")){
        Teilnehmer t=spieler.gibTeilnehmer(pClientIP,pClientPort);
        if((spiel!=null)&&(t!=null)&&(t.getSpielernr()==spiel.getAmZug())&&(!spielabbruchAbfragen)){
            int wert=Integer.parseInt(pMessage.substring(5));
            // kartenehmen fails when the held sum is too low, no worm is held, or the card is
            // neither in the middle nor stealable at exactly that sum.
            if(spiel.kartenehmen(wert)){
                if(spiel.spielende()>=0){
                    sendToAll("DATA "+spiel.toString());
                    sendToAll("ENDE "+spieler.gibTeilnehmer(spiel.gewinner()).getNick());
                    spiel=null;
                }
                else{
                    spiel.spielerwechsel();
                    send(pClientIP,pClientPort,"OK06");
                    sendToAll("DATA "+spiel.toString());
                }
            }
            else send(pClientIP,pClientPort,"ER06 Auswahl nicht möglich");
        }
        else send(pClientIP,pClientPort,"ER06 Auswahl nicht möglich");
    }

    else if(pMessage.startsWith("LIST")){                    //Eintragungen in der ListBox
        send(pClientIP,pClientPort,"LIST "+spieler.spielerliste());
    }

      //Abfrage, ob das Spiel zurückgesetzt werden soll
    else if(pMessage.startsWith("RSET")){             //auf Abbruch des Spiels eingehen
        Teilnehmer t=spieler.gibTeilnehmer(pClientIP,pClientPort);
        if(t!=null){
            sendToAll("RSET "+t.getNick());        //Reset- Abfrage an alle schicken
            // Any registered participant can open a vote; each RSET restarts the countdown from
            // zero.
            spielabbruchAbfragen=true;
            sekunden=0;
            timer.restart();
        }
    }

    else if(pMessage.startsWith("YRST")){           //Spiel zurücksetzen
        Teilnehmer t=spieler.gibTeilnehmer(pClientIP,pClientPort);
        // Only participants with a player number of zero or more may vote.
        if((t!=null)&&(t.getSpielernr()>=0)){
            t.setReset(true);                    //Spieler bestätigt Reset
            if (spieler.allReset()) {               //alle Spieler haben Reset bestätigt
                // Clearing the flags lets the next vote start with no stale confirmations.
                spieler.setAllReset(false);         //False=> Spiel kann neu gestartet werden ohne Reset
                // An abort names the current leader as given by gewinner, marked as an abort.
                if (spiel!=null) sendToAll("ENDE "+spieler.gibTeilnehmer(spiel.gewinner()).getNick()+": Spielabbruch");
                spiel=null;
                spielabbruchAbfragen=false;
                timer.stop();                       //Abfrage ist beendet
            }
            send(pClientIP,pClientPort,"OK07");        //Client wird zurückgesetzt um erneut wählen
        }                                                   //zu können
    }

    else if(pMessage.startsWith("NRST")){       //Reset wurde nicht bestätigt
        Teilnehmer t=spieler.gibTeilnehmer(pClientIP,pClientPort);
        if((t!=null)&&(t.getSpielernr()>=0)){
            // A single refusal ends the vote at once and clears every confirmation.
            spieler.setAllReset(false);
            // DATA is rebroadcast because receiving it restores the clients' reset buttons.
            if (spiel!=null) sendToAll("DATA "+spiel.toString());  //Spielfeld nicht rückgängig machen
            send(pClientIP,pClientPort,"OK07");
            spielabbruchAbfragen=false;               //beende sofort Reset
            timer.stop();
        }
    }

  }

}
