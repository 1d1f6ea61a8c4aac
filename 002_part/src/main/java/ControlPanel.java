/*
 * A plain JPanel whose painting does only the default JPanel painting.
 */
import java.awt.Graphics;

import javax.swing.JPanel;

class ControlPanel extends JPanel{
    public void paintComponent(Graphics g){
        super.paintComponent(g);
    }
}
