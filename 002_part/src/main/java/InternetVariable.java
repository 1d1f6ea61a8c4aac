/*
 * Holds the applet's shared state as package-visible fields with no methods. These are the locale
 * and message bundle, the layer labels, the animated InternetObjects and their arrays, the timer
 * and speed, the grid geometry, the finished and durchLauf flags, the controls and one instance of
 * each header view. Other classes read and write these fields directly.
 */
import java.awt.Color;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.Timer;

public class InternetVariable extends JApplet{

    String country = "XX",
           language = "xx";
    /**
     * Field initialisers run in textual order, so language and country are already set when this
     * Locale is built and the bundle is looked up.
     */
    Locale currentLocale = new Locale (language,country);
    /**
     * The lookup happens when the object is created. ResourceBundle.getBundle throws
     * MissingResourceException if no matching resources.InternetModel bundle exists.
     */
    ResourceBundle i18n = ResourceBundle.getBundle("resources.InternetModel",currentLocale);

    /* global Labels */
    
    JLabel host1, host2, router, applicationLeft, transportLeft, internetLeft,
           linkLeft, applicationRight, transportRight, internetRight,
           linkRight, internetMitte, linkMLeft, linkMRight, physicalLeft,
           physicalRight, timeoutLabel, duplicatLabel, statusLabel, resume;
    JTextArea notifyLabel;
    
    /* InternetObjects */
    
    InternetObject userData,applicationHeader,tcpHeader,applicationData;
    InternetObject[] ipHeaders,linkHeaders,messages,packets,bitStreams;
    
    /* Timers */
    JProgressBar progressBarAck,progressBarCompose;
    JTextArea timerLabel1,timerLabel2;
    Timer timer1;
    int speed,width,height;
    
    /*Button Panels */
    JPanel contentPane, controlPane, infoPane;
    JFrame headerFrame, controlFrame, infoFrame;
    
    /* Variables */
   
    int animationStep,currentHeaderX, gridWidth,gridHeight,
        headerCoord[],x1,x2,x3,x4,fragWidth;
    boolean durchLauf=false, finished = true;
    
    /*Colors*/
    Color color;   

    /* combined Objects */
    JComboBox applList,stoerFallList;
    
    JButton run, runOver, showHeader, restart;

    JSlider  velocityPerMs;

    /* Headers */
    ApplicationHeader applicationHdr;
    TCPHeader tcpHdr;
    IPHeader ipHdr; 
    LinkHeader linkHdr; 
}
