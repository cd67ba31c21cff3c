/*
 * Draws a 310 by 70 SWR meter for Main.S_in on a split scale, with values 1 to 2 spanning 200 px
 * and 2 to 3 spanning 100 px. paintComponent clears the panel, maps S_in to a pixel offset and a
 * colour, and draws either a bar or a pointer depending on Main.swrLineStyle. drawLines then adds
 * the ticks and labels and requests the next repaint.
 */
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

public class SWRLine extends JPanel {
	
	static int w = 310, h = 70, radius=10;

	static int halfWidth=0;//step arrow shape
	
	int x, SWR_x;
	int drawX[]= {0,0,0};
	int drawY[]= {0,0,0};
	
	double alarm_SWR;
	FontMetrics pos1,pos2;
		
	public SWRLine() {
		
	
	setBounds(0, 0, w, h);
	setFocusable(true);
	
	
	repaint();
}


@Override
protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		
		final Graphics2D ctx = (Graphics2D) g;

		ctx.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		ctx.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		
		
		setBackground(Main.colorBG);
		g.setColor(Main.colorBG);
		g.fillRect(-1, -1, w+2, h+2);
		
		g.setColor(Main.lineBG);//line bar
		g.fillRoundRect(3, 3, 304, 24, radius,radius);
		
		
		SWR_x=0;
		alarm_SWR=(double)Main.S_set.getValue();
		for(int i=0; i<drawX.length;i++) {
			drawX[i]=0;
			drawY[i]=0;
		}
		// While Main.S_in is null, only the background and the scale are drawn.
		if(Main.S_in != null) {
		// Offsets meet at the band edges: 1.99 maps to 198 through (S-1)*200 and 2.0 to 200
		// through S*100. 2.49 gives 249 in orange, 2.5 gives 250 in red, and anything above 3 is
		// pinned to 300.
		if(Main.S_in>3) {
			SWR_x=300;
			g.setColor(Main.red);
		}
		else	if(Main.S_in>2.49) {
				SWR_x=(int) ((Main.S_in)*100);
				g.setColor(Main.red);
		}
		else	if(Main.S_in>1.99) {
			SWR_x=(int) ((Main.S_in)*100);
			g.setColor(Main.orange);
		}
		else	if(Main.S_in<=1.99) {
			SWR_x=(int) ((Main.S_in-1)*200);
			g.setColor(Main.colorGRN);
		}
		
		if(Main.swrLineStyle.getSelectedIndex()==0) 	g.fillRoundRect(5,5,SWR_x,20,radius,radius);
		else  {
			 
			 g.fillRect(3+SWR_x, 6, 4, 11);//main SOLID FINGER
				
				
		     // Example style 2: halfWidth is 8, so the triangle spans SWR_x-3 to SWR_x+13 at y 9
		     // and points down to SWR_x+5 at y 25, centred on the 4 px finger.
		     halfWidth=Main.swrLineStyle.getSelectedIndex()*4;//arrow half-width by style
			
		     drawX[0]=5+SWR_x+halfWidth;drawY[0]=9;
		     drawX[1]=5+SWR_x;drawY[1]=25;
		     drawX[2]=5+SWR_x-halfWidth;drawY[2]=9; 
		     
		     g.fillPolygon(drawX, drawY, 3);
		}
		
		}
		drawLines(g);
		
}
		
		public void drawLines(Graphics g)
		{
			g.setColor(Main.colorTXT);
			x=0;
			// Minor ticks fall every 5 px. Major ticks every 40 px up to x 204 mark steps of 0.2,
			// and then every 50 px from 204 they mark steps of 0.5, matching the labels below.
			while(x<305){
				
				g.fillRect(x+4, 31, 2, 7);
				x=x+5;
			}
			x=0;
			while(x<205){
				
				g.fillRect(x+4, 31, 2, 19);
				x=x+40;
			}
			x=0;
			while(x<310){
				
				g.fillRect(x+204, 31, 2, 19);
				x=x+50;
			}
			
			
			 g.setFont(new Font("ARIAL", Font.BOLD,	20));
		  
		  	  g.setColor(Main.colorTXTb);
		  	  pos1 = g.getFontMetrics();
		 	  	g.drawString("1", 5-pos1.stringWidth("1")/2,62+ pos1.getAscent()-pos1.getHeight()/2);
		 	  	
		 	  	g.drawString("2", 205-pos1.stringWidth("2")/2,62+ pos1.getAscent()-pos1.getHeight()/2);
	
		 	  	g.drawString("3", 305-pos1.stringWidth("3")/2,62+ pos1.getAscent()-pos1.getHeight()/2);
		 	  	
		 	  	

			g.setFont(new Font("ARIAL", Font.BOLD,	15));
		
		 	  	g.setColor(Main.colorTXTb);
		 	  	pos2 = g.getFontMetrics();
			 	  		
			 	  	g.drawString("1.2", 45-pos2.stringWidth("1.2")/2,62+ pos2.getAscent()-pos2.getHeight()/2);
				  	
				  	g.drawString("1.4", 85-pos2.stringWidth("1.4")/2,62+ pos2.getAscent()-pos2.getHeight()/2);
			 	
				  	g.drawString("1.6", 125-pos2.stringWidth("1.6")/2,62+ pos2.getAscent()-pos2.getHeight()/2);
		 	  	
				  	g.drawString("1.8", 165-pos2.stringWidth("1.8")/2,62+ pos2.getAscent()-pos2.getHeight()/2);
		 	  	
		 	  	
		 	  	g.drawString("2.5", 255-pos2.stringWidth("2.5")/2,62+ pos2.getAscent()-pos2.getHeight()/2);
			  	
		
		// Repainting from within the paint pass keeps the meter refreshing as Main.S_in changes.
		repaint();
		}
}
