/*
 * When a window it listens to is closing, this listener restarts the model's timer1, but only if
 * finished is false and the timer is not already running. It then resets the application, TCP, IP
 * and link header objects to yellow text on blue.
 */
import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Klasse fuer die Behandlung von WindowsAktionen
 */
class HeaderWindowListener extends WindowAdapter{
  private final InternetModel model;
  HeaderWindowListener(InternetModel model){
    this.model = model;
  }
  public void windowClosing(WindowEvent e) {
    if (model.finished == false)
      if ((model.timer1.isRunning()) == false)
       model.timer1.start();
    model.applicationHeader.object.setBackground(Color.blue);
    model.applicationHeader.object.setForeground(Color.yellow);
    model.tcpHeader.object.setBackground(Color.blue);
    model.tcpHeader.object.setForeground(Color.yellow);
    // Only indices 1 to 4 of ipHeaders and linkHeaders are reset here, and index 0 is left as it
    // is.
    for (int i=1; i < 5; i++){
      model.ipHeaders[i].object.setBackground(Color.blue);
      model.ipHeaders[i].object.setForeground(Color.yellow);
      model.linkHeaders[i].object.setBackground(Color.blue);
      model.linkHeaders[i].object.setForeground(Color.yellow);
    }
  }
}
