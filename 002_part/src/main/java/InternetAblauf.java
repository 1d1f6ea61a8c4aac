/*
 * Drives a step-by-step Swing animation of a message travelling through the layers of two end
 * systems and a router, and of the acknowledgement coming back, with packet and acknowledgement
 * loss that can be switched on. The integer animationStep is the shared state:
 * LayerListener.action() starts a step by giving objects new targets, and the ActionListener
 * attached to timer1 moves them on each tick until moveX or moveY reports arrival, then sets
 * finished and either calls action() again in continuous mode or stops the timer. Steps 1 to 10
 * run in Host1Listener, 11 to 16 in RouterListener, 17 to 22 in Host2Listener and 23 to 31 in
 * PaketComposeListener, and changeTimerListener chooses which one timer1 calls. ErrorHandle takes
 * over the timer for a while to show loss and timeout messages, and clicks on layer labels jump to
 * saved points, restoring time1 from timeouts.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Random;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * All clicks, on layer labels, header boxes and the resume button, go to mouseClicked, which
 * compares the event source against those components; the other MouseListener methods are empty.
 */
public class InternetAblauf extends InternetModel implements MouseListener
{
 /**
  * Each listener exists exactly once; changeTimerListener and the removeActionListener calls work
  * by object identity, so these fields must be the instances that get registered on timer1.
  */
 LayerListener     layerListener =     new LayerListener(); 
 Host1Listener      host1Listener =     new Host1Listener(); 
 RouterListener    routerListener =     new RouterListener(); 
Host2Listener      host2Listener =     new Host2Listener();
ErrorHandle      errorHandle =          new ErrorHandle();
StoerFallListener stoerFallListener =  new StoerFallListener();
PaketComposeListener paketComposeListener=    new PaketComposeListener();

/**
 * Loss flags for the four fragments, indexed 1 to 4 to match the numbers StoerFallListener draws;
 * index 0 is never read. initAllObject clears them unless backpoint is set.
 */
boolean [] paketsLost =                   new boolean [5];

/**
 * True while the acknowledgement travels back; most listener branches test it, so the same step
 * numbers serve both directions.
 */
boolean acknowledge = false;
/**
 * Set by initAllObject(true) when a lost acknowledgement forces the data to be resent; steps 30
 * and 31 then report a duplicate and wait for resume before acknowledging again.
 */
boolean repeat = false;
/**
 * Set by a click on a layer label so that the next initAllObject keeps the loss flags;
 * initAllObject clears it again, so only its first call after the click preserves them.
 */
boolean backpoint = false;
/**
 * Index 0 is tested by the return-path steps before the router, index 1 by the steps after it;
 * Host1Listener sets index 1 itself once a loss flagged in index 0 has been shown, so the later
 * steps see it too.
 */
boolean ackLost [] = new boolean [2];


/**
 * Name prefix of the listener that changeListener detached: host2, router or paketCompose; a
 * resume click attaches the same listener again.
 */
String   currActionListener;

/**
 * Acknowledgement countdown shown in progressBarAck; almost every tick lowers it by one, and an
 * ErrorHandle timeout by four per tick, so from 1000 it takes 251 of those ticks to fall below
 * zero.
 */
int time1 = 1000;
/**
 * Reassembly countdown shown in progressBarCompose; it is set back to 200 when reassembly succeeds
 * or when its timeout message has run out.
 */
int time2 = 200;
/**
 * Snapshots of time1 saved when a step finishes, one per jump point: 0 to 9 on the way out, 10 to
 * 20 on the return path. An entry of 0, the initial value, means that point was never recorded,
 * and the way-out click handlers then only resume the timer. Restart does not clear these entries.
 */
int timeouts[] = new int [21];

/***
 * Die Methode setzt alle Objecte mit der boolschen Variable.
 * Falls boolean true ist, werden sie angezeigt
 * Falls boolean false ist, werden sie nicht angezeigt
 *
 */

private void setVisibleAllObject(boolean tf)
{
 
 // tf shows or hides every moving object, fragments 1 to 4 included, while the two message labels
 // below are hidden whatever tf is.
 userData.object.setVisible(tf);             //alle Objecte verstecken oder zeigen mit der Variable tf
 applicationHeader.object.setVisible(tf); 
 tcpHeader.object.setVisible(tf);
 applicationData.object.setVisible(tf);
 messages[0].object.setVisible(tf);
 // Only messages uses index 0 here, the undivided segment; the other arrays are handled for the
 // fragment indices 1 to 4.
 for(int i=1; i<5; i++)
 {  
    ipHeaders[i].object.setVisible(tf);
    messages[i].object.setVisible(tf);
    linkHeaders[i].object.setVisible(tf);
    packets[i].object.setVisible(tf);
    bitStreams[i].object.setVisible(tf); 
 }
 
 notifyLabel.setVisible(false);                    //notifyLabel löschen
 statusLabel.setVisible(false);                    //statusLabel löschen
 
}

/**
 * setzt alle Objecte an der Anfangspositon zurück und
 * verstecken sie mit der Ausnahme vom userData
 * wenn boolean tf true ist, d.h. es wird eine Wiederholung ausgelöst,
 * dann werden der tcp-Header und die Applikationsdaten beim Endsystem1 angezeigt
 */
 
private void  initAllObject (boolean tf)
{
 // k runs from 4 down to 1, so fragment i starts k fragment widths plus 3-pixel gaps left of x1:
 // fragment 1 at x1-4*fragWidth-9, fragment 3 at x1-2*fragWidth-3 and fragment 4 at x1-fragWidth,
 // which makes fragment 4 end exactly at x1.
 int k = 4;
 // The old timer is stopped here and replaced by a new one further down, so listeners still
 // attached to it no longer fire.
 timer1.stop();                     // timer1 beenden
 

 // applicationData
 applicationData.setCoord(x1-applicationData.object.getWidth(), headerCoord[3]);
 // messages[0]
 messages[0].setCoord(gridWidth-130, headerCoord[5]);	
 messages[1].object.setBounds(x1-fragWidth, headerCoord[5], fragWidth, 35);


 // Packet and bit stream sizes nest the fragment: the packet is IP header width plus fragment
 // width, the bit stream link header width plus packet width; only index 1 is resized here.
 packets[1].object.setSize(new Dimension(ipHeaders[1].object.getWidth()+messages[1].object.getWidth(),ipHeaders[1].object.getHeight()));
 bitStreams[1].object.setSize(new Dimension(linkHeaders[1].object.getWidth()+packets[1].object.getWidth(), linkHeaders[1].object.getHeight()));
 
 //appl-Header
 applicationHeader.setCoord(headerCoord[0], headerCoord[1]);     
     
// tcp-Header
 tcpHeader.setCoord(headerCoord[2], headerCoord[3]);


 for(int i=1; i<5; i++)
 {
   ipHeaders[i].setCoord(headerCoord[4], headerCoord[5]);
   linkHeaders[i].setCoord(headerCoord[6], headerCoord[7]);
   messages[i].setCoord(x1-k*fragWidth-3*(k-1), headerCoord[5]);
   // Each packet is placed so its IP header part lies left of the fragment, and each bit stream so
   // its link header part lies left of the packet.
   packets[i].setCoord(messages[i].object.getX()-ipHeaders[1].object.getWidth(),headerCoord[7]);
   bitStreams[i].setCoord(packets[i].object.getX()-linkHeaders[1].object.getWidth(),headerCoord[9]);
  // Bit stream colours are restored for all four; initForBackpointAck recolours index 1 in the
  // same way.
  bitStreams[i].object.setForeground(Color.yellow);
  bitStreams[i].object.setBackground(Color.blue);
   k--;
   
   // Loss flags are only cleared on a normal reset; after a layer click the chosen losses stay in
   // force for the replay.
   if (backpoint==false)
   paketsLost[i] = false;
 }
 //userData
 userData.setCoord(gridWidth-35, 5);	
 setVisibleAllObject(false);                         //SetVisible false alle Objecte
 
 //userData
 if(tf) 
 {
    animationStep=4;                                 // userData wird nicht mehr angezeigt
	acknowledge=false;
	this.repeat=true;  
    tcpHeader.object.setVisible(true);               //der tcpHeader, Applikationsdaten .....
    applicationData.object.setVisible(true); 	     //werden angezeigt
    initNextStepForMoveX (tcpHeader, applicationData, null, applicationData, -1, 0);
 }                                 
 else
 {
    animationStep=0;				         //AnimationSchritt ist 0, wird userData angezeigt
	userData.object.setVisible(true);
 }                                       
 
 
 // The slider gives frames per second, so 25 yields 1000/25 = 40 ms between ticks. Coalescing is
 // off so queued ticks are not merged and each one counts as one movement step.
 int fps = velocityPerMs.getValue();
 speed = 1000 / fps; 
 timer1= new Timer(speed,host1Listener);
 timer1.setCoalesce(false); 	                        //Event nicht wieder verwenden, immer neue ausloesen
 // finished lets the next action() call start step 0 or step 4 right away.
 finished = true;                                      //finished ist true 
 
 // A normal reset also clears the acknowledgement state and selects the first fault entry; after a
 // layer click both are kept.
 if(!backpoint)
 {
 acknowledge=false;
 ackLost[0] = false;
 ackLost[1] = false;
 stoerFallList.setSelectedIndex(0);                   // item aus stoerFallList auf 0 setzen
 }
 // Cleared here, so a second initAllObject during the same click handling would reset the loss
 // flags.
 backpoint = false;
 // Both countdowns return to full, and the timer widgets stay hidden until a later step shows them
 // again.
 time1 = 1000;
 time2 = 200;
 // alle Variablen auf Anfangsposition setzen
 timerLabel1.setVisible(false);                      //Zeigt erst einmal der Timer auf Verbindungsebene nicht an
 progressBarAck.setVisible(false);                   //Zeigt erst einmal der ProgressBar auf Verbindungsebene nicht an
 timerLabel2.setVisible(false);                      //Zeigt erst einmal der Timer auf Internetebene nicht an
 progressBarCompose.setVisible(false);               //Zeigt erst einmal der ProgressBar auf Internetebene nicht an
 resume.setVisible(false);                           //resume-Taste wird nicht angezeigt
 
}

/**
 * bereitet das Senden der Bestätigung von Endsystem2 vor,
 * userData wird nicht mehr angezeigt
 */

private void  initAllObjectForAck (boolean repeat)            //bei repeat wird der Timer nicht neu gestartet
{
 // The return path is built at the right end: messages[1] takes tcpHeader's size with its right
 // edge at x4, packet 1 and bit stream 1 are resized around it and also end at x4, and tcpHeader
 // starts at x3+10 with its target ending at x4.
 timer1.stop();                                 // timer1 beenden
 userData.object.setVisible(false);             // userData nicht mehr anzeigen
 notifyLabel.setVisible(false);                 // notifyLabel loeschen

   	
 messages[1].setCoord(x4-tcpHeader.object.getWidth(), headerCoord[5]);           //message auf coordinate setzen 
 messages[1].object.setSize(new Dimension(tcpHeader.object.getWidth(), tcpHeader.object.getHeight()) ); //Neu gerechnete Laenge und Hoeher des Message

 
 tcpHeader.setCoord(x3+10, headerCoord[3]);
 tcpHeader.targetX=x4-tcpHeader.object.getWidth();
 
 ipHeaders[1].setCoord(x3+15, headerCoord[5]);  
 linkHeaders[1].setCoord(x3+15, headerCoord[7]); 
	
 packets[1].object.setSize(new Dimension(ipHeaders[1].object.getWidth()+messages[1].object.getWidth(),ipHeaders[1].object.getHeight()));
 packets[1].setCoord(x4-packets[1].object.getWidth(),headerCoord[7]);	   
 
 bitStreams[1].object.setSize(new Dimension(linkHeaders[1].object.getWidth()+packets[1].object.getWidth(), linkHeaders[1].object.getHeight()));
 bitStreams[1].setCoord(x4-bitStreams[1].object.getWidth(),headerCoord[9]);
 bitStreams[1].object.setForeground(Color.yellow);
 bitStreams[1].object.setBackground(Color.blue);

 // Removing paketComposeListener and host1Listener before adding host1Listener keeps it registered
 // only once; steps from 4 on are then replayed with acknowledge set.
 timer1.removeActionListener(paketComposeListener);               //timer1 Event vom Ackowledgment auf Timer1 Event 
 timer1.removeActionListener(host1Listener);                       //(Host1Listener nur einmal anmelden)
 timer1.addActionListener(host1Listener);                          // ändern, um ACKnowledgment auf Hostebene zu beginnen
 animationStep=4; 
 acknowledge=true;  
 // With repeat true the caller positions the objects and restarts the timer itself, as the
 // layer-click handlers do through initForBackpointAck.
 if(!repeat)
 {	
   tcpHeader.object.setVisible(true);              //tcpHeader anzeigen und  
   timer1.restart();                             //Timer neu starten
 }

}
/***
 *Bei dieser Methode wird der aktuelle Listener vom Timer abgeschaltet
 *und die resume-Taste angezeigt,
 *die es ermoeglicht mit dem letzten Listener wieder weiter zu machen.    
 */
 
private void changeListener()
{                                                  //je nach Lage von currActionListener
   // Only the prefixes host2, router and paket detach a listener; any other value leaves timer1
   // unchanged but still shows resume. Callers stop the timer before calling this.
   if(currActionListener.startsWith("host2"))
     timer1.removeActionListener(host2Listener);                          //wird auf Endsystem2 Listener abgeschaltet 
   else if(currActionListener.startsWith("router"))
     timer1.removeActionListener(routerListener);                        //wird auf routerListener Listener abgeschaltet 
   else if(currActionListener.startsWith("paket"))
     timer1.removeActionListener(paketComposeListener);                   //wird auf paketComposeListener Listener abgeschaltet
   
  resume.setVisible(true);                                            //zeigt die Resume-Taste  
  resume.removeMouseListener(this);                                   //hoechstens ein MouseListener auf der Resume-Taste
  resume.addMouseListener(this);                                      //MouseEvent fuer Resume-Taste starten
	
}

public void init()
{
 // The model set up by super.init() must exist before the components below can get their
 // listeners.
 super.init();

 // mouseClicked identifies these labels by reference, so each one must be registered here to
 // trigger its jump.
 applicationLeft.addMouseListener(this);	//linke Schichten und Rahmen mit MouseListener
 transportLeft.addMouseListener(this);
 internetLeft.addMouseListener(this);
 linkLeft.addMouseListener(this);
 physicalLeft.addMouseListener(this);		
 linkMLeft.addMouseListener(this);
 internetMitte.addMouseListener(this);
 linkMRight.addMouseListener(this);
 physicalRight.addMouseListener(this);
 linkRight.addMouseListener(this);
 internetRight.addMouseListener(this);
 transportRight.addMouseListener(this);
 applicationRight.addMouseListener(this);

 applicationHeader.object.addMouseListener(this);
 tcpHeader.object.addMouseListener(this);
 
 // Selecting a fault entry runs StoerFallListener, which sets the loss flags the timer listeners
 // read.
 stoerFallList.addActionListener(stoerFallListener);
 
 applList.addActionListener(applicationListener);



 // The three buttons share layerListener, which tells them apart by their action command.
 run.addActionListener(layerListener);
 runOver.addActionListener(layerListener);
 restart.addActionListener(layerListener);
 resume.addMouseListener(this); 
 
 for(int i=1; i<5; i++)
 {  
    ipHeaders[i].object.addMouseListener(this);
    linkHeaders[i].object.addMouseListener(this);
    paketsLost[i] = false; // boolean zeigt ob das Paket Verloren geht oder nicht
 }
 
 
 ackLost[0]=false;
 ackLost[1]=false;
 
 
 // The first timer gets host1Listener because steps 1 to 10 run there; it is only created here,
 // not started.
 int fps = velocityPerMs.getValue();
 speed = 1000 / fps; 
 timer1= new Timer(speed,host1Listener);
 timer1.setCoalesce(false); 
 
 
}


/*****startet mehrmals den Listener mit jeweiligem delay
 *stoppt die Ausführung von Timer
 *ersetzt alten Listener
 *um das Laufen der Ablaufsphase zu hemmen
 **/

 
 public class ErrorHandle implements ActionListener
 {
 /**
  * Tick countdown read by pause(); the states raise it to oldDelay+40 to keep a display on screen
  * longer.
  */
 int delay = 10;                                         //delay fuer notLabel 
 /**
  * State of the message sequence: 0 marks the object red, 1 hides it and shows statusLabel, 2
  * shows notifyLabel or runs a timeout countdown, and any higher value hands the timer back and
  * returns to 0.
  */
 int step = 0;                                           //zeigt in welchem Schritt ich mich gerade befinde  
 /**
  * Delay in force when handle was called; pause() and the last state reload it.
  */
 int oldDelay = 10;                                      //altes Delay
 String listener;                                        //aktueller Listener, der verwendet wurde
 InternetObject obj;                                     //InternetObjeckt, dass warscheinlich mit statusLabel beschriftet wird
 String statusInfo;                                      //aktuelle Beschriftung des statusLabel
 String notifyInfo;                                      //zeigt notifyLabel an 
 int notifyX,notifyY;                                    //Koordinaten für notifyLabel
 /**
  * Cleared while a timeout countdown runs in state 2; pause() then returns true on every tick
  * without reloading delay.
  */
 boolean shouldPause = true;                             //boolean zeigt ob Paus ausgefuehrt werden soll
 
