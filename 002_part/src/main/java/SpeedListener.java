/*
 * Turns the slider value into animation pace. Values above 60 set the shared step to value/5, and
 * other values set it to 6. The timer delay becomes 1000/value milliseconds.
 */
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 *  Klasse fuer aktionen des Speed-Sliders
 */
class SpeedListener implements ChangeListener{
  private final InternetModel model;
  SpeedListener(InternetModel model){
    this.model = model;
  }

  public void stateChanged(ChangeEvent e){
    JSlider source = (JSlider) e.getSource();
    int fps = source.getValue();
    if (fps>60)
      model.userData.setStep(fps/5);
    else
      model.userData.setStep(6);
    model.speed = 1000/fps;
    model.timer1.setDelay(model.speed); 
   
  }
}
