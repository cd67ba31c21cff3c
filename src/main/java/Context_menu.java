/*
 * Draws a 57 by 22 strip with a green minimize dot and a red close dot, and turns clicks on them
 * into window actions. The motion listener sets two static hover flags from fixed hit boxes, and
 * paintComponent reads them to add a white ring with a dash or a cross. The click listener acts on
 * whichever flag is set: close ends the JVM, and minimize iconifies the enclosing Frame.
 */
import java.awt.Color;
import java.awt.Frame;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class Context_menu extends JPanel{


	String color1="#39d640";
	
	
	String color2="#ff0000";

	
	int wP=57; //window w
	int hP=22; //window h
	
	
	int Radius=9;
	GradientPaint p1=new GradientPaint(0.0f, 0.0f, new Color(0, 0, 0), 0.0f,  99, Color.decode(color1));
	GradientPaint p2=new GradientPaint(0.0f, 1.0f, new Color(0, 0, 0, 50), 0.0f,  99, Color.decode(color2));
	/**
	 * Static, so all instances share one hover state, which only mouseMoved writes.
	 */
	static boolean flagClose=false,flagMinimize=false;
	
	public Context_menu(){
		
		setBounds(0, 0, wP, hP);
		setFocusable(true);
		setBackground(Color.decode("#17161a"));
		
		
		addMouseMotionListener(new MouseMotionAdapter(){
			public void mouseMoved(MouseEvent e) {
				
				// The box 28..38 by 7..17 lies inside the red circle painted at 25,4 with size 16.
				if(e.getX()>27 && e.getX()<39 && e.getY()>6 && e.getY()<18 )  flagClose=true;
				else 
				  flagClose=false;
				
				
				
				// The same box shifted 20 px left, inside the green circle at 5,4.
				if(e.getX()>7 && e.getX()<19 && e.getY()>6 && e.getY()<18)  flagMinimize=true;
				else 
					flagMinimize=false;

				  
				
				
				if(e.getX()<6 && e.getX()>48 && e.getY()<6 && e.getY()>19) {
					flagClose=false;
					flagMinimize=false;
					
				}
				
			}
		});
		 
		
		addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
            	if(flagClose) {
            		System.exit(0);
            	}
            	
            	if(flagMinimize) {
            		((Frame) SwingUtilities.getWindowAncestor(Context_menu.this)).setState(Frame.ICONIFIED);
            	}
            }
            
		});
		

	}
	 
		
		
		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			
			final Graphics2D ctx = (Graphics2D) g;
			
			ctx.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			
			ctx.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
			
			
			g.setColor(Color.decode(color1));
			g.fillArc(5, 4, 16, 16, 0, 360);
			
			
			if(flagMinimize) {
				g.setColor(Color.white);
				
				g.drawArc(6, 5, 14, 14, 0, 360);
				g.fillRoundRect(9, 10, 8, 3,1,1);
			}
			
			
			g.setColor(Color.decode(color2));
			g.fillArc(25, 4, 16, 16, 0, 360);
			if(flagClose) {
				g.setColor(Color.white);
				
				g.drawArc(26, 5, 14, 14, 0, 360);
				
				g.drawLine(31, 10, 35, 14);
				g.drawLine(31, 14, 35, 10);
			}
			

			
			
			// Requesting a repaint from inside painting queues the next frame, so hover changes
			// appear without the mouse listener repainting.
			repaint();
			
		}




	

	

}