 /**
  * Called on every layer click so a jump does not inherit a half-finished wait; obj, the texts and
  * shouldPause keep their values.
  */
 public void reset()                                     //Methode alle Variablen auf Anfangsposition setzen
 {
   delay = 10;                                          
   step = 0;
   oldDelay = 10;
 }
 /**
  * The current delay becomes oldDelay, so every later wait in this sequence is measured from it.
  */
 public void setPar(String listener, InternetObject obj,    //setzt alle Variablen
                    String statusInfo, String notifyInfo,
					int notifyX, int notifyY)
 {
  this.obj = obj;                                     //INternetobject
  this.statusInfo = statusInfo;                      // was fuer einen Status davor
  this.notifyInfo = notifyInfo;                      //Zeit wird angezeigt.
  this.notifyX = notifyX;                   
  this.notifyY = notifyY;
  this.listener = listener;
  oldDelay=delay;
 } 
 public void setDelay(int val)                           //setzt Delay mit Wert val
 {
   delay=val;
 }
/**
 * While delay is 0 or more it is lowered and false returned; once it is negative true is returned
 * and, with shouldPause, delay is reloaded from oldDelay. Example: from 10 the first 11 calls
 * return false (10 down to -1) and the 12th returns true. The timer listeners also call it as a
 * short wait.
 */
public boolean pause()                                   //Gibt true zurueck 
{
 if(delay<0)                                             //falls delay kleiner als 0 ist und 
 {
  if(shouldPause)                                        //falls shouldPause gilt
    delay=oldDelay;                                      //alte Wert muss mit Delay gleichgesetzt werden
  return true;                                            
 }                                                        
 else                                                    //wenn delay grosser als 0 ist
 {
 delay--;                                                //delay wird um 1 erniedrigt
  return false;
 }
} 
/**
 * The running timer1 is stopped and replaced by a new Timer at the same speed that calls only
 * errorHandle, so no step listener ticks until the final state calls changeTimerListener(listener)
 * on that new timer. incrStep advances animationStep first, so the named listener resumes at the
 * following step.
 */
public void handle(String listener, InternetObject obj, 
                   String statusInfo, String notifyInfo,
                   int notifyX, int notifyY, boolean incrStep)
{
 timer1.stop();                                        //Timerhemmen
 setDelay(delay);                                      // delay
 setPar(listener,obj,statusInfo,notifyInfo,
        notifyX,notifyY);                               //Parametern werden auf variablen Wert gesetzt
 if(incrStep)                                           //falls incrStep gilt
    animationStep++;                                    // AnimationSchritt erhöhen
 timer1 = new Timer(speed,errorHandle);                          //erstellt neue Instanz der Klasse timer mit errorHandle
 timer1.restart();                                 //timer wieder neu starten
}
/**
 * A state only runs once pause() returns true, so states are separated by idle ticks: 11 for the
 * default delay of 10, and 51 after a state has set oldDelay+40.
 */
public void actionPerformed(ActionEvent e)           //4 Zustaende
{
 if(pause())                                            //falls pause o.k ist
 {
 // StatusLabel wird der Wert statusInfo zugewiesen
 // allmaehlig verschwindet die notifyLabel 
 // und Animationschritt wird normal wieder gelauft
   if(step==0)                                         //Zustand 0 wird gestartet    
   {
    // obj is null for the reassembly and repetition messages; only the notify text is shown for
    // them.
    if(obj!=null)                                      //falls Objekt nicht null ist
    {
	obj.object.setBackground(Color.red);               //Hintergrundfarbe wird rot gezeigt
	setDelay(oldDelay+40);                             //Delay
    }
    step++;                                            //Kann diese Ebene verlassen
   }
   else if(step==1)                                    //Zustand 1 wird gestartet
   	{
      if(obj!=null)
	  {
        obj.object.setVisible(false);
	    statusLabel.setText(statusInfo);
        statusLabel.setVisible(true);
 	  }
	  // Messages starting with Zeit are timeouts: state 2 then runs a countdown in a progress bar
	  // instead of a fixed wait.
	  if(notifyInfo.startsWith("Zeit"))
       shouldPause = false; 
	  step++;
    }
	else if(step==2)
	{
      // Anzeige des neuen Vorganges
	  if(shouldPause)
      {
      	if(notifyInfo!="")
		{
		 notifyLabel.setLocation(notifyX,notifyY);     //Position der ZeitLabel
		 notifyLabel.setText(notifyInfo);             //notifyInfo auf ZeitLabel angezeigt
		 notifyLabel.setVisible(true);
		 setDelay(oldDelay+40);
		}
		step++;
      }
	  else
	  if(notifyInfo.endsWith("Wiederholung"))          
	  {
	 
	   time1=time1-4;                              //notifyLabel verschwindet allmaehlig
	   progressBarAck.setValue(time1);
	   if(time1<0)                                  //falls es kleiner als 0 ist 
	   {

        // Fehlermeldung wird nicht mehr angezeigt
		 time1 = 1000;
		 shouldPause=true;
		 timerLabel1.setVisible(false);
		 progressBarAck.setValue(progressBarAck.getMaximum());
		 progressBarAck.setVisible(false);
        }
       

	    }
		else if(notifyInfo.endsWith("verworfen"))    //Falls die Nachricht verworfen wird
		{
		   progressBarCompose.setValue(--time2);
		   progressBarAck.setValue(--time1);
		   if(time2<0)
		   {
		   
        // Fehlermeldung wird nicht mehr angezeigt
		 time2 = 200;
		 shouldPause=true;
		 timerLabel2.setVisible(false);
		 progressBarCompose.setValue(progressBarAck.getMaximum());
		 progressBarCompose.setVisible(false);
		 }
	   }   
	}    
   else 
   {
    //Schritt wird auf null gesetzt
    //delay wird auf ursprungswert gesetzt
	//und wird Listener geändert
    step=0;
	setDelay(oldDelay);
	changeTimerListener(listener);
   }
 }
}
}

public class StoerFallListener implements ActionListener  
{
 /**
  * The timer is stopped while the flags change and started again at the end, whether or not it was
  * running before the selection.
  */
 public void actionPerformed(ActionEvent e)
 {
   timer1.stop();                                                           //Timer stoppen
   // On the return path, steps below 10 set ackLost[0] and steps 11 to 18 set ackLost[1]; all
   // other cases, including step 10, step 19 and later, and the way out, set ackLost[0]. Example:
   // choosing this at step 15 with acknowledge set gives ackLost[1].
   if(stoerFallList.getSelectedItem()=="Verlust der Best\u00e4tigung")         //falls in stoerFallList der Eintrag ~Verlust der Bestaetigung~
   {                                                                        // ausgewaelt wurde
    if(animationStep<10 && acknowledge)                                     //Wenn beim Host2
    {

     ackLost[0]=true;                                                       //War acknowledger verloren bei Host2
    }
    else
	if(animationStep >10 &&  animationStep< 19 && acknowledge)              //Wenn beim Router
	{
     ackLost[1]=true;                                                       //War acknowledger verloren bei Router
	}
	else 	   
    {
     ackLost[0]=true;                                                      //Wenn beim Host1
    }  
   }
  else if(stoerFallList.getSelectedItem()=="Verlust eines Paketes")       //Verlust vom Paket
  {
   // nextInt(4)+1 yields 1 to 4, the fragment indices, so index 0 is never chosen.
   Random r = new Random();
   int paket = r.nextInt(4)+1;                                      //generiert zufällige Paketnummer 
   paketsLost[paket] = true;                                        // deklariert das Paket als verloren
   System.out.println("Nummer des verlorenen Paketes: "+String.valueOf(paket)); 
   paketsLost[paket] = true;                                         //zeigt dass das Paket verloren geht
  }
  else if(stoerFallList.getSelectedItem()=="Verlust von mehreren Paketen")
  {
   // Between 1 and 4 picks are drawn; a pick only has to differ from the one before, so numbers
   // can repeat: three picks 2, 4, 2 mark only fragments 2 and 4 as lost.
   Random r = new Random();
   int currentNr = 0;
   int lastNr = 0;
   int number = r.nextInt(4)+1;                                      //wieviel Pakete sind verloren
   System.out.println("Anzahl der verlorenen Paketen: "+String.valueOf(number)); 
   for (int i=0; i<number; i++)
   {
    currentNr = r.nextInt(4)+1;                                      //generiert zufällige Paketnummer 
	while(currentNr==lastNr)                                         //gleiches Paket nicht zweimal hintereinander
	currentNr = r.nextInt(4)+1;
	paketsLost[currentNr] = true;                                   //zeigt dass das Pakte verloren geht
	lastNr=currentNr;                                               //zuletzt verlorenes Paket merken
	System.out.print(String.valueOf(currentNr)+" ");                //Ausgabe auf Konsole
   }
  }
  timer1.start();                                                  //Timer wieder lassen laufen
 }
}


/**
 * obj2 and, with obj1Move, obj1 receive targetY, otherwise obj1 is hidden; finished is cleared so
 * further action() calls are ignored until a listener sets it again.
 */
private void initStep(InternetObject obj1, InternetObject obj2,
                      int targetY, boolean obj1Move)
{
 finished = false;
 if(obj2!=null)
   obj2.setTargetY(targetY);
 if(obj1!=null)
 {
  if(obj1Move)                                       //falls obj1Move true ist, bekommt obj1 das neue Ziel
    obj1.setTargetY(targetY);
  else
    obj1.object.setVisible(false);                     //Object verschwindet
 } 
 // With fragment 1 lost at step 10, or fragment 2 at step 12, the timer is not restarted: the
 // listener that called action() passes the timer to ErrorHandle straight afterwards, and
 // ErrorHandle restarts it.
 if(paketsLost[1] && animationStep==10)                // fals das 1. paket verloren geht und Animationsschritt 10 befinden 
   return;
  
 else if(paketsLost[2] && animationStep==12)            //fals das 2. paket verloren geht und Animationsschritt 12 befinden
   return;
 else
	timer1.restart();                                 //timer wieder neu starten 
}

/**
 * All five listener objects are detached, then the one whose name starts with host1, router, host2
 * or paket is attached; paketCompose matches paket. Any other name leaves timer1 without a
 * listener. Whether the timer runs is not changed.
 */
private void changeTimerListener(String listener)       // je nach Lage von Listener sollen 
{                                                      // alte Listener bei Timer abgeschalten werden.
 timer1.removeActionListener(host1Listener);
 timer1.removeActionListener(host2Listener);
 timer1.removeActionListener(routerListener);
 timer1.removeActionListener(paketComposeListener);
 timer1.removeActionListener(errorHandle);
 if(listener.startsWith("host1"))                      // Listener fuer Endsystem1
  {
    timer1.addActionListener(host1Listener);
		
  }
  else if(listener.startsWith("router"))                         // Listener fuer Router
  {
    timer1.addActionListener(routerListener);
	
  }
  else if(listener.startsWith("host2"))
  {
    timer1.addActionListener(host2Listener);
	
  }
  else if(listener.startsWith("paket"))
  {
    timer1.addActionListener(paketComposeListener);
	
  }
}
//initForBackPoint (boolean sendFromApplication,....) ist sendFromApplication nicht waehr, 
//dann wird application nicht angezeigt
private void initForBackPoint(boolean sendFromApplication,
                      InternetObject header, InternetObject body,
					  int headerX, int bodyX, int y, int step)
{
 // With sendFromApplication the scene is reset by initAllObject(false), which also sets
 // animationStep to 0, so the assignment of step at the end decides where the animation resumes.
 if(sendFromApplication)                                                        //falls es true ist
 {
 	initAllObject(false);                                                        //alles verstecken
    userData.object.setVisible(false);                                           //userData nicht anzeigen
    // bodyX 0 keeps the body's x from the reset layout; the header always ends where the body
    // starts, so a 40-pixel header beside a body at 300 lands at 260.
    if(bodyX==0)
      body.setCoord(body.object.getX(), y);
    else
      body.setCoord(bodyX, y);
    body.object.setVisible(true);   
	if(header !=null)
	{  
     header.setCoord(body.object.getX()-header.object.getWidth(), y);           //headerobject auf Ursprungspotion Setzen
     header.object.setVisible(true);
 	}
 }
 else 
 {
    // Without the reset the header goes directly left of bodyX, or to headerX when there is no
    // body; nothing is hidden, so several calls can build one scene together.
    if (header != null) 
	{
	 if(body != null)
		header.setCoord(bodyX-header.object.getWidth(), y);
	 else 
		header.setCoord(headerX, y);
    header.object.setVisible(true);
    }
	if(body!=null)
	{
     body.setCoord(bodyX, y);
     body.object.setVisible(true);
	}
}
animationStep=step;                                                             // animatiosstep auf Absolute Wert gesetzt 
// Steps above 4 come after the acknowledgement timer first appears, so its label and bar are shown
// again.
if(step>4)                                                                      // Falls es hoeher als 4 ist dann werden 
 {                                                                             // timerLabel1 und progressBarAck auf 
 timerLabel1.setVisible(true);                                                 //Verbindungsebene angezeigt
 progressBarAck.setVisible(true);
 } 
}

/**
 * Fragment i's body goes to bodyXs[i], bodyYs[i] with its header directly left of it, and a null
 * header shows the body alone. Fragments flagged in headerToCheck are left hidden when lost,
 * unflagged ones are always shown; index 0 of the arrays is ignored and each body must be given.
 * The step is set and the timer restarted without going through action().
 */
private void initForBackpoints(InternetObject header1, InternetObject header2,
				      InternetObject header3, InternetObject header4, 
			          InternetObject body1, InternetObject body2,
					  InternetObject body3, InternetObject body4, int bodyXs[], 
					  int bodyYs[], int step, boolean headerToCheck[])
{

 //alles Nicht angezeigt
 //userData nicht angezeigt
 //es werden nur Object, sie es nicht verloren sind angezeigt
 
    setVisibleAllObject(false);             // alle Objecte auf SerVisible false
    userData.object.setVisible(false);
    InternetObject header = header1;        //de ersten Header angezeigt
    InternetObject body = body1;            // und Koerper angezeigt
    // The chain maps i to the matching parameter pair, since the four pairs arrive as separate
    // arguments.
    for(int i=1; i<5; i++)
    {
	if(i==1)                                // fals i gleich 1 ist
	{
	 header = header1;                     // sollen die 1. Header angzeigt werden
	 body = body1;                         //und der 1. Koerper
	}	 
	else if(i==2)
	{
	 header = header2;
	 body = body2;
	}
	else if(i==3)
	{
	 header = header3;
	 body = body3;
	}
	else if(i==4)
	{
	 header = header4;
	 body = body4;
	}
	if(headerToCheck[i])
	{
     if(!paketsLost[i])                                          //falls das Pakte nicht verloren geht,
	 {                                                           // dann sollen die restlichen Schikten angezeigt werden
	  if(header != null)
	  {  
       header.setCoord(bodyXs[i]-header.object.getWidth(), bodyYs[i]); //das werdne die Header angezeigt
       header.object.setVisible(true);
	  } 
      body.setCoord(bodyXs[i], bodyYs[i]);                             //die Koerper
      body.object.setVisible(true);
	 }
	}
  else
  {
   if (header != null) 
	{
	 header.setCoord(bodyXs[i]-header.object.getWidth(), bodyYs[i]);
     header.object.setVisible(true);
    }
    body.setCoord(bodyXs[i], bodyYs[i]);                                      //Objecte sollen angezeigt werden
    body.object.setVisible(true);
   }
}
animationStep=step;
timer1.restart();                                                           // und Timer wird angeschaltet
}

/**
 * All objects are hidden, the listener switched and bit stream 1 recoloured, then header and body
 * are placed with the body's right edge at x, or at the body's current x when x is 0; x = x1 with
 * a 60-pixel body puts the body at x1-60. finished is then set and action() starts the step at
 * once, so step must be one that LayerListener starts.
 */
private void initForBackpointAck(InternetObject header, InternetObject body,
						         int x, int y, int step, String listener)
{
//alles wird nicht mehr angezeigt
setVisibleAllObject(false);
changeTimerListener(listener);	
bitStreams[1].object.setForeground(Color.yellow);            //letzte Paket ist gelb
bitStreams[1].object.setBackground(Color.blue);

if(x==0)
 initForBackPoint(false, header, body, 0,
                  body.object.getX(),y,step);
else
 initForBackPoint(false, header, body, 0,
                  x-body.object.getWidth(),y,step);

 
finished=true;  	
layerListener.action();                                            

}

/**
 * Called at the start of most label clicks so a reassembly countdown from before the jump does not
 * stay visible.
 */
private void resetTimerCompose()
{
 //Anzeigder internetebene Fehlermeldungsmeldung
 progressBarCompose.setValue(progressBarCompose.getMaximum());  //Timer und ProgressBar wrd auf Endposition 
 progressBarCompose.setVisible(false);                          // gesetzt 
 timerLabel2.setVisible(false);                                 //und verschwindet
}
/**
 * Presses, releases and hovering are not used; only clicks matter.
 */
public void mousePressed(MouseEvent e)
{
}
public void mouseReleased(MouseEvent e)
{
}
public void mouseEntered(MouseEvent e)
{
}
public void mouseExited(MouseEvent e)
{
}
/**
 * Header boxes open a detail pane, the resume button reattaches the detached listener, and any
 * other source is taken as a layer label in the final branch, where the source is cast to JLabel.
 */
public void mouseClicked(MouseEvent e)
{
 
  //Wenn ein Bereich eines Rechtecks einer Schicht geklickt
  //wird tritt die MausEreigniss ein
    JComponent header = (JComponent)e.getSource();      
	if(header==applicationHeader.object)
	{
	  // The clicked object is remembered in currentHeaderShowed for the pane shown by
	  // showHeaderListener.
	  JPanel pane= applicationHdr.makePane();
	  showHeaderListener.action(applicationHeader, pane);        //zeigt Header im Application 
	  currentHeaderShowed = applicationHeader;
	}
	else
	if(header==tcpHeader.object)
	{
	  JPanel pane= tcpHdr.makePane();
	  showHeaderListener.action(tcpHeader, pane);            //tcpheader wird im Fenster angezeigt
  	  currentHeaderShowed = tcpHeader;
	}
	else
	if(header==ipHeaders[1].object || header==ipHeaders[2].object
    || header==ipHeaders[3].object || header==ipHeaders[4].object)
	{
	  // All four IP headers share one pane built from ipHdr; only the object passed along and
	  // remembered differs.
	  JPanel pane= ipHdr.makePane();                          //Internet-PDU wird im Fenster angezeigt
     if(header==ipHeaders[1].object)
 	 {
	  showHeaderListener.action(ipHeaders[1], pane);  
  	  currentHeaderShowed = ipHeaders[1];
	 }
	 else
     if(header==ipHeaders[2].object)
 	 {
	  showHeaderListener.action(ipHeaders[2], pane);
  	  currentHeaderShowed = ipHeaders[2];
	 }
	 else
     if(header==ipHeaders[3].object)
 	 {
	  showHeaderListener.action(ipHeaders[3], pane);
  	  currentHeaderShowed = ipHeaders[3];
	 }
	 else
     if(header==ipHeaders[4].object)
 	 {
	  showHeaderListener.action(ipHeaders[4], pane);
  	  currentHeaderShowed = ipHeaders[4];
	 }
	}
	else
	if(header==linkHeaders[1].object || header==linkHeaders[2].object
    || header==linkHeaders[3].object || header==linkHeaders[4].object)
	{
	  // The link headers follow the same pattern, with one pane from linkHdr for all four.
	  JPanel pane= linkHdr.makePane();                                         //Link-Header wir  im Fenster angezeig
      if(header==linkHeaders[1].object)
 	  {
	  showHeaderListener.action(linkHeaders[1], pane);
  	  currentHeaderShowed = linkHeaders[1];
	  }
	  else
      if(header==linkHeaders[2].object)
 	 {
	  showHeaderListener.action(linkHeaders[2], pane);
  	  currentHeaderShowed = linkHeaders[2];
	 }
	 else
     if(header==linkHeaders[3].object)
 	 {
	  showHeaderListener.action(linkHeaders[3], pane);
  	  currentHeaderShowed = linkHeaders[3];
	 }
	 else
     if(header==linkHeaders[4].object)
 	 {
	  showHeaderListener.action(linkHeaders[4], pane);
  	  currentHeaderShowed = linkHeaders[4];
	 }
	}
	else
	if(header==resume)
	{
	 // The listener named in currActionListener is attached again; with repeat the acknowledgement
	 // is rebuilt and started instead of continuing the current step.
	 resume.removeMouseListener(this);
	 resume.setVisible(false);
	 if(currActionListener.startsWith("host2"))          //abgeschalteten Listener wieder anmelden
     {
      timer1.addActionListener(host2Listener);
     }
     else
	 if(currActionListener.startsWith("router"))
     {
      timer1.addActionListener(routerListener);
     }
     else
	 if(currActionListener.startsWith("paket"))
     {
      timer1.addActionListener(paketComposeListener);
     }
     if(repeat)
	 {
	  repeat=false;
		initAllObjectForAck(false);
	 }
	 else
		timer1.restart();
	}  
    else
	{
    // backpoint makes the next initAllObject keep the loss flags, and reset() drops any
    // half-finished ErrorHandle wait.
    backpoint = true;
	errorHandle.reset();
	resume.setVisible(false);
    JLabel source = (JLabel)e.getSource();
	// The left application label restarts at step 0 with only userData shown; while the
	// acknowledgement runs it does nothing.
	if(source==applicationLeft && !acknowledge)
	{
      timer1.stop();
	  //Anzeigder internetebene Fehlermeldungsmeldung
	  resetTimerCompose();
	  initForBackPoint(true, null, userData, 0,
                       0,5 , 0);
	  userData.object.setVisible(true);
	  changeTimerListener("host1");
	  finished=true;
	  layerListener.action();
    }
	else
	if(source==transportLeft)
	{
     // The remaining labels follow one pattern: stop the timer, hide the reassembly countdown,
     // then jump on the return path if no acknowledgement was lost, only resume if one was, jump
     // on the way out once that label's timeouts entry is positive, and otherwise just start the
     // timer again. Each jump restores time1 so the progress bar matches the point.
     timer1.stop();
	  //Anzeigder internetebene Fehlermeldungsmeldung
	  resetTimerCompose();
      // On the return path this jumps to step 28 with messages[1] ending at x1; on the way out it
      // jumps to step 2 once animationStep has passed 2.
      if(acknowledge && !ackLost[1] && !ackLost[0])
      {
		 time1 = timeouts[20];
         initForBackpointAck(ipHeaders[1], messages[1], x1,headerCoord[5],
                             28, "paketCompose");
       }
	   else
		if(acknowledge)
		{
		 if(ackLost[1] || ackLost[0])
	       timer1.restart();
		}
	   else
	   if(animationStep>2)
	   {
		 initForBackPoint(true, applicationHeader, userData, 
                          0, 0,headerCoord[1] , 2);
		 changeTimerListener("host1");
    	 finished=true;
	     layerListener.action(); 
	   }
       else
		 timer1.start();
    }
	else
	if(source==internetLeft)
	{
     timer1.stop();
	  //Anzeigder internetebene Fehlermeldungsmeldung
	  resetTimerCompose();
     // Jump targets: step 22 with link header and packet 1 ending at x1 on the return path, step 4
     // with tcpHeader and applicationData on the way out.
     if(acknowledge==true && !ackLost[1] && !ackLost[0])
	 {
	  time1 = timeouts[19];
      initForBackpointAck(linkHeaders[1], packets[1], x1, headerCoord[7],
			              22, "paketCompose");
      }
	  else 
		if(acknowledge)
		{
		 if(ackLost[1] || ackLost[0])
	       timer1.restart();
		}
	 else
     if(animationStep>4)
	 {
      initForBackPoint(true, tcpHeader, applicationData, 0, 0,headerCoord[3] , 4);
      changeTimerListener("host1");
      finished=true;
	  layerListener.action();
     }
     else
	  timer1.start();     
	}
	else
	if(source==linkLeft)
	{
     timer1.stop();
	 //Anzeigder internetebene Fehlermeldungsmeldung
	  resetTimerCompose();
     // timeouts[0] is saved when step 6 finishes on the way out, so this jump to step 6 also shows
     // fragments 2 to 4 beside messages[1].
     if(acknowledge==true && !ackLost[1] && !ackLost[0])
	 {
	  time1=timeouts[18];
      initForBackpointAck(null, bitStreams[1], x1, headerCoord[9],
		                 20, "host2");
      }
	 else
	 if(acknowledge)
	 {
	  if(ackLost[1] || ackLost[0])
	     timer1.restart();
	 }
	 else
	 if(timeouts[0]>0)
     {
      initForBackPoint(true, ipHeaders[1], messages[1], 0,0,headerCoord[5],6);
      for(int i=2; i<5; i++)
	   messages[i].object.setVisible(true);
	  time1=timeouts[0];
      changeTimerListener("host1");
      finished=true;
	  layerListener.action();
	 }
	 else 
	  timer1.start();
    
	}
	else

	//Paketverlust wird auf Netzzugangsschritt abgebrochen
	if(source==physicalLeft)
	{
     timer1.stop();
	 //Anzeigder internetebene Fehlermeldungsmeldung
	 resetTimerCompose();
     // Only ackLost[0] is tested here. The way-out jump to step 8 is built by three calls: a reset
     // with packet 1, then IP header 2 beside fragment 2, then packet 1 again at its own x, with
     // fragments 2 to 4 shown.
     if(acknowledge==true && !ackLost[0])
	 {
      time1=timeouts[17];
      initForBackpointAck(linkHeaders[1], packets[1], x2, headerCoord[7],
	                     17, "host2");
 	 }
	 else
     if(acknowledge==true && ackLost[0])
      timer1.restart();
	 else
	 if(timeouts[1]>0)
     {
	  initForBackPoint(true, linkHeaders[1], packets[1], 0,
                       0,headerCoord[7] , 8);
      initForBackPoint(false, ipHeaders[2], messages[2],
                       messages[2].object.getX() -ipHeaders[2].object.getWidth(),
					   messages[2].object.getX(),headerCoord[5] , 8);
  	  initForBackPoint(false, linkHeaders[1],packets[1],
                       packets[1].object.getX() -linkHeaders[1].object.getWidth(),
					   packets[1].object.getX(),headerCoord[7] , 8);
	  for(int i=2; i<5; i++)
	   messages[i].object.setVisible(true);
	  ipHeaders[2].object.setVisible(true);
	  time1=timeouts[1];
	  changeTimerListener("host1");
	  finished=true;
	  layerListener.action();
	 } 
    else 
	  timer1.start();
	}
	else
	//Paketverlust wir eauf IP-Ebene abgebrochen
	if(source==linkMLeft)
	{
     timer1.stop();
	 //Anzeigder internetebene Fehlermeldungsmeldung
	 resetTimerCompose();
     if(acknowledge==true && !ackLost[0])
	 {
	   time1=timeouts[16];
       initForBackpointAck(ipHeaders[1], messages[1], x2, headerCoord[5],
	                     14, "router");
	 }
	 else
     if(acknowledge==true && ackLost[0])
      timer1.restart();
	 else
	 if( timeouts[2]>0)
     {

	  // The reset inside initForBackPoint only runs when fragment 1 was not lost; the following
	  // calls place packet 2 and IP header 3 at their current x.
	  if(!paketsLost[1])
   	   initForBackPoint(true, null, bitStreams[1], 0,
                        x2-bitStreams[1].object.getWidth(),headerCoord[9] , 10);
       initForBackPoint(false, linkHeaders[2], packets[2], 
                        packets[2].object.getX()-linkHeaders[2].object.getWidth(),
                        packets[2].object.getX(),headerCoord[7] , 10);
       initForBackPoint(false, ipHeaders[3], messages[3], 
                        messages[3].object.getX()-ipHeaders[3].object.getWidth(),
                        messages[3].object.getX(),headerCoord[5] , 10);
       messages[4].object.setVisible(true);
       time1=timeouts[2];
       changeTimerListener("router");
       finished=true;
	   layerListener.action();
       }
     else
		  timer1.start();
	}
	else
	if(source==internetMitte)
	{
     timer1.stop();
	 //Anzeigder internetebene Fehlermeldungsmeldung
	 resetTimerCompose();
     // Jumps to step 12 on the return path; on the way out the bit stream and packet of a lost
     // fragment are left out.
     if(acknowledge==true && !ackLost[0])
	 {
	  time1=timeouts[15];
	  initForBackpointAck(linkHeaders[1], packets[1], x3, headerCoord[7],
	                     12, "router");
	 }
	 else 
	 if(acknowledge==true && ackLost[0])
	  timer1.restart();
     else
	 if(timeouts[3]>0)
	 {
	  initForBackPoint(true, ipHeaders[4], messages[4],
                       0,    0, headerCoord[5] , 12);
      initForBackPoint(false, linkHeaders[3], packets[3],
                       0,   packets[3].object.getX(), headerCoord[7] , 12);
      if(!paketsLost[2])
        initForBackPoint(false, null, bitStreams[2], 0, 
                         x2-bitStreams[2].object.getWidth(),headerCoord[9], 12);
      if(!paketsLost[1])
       	initForBackPoint(false, linkHeaders[1], packets[1], 0,
                        x2-packets[1].object.getWidth(), headerCoord[7] , 12);
      time1=timeouts[3];
 	  changeTimerListener("router");
      finished=true;
	  layerListener.action();
     }
	 else
       timer1.start();
	}
	else
    if(source==linkMRight)
	{
     timer1.stop();
	 //Anzeigder internetebene Fehlermeldungsmeldung
	 resetTimerCompose();
     if(acknowledge==true && !ackLost[0])
	 {
	  time1=timeouts[14];
	  initForBackpointAck(null, bitStreams[1], x3, headerCoord[9], 
	                     10, "router");
	 }
	 else
	 if(acknowledge==true && ackLost[0])
	  timer1.restart();
     else
	 if(timeouts[4]>0)
	 {
      // Indexed by fragment, index 0 unused: fragment 1 as IP message ending at x3, fragment 2 as
      // packet ending at x2, fragment 3 as bit stream ending at x2, fragment 4 as packet ending at
      // x1. toCheck leaves fragment 4 unchecked, so it is shown even when lost.
      int bodyXs[]  = {0,
                       x3-messages[1].object.getWidth(),
                       x2-packets[2].object.getWidth(),
                       x2-bitStreams[3].object.getWidth(),
                       x1-packets[4].object.getWidth()};
      int bodyYs[]  = {0, headerCoord[5], headerCoord[7], headerCoord[9], headerCoord[7]};
      boolean toCheck[] = {false,true,true,true,false};
      initForBackpoints(ipHeaders[1], linkHeaders[2], null, linkHeaders[4],
	                      messages[1],packets[2], bitStreams[3], packets[4],
						 bodyXs, bodyYs, 14, toCheck);
 	  time1=timeouts[4];
      changeTimerListener("router");
	  finished=true;
	  layerListener.action();
	 }
	 else
		 timer1.start(); 
	}
	else
	if(source==physicalRight)
	{
     timer1.stop();
	 //Anzeigder internetebene Fehlermeldungsmeldung
	 resetTimerCompose();
     // initAllObjectForAck(true) builds the acknowledgement layout without starting the timer,
     // then initForBackpointAck jumps to step 8; x 0 keeps the packet's x from that layout.
     if(acknowledge==true)
     {
	  time1=timeouts[13];
	 initAllObjectForAck(true);
	 initForBackpointAck(linkHeaders[1], packets[1], 
                         0, headerCoord[7], 8, "host1");
  	}
	else
	if(timeouts[5]>0)
	{
 	  // All four fragments are checked here, so lost ones stay hidden at step 17.
 	  boolean toCheck[] = {false,true,true,true,true};
      int bodyXs[] = {0,
                      x3-packets[1].object.getWidth(),
                      x3-messages[2].object.getWidth(),
                      x2-packets[3].object.getWidth(),
                      x2-bitStreams[4].object.getWidth()};
      int bodyYs[] = {0, headerCoord[7], headerCoord[5],
                         headerCoord[7], headerCoord[9]};
 	 initForBackpoints(linkHeaders[1], ipHeaders[2],linkHeaders[3],
   	                   null,packets[1], messages[2], packets[3],
                       bitStreams[4],
					   bodyXs, bodyYs, 17, toCheck);
     time1=timeouts[5];
      changeTimerListener("host2");
	  finished=true;
	  layerListener.action(); 
	}
	else 
		 timer1.start(); 
	}
	else
	if(source==linkRight)
	{
     timer1.stop();
	 //Anzeigder internetebene Fehlermeldungsmeldung
	 resetTimerCompose();
     if(acknowledge==true)
 	 {
	  time1=timeouts[12];
	 initAllObjectForAck(true);
	 initForBackpointAck(ipHeaders[1], messages[1],
                         0, headerCoord[5], 6, "host1");
     }
	else 
	if(timeouts[6]>0)
	{
	  boolean toCheck[] = {false,true,true,true,true};
	  int bodyXs[] = {0,x4-bitStreams[1].object.getWidth(),
                         x3-packets[2].object.getWidth(),
	                     x3-messages[3].object.getWidth(),
                         x2-packets[4].object.getWidth()};
  	  int bodyYs[] = {0, headerCoord[9], headerCoord[7], headerCoord[5],
                      headerCoord[7]};
 	  initForBackpoints(null, linkHeaders[2], ipHeaders[3],
	                    linkHeaders[4], bitStreams[1], packets[2],
					    messages[3], packets[4],
 	 	                bodyXs, bodyYs, 20, toCheck);
  	  time1=timeouts[6];
      changeTimerListener("host2");
      finished=true;
	  layerListener.action();
	}
	else 
	    	 timer1.start(); 
	}
	else
	if(source==internetRight)
	{
	  timer1.stop();
 	  //Anzeigder internetebene Fehlermeldungsmeldung
	  resetTimerCompose();
	  if(acknowledge==true)
      {
       time1=timeouts[11];
	   initAllObjectForAck(true);
	   initForBackpointAck(null, tcpHeader,x4,
 			               headerCoord[3], 4, "host1");
	  } 
	else
	if(timeouts[7]>0)
	{
 	  boolean toCheck[] = {false,true,true,true,true};
	  // Fragment 2's bit stream ends one message width before x4: x4 minus its own width minus the
	  // width of messages[1].
	  int bodyXs[] = {0, x4-packets[1].object.getWidth(),
                         x4-bitStreams[2].object.getWidth()
		                 -messages[1].object.getWidth(),
                         x3-packets[3].object.getWidth(),
					     x3-messages[4].object.getWidth()};
	  int bodyYs[] = {0,headerCoord[7],headerCoord[9],
	                    headerCoord[7],headerCoord[5]};	
	  initForBackpoints(linkHeaders[1], null,linkHeaders[3],
                        ipHeaders[4], packets[1], bitStreams[2],
						        packets[3], messages[4], 
                        	bodyXs, bodyYs, 22, toCheck);
  	  time1=timeouts[7];
      changeTimerListener("paketCompose");
      finished=true;
	  layerListener.action();
	}
	else 
	  timer1.start();  
	}
	else
	if(source==transportRight)
	{
	  timer1.stop();
	  // On the return path the whole acknowledgement starts again; on the way out the reassembled
	  // segment is placed for step 28 only when no fragment was lost, and with a loss the timer
	  // just resumes.
	  if(acknowledge==true)
      {
  	   time1=timeouts[10];
       changeTimerListener("host1");
       setVisibleAllObject(false);
       initAllObjectForAck(false);
	  } 
	  else 
	  if(timeouts[8]>0)
	  {
	   if(paketsLost[1] || paketsLost[2] 
          || paketsLost[3] || paketsLost[4])
	   {
  	    timer1.restart();
  	    return;
	   }
	  else
	  {
       initForBackPoint(true, null, messages[0],0,
                        x4-messages[0].object.getWidth(),
					    headerCoord[5], 28);
	    time1=timeouts[8];
	    changeTimerListener("paketCompose");
	    finished=true; 
	    layerListener.action();
	   }
	 }
	 else 
		 timer1.start();
	}
	else
	if(source==applicationRight)
	{
	 timer1.stop();
	 // Only with all fragments delivered is applicationData placed at x4 for step 29; with a loss
	 // past step 29 the timer resumes, and otherwise the scene is kept while time1 and the
	 // listener are still set before action().
	 if(!paketsLost[1] && !paketsLost[2] 
          && !paketsLost[3] && !paketsLost[4])
	 initForBackPoint(true, null, applicationData,
                 0, x4-applicationData.object.getWidth(),headerCoord[3],29);
	 else 
	  if(animationStep>29)
      {
	   timer1.restart();
	   return;
      }
	time1=timeouts[9];
	changeTimerListener("paketCompose");
	finished=true;
	layerListener.action(); 
	}
	// Cleared after each label click; initAllObject may have cleared it already.
	backpoint = false;
	}//else
 }

/**
 * Starts the movements of a step; the timer listeners run an even step's horizontal moves and then
 * call action(), which sets the vertical targets and advances to the next step. At step values
 * without a branch here nothing happens, because those steps are advanced by the listeners.
 */
public class LayerListener implements ActionListener
 {

