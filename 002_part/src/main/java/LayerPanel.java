/*
 * Paints the layer diagram behind the animation. It draws translucent blue blocks for the layers
 * of four columns, one block two columns wide in the middle, darker bottom strips, and doubled 3D
 * frames around the two hosts and the router. All sizes come from the model's gridWidth and
 * gridHeight, and the frames also use model.x1 and model.x3, so these must be set before the panel
 * paints. Painting also overwrites model.color.
 */
import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

class LayerPanel extends JPanel{
    private final InternetModel model;
    /**
     * Konstruktor der Klasse LayerPanel
     * 
     * @param model  Referenz auf das InternetModel der Anwendung
     */
    LayerPanel(InternetModel model){
        this.model = model;
    }

    /**
     * Zeichnet die Schichten der beiden Hosts und des Routers.
     */
    public void paintComponent(Graphics g){
        int layerX = 5;
        int layerY = model.gridHeight / 2;
        int dist = 15;
        super.paintComponent(g);
        // Columns i run from 1 to 4, each gridWidth plus a 15-pixel gap apart, and rows j run from
        // 1 to 4, starting half a grid down. Columns 2 and 3 stay empty in rows 1 and 2. In row 3,
        // column 2 gets one block twice as wide plus the gap, which also covers column 3. Every
        // other cell gets a single-width block that starts 30 pixels below the row top.
        for (int i=1; i<5; i++) {
            for (int j=1; j<5; j++) {
                if (j>1)
                    layerY = layerY + model.gridHeight; 
                if ((i==2 || i==3) && ( j<3))
                  ; 
                else if ((i==2) && (j==3)) {
                    // This uses the alpha-65 blue that column 1 stored in model.color earlier in
                    // this same pass.
                    g.setColor(model.color);
                    g.fillRect(layerX,
                               layerY + 30,
                               2 * model.gridWidth + dist,
                               model.gridHeight - 30);
                }
                else if ((i==3) && (j==3)){
                }
                else {
                    model.color = new Color(0, 0, 254, 65);
                    g.setColor(model.color);
                    g.fillRect(layerX,
                               layerY + 30,
                               model.gridWidth,
                               model.gridHeight - 30);
                }
            }
            layerX = layerX + model.gridWidth + dist;
            layerY = model.gridHeight / 2;
       }
       layerX = 5;
       // The two strips, half a grid high, sit under the four rows. With gridWidth 100, the second
       // strip starts at 2*(100+15)+5 = 235.
       layerY = model.gridHeight / 2 + 4 * model.gridHeight;
       model.color = new Color(0, 0, 254, 120);
       g.setColor(model.color);
       g.fillRect(layerX,
                  layerY,
                  2 * model.gridWidth + dist,
                  model.gridHeight / 2);
       layerX = 2 * (model.gridWidth + dist) + 5;
       g.fillRect(layerX,
                  layerY,
                  2 * model.gridWidth + dist,
                  model.gridHeight / 2);
       // Each frame is drawn twice, one pixel apart: first the left host, then the right host
       // (from x3), then the router box over rows 3 and 4 (from x1).
       g.setColor(Color.black);

       // 3D-Looking Rectangels-up

       g.draw3DRect(1, 
                    model.gridHeight / 2 - 3, 
                    model.gridWidth + 6, 
                    4 * model.gridHeight + 6, 
                    true);   // Left Side Host
       g.draw3DRect(0, 
                    model.gridHeight / 2 - 4, 
                    model.gridWidth + 8, 
                    4 * model.gridHeight + 8, 
                    true);
       g.draw3DRect(model.x3 + dist -3, 
                    model.gridHeight / 2 - 3, 
                    model.gridWidth + 6, 
                    4 * model.gridHeight + 6, 
                    true);  // Right Side Host
       g.draw3DRect(model.x3 + dist - 4, 
                    model.gridHeight / 2 - 4, 
                    model.gridWidth + 8, 
                    4 * model.gridHeight + 8, 
                    true);
       g.draw3DRect(model.x1 + dist - 3, 
                    model.gridHeight / 2 + 2 * model.gridHeight - 3,
                    2 * model.gridWidth + dist + 6, 
                    2 * model.gridHeight + 6, 
                    true);
       g.draw3DRect(model.x1 + dist - 4, 
                    model.gridHeight / 2 + 2 * model.gridHeight - 4,
                    2 * model.gridWidth + dist + 8, 
                    2 * model.gridHeight + 8, 
                    true); 

     }
}
