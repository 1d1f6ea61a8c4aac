/*
 * Wraps one Swing component that the animation puts on a parent panel and slides toward stored
 * target coordinates. initObject must run first, because it creates the component, styles it by
 * kind, places it and adds it to the panel. setCoord jumps the component straight to a point.
 * After setTargetX or setTargetY, each moveX or moveY call advances it by one step, until the call
 * snaps it onto the target and returns true. Because step is static, setStep on any instance
 * changes the speed of every instance.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class InternetObject {
  int currentY,currentX,targetY,targetX;
  JPanel parent;
  /**
   * Pixels moved per moveX or moveY call, shared by all instances.
   */
  static int step=8;
  public JComponent object;
  /* *******************************************************************
   *  Konstruktor der Klasse InternetObject. Bekommt eine Referenz auf
   *  einerm JPanel mit, des aufrufende Object als Parameter uebergebeen
   *  bekommt. 
   * ******************************************************************/
  public InternetObject(JPanel par) {
    this.parent = par;
  }
  /* *******************************************************************
   * Methode initObject() erzeugt ein Label oder eine TextArea nach
   * den Uebergabe gegebenen Parameter und verbindet das erzeugte Element
   * mit der uebergebenen Referenz
   * *****************************************************************/
   public void initObject(String name,String art,int x,int y,
                          int w, int h,int font,boolean farbe){
     // "text" makes a hidden, read-only text area that shows yellow on blue. "smallLabel" makes a
     // hidden yellow-on-blue label. "bigLabel" makes a visible yellow label, with a translucent
     // blue background when farbe is set. Any other kind makes a black-text label. For labels,
     // farbe also makes them opaque so that the background shows.
     if (art == "text" ){
       JTextArea comp = new JTextArea(name);
       comp.setEditable(false);
       comp.setForeground(Color.yellow);
       comp.setBackground(Color.blue);
       comp.setBorder(BorderFactory.createRaisedBevelBorder());
       this.object = comp;
       this.object.setVisible(false);
     } 
     else  {
       object = new JLabel(name,JLabel.CENTER);
       if (farbe)      
         object.setOpaque(true);
       if ( art == "smallLabel" ){
        object.setForeground(Color.yellow);
        object.setBackground(Color.blue);
        object.setVisible(false);
       }
       else if ( art == "bigLabel" ){               
          Color color = new Color(0,0,254,120);     
          if (farbe)              
             object.setBackground(color);
          object.setForeground(Color.yellow);
       } else
          object.setForeground(Color.black);
     }
     this.object.setFont(new Font(Font.DIALOG,Font.BOLD,font));
     // The parent's absolute positioning relies on these bounds, and the current position starts
     // at the given corner.
     this.object.setBounds(new Rectangle(x,y,w,h));    
     this.currentX = x;
     this.currentY = y;
     this.parent.add(this.object);       
  }
  /* *******************************************************************
   * Methode setCoord() setzt die Koordinaten des aktuell gespeicherten
   * Objects
   * ******************************************************************/
  public void setCoord(int x, int y){
     currentX = x;
     currentY = y;
     object.setLocation(currentX,currentY);
  }
  
  /* *******************************************************************
   * Methoden setTargetX() und setTargetY() speichern die Zielkoordinaten
   * ****************************************************************/
  public void setTargetX( int x ){ targetX = x; }
  public void setTargetY( int y ){ targetY = y; }
  public void setStep( int step ){InternetObject.step = step;}

  /* ******************************************************************
   *  Methode, die das InternetObject an die aktuelle Position schiebt
   *  Rueckgabewert "true", wenn Ziel erreicht == Koordinaten stimmen
   * ****************************************************************/
   public boolean moveY(boolean down){
     boolean bigger;
     if (down){
       currentY = object.getY() + step;
       bigger = currentY < targetY;
     }
     else{
       currentY = object.getY() - step;
       bigger = currentY > targetY;
     }
     if (bigger){
       object.setLocation(currentX,currentY);
       return false;
     }
     else{
       object.setLocation(currentX,targetY);
       currentY=object.getY();
       return true;
     }
   }
   /**
    * Works like moveY on the x axis, except that when lost is set the stop point lies 50 pixels
    * short of targetX on the approach side: targetX-50 going forward, targetX+50 going back. The y
    * position comes from currentY, not from the component.
    */
   public boolean moveX(boolean forward,boolean lost){
     boolean bigger;
     if (forward){
        currentX = object.getX() + step;
        if (lost)
          bigger = currentX < targetX-50;
        else
          bigger = currentX < targetX;
      }
      else {
        currentX = object.getX() - step;
        if (lost)
          bigger = currentX > targetX+50;
        else
          bigger = currentX > targetX;
      }  
      if (bigger){
        object.setLocation(currentX,currentY);
        return false;
      }
      else{
        if (forward)   
          if (lost) 
            object.setLocation(targetX - 50,currentY);
          else
            object.setLocation(targetX,currentY);
        else 
          if (lost)
            object.setLocation(targetX + 50,currentY);
          else
            object.setLocation(targetX,currentY);
        currentX=object.getX();
        return true;
      }
   }
}