  // erlaubt Einzelschritte im Animationablauf

 public void action()
 {
  // Ignoring calls while finished is false keeps a step from being started twice, for example by
  // the run button during a running move.
  if(!finished)
    return;
   
  // userData's target is the application header row; Host1Listener moves it there during step 1.
  if(animationStep==0)                            //grüne Pakete Animation wird angezeigte
  {
   initStep(userData, null, headerCoord[1], true);
   animationStep++;
   
  } 
  else if(animationStep==2)                        //Grüne PakeTyp Dialog Anmwendungheaderobject
  {
   initStep(userData, applicationHeader, headerCoord[3], true);
   animationStep++;
  }
  else if(animationStep==4)                    //appl Schicht Sedugn bei Bestaetigung applicationDaten bitteStreams
  {                                            //links von userData auf gleiche Hoehe von userData
   // On the way out the acknowledgement countdown becomes visible here, and the segment parts get
   // the IP row as their target for step 5.
   if(!acknowledge)
   {
    initStep(tcpHeader, applicationData, headerCoord[5], true);
	timerLabel1.setVisible(true);
	progressBarAck.setVisible(true);
    }
	else
	{
	  initStep(tcpHeader, null, headerCoord[5], true);
	}
    animationStep++;
  }
  else if(animationStep==5)                        //0 fragment wird angezeigt 
  {
   // Step 5 only reaches this branch in single-step mode: the segment is replaced by its four
   // fragments, which Host1Listener does itself in continuous mode.
   messages[0].object.setVisible(false);
   for(int i=1; i<5; i++)
    messages[i].object.setVisible(true);
   animationStep++;
   timer1.restart();
  }
  else if(animationStep==6)                            //1 Internetobjectaktion
  {
   initStep(ipHeaders[1], messages[1], headerCoord[7], true);
   animationStep++;
  }
  else if(animationStep==8)                            //1 Link Aktion
  {

   initStep(linkHeaders[1], packets[1], headerCoord[9], true); //2 Internet Objectaktion
   initStep(ipHeaders[2], messages[2], headerCoord[7], true);
   animationStep++;
  }
    
  else if(animationStep==10)                            //1 Bitstreamaktion paket 2, Quelle wird verworfen
  {
   // A lost fragment's objects are skipped from here on, and on the return path only fragment 1
   // travels, so the other fragments' moves are left out.
   if(!paketsLost[1])
      initStep(bitStreams[1], null, headerCoord[7], true);
   if(!acknowledge)
   {
    initStep(linkHeaders[2], packets[2], headerCoord[9], true); //2 Link Aktion
    initStep(ipHeaders[3], messages[3], headerCoord[7], true);//3 Internet Objectaktion
   }
   animationStep++;
  }
  else if(animationStep==12)                            //2 Bitstreamaktion paket 2, Quelle wird verworfen
  {
   if(!paketsLost[1])
    initStep(linkHeaders[1], packets[1], headerCoord[5], false); 
   if(!acknowledge)
   {
    if(!paketsLost[2])
	 initStep(null, bitStreams[2], headerCoord[7], false);       //3 Bitstreamaktion
    initStep(linkHeaders[3], packets[3], headerCoord[9], true);  //3 Link Aktion
    initStep(ipHeaders[4], messages[4], headerCoord[7], true);   //4 Internet Objectaktion
   }
   animationStep++;
  }
  else if(animationStep==14)                           //3 Link Aktion
  {
   if(!acknowledge)
   {
    initStep(linkHeaders[4], packets[4], headerCoord[9], true);  //4 Link Aktion
    if(!paketsLost[3])
  	 initStep(null, bitStreams[3], headerCoord[7], false);      //bitStreamaktion
	if(!paketsLost[2])
	 initStep(linkHeaders[2], packets[2],headerCoord[5], false);//2 Link Aktion
   }
   initStep(ipHeaders[1], messages[1], headerCoord[7], true);     //1 Internet Objectaktion
   animationStep++;
  }
  else if(animationStep==17)                        //1 BitStream-Aktion 4 Paket
  {
   if(!acknowledge)
   {
    initStep(null, bitStreams[4], headerCoord[7], false); 
    initStep(linkHeaders[3], packets[3], headerCoord[5], false);
    initStep(ipHeaders[2], messages[2], headerCoord[7], true);	
   }
   if(!paketsLost[1])
   {
    initStep(linkHeaders[1], packets[1], headerCoord[9], true);  
   }
   animationStep++;
  }
  else if(animationStep==20)                      // 2 BitStream-Aktion 1 Paket
  {
   initStep(null, bitStreams[1], headerCoord[7], false);           
   if(!acknowledge)
   {
    initStep(linkHeaders[2], packets[2], headerCoord[9], true);  
    initStep(ipHeaders[3], messages[3], headerCoord[7], true);
    initStep(linkHeaders[4], packets[4], headerCoord[5], false);
   }
   animationStep++;
  }
  else if(animationStep==22)                      //2 BitStream-Aktion 2 Paket
  {
   initStep(linkHeaders[1], packets[1], headerCoord[5], false);  
   if(!acknowledge)
   {
    initStep(null, bitStreams[2], headerCoord[7], false); 
    initStep(linkHeaders[3], packets[3], headerCoord[9], true);
    initStep(ipHeaders[4], messages[4], headerCoord[7], true);
   }
   animationStep++; 
  }
  else if(animationStep==24)                      //3 BitStream-Aktion 3 Paket
  {
   initStep(ipHeaders[1], messages[1], headerCoord[5], false);
   if(!acknowledge)
   { 
    initStep(linkHeaders[2], packets[2], headerCoord[5], false);
    initStep(null, bitStreams[3], headerCoord[7], true); 
    initStep(linkHeaders[4], packets[4], headerCoord[9], true);
   }
   // If fragments 2, 3 and 4 are all lost, steps 25 to 27 would move nothing, so the sequence goes
   // straight to 28; step 26 does the same when 1, 3 and 4 are lost.
   if(paketsLost[2] && paketsLost[3] &&
      paketsLost[4])
	  animationStep=28;
   else
    animationStep++;  
  }
  else if(animationStep==26)                      //4 BitStream-Aktion 4 Paket
  {
   initStep(ipHeaders[2], messages[2], headerCoord[5], false);
   initStep(linkHeaders[3], packets[3], headerCoord[5], false);
   initStep(null, bitStreams[4], headerCoord[7], false);
   if(paketsLost[1] && paketsLost[3] &&
      paketsLost[4])
	  animationStep=28;
   else
    animationStep++;   
  }
  else if(animationStep==27)                   //4 BitStream-Aktion 4 Paket
  {
   initStep(ipHeaders[3], messages[3], headerCoord[5], false);
   initStep(linkHeaders[4], packets[4], headerCoord[5], false);
   animationStep++;
  }
  else if(animationStep==28)                    //5 Internet Aktion 2 nullpte
  {
   // IP header 4 is hidden and the reassembled segment sent to the transport row; on the return
   // path fragment 1 goes there instead.
   if(acknowledge)
     initStep(ipHeaders[1], messages[1], headerCoord[3], false);
   else
     initStep(ipHeaders[4], messages[0], headerCoord[3], false);
   animationStep++;
  }
  else if(animationStep==29)                   // appl Schicht Antwort 2fragment verschwindet tcp applications nur notiz
  {
   initStep(tcpHeader, applicationData, headerCoord[1], false);
   animationStep++;
  }
  else if(animationStep==30)                   // appl Schicht Antwort fertig fragment verschwindet
  {
   initStep(applicationHeader, userData, 5, false);
   animationStep++;
  }
 }

