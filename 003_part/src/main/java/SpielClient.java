/*
 * Client side of a line-based protocol for the dice game: each user action sends a four-letter
 * command, and processMessage dispatches the server's replies by prefix to update the chat, the
 * participant and player lists, the board display and the enabled or visible buttons. Replies
 * carry their payload after a five-character prefix, four letters plus a space, which is why most
 * branches use substring(5). Prefixes are tested with startsWith in a fixed order, so the first
 * match wins.
 */
import java.awt.Graphics;

import javax.swing.JOptionPane;

public class SpielClient extends Client {
    private Graphics anzeige;
    private Gui gui;
    private String nickname;
    private int status=0;


    //Konstruktor nimmt IP,Port,GUI und Nickname aus der GUI
    public SpielClient(String pServerIP, int pServerPort, Gui gui, String nickname) {
        super(pServerIP, pServerPort);
        this.gui = gui;
        this.nickname=nickname;
    }

    //PLAY wird geschickt, um das Spiel zu starten
    public void starten() {
            send("PLAY");
        }

    //JOIN wird geschickt, wenn die Checkbox geklickt wird
    public void bereitErklaeren(boolean value) {

        if (value) {
            // Only a checked box sends JOIN; unchecking sends no message at all.
            send("JOIN");
        }

    }

    //SEND wird geschickt, wenn ein Chatnachricht gefragt wird
    public void chatten(String text) {
        send("SEND "+text);
    }

    //WHIS wird geschickt, wenn ein Flüsternachricht gefragt wird
    public void fluestern(String nick,String text) {
        // The server splits this at the first colon only, so the text itself may contain colons.
        send("WHIS "+nick+":"+text);
    }

    //TOSS wird geschickt, wenn gewürfelt wird
    public void wuerfeln(){
        send("TOSS");
    }

    //SAVE wird geschickt, wenn ein Würfel eingesammelt werden soll
    public void rausnehmen(int augen){
        send("SAVE "+augen);
    }

    //TAKE wird geschickt, wenn eine Karte genommen wird
    public void kartenehmen(int karte){
        status=4;
        send("TAKE "+karte);
    }


    public void nicksabfragen(){
        send("NICK");
    }

    public void playersabfragen(){
        send("LIST");
    }

    public void spielfeldabfragen(){
        send("DATA");
    }

    public void resetschicken(){
        send("RSET");
    }

    public void resetbestaetigen(boolean value){
        if(value) send("YRST");
        else send("NRST");
    }



    private void chatanzeigen(String text){
        gui.jtaChat.append(text+"\n");
        // Selecting an empty range at the very end moves the caret there, so the chat area follows
        // the newest line.
        gui.jtaChat.select(gui.jtaChat.getText().length(),gui.jtaChat.getText().length());
    }


    // Nachrichtenverarbeitung -----------------------------------------------------

    @Override
    public void processMessage(String message) {
        System.out.println("Client empfängt: "+message);
        // The server sends NAME right after connecting; answering with the nickname registers this
        // client, and an ER01 reply follows if the name is refused.
        if(message.startsWith("NAME")) send("NAME "+nickname);
        else if(message.startsWith("SEND")) chatanzeigen(message.substring(5));
        else if(message.startsWith("WHIS")) chatanzeigen("Flüstern ---- "+message.substring(5));
        else if(message.startsWith("NICK")){
            // Drops the tag and the space; the rest is comma-separated, e.g. "NICK x,y" fills the
            // list with two lines.
            String[] nicks=message.substring(5).split(",");
            gui.jtaTeilnehmerListe.setText("");
            for(int i=0;i<nicks.length;i++) gui.jtaTeilnehmerListe.append(nicks[i]+"\n");
        }
        else if(message.startsWith("LIST")){
            String[] nicks=message.substring(5).split(",");
            gui.jtaSpielerListe.setText("");
            for(int i=0;i<nicks.length;i++) gui.jtaSpielerListe.append(nicks[i]+"\n");
        }
        else if(message.startsWith("DATA")) {
            // The payload is the board string built by the game's toString; every DATA also
            // restores the reset buttons, so a board update ends any pending reset display.
            gui.spielfeldausgabe(message.substring(5));
            gui.jbReset.setEnabled(true); //nur verfügbare Reset-Buttons sind aktiv
            gui.jbResetYes.setEnabled(false);
            gui.jbResetNo.setEnabled(false);
            gui.jbLos.setEnabled(false); //erst nach Spielende wieder aktiv
        }
        else if(message.startsWith("OK04")) gui.wuerfelbuttonsSichtbarMachen(true);
        else if(message.startsWith("OK05")) gui.wuerfelbuttonsSichtbarMachen(false);
        else if(message.startsWith("ER01")) {
            chatanzeigen(message.substring(5));
            // The name was rejected, so this client closes its connection.
            close();
        }
        else if(message.startsWith("ER02")) {
            chatanzeigen(message.substring(5));
            // Joining was refused, so the ready checkbox is unchecked again.
            gui.jcbBereit.setSelected(false);
        }
        else if(message.startsWith("ER03")) {
            chatanzeigen(message.substring(5));
        }
        else if(message.startsWith("ER04")) {
            chatanzeigen(message.substring(5));
            // A refused throw hides the dice buttons.
            gui.wuerfelbuttonsSichtbarMachen(false);
        }
        else if(message.startsWith("ER05")) {
            chatanzeigen(message.substring(5));
            // A refused selection shows the dice buttons again so the player can choose once more.
            gui.wuerfelbuttonsSichtbarMachen(true);
        }
        else if(message.startsWith("RSET")){
            // A reset request swaps the buttons: own reset off, yes and no on, until the next DATA
            // message switches them back.
            chatanzeigen("Resetwunsch von "+message.substring(5));
            gui.jbReset.setEnabled(false);
            gui.jbResetYes.setEnabled(true);
            gui.jbResetNo.setEnabled(true);
        }
        else if(message.startsWith("ENDE")) {
            // The payload is the winner's nick; only after the dialog is closed does the start
            // button become active again.
            JOptionPane.showMessageDialog(gui,"Sieger: "+message.substring(5));
            gui.jbLos.setEnabled(true);

        }
    }
}
