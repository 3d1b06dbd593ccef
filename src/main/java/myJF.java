/*
 * Holds a 400x330 RGB off-screen buffer with antialiased, pure-stroke graphics and shows it in its
 * own fixed-size 400x300 window titled "Position of Image". wipe fills the whole buffer with
 * black. paint copies the buffer 30 pixels up, so the top 30 rows of the buffer are never shown.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JFrame;

class myJF extends JComponent {
Graphics2D offgj;
BufferedImage offimgj=new BufferedImage(400,330,BufferedImage.TYPE_INT_RGB);
JFrame jf;
    myJF(){ 
        offgj=(Graphics2D)offimgj.getGraphics();
        offgj.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
        offgj.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
        jf=new JFrame("Position of Image");  
		jf.add(this);
		jf.setSize(400,300);
		jf.setResizable(false);
		// Close requests on this window are ignored, so it stays open for as long as the main
		// frame runs.
		jf.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		jf.setVisible(true);    
        }
    public void wipe(){
		offgj.setColor(Color.black); 
		offgj.fillRect(0,0,400,330);
		}
    public void paint(Graphics g){ 
        g.drawImage(offimgj,0,-30,null);
		}
    /**
     * update calls paint directly, skipping the default background clear, because the buffer image
     * covers the visible area.
     */
    public void update (Graphics g){
        paint(g);
        }
    }
