import java.awt.Graphics;

import javax.swing.JPanel;

class InternetModelClosure2 extends JPanel{
    public void paintComponent(Graphics g){
        super.paintComponent(g);
    }
}