 /**
  * runOver turns on continuous mode and relabels itself anhalten; while it reads anhalten a press
  * only stops the timer. run turns continuous mode off and, when the label read anhalten, restores
  * it and starts the timer. Every other path ends in action(), so finished decides whether a step
  * starts.
  */
 public void actionPerformed(ActionEvent e)
 {
   // falls durchlauf Knopf gedrueckt wurde
   // wird der Protokolldurchlauf gestartet
   // und die Beschriftung durch "anhalten" ersetzt
  if(e.getActionCommand() == "runOver")
  {
   durchLauf = true;
   if(runOver.getText().compareTo("Protokolldurchlauf")==0)
		 runOver.setText("anhalten");
   else
   {
    timer1.stop();
    return;
   } 
  }
  else
  if(e.getActionCommand() == "run")
  {
   durchLauf = false;  
   if(runOver.getText().compareTo("anhalten")==0)
   {
		 runOver.setText("Protokolldurchlauf");
     timer1.start();
	}  
  }
 
  else                              // falls restart gedrückt wurde
  if(e.getActionCommand() == "restart")
  {
   // backpoint is cleared first so initAllObject also clears the loss flags and reselects the
   // first fault entry.
   backpoint = false;
   initAllObject(false);                     //alle Objecte zuruecksetzen
   acknowledge=false;                               //acknowledge auf false zurücksetzen
   ackLost[0]=false;
   ackLost[1]=false;
   repeat = false;
  }
  
  action();   // aufruf der action um zeichnen zu ermöglichen 

 }
}

/**
 * Wraps a unit: newObj takes oldObj1's place and oldObj1 and oldObj2 are hidden, while objToMove
 * is shown with its target directly left of oldObj1, so a 50-pixel header beside a unit at 400
 * targets 350. newXForObjToMove other than -1 also puts objToMove at that x on oldObj1's row.
 * Without objToMove, newObj gets targetX instead and must then be given.
 */
private void initNextStepForMoveX (InternetObject objToMove, InternetObject oldObj1,
                                   InternetObject oldObj2, InternetObject newObj,
								   int newXForObjToMove, int targetX)
{
 if(objToMove!=null)
 {
  objToMove.targetX = oldObj1.object.getX()-objToMove.object.getWidth();
  if(newXForObjToMove!=-1)
	objToMove.setCoord(newXForObjToMove, oldObj1.object.getY());
  objToMove.object.setVisible(true);
 }
 else
 {
   newObj.targetX = targetX;
 }
 if(newObj!=null)
 {
  newObj.setCoord(oldObj1.object.getX(), oldObj1.object.getY());
  oldObj1.object.setVisible(false);
  newObj.object.setVisible(true);
 } 
  if(oldObj2!=null)
    oldObj2.object.setVisible(false);
}

/**
 * Unwraps a unit: newObj1 and, if given, newObj2 appear side by side at objMove's position and
 * objMove is hidden. With targetX other than -1, newObj2 targets targetX and newObj1 the position
 * directly left of it, so targetX 500 and a 40-pixel newObj1 give 500 and 460; newObj2 must then
 * be given.
 */
private void initNextStepForMoveXUp (InternetObject objMove,
                                   InternetObject newObj1,
								   InternetObject newObj2,
								   int targetX)
{
  newObj1.setCoord(objMove.object.getX(), objMove.object.getY());
  newObj1.object.setVisible(true);
  if(newObj2!=null)
  {
  newObj2.setCoord(objMove.object.getX() + newObj1.object.getWidth(),
                   objMove.object.getY());
  newObj2.object.setVisible(true);
  }
  objMove.object.setVisible(false);
  if(targetX!=-1)
  {
  newObj2.targetX = targetX;
  newObj1.targetX = targetX - newObj1.object.getWidth();
  }

}

/**
 * Tick handler for steps 1 to 10 on the way out and, after initAllObjectForAck, for the same step
 * numbers at the other end of the return path.
 */
public class Host1Listener implements ActionListener
{

