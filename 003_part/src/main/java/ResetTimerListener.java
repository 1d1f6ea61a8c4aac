/*
 * Timer callback that counts the seconds of an open reset vote on the server, holding the server's
 * lock; at 36 it stops the timer, sends LOSE to all, closes the vote and clears every
 * confirmation, otherwise it broadcasts the elapsed count.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 class ResetTimerListener implements ActionListener {
    final SpielServer server;

    ResetTimerListener(SpielServer server) {
        this.server = server;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
      synchronized (server) {          //nie zugleich mit processMessage
        server.sekunden++;
        if (server.sekunden == 36) {
            server.timer.stop();
            server.sekunden = 0;
            server.sendToAll("LOSE");
            server.spielabbruchAbfragen=false;
            server.spieler.setAllReset(false);   //Bestaetigungen gelten nur fuer diese Abfrage
        } else server.sendToAll("TIME " + server.sekunden);
      }
    }
}
