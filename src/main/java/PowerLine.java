/*
 * Draws a 730 by 70 power meter for Main.P_in, scaled to the device chosen in Main.setDev, in a
 * style picked by Main.pwrLineStyle. Styles 0 to 3 draw a horizontal bar that turns orange past 85
 * percent and red past 95 percent of the 720 px scale, and styles 1 to 3 are cut into segments by
 * drawSeg. Style 4 draws a gauge whose arc and marks circle a centre below the panel, with a
 * needle eased each frame toward the input angle. Each paintComponent recomputes the scale from
 * Main, draws background, scale and indicator in that order, and then requests another repaint.
 * Scale values, drawPwr and P_peak are static and shared by all instances, while the needle
 * position progARR belongs to each instance.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;

import javax.swing.JPanel;

public class PowerLine extends JPanel {

		/**
		 * Full-scale watts per device, indexed by the selected index of Main.setDev.
		 */
		static double pwr [] = {120,800,1200};//dev 1,2,3
		
		static double maxPwr;//dev
		static double drawPwr=0, P_peak=0;//PWR motion
		static double  addPwr1,addPwr2;//over pwr1,pwr2
		static double InPOWER;//pwr in line
		static double InPOWERARR;//pwr in arrow
		static double step;//px per 1 watt
		static double stepA;//degrees per 1 watt in arrow
		
		int x;
		
		int segX=0;
		/**
		 * Colour thresholds in pixels of the 720 px scale: 612 is 85 percent and 684 is 95
		 * percent, so with an 800 W device orange starts above 680 W and red above 760 W.
		 */
		static double borderPwr1=612, borderPwr2=684;
		
		double f;//temp points

		static int w = 730,h = 70, radius=10;//w,h
		static int bar;//mode draw
		
		int middleX = (w/2);//center x 
		int middleY = (h/2);//center y
		/**
		 * 730/2.8 ≈ 260.7, so arrowRadius ≈ 250.7 and the arc is drawn with radius 251.
		 */
		double radiusArr = (PowerLine.w/2.8); //radius arrow bar
		/**
		 * arcOffsetY pushes the arc centre to y = 35+232 = 267, below the panel. Only the top of the
		 * circle, near y 16, shows. wide is the half-span in degrees.
		 */
		int wide = 35,arcOffsetY = 232; 
		
		/**
		 * progARR starts at 125 degrees, the zero mark, so a new panel's needle begins at rest.
		 */
		double 	riseSpeed = 0.4,//speed check
					fallStep = 0.2,
					arrowRadius = (radiusArr-10),//real radius
					progARR = (90+wide),//start point of arrow
					arrowAngle;//angle of arrow (radian)
		
		double fromXr,fromYr,toXr,toYr,toXarrow,toYarrow,rAngle;
			
		/**
		 * drawArrow reads this field, so it has to run after paintComponent has set it in the same
		 * pass.
		 */
		Graphics2D ctx;
		
	
		public PowerLine() {
			
			
			setBounds(0, 0, w, h);
			setFocusable(true);
			
			repaint();
		}
		
		
		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			
			
			 ctx = (Graphics2D) g;
			

			ctx.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			
			ctx.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
			
			
			setBackground(Main.colorBG);
			g.setColor(Main.colorBG);
			// Overdraws one pixel past each edge so the whole panel is cleared to Main.colorBG
			// before anything else is drawn.
			g.fillRect(-1, -1, w+2, h+2);
			
			
			
			
			// Style index, read each frame: 0 is the plain bar, 1 to 3 the segmented bar and 4 the
			// gauge.
			bar=Main.pwrLineStyle.getSelectedIndex();
			
	        
			
			maxPwr=pwr[Main.setDev.getSelectedIndex()];//dev
			// Example: device index 1 gives maxPwr 800 and step 0.9 px per watt, so P_in 400 gives
			// InPOWER 360 px.
			step=(720 / maxPwr);
			InPOWER=step*Main.P_in;
			
			stepA= ((wide*2)/maxPwr);
			// The needle angle falls from 125 degrees at 0 W to 55 degrees at maxPwr. With maxPwr
			// 1200 and P_in 600, stepA ≈ 0.0583 and the angle is 90, straight up.
			InPOWERARR=(90+wide-stepA*Main.P_in);
			
			
				
			if(bar==0)
			{
				g.setColor(Main.lineBG);
				// Style 0 frames the bar 2 px wider on each side, while styles 1 to 3 cover
				// exactly the bar's 5..725 by 5..25 area.
				g.fillRoundRect(3, 3, 724, 24, radius,radius);
			}
				else if(bar==1 || bar==2 || bar==3)
				{
					g.setColor(Main.lineBG);
					g.fillRoundRect(5, 5, 720, 20, radius,radius);
				}
			else
			{
				//круглый бар общий фон
				
				
				g.setColor(Main.colorBG);//line bar
				g.fillRoundRect((middleX-200), 0, 400, h, radius,radius);
				g.setColor(Main.colorGRN);//green scala
    			ctx.setStroke(new BasicStroke(2f));
				// A 502 px bounding square centred on (365, 267) puts the top of the circle at y
				// 16, and Java2D sweeps the negative extent clockwise from 125 to 55 degrees.
				g.drawArc((middleX-(int)Math.round(arrowRadius)), middleY+ arcOffsetY-(int)Math.round(arrowRadius), (int)Math.round(arrowRadius)*2, (int)Math.round(arrowRadius)*2, (90+wide), -wide*2);
				
			}
				
		
			drawLines(g);
			
			
			if(bar !=4)
			{
				if(Main.P_in!=0) {
					// grow paints the bar at the full InPOWER width at once; only drawPwr climbs 1
					// px a frame behind it.
					grow(g);   
					// P_peak only ever rises and holds the highest input seen.
					if(P_peak<Main.P_in) P_peak=Main.P_in;
				}
				    else   {  
				    	// With no input, shrink lowers drawPwr 1 px a frame, so the bar decays to
				    	// zero instead of vanishing.
				    	shrink(g);
				    }
			}
				else 
			    {
					//arrow
					
					InPOWERARR=(90+wide-stepA*Main.P_in);
						
					// The two clamps keep the needle on the 55 to 125 degree scale: progARR never
					// passes the zero mark, and the target never passes full scale even when P_in
					// exceeds maxPwr.
					if(progARR>=(90+wide)) {progARR=(90+wide);}
					// In the easing below, riseSpeed only matters when the angle must grow. Within
					// 0.2 of the target it is 0 and the needle holds; otherwise it is 0.5, a step
					// of about 0.042 degree a frame.
					if(InPOWERARR<(90-wide)) {InPOWERARR=(90-wide);}

					//smooth arrow     
					if(progARR<(90+wide) && progARR>(90-wide) && progARR-2>InPOWERARR && progARR!=InPOWERARR) riseSpeed=fallStep;   
				    else		   
				    	if(	progARR<(90+wide) && progARR>(90-wide) 
							&& progARR>(InPOWERARR-fallStep) 
							&& progARR<(InPOWERARR+fallStep))
						riseSpeed=0;	 
				else			 
					riseSpeed=0.5;

					
				// A smaller angle means more power. Falling angle moves 0.2 degree per frame and
				// rising angle moves riseSpeed/12.
				if(progARR>InPOWERARR) progARR-=fallStep;  
					 else   progARR+=(riseSpeed/12);
						
		
										   
				//двигаем стрелку
			    drawArrow(g);
			  
			}
			
			// Gap spacing is 6, 12 or 18 px for styles 1, 2 and 3, painted over the bar that is
			// already drawn.
			if(bar==1)drawSeg(g,6);
				else if(bar==2)drawSeg(g,12);
					else if(bar==3)drawSeg(g,18);
							
			
			// Requesting a repaint from paint keeps the meter redrawing, and Swing merges the
			// helpers' own repaint requests into the same pending paint.
			repaint();
		}
		
		/**
		 * Centres Main.counterP at x 60: subtracting half the string width centres it
		 * horizontally, and ascent minus half the height centres the text on y 62.
		 */
		void drawP(Graphics g) {// text under line
			
			g.setColor(Color.WHITE);
			g.setFont(new Font("ARIAL", Font.BOLD,	20));
	
			g.setColor(Main.colorTXTb);
			
			
			 FontMetrics pos6 = g.getFontMetrics();
			g.drawString(""
					+ Main.counterP+
					"", 60-pos6.stringWidth(Main.counterP+"")/2,62+ pos6.getAscent()-pos6.getHeight()/2);
			
			
		}
		
		public void drawSeg(Graphics g, int m) //period
		{
			g.setColor(Main.colorBG);
			// Example m = 6: gaps fall at x 11, 17, … 719, each 2 px wide starting at segX-1, over
			// the top 27 rows.
			segX=5+m;
			while(segX<724)
			{
				g.fillRect(segX-1, 0, 2, 27);
				segX+=m;
			}
			
			
			repaint();
		}
		
		
		public void drawLines(Graphics g)
		{
			
			
			 ctx = (Graphics2D) g;

			
		 if(bar!=4)
		 {
			g.setColor(Main.colorTXT);
			x=0;
			// Minor ticks fall every 6 px from x 4 to 724, 121 in all; the next two loops redraw
			// every 60th and 180th px as longer medium and major ticks.
			while(x<721){
				
				g.fillRect(x+4, 31, 2, 7);
				x=x+6;
			}
			
		    	  x=0;
		    	  while(x<721){
		    		  g.fillRect(x+4, 31, 2, 14);
		  		  x=x+60;
		    	  }
		 
		    	  
		    	  x=0;
		    	  while(x<721){
		    		  g.fillRect(x+4, 31, 2, 19);
			
		   		    	   x=x+180;
		    	  }

		    	  g.setFont(new Font("ARIAL", Font.BOLD,	20));
		  
		    	  g.setColor(Main.colorTXTb);
		    	  FontMetrics pos2 = g.getFontMetrics();
		    	
		    	  // Labels are centred over the major ticks; with maxPwr 1200 they read 0, 300,
		    	  // 600 and 900.
		    	  g.drawString("0", 5-pos2.stringWidth("0")/2,62+ pos2.getAscent()-pos2.getHeight()/2);		    	
		    	  g.drawString(""+(int)(maxPwr*0.25), 185-pos2.stringWidth(""+(int)(maxPwr*0.25))/2,62+ pos2.getAscent()-pos2.getHeight()/2);
			  	g.drawString(""+(int)(maxPwr*0.5), 365-pos2.stringWidth(""+(int)(maxPwr*0.5))/2,62+ pos2.getAscent()-pos2.getHeight()/2);
		    	  g.drawString(""+(int)(maxPwr*0.75), 545-pos2.stringWidth(""+(int)(maxPwr*0.75))/2,62+ pos2.getAscent()-pos2.getHeight()/2);
		    	  
		  	  // The full-scale label is centred at 706 for values above 1000 and at 712 otherwise,
		  	  // so the wider text stays inside the 730 px panel.
		  	  if(maxPwr > 1000) { 
		     	  g.drawString(""+(int)(maxPwr), 706-pos2.stringWidth(""+(int)maxPwr)/2,60+ pos2.getAscent()-pos2.getHeight()/2);
			  	  }
		  	  
		  		else  { g.drawString(""+(int)(maxPwr), 712-pos2.stringWidth(""+(int)maxPwr)/2,60+ pos2.getAscent()-pos2.getHeight()/2);
				  
		  		}
		
		 }
		 else 
		 {
			//DRAW ARROW BAR
			
			 ctx.setStroke(new BasicStroke(3f));
			 
			 	g.setColor(Main.colorFG);
			
			 	//long scale marks
			 	for(f=0; f<(wide*2+1);f+=5.83){
			 		
			 	
			    // f runs from 0 to 70 degrees past the zero mark, and negating the angle turns
			    // marks upward on screen, so f = 0 sits at 125 degrees on the left. The 5.83 step
			    // gives 13 long marks.
			    rAngle=-(90+wide-f)/180.0f*Math.PI;
			
			  fromXr= (middleX+(arrowRadius-18)*Math.cos(rAngle));
			  fromYr= (middleY+ arcOffsetY+(arrowRadius-18)*Math.sin(rAngle));
				
			  
			  toXr=(middleX+(arrowRadius-4)*Math.cos(rAngle));
			   toYr=(middleY+ arcOffsetY+(arrowRadius-4)*Math.sin(rAngle));
			    
			 ctx.draw(new Line2D.Double(fromXr, fromYr, toXr, toYr));
			 	}
			 
			 // The short marks that follow step by 0.972 ≈ 70/72, giving 73 marks from radius-12
			 // to radius-4, inside the long marks' radius-18 span.
			 ctx.setStroke(new BasicStroke(1f));
			 
			 	//short scale marks
			 	for(f=0; f<(wide*2+1);f+=0.972){
			 		
			 	
			    rAngle=-(90+wide-f)/180.0f*Math.PI;
			
			  fromXr= (middleX+(arrowRadius-12)*Math.cos(rAngle));
			  fromYr= (middleY+ arcOffsetY+(arrowRadius-12)*Math.sin(rAngle));
				
			  
			  toXr=(middleX+(arrowRadius-4)*Math.cos(rAngle));
			   toYr=(middleY+ arcOffsetY+(arrowRadius-4)*Math.sin(rAngle));
			    
			 ctx.draw(new Line2D.Double(fromXr, fromYr, toXr, toYr));
			 	}
			  
			//txt 			 
			 g.setFont(new Font("ARIAL", Font.BOLD,	15));
			 
			 	g.setColor(Main.colorTXTb);
			 	FontMetrics pos2 = g.getFontMetrics();
			 	 
			 	
			 	// Gauge labels sit at fixed offsets from middleX, low at the ends and higher
			 	// toward the centre, roughly following the arc.
			 	g.drawString("0", (middleX-160)-pos2.stringWidth("0")/2,62+ pos2.getAscent()-pos2.getHeight()/2);		    	
			 	  g.drawString(""+(int)(maxPwr*0.25), (middleX-77)-pos2.stringWidth(""+(int)(maxPwr*0.25))/2,16+ pos2.getAscent()-pos2.getHeight()/2);
			   	g.drawString(""+(int)(maxPwr*0.5), (middleX)-pos2.stringWidth(""+(int)(maxPwr*0.5))/2,8+ pos2.getAscent()-pos2.getHeight()/2);
			 	  g.drawString(""+(int)(maxPwr*0.75), (middleX+77)-pos2.stringWidth(""+(int)(maxPwr*0.75))/2,16+ pos2.getAscent()-pos2.getHeight()/2);
			 	  g.drawString(""+(int)(maxPwr*1.0), (middleX+170)-pos2.stringWidth(""+(int)(maxPwr))/2,62+ pos2.getAscent()-pos2.getHeight()/2);
		 }
			
			repaint();
		}
		
	 
		 /**
		  * Example with step 0.9 and InPOWER 650: green fills 5..655, then orange covers 617 for
		  * 35 px with a rounded cap at 648..655. Above 684, red is painted the same way on top.
		  */
		 public void grow(Graphics g)
		 {
		
				 g.setColor(Main.colorGRN);
			 
				drawPwr+=1;
				if(drawPwr>=InPOWER) drawPwr=InPOWER;
				 g.fillRoundRect(5,5,(int)InPOWER,20,radius,radius);  
			  
			 	 if(InPOWER>borderPwr1) {
				  addPwr1=InPOWER-borderPwr1;
		    		
		        	 g.setColor(Main.orange);  
				  
		        	 g.fillRect((int)borderPwr1+5,5, (int)addPwr1-3, 20);
		        	 g.fillRoundRect((int)InPOWER-2,5,7,20,radius,radius);
	           	 
		    
				  }
			 	 
			 	 if(InPOWER>borderPwr2 ) {
						  addPwr2=InPOWER-borderPwr2;
				    		
				        	g.setColor(Main.red);
						  
				        	 g.fillRect((int)borderPwr2+5,5, (int)addPwr2-3, 20);
				        	 g.fillRoundRect((int)InPOWER-2,5,7,20,radius,radius);
			           	 
				    
						  }
			 	
			 repaint();
		 }
		 
		 public void shrink(Graphics g)
		 {
			 
			 // Steps down only while drawPwr exceeds the target; once it has caught up, grow draws
			 // the steady bar.
			 if(drawPwr>InPOWER) {
				 drawPwr-=1;
				  try {
			            Thread.sleep(1);
			        } catch (InterruptedException e) {
			            e.printStackTrace();
			        }
			 // The floor at zero keeps the width passed to fillRoundRect non-negative.
			 if(drawPwr<0) drawPwr=0;
			 g.setColor(Main.colorGRN);
			 g.fillRoundRect(5,5,(int)drawPwr,20,radius,radius);  
			
			 
			 if(drawPwr>borderPwr1) {
				  addPwr1=drawPwr-borderPwr1;
		    		
		        	 g.setColor(Main.orange);
				  
		        	 g.fillRect((int)borderPwr1+5,5, (int)addPwr1-3, 20);
		        	 g.fillRoundRect((int)drawPwr-2,5,7,20,radius,radius);
	           	 
		    
				  }
				 
			 if( drawPwr>borderPwr2 ) {
					  addPwr2=drawPwr-borderPwr2;
			    		
			        	g.setColor(Main.red);
					  
			        	 g.fillRect((int)borderPwr2+5,5, (int)addPwr2-3, 20);
			        	 g.fillRoundRect((int)drawPwr-2,5,7,20,radius,radius);
		           	 
			    
					  }

			 }
			 else  grow(g);
			 
			 repaint();
		 }
		 
	
		 
		 public void drawArrow(Graphics g)
			{
				 // progARR is in degrees; negating it makes the needle point up on screen, where y
				 // grows downward.
				 arrowAngle=-progARR/180.0f*Math.PI;
				 toXarrow=(middleX+(arrowRadius+5)*Math.cos(arrowAngle));// center maxR
				 toYarrow=(middleY+arcOffsetY+(arrowRadius+5)*Math.sin(arrowAngle));//center maxR
				 
				 g.setColor(Main.red);
				 
				 ctx.setStroke(new BasicStroke(3f));
					
				 // The needle runs from the arc centre (365, 267), below the panel, out to
				 // arrowRadius + 5 ≈ 255.7. Only its upper end shows, and the tip reaches 5 px
				 // beyond the arc.
				 ctx.draw(new Line2D.Double(middleX, middleY+arcOffsetY, toXarrow, toYarrow));
				 
				 repaint();
			}
			
		 /**
		  * Paints the bar at the full InPOWER width with the same orange and red overlays as grow,
		  * and only caps drawPwr at InPOWER without stepping it.
		  */
		 public void drawLine(Graphics g)
		{
			
		g.setColor(Main.colorGRN);
		 g.fillRoundRect(5,5,(int)InPOWER,20,radius,radius);
		 
		 if(drawPwr>=InPOWER) drawPwr=InPOWER;
		 
		 if(InPOWER>borderPwr1) {
			  addPwr1=InPOWER-borderPwr1;
	    		
	        	 g.setColor(Main.orange);
			  
	        	 g.fillRect((int)borderPwr1+5,5, (int)addPwr1-3, 20);
	        	 g.fillRoundRect((int)InPOWER-2,5,7,20,radius,radius);
           	 
	    
			  }
		 	 
		 	 if( InPOWER>borderPwr2 ) {
					  addPwr2=InPOWER-borderPwr2;
			    		
			        	g.setColor(Main.red);
					  
			        	 g.fillRect((int)borderPwr2+5,5, (int)addPwr2-3, 20);
			        	 g.fillRoundRect((int)InPOWER-2,5,7,20,radius,radius);
		           	 
			    
					  }
	
			repaint();
		}
}