 // kann applikationHeader von transportschnitstelle weiterreichen

 public void actionPerformed(ActionEvent e)
 {
  // Step 1 ends when userData reaches the application row; the application header then appears
  // with userData's left edge as its target.
  if(animationStep==1)   									// graues Rechteck und grüners Ereick wird angezeigte
  {
   if(userData.moveY(true))
   {
    initNextStepForMoveX(applicationHeader, userData, null, null, -1, 0);
    userData.object.setVisible(true);
    animationStep++;
   }
  }
  else 
  if(animationStep==2)       
  {
   // diese Ereigniss wir solange es nicht angezeigt
   if(applicationHeader.moveX(true, false))
   {
    // In continuous mode the next step starts at once, otherwise the timer stops until run calls
    // action().
    finished = true;
	if(durchLauf) layerListener.action();
	else timer1.stop();
   }
  }
  else
  if(animationStep==3)                                                  	// grüner Bildschirm Pict verschwindet von userData und applications Prozess
  {
   // Both move together but only userData's arrival is tested; the pair then merges into
   // applicationData with tcpHeader heading for its left edge.
   applicationHeader.moveY(true);
   if(userData.moveY(true))
   {
    initNextStepForMoveX(tcpHeader, applicationHeader, userData, 
                         applicationData, -1, 0);
    animationStep++;
   }
  }
  else if(animationStep==4)                                         	// appl Schicht Sedugn bei Bestaetigung applicationDaten bitteStreams
  {                                                                	//links von userData auf gleiche Hoehe von userData, tcpHandlingTime wird gespeichert
   if(tcpHeader.moveX(true, false))
   {
    // timeouts[11] is the value the right internet label restores on the return path.
    timeouts[11] = time1;
    finished = true;
	if(durchLauf)
	{
	 timerLabel1.setVisible(true);
     progressBarAck.setVisible(true);
     layerListener.action();
	}
	else timer1.stop();
   }
  }
 
  else
  if(animationStep==5)                                             //0 fragment wird angezeigt, Transportheader erstezt die Applikationsheader
  {
   // From here every tick lowers time1 by one, so the bar shows the acknowledgement time left.
   progressBarAck.setValue(--time1);
   if(!acknowledge)
   {
   tcpHeader.moveY(true);
   if(applicationData.moveY(true))
   {
    initNextStepForMoveX(ipHeaders[1], tcpHeader, applicationData,
                         messages[0], -1, 0);
    ipHeaders[1].setTargetX(messages[1].object.getX()-
                            ipHeaders[1].object.getWidth());
	// In continuous mode the fragments replace the segment once errorHandle.pause() returns true,
	// so its countdown serves as a short wait here.
	if(durchLauf)
	{
	 if(errorHandle.pause())
	 {
      messages[0].object.setVisible(false);
      for(int i=1; i<5; i++)
       messages[i].object.setVisible(true);
      animationStep++;
	 }
    }
	else
	{
     timer1.stop();
	 finished = true;
 	}
	}
  }
  else  
  {
   // Return path: only tcpHeader travels, so it alone becomes messages[1] with ipHeaders[1] placed
   // beside it.
   if(tcpHeader.moveY(true)) 
   {
    initNextStepForMoveX (ipHeaders[1], tcpHeader, null, 
                          messages[1], -1, 0);
    ipHeaders[1].targetX = messages[1].object.getX() - 
                            ipHeaders[1].object.getWidth();
    animationStep++;
   }
  }
 }
else
if(animationStep==6)                            //1 Internetobjectaktion
{
 progressBarAck.setValue(--time1);
 if(ipHeaders[1].moveX(true, false))
 {
  finished = true;
  // The same step saves timeouts[12] on the return path and timeouts[0] on the way out, the values
  // restored by the right and left link labels.
  if(acknowledge)
    timeouts[12] = time1;
  else
    timeouts[0]=	time1;	    					 //application,transportund Internetaktionszeit wird gespeichert
  if(durchLauf)
    layerListener.action();
  else timer1.stop();
  }
 }
else
 if(animationStep==7)                            //1 Link Aktion, Quelle wird verworfen
 {
  progressBarAck.setValue(--time1);
  ipHeaders[1].moveY(true);
  if(messages[1].moveY(true))
   {
    initNextStepForMoveX(linkHeaders[1], ipHeaders[1], messages[1], 
                         packets[1], -1, 0);
    // On the way out fragment 2 gets its IP header while packet 1 is formed.
    if(!acknowledge)
     {
      initNextStepForMoveX(ipHeaders[2], messages[2], null, 
                           null, -1, 0);
      messages[2].object.setVisible(true);
     }
     animationStep++;
   }
  }
else if(animationStep==8)                            //1 Bitstreamaktion, Quelle wird verworfen
{
 progressBarAck.setValue(--time1);
 if(acknowledge)
 {
  if(linkHeaders[1].moveX(true, false))
  {
   finished = true;
   timeouts[13] = time1;
   if(durchLauf)
     layerListener.action();
   else timer1.stop();
  }
 }
 else
 {
  // Both headers move, but the step ends when ipHeaders[2] arrives.
  linkHeaders[1].moveX(true, false);
  if(ipHeaders[2].moveX(true, false))
  {
   finished = true;
   timeouts[1] =	time1;
   if(durchLauf)
     layerListener.action();
   else timer1.stop();
  }
 }
}
else if(animationStep==9)                            //1 Bitstreamaktion, Quelle wird verworfen
{
 progressBarAck.setValue(--time1);
 if(acknowledge)
 {
  linkHeaders[1].moveY(true);
  if(packets[1].moveY(true))
  {
   // On the return path the bit stream targets the position ending at x3; on the way out it ends
   // at x2.
   initNextStepForMoveX(null, linkHeaders[1], 
                        packets[1], 
						bitStreams[1], -1, 
						x3-bitStreams[1].object.getWidth());
   animationStep++;
  }
 }
 else 
 {
  linkHeaders[1].moveY(true);
  packets[1].moveY(true);
  
  ipHeaders[2].moveY(true);
  
  if(messages[2].moveY(true))
  {
   initNextStepForMoveX(linkHeaders[2], ipHeaders[2], 
                        messages[2], packets[2], -1, 0);
   initNextStepForMoveX(null, linkHeaders[1], packets[1], 
                        bitStreams[1], -1, 
                        x2-bitStreams[1].object.getWidth());
   
   initNextStepForMoveX(ipHeaders[3], messages[3], null, null, -1, 0);

   messages[3].object.setVisible(true);
   animationStep++;
  }

 }
}
else if(animationStep==10)                            //1 Bitstreamaktion, Quelle wird verworfen, Bestaetigung geht verloren
{
 // Korrekte Uebertragung
 
 progressBarAck.setValue(--time1);
 // Lost acknowledgement: after the bit stream has moved, ackLost[1] is set and the step jumps to
 // 20, and ErrorHandle shows the loss and timeout before passing the timer to host2Listener. At
 // step 20 that listener sees ackLost[1] and waits for resume, and step 21 then starts the
 // retransmission.
 if(acknowledge && ackLost[0])
 {
  if(bitStreams[1].moveX(false, true))
  {
   timeouts[14] = time1;
   ackLost[1] = true;
   animationStep = 20;

   errorHandle.handle ("host2", bitStreams[1], 
                        "Achtung: Best\u00e4tigung geht verloren",
	                    "Zeit f\u00fcr Best\u00e4tigung ist abgelaufen,\n es folgt eine Wiederholung", 
                       headerCoord[2], (gridHeight/2)+gridHeight+applicationLeft.getHeight(), 
                       false);
  }
 }
 else
 {
  // Paketverlust
  boolean fin;
  // Only bitStreams[1]'s move decides the end of the step; its second moveX argument is true when
  // fragment 1 is lost.
  if(acknowledge && !paketsLost[1])
   fin = bitStreams[1].moveX(false, false);
  else
  {
   linkHeaders[2].moveX(true, false);
   ipHeaders[3].moveX(true, false);
   if(paketsLost[1])
    fin=bitStreams[1].moveX(true, true);
   else
    fin=bitStreams[1].moveX(true, false);
  }    
  if(fin)
  {
   if(acknowledge)
     timeouts[14] = time1;
   else
     timeouts[2]= time1;
   // action() advances to step 11 before the loss is shown, and initStep skips its restart for
   // this case, so ErrorHandle alone drives the timer until it attaches routerListener.
   if(paketsLost[1])
   {
    finished = true;
	layerListener.action();
    errorHandle.handle ("router", bitStreams[1], 
                        "Achtung: Paket1 geht verloren","", 
                        0, 0, false);
   }
   else
   {
    changeTimerListener("router");
    finished = true;
	if(durchLauf)
	 layerListener.action();
	else timer1.stop();
   }
  }
 }
}
}
}
/**
 * Tick handler for steps 11 to 16; on the return path it runs steps 11 to 15 and then passes the
 * timer to host2Listener.
 */
public class RouterListener implements ActionListener
{
 /**
  * Holds the result of the moves of the current tick; each move overwrites it, so the last move
  * that is not skipped decides whether the step ends.
  */
 boolean moveFinished;
 // Internetointergender weise Network-Schicht PDU ueberleitet
 
public void actionPerformed(ActionEvent e)
{
 if(animationStep==11)                            //2 Bitstreamaktion 3. Paket , Quelle wird verworfen
 {
  progressBarAck.setValue(--time1);
  if(acknowledge)
  {
   if(bitStreams[1].moveY(false))
   {
    timeouts[15] = time1;
    finished = true;
    animationStep++;
    // The bit stream splits into link header and packet; -1 leaves their targets as they were.
    initNextStepForMoveXUp(bitStreams[1], linkHeaders[1], 
                         packets[1], -1);    

	if(durchLauf) 
     layerListener.action();
	else timer1.stop();
   }
  }
  else 
  {
   if(!paketsLost[1])
     bitStreams[1].moveY(false);
   linkHeaders[2].moveY(true);
   packets[2].moveY(true);
  
   ipHeaders[3].moveY(true);
   if(messages[3].moveY(true))
   {
    if(!paketsLost[1])
     initNextStepForMoveXUp(bitStreams[1], linkHeaders[1], 
      	                  packets[1], -1);
    
    initNextStepForMoveX(null, linkHeaders[2], packets[2], 
                         bitStreams[2], -1, x2-
                         bitStreams[2].object.getWidth());
    initNextStepForMoveX(linkHeaders[3], ipHeaders[3],
                         messages[3], packets[3], -1, 0);
    initNextStepForMoveX(ipHeaders[4], messages[4], null, 
                         null, -1, 0);
   messages[4].object.setVisible(true);
   animationStep++;
   }

  }  
 }
 else 
 if(animationStep==12)                            //3 Bitstreamaktion 2. Paket, Quelle wird verworfen
 {
  progressBarAck.setValue(--time1);
  linkHeaders[3].moveX(true, false);
  // A lost fragment 2 moves with the loss flag; once it has arrived, action() starts step 13 and
  // ErrorHandle shows the loss before handing the timer back to routerListener.
  if(paketsLost[2])
  {
   ipHeaders[4].moveX(true, false);
   if(bitStreams[2].moveX(true, true))
   {
    finished = true;
    timeouts[3] =	time1;
    layerListener.action();
    errorHandle.handle ("router", bitStreams[2], 
                        "Achtung: Paket2 geht verloren","", 
                        0, 0, false);
   }
  }
  else 
  {
   ipHeaders[4].moveX(true, false);
   if(bitStreams[2].moveX(true, false))
   {
	finished = true;
    timeouts[3] = time1;
    if(durchLauf)
       layerListener.action();
	else timer1.stop();
   }
  }
 }
 else
 if(animationStep==13)                            //2 Bitstreamaktion 3. Paket, Quelle wird verworfen
 {
  progressBarAck.setValue(--time1);
  if(acknowledge)
  {
   if(packets[1].moveY(false))
   {
    initNextStepForMoveXUp(packets[1], ipHeaders[1], 
                         messages[1], 
    x2-messages[1].object.getWidth());
    animationStep++;
   }
  }
  else
  {
   linkHeaders[3].moveY(true);
   packets[3].moveY(true);
   if(!paketsLost[2])
     bitStreams[2].moveY(false);
   if(!paketsLost[1])
   packets[1].moveY(false);
   ipHeaders[4].moveY(true);
   // Fragment 4's move decides the end of step 13; it is never skipped here.
   moveFinished = messages[4].moveY(true);
   if(moveFinished)
   {
    if(!paketsLost[2])
      initNextStepForMoveXUp(bitStreams[2], linkHeaders[2], packets[2], -1);
	if(!paketsLost[1])
		initNextStepForMoveXUp(packets[1], ipHeaders[1], 
                           messages[1], 
   	                       x3-messages[1].object.getWidth());
    initNextStepForMoveX(null, linkHeaders[3], packets[3], 
                         bitStreams[3], -1, x2-
                         bitStreams[3].object.getWidth());
    initNextStepForMoveX(linkHeaders[4], ipHeaders[4], 
                         messages[4], packets[4], -1, 0);
    animationStep++;
   }
  }
 }
 else
  if(animationStep==14)                            //3 Bitstreamaktion 4. Paket , Quelle wird verworfen
 {
  progressBarAck.setValue(--time1);
  if(acknowledge)
  {
   if(!paketsLost[1])
   {
   ipHeaders[1].moveX(false, false);
   if(messages[1].moveX(false, false))
   {
    timeouts[16] = time1;
    finished = true;

    if(durchLauf)
      layerListener.action();
	else timer1.stop();
   }
  }
 }
 else
 {
  // With fragment 3 lost its result is overwritten at once, so linkHeaders[4] or messages[1]
  // decides; otherwise bitStreams[3], moved last, decides.
  if(paketsLost[3])
    moveFinished = bitStreams[3].moveX(true, true);
  moveFinished = linkHeaders[4].moveX(true, false);
  if(!paketsLost[1])
  {
   ipHeaders[1].moveX(true, false);
   moveFinished = messages[1].moveX(true, false);
  } 
  if(!paketsLost[3])
    moveFinished = bitStreams[3].moveX(true, false);
  if(moveFinished)
  {
   timeouts[4] =	time1;
   if(paketsLost[3])
   {
    finished = true;
	layerListener.action();
    errorHandle.handle ("router", bitStreams[3], 
                        "Achtung: Paket3 geht verloren","", 
                        0, 0, false);
   }
   else
   { 
    finished=true;
    if(durchLauf)
	 layerListener.action();
	else timer1.stop();
   }
  }
 }
}
else if(animationStep==15)                            //4 Bitstreamaktion 4. Paket , Quelle wird verworfen
{
 progressBarAck.setValue(--time1);
 if(acknowledge)
 {
  ipHeaders[1].moveY(true);
  if(messages[1].moveY(true))
  {
   // The return path skips step 16: the step becomes 17, host2Listener takes over and link header
   // 1 is placed at x1+15.
   animationStep+=2;
   changeTimerListener("host2");
   initNextStepForMoveX(linkHeaders[1], ipHeaders[1], 
	                  	messages[1], packets[1], x1+15,
					    0);
  }
 }
 else
 {
  moveFinished = linkHeaders[4].moveY(true);
  packets[4].moveY(true);
  if(!paketsLost[3])
    moveFinished = bitStreams[3].moveY(false);
  if(!paketsLost[1])
  {
   ipHeaders[1].moveY(true);
   moveFinished = messages[1].moveY(true);
  }
  if(!paketsLost[2])
  {
   moveFinished = packets[2].moveY(false);
  }
  if(moveFinished)
  { 
   initNextStepForMoveX(null, linkHeaders[4], packets[4], 
                        bitStreams[4], -1, x2-
						bitStreams[4].object.getWidth());
  if(!paketsLost[2])
    initNextStepForMoveXUp(packets[2], ipHeaders[2], 
                           messages[2], 
   	                       x3-messages[2].object.getWidth());
  if(!paketsLost[3])
    initNextStepForMoveXUp(bitStreams[3], linkHeaders[3], packets[3], 0);
  animationStep++;
  }
 }
}
else 
 if(animationStep==16)                            //4 Bitstreamaktion peket 2, Quelle wird verworfen, gehört teilweise zum Zustand 15
 {

  progressBarAck.setValue(--time1);
  if(paketsLost[4])
    moveFinished = bitStreams[4].moveX(true, true);
  if(!paketsLost[2])
  {
   moveFinished = messages[2].moveX(true, false);
   ipHeaders[2].moveX(true, false);
  }
  if(!paketsLost[4])
   moveFinished = bitStreams[4].moveX(true, false);
  // When fragments 2 and 4 are both lost the step ends at once even if the lost bit stream is
  // still moving.
  if(paketsLost[2] && paketsLost[4])
     moveFinished=true;
  if(moveFinished)
  {
   if(paketsLost[4])
   {
    if(!paketsLost[1])
    {
     initNextStepForMoveX(linkHeaders[1], ipHeaders[1], 
	                  	messages[1], packets[1], x2+15,
					    0);
    }
    // incrStep moves on to 17 before the wait, so host2Listener resumes there.
    errorHandle.handle ("host2", bitStreams[4], 
                    "Achtung: Paket4 geht verloren","", 
                    0, 0, true);
   }
   else
   {
    if(!paketsLost[1])
    {
     initNextStepForMoveX(linkHeaders[1], ipHeaders[1], 
	                  	messages[1], packets[1], x2+15,
					    0);
    }
    changeTimerListener("host2");
    animationStep++;
   }
  } 
 }
}
}

/**
 * Tick handler for steps 17 to 22, including the pause after a lost acknowledgement at step 20 and
 * the retransmission at step 21.
 */
public class Host2Listener implements ActionListener
{
 /**
  * Result of the last move not skipped in this tick, as in RouterListener.
  */
 boolean moveFinished;

public void actionPerformed(ActionEvent e)
{
 if(animationStep==17)                           //1 Bitstreamaktion 4. Paket 
 {
  progressBarAck.setValue(--time1);
 // bei Ursprungscomputer geht es weiter
 if(!paketsLost[1])
 {
  if(linkHeaders[1].moveX(true, false))
  {
     if(acknowledge)     
        timeouts[17] =  time1;
     else
       timeouts[5]= time1;
     finished = true;
     if(durchLauf)
        layerListener.action();
	 else timer1.stop();
  }
 }
 else
 {
  // With fragment 1 lost there is nothing to move, so step 17 ends on its first tick.
  timeouts[5] = time1;
   finished = true;
   if(durchLauf)
      layerListener.action();
   else timer1.stop();
 }
}
else if(animationStep==18)                           //2 Bitstreamaktion 4. Paket
{
 progressBarAck.setValue(--time1);
 if(acknowledge)
 {
  linkHeaders[1].moveY(true);
  if(packets[1].moveY(true))
  {
   initNextStepForMoveX(null, linkHeaders[1], packets[1], 
                        bitStreams[1], -1, 
                        x1-bitStreams[1].object.getWidth());
   animationStep++;
  }
 }
 else
 {
  if(!paketsLost[4])
    moveFinished = bitStreams[4].moveY(false);
  if(!paketsLost[1])
  {
    linkHeaders[1].moveY(true);
    moveFinished = packets[1].moveY(true);
  }
  if(!paketsLost[2])
  {
   ipHeaders[2].moveY(true);
   moveFinished = messages[2].moveY(true);
  }

  if(!paketsLost[3])
    moveFinished = packets[3].moveY(false);
  // With all four fragments lost none of the moves above runs, so moveFinished would keep its old
  // value; it is forced to true.
  if(paketsLost[1] && paketsLost[2] &&
     paketsLost[3] && paketsLost[4])
	moveFinished=true;

  if(moveFinished)
  { 
     if(!paketsLost[4])
	   initNextStepForMoveXUp(bitStreams[4], linkHeaders[4], packets[4], -1);
     if(!paketsLost[1])
	   initNextStepForMoveX(null, linkHeaders[1], packets[1], 
                        bitStreams[1], -1, 
						x4-bitStreams[1].object.getWidth());
	 if(!paketsLost[3])
	   initNextStepForMoveXUp(packets[3], ipHeaders[3], messages[3], 
	                     	x3-messages[3].object.getWidth());
    animationStep++;
  }
 }
}
else  if(animationStep==19)                           //3 Bitstreamaktion 4. Paket
 {
  progressBarAck.setValue(--time1);

  if(acknowledge)
  {
   // Acknowledgement lost at the router: after the bit stream arrives, ErrorHandle shows the loss
   // and advances to step 20, where ackLost[1] stops the timer.
   if(ackLost[1])
   {
    if(bitStreams[1].moveX(false, false))
    {
    timeouts[18] = time1;
    errorHandle.handle ("host2", bitStreams[1], "Achtung: Best\u00e4tigung geht verloren",
	      "Zeit f\u00fcr Best\u00e4tigung ist abgelaufen,\n es folgt eine Wiederholung", headerCoord[2], (gridHeight/2)+gridHeight+applicationLeft.getHeight(), 
                      true);
    }
   }
   else
   {
    if(bitStreams[1].moveX(false, false))
    {
    timeouts[18] =	time1;
  	animationStep++;
    finished = true;
    if(durchLauf)
      layerListener.action();
	else timer1.stop();
	}
  }
 }
 else
 {
  if(!paketsLost[1])
	moveFinished = bitStreams[1].moveX(true, false);
  if(!paketsLost[3])
  {
    moveFinished = ipHeaders[3].moveX(true, false);
    messages[3].moveX(true, false);
  }
  if(paketsLost[1] && paketsLost[3])
     moveFinished=true;
    if(moveFinished)
    {
     animationStep++;
	 if(!paketsLost[2])
       initNextStepForMoveX(linkHeaders[2], ipHeaders[2], 
                         	messages[2], packets[2], x2+15,-1);
    }
  }
 }
 else if(animationStep==20)                           //4 Bitstreamaktion 4. Paket   Endsystem1 verbindungsebene aktiv
 {
  progressBarAck.setValue(--time1);
  // The step is advanced before the listener is detached, so resume continues at step 21, which
  // starts the retransmission.
  if(ackLost[1])
  {
   timer1.stop();
   timer1.removeActionListener(this);
   currActionListener = "host2";
   changeListener();
   animationStep++;
  }
  else
  {
   // bei Ursprungscomputer geht es weiter
   if(!paketsLost[2])
   {
    if(linkHeaders[2].moveX(true, false))
    {
     timeouts[6] = time1;
     finished = true;
    if(durchLauf)
        layerListener.action();
 	  else timer1.stop();
	}
   }
   else
   {
     timeouts[6] = time1;
     finished = true;
     if(durchLauf)
        layerListener.action();
     else timer1.stop();    
   }
  }
 }
 else if(animationStep==21)                          // Verbindungsebene wird neu gestartet
 {
  progressBarAck.setValue(--time1);
  if(acknowledge)
  {
   // initAllObject(true) creates a new timer with host1Listener at step 4 and sets repeat, and
   // with backpoint false it also clears ackLost, so the resent data's acknowledgement goes
   // through.
   if(ackLost[1])
   {
    initAllObject(true);
    timer1.restart();
   }
   else
   if(bitStreams[1].moveY(false))
   {
	// Return path: the bit stream splits, timeouts[19] is saved and paketComposeListener takes
	// over; action() advances to 23.
	timeouts[19] =	time1;
    initNextStepForMoveXUp(bitStreams[1], linkHeaders[1], 
                         packets[1], -1);

   animationStep++;
   finished = true; 
   changeTimerListener("paketCompose");
   if(durchLauf) 
     layerListener.action();
   else timer1.stop();
   }  
 }
 else
 {
  if(!paketsLost[1])
  moveFinished = bitStreams[1].moveY(false);
  if(!paketsLost[2])
  {
   linkHeaders[2].moveY(true);
   moveFinished = packets[2].moveY(true);
  }
  if(!paketsLost[3])
  {
   ipHeaders[3].moveY(true);
   moveFinished = messages[3].moveY(true);
  }
  if(!paketsLost[4])
   moveFinished = packets[4].moveY(false);
  if(moveFinished)
  {
   finished = true;
   if(!paketsLost[4])
     initNextStepForMoveXUp(packets[4], ipHeaders[4], 
                           messages[4], 
   	                       x3-messages[4].object.getWidth());
   if(!paketsLost[1])
   initNextStepForMoveXUp(bitStreams[1], linkHeaders[1], 
      	                  packets[1], -1);

  
   if(!paketsLost[2])
   {
    initNextStepForMoveX(null, linkHeaders[2], packets[2], 
                         bitStreams[2], -1, x4-
                         bitStreams[2].object.getWidth()-
                         messages[1].object.getWidth());
   }
   if(!paketsLost[3])
   { 
   initNextStepForMoveX(linkHeaders[3], ipHeaders[3], 
                         messages[3], packets[3], x2+15,-1);
   }
   animationStep++;   
  }
 }
}
else if(animationStep==22)                          //4 Bitstreamaktion 3. Paket, Quelle wird verworfen, Paketverlust nachholen
{
 progressBarAck.setValue(--time1);
 if(!paketsLost[3])
   moveFinished = linkHeaders[3].moveX(true, false);
 if(!paketsLost[2])
   moveFinished = bitStreams[2].moveX(true, false);
 if(!paketsLost[4])
 {
   moveFinished = ipHeaders[4].moveX(true, false);
   messages[4].moveX(true, false);
 }
 // With fragments 2, 3 and 4 all lost no move decides, so the step is taken as finished.
 if(paketsLost[2] && paketsLost[3] &&
    paketsLost[4])
    moveFinished=true;
 if(moveFinished)
 {
   // timeouts[7] is what the right internet label restores on the way out.
   timeouts[7] = time1;
   finished = true;
   changeTimerListener("paketCompose");
   if(durchLauf)
     layerListener.action();
   else
   timer1.stop();
 }
}
}
}
/**
 * Tick handler for steps 23 to 31: reassembly at the receiving side with its own countdown time2,
 * delivery to the application, the duplicate and retransmission handling, and the start of the
 * acknowledgement at step 31.
 */
public class PaketComposeListener implements ActionListener  
{
 /**
  * Kept between ticks; branches in which every move can be skipped force it to true themselves.
  */
 boolean moveFinished=true;
public void actionPerformed(ActionEvent e)  
{
 if(animationStep==23)                          //4 Bitstreamaktion 2. Paket, Quele wird verworfen, falls QAck 
 {
  // Internetpdudefragmentierung wird angezeigte
  progressBarAck.setValue(--time1);
  if(acknowledge)
  {
   // Return path: the packet splits into IP header and fragment and the step jumps to 28, skipping
   // the reassembly steps.
   if(packets[1].moveY(false))
    { 
     timeouts[20] = time1;
     initNextStepForMoveXUp(packets[1], ipHeaders[1], 
                         messages[1], -1);
    animationStep=28;
    finished = true;
	if(durchLauf)
  	  layerListener.action();
	else timer1.stop();
	}
   }
   else 
   {
    if(!paketsLost[2])
      moveFinished = bitStreams[2].moveY(false);
    if(!paketsLost[3])
    {
      linkHeaders[3].moveY(true);
      moveFinished = packets[3].moveY(true);
    }
    if(!paketsLost[1])
    {
      moveFinished = packets[1].moveY(false);
    }
    if(!paketsLost[4])
    {
      ipHeaders[4].moveY(true);
      moveFinished = messages[4].moveY(true);  
    }
    if(paketsLost[1] && paketsLost[2] &&
       paketsLost[3] && paketsLost[4])
       moveFinished=true;
    if(moveFinished)
    {
     // The compose countdown appears when the first fragment that arrived is unpacked: fragment 1
     // here, or fragment 2, 3 or 4 at steps 25, 27 and 28 when all lower ones were lost.
     if(!paketsLost[1])
     {
      initNextStepForMoveXUp(packets[1], ipHeaders[1], 
                         	messages[1], -1);
      timerLabel2.setVisible(true);
      progressBarCompose.setVisible(true);
	 }
     if(!paketsLost[2])
      initNextStepForMoveXUp(bitStreams[2], linkHeaders[2], packets[2], -1);
  	 if(!paketsLost[3])
       initNextStepForMoveX(null, linkHeaders[3], packets[3], 
                         bitStreams[3], -1, x4-
                         bitStreams[3].object.getWidth()-
                         2*messages[3].object.getWidth()); 
  	 if(!paketsLost[4])
       initNextStepForMoveX(linkHeaders[4], ipHeaders[4], 
                         messages[4], packets[4], x2+15,-1);
     animationStep++;
     // This step does not end through action(), so the timer is restarted here to keep ticking
     // into step 24.
     timer1.restart();
    }
   }   
  }
else if(animationStep==24)                          // 3 Bitstreamaktion 3. Paket
{
 progressBarAck.setValue(--time1);
 // time2 only falls once fragment 1 has started the compose countdown; later steps widen the
 // condition as more fragments can start it.
 if(!paketsLost[1])
    progressBarCompose.setValue(--time2);
 if(!paketsLost[4])
    moveFinished = linkHeaders[4].moveX(true, false);
 if(!paketsLost[3])
   moveFinished = bitStreams[3].moveX(true, false);
 if(paketsLost[3] && paketsLost[4])
   moveFinished = true;
 if(moveFinished)
 {
  finished = true;
  if(durchLauf)
     layerListener.action();
  else timer1.stop();
 }
}
else
if(animationStep==25)                          // 2 Bitstreamaktion 3. Paket
{
  progressBarAck.setValue(--time1);
  if(!paketsLost[1])
    progressBarCompose.setValue(--time2);
  if(!paketsLost[4])
  {
   moveFinished = packets[4].moveY(true);
   linkHeaders[4].moveY(true);
  }
  if(!paketsLost[3])
  {
    moveFinished = bitStreams[3].moveY(false);
    // With fragment 4 lost, fragment 3's arrival lowers time2 a second time in the same tick.
    if(paketsLost[4])
       progressBarCompose.setValue(--time2);
  }
  if(!paketsLost[2])
  {
   moveFinished = packets[2].moveY(false);
  }
  // With fragments 2, 3 and 4 all lost no move decides, so the step is taken as finished.
  if(paketsLost[2] && paketsLost[3] &&
     paketsLost[4])
      moveFinished=true;
 if(moveFinished)
  {
   if(!paketsLost[4])
      initNextStepForMoveX(null, linkHeaders[4], packets[4], 
                           bitStreams[4], -1, x4-bitStreams[4].object.getWidth()-
                           3*messages[4].object.getWidth());
   if(!paketsLost[3])
      initNextStepForMoveXUp(bitStreams[3], linkHeaders[3], packets[3], -1);
   if(!paketsLost[2])
   {
      
      initNextStepForMoveXUp(packets[2], ipHeaders[2], 
                           messages[2], -1);

  	  if(paketsLost[1])
      {
       timerLabel2.setVisible(true);
       progressBarCompose.setVisible(true);
	  }
	}
   animationStep++;
  }
}
else if(animationStep==26)                             // 1 Bitstreamaktion 3. Paket
    {
     progressBarAck.setValue(--time1);
    // time2 falls by one or two per tick: with fragments 1 and 4 present it drops by two, and with
    // fragment 4 lost the else branch still lowers it once.
    if(!paketsLost[1] || !paketsLost[2])
      progressBarCompose.setValue(--time2);
	 if(!paketsLost[4])
    {
     moveFinished = bitStreams[4].moveX(true, false);
     progressBarCompose.setValue(--time2);
    }
    else
    {
     moveFinished =true;
     progressBarCompose.setValue(--time2);
    }
    if(moveFinished)
	{
	 finished = true;
     if(durchLauf)
        layerListener.action();
	 else timer1.stop();
	}
	 }
   else if(animationStep==27)                          // 1 Bitstreamaktion 3. Paket
   {
    progressBarAck.setValue(--time1);
    if(!paketsLost[1] || !paketsLost[2])
      progressBarCompose.setValue(--time2);
     if(!paketsLost[4])
      moveFinished = bitStreams[4].moveY(false);
   if(!paketsLost[3])
    moveFinished = packets[3].moveY(false);
   // With fragments 3 and 4 both lost no move decides, so the step is taken as finished.
   if(paketsLost[3] && paketsLost[4])
       moveFinished = true;
    if(moveFinished)
	{
     finished = true;
     if(!paketsLost[4])
       initNextStepForMoveXUp(bitStreams[4], linkHeaders[4], packets[4], -1);
     if(!paketsLost[3])
	 {
       initNextStepForMoveXUp(packets[3], ipHeaders[3], 
                              messages[3], -1);
       if(paketsLost[1] && paketsLost[2])
       {
        timerLabel2.setVisible(true);
        progressBarCompose.setVisible(true);
	   }
	 }
     if(durchLauf)
       layerListener.action();
	 else timer1.stop();
	}

   }
   else if(animationStep==28)                          //1 Netzzugangsschriebt-Aktion 3. Paket
   {

    progressBarAck.setValue(--time1);
    if(!paketsLost[1] || !paketsLost[2] || !paketsLost[3])
      progressBarCompose.setValue(--time2);
    if(!paketsLost[4])
      moveFinished = packets[4].moveY(false);
    else 
      moveFinished = true;	
    if(moveFinished)
    {
     // timeouts[8] is saved on every tick of the wait below, so the right transport label restores
     // the latest value.
     timeouts[8] = time1;
     if(!paketsLost[4])
     {
      initNextStepForMoveXUp(packets[4], ipHeaders[4], 
                             messages[4], -1);
      if(paketsLost[1] && paketsLost[2]
       && paketsLost[3])
      {
       timerLabel2.setVisible(true);
       progressBarCompose.setVisible(true);
	  }
	}
	// Once pause() returns true: with every fragment present the segment is rebuilt ending at x4
	// and the compose countdown removed; with some lost the fragments are dropped and ErrorHandle
	// shows the reassembly timeout and moves to 29; with all lost the step advances without a
	// message.
	if(errorHandle.pause())
	{
     if(!paketsLost[1] && !paketsLost[2]
        && !paketsLost[3] && !paketsLost[4])
     {
     time2 = 200;
	 timerLabel2.setVisible(false);
     progressBarCompose.setValue(progressBarCompose.getMaximum());
 	 progressBarCompose.setVisible(false);
	 messages[0].setCoord(x4-messages[0].object.getWidth(), headerCoord[5]);
     messages[0].object.setVisible(true);
     for(int i=1; i<5; i++)
	   messages[i].object.setVisible(false);
     finished = true;
     if(durchLauf)
       layerListener.action();
	 else timer1.stop();
     }
     else
     {
	  if(!paketsLost[4])
	   ipHeaders[4].object.setVisible(false);
       for(int i=1; i<5; i++)
           messages[i].object.setVisible(false);
   	    if(paketsLost[1] && paketsLost[2] 
          && paketsLost[3] && paketsLost[4])
	      animationStep++;
        else
        errorHandle.handle ("paketCompose", null, "", "Zeit F\u00fcr Zusammensetzen von \nPaketen ist abgelaufen,\nNachricht wird verworfen",
	                         x3+15, (gridHeight/2)+2*gridHeight+applicationLeft.getHeight(), true);	
      }
	}
   }
 }
else if(animationStep==29)                      //appl Schicht Sedugn bei Bestaetigung applicationDaten bitteStreams
{  
   progressBarAck.setValue(--time1);                           //links von userData auf gleiche Hoehe von userData
   if(acknowledge)
   {
    // Return path end: the fragment becomes tcpHeader, the timer stops and the acknowledgement
    // countdown is reset and hidden, which ends the run.
    if(messages[1].moveY(false))
    {
    timer1.stop();
	initNextStepForMoveXUp(messages[1], tcpHeader, null, -1);    
   	time1 = 1000;
	timerLabel1.setVisible(false);
	progressBarAck.setValue(progressBarAck.getMaximum());
	progressBarAck.setVisible(false);
	}
   }
   else 
   {
    //applikationsschickt statt aussagte
    if(!paketsLost[1] && !paketsLost[2] 
       && !paketsLost[3] && !paketsLost[4])
    {
     if(messages[0].moveY(false))
     {
      timeouts[9] = time1;
      finished = true;
      initNextStepForMoveXUp(messages[0], tcpHeader, 
                             applicationData, -1);
      if(durchLauf)
        layerListener.action();
	  else timer1.stop();
    }
   }
   else
   {
    errorHandle.handle ("paketCompose", null, "", "Zeit f\u00fcr Best\u00e4tigung ist abgelaufen,\n es folgt eine Wiederholung",
	                      headerCoord[2], (gridHeight/2)+gridHeight+applicationLeft.getHeight(), true); 
   }
  }
 }
else if(animationStep==30)                      // appl Schicht Antwort 
{
 // Verbindungebene wird angezeigte  
 
 progressBarAck.setValue(--time1);
 // A resend after a lost acknowledgement delivers a duplicate: applicationData is hidden and
 // ErrorHandle announces it, then moves to 31.
 if(repeat)
 {
  if(errorHandle.pause())
  {
   applicationData.object.setVisible(false);
   errorHandle.handle ("paketCompose", null, "", 
                     "Duplikat wird erkannt,\n Nachricht wird nochmal best\u00e4tigt",
	                 x3+15, (gridHeight/2)+gridHeight+applicationLeft.getHeight(), true);	
  }
 }
 else if(!paketsLost[1] && !paketsLost[2] 
       && !paketsLost[3] && !paketsLost[4])
 {
  if(applicationData.moveY(false))
  {
   finished = true;
   initNextStepForMoveXUp(applicationData, applicationHeader, userData, -1);
   if(durchLauf)
     layerListener.action();
   else timer1.stop();
  }
 }
 else
 {
   // After a loss the timer waits for resume; the resumed step 31 starts the retransmission.
   timer1.stop();
   currActionListener = "paketCompose";
   changeListener();
   animationStep++;
  }
}
else
if(animationStep==31)                      // Bestaetigungssendung
{
 progressBarAck.setValue(--time1);
 // Duplicate case: the fault choice returns to its first entry and the run waits for resume, whose
 // handler sees repeat and sends the acknowledgement again.
 if(repeat)
 {
  timer1.stop();    
  stoerFallList.setSelectedIndex(0);         //item 0 in stoerFallList aktivieren
  currActionListener = "paketCompose";
  changeListener();
  }
  else if(!paketsLost[1] && !paketsLost[2] 
       && !paketsLost[3] && !paketsLost[4])
  {
   // Normal delivery: once userData has arrived the acknowledgement starts after pause() returns
   // true; timeouts[10] is saved on every tick of that wait.
   if(userData.moveY(false))
   {
	if(errorHandle.pause())
       initAllObjectForAck(false);
    timeouts[10] = time1;
   }
  }
  else
  {
    // initAllObject(true) resends from the transport layer; repeat is cleared because this resend
    // follows a lost fragment, so step 30 delivers normally instead of reporting a duplicate.
    initAllObject(true);
	repeat=false;  
	timer1.restart();
  }
}
}
}
}
