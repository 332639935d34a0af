import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Applet that displays a caption, either static and centered or as a
 * scrolling marquee, with an optional shadow.
 */
public class JMarquee extends Applet implements Runnable {

	/*
	 * input parameters
	 */
	private String caption = "CAPTION"; // caption

	private boolean shadowOn = false; // go shadow caption?

	// color of the displayed caption
	private int tRed, tGreen, tBlue;

	private int font = 1; // 1=Helvetica, 2=TimesRoman, 3=Courier, 4=Dialog, 5=Symbol

	private int style = 1; // 1=Plain, 2=Bold, 3=Italic

	private int size = 14; // font size

	// colour of the shadow caption (only when shadowOn=true)
	private int sRed = 127, sGreen = 127, sBlue = 127;

	// colour of the background of the marquee
	private int bgRed = 255, bgGreen = 255, bgBlue = 255;

	private int capLength, capHeight; // leght and height of the caption

	/*
	 * inner parameters
	 */
	private int borderX = 20, borderY = 20, cX = borderX, cY = borderY;

	private int dX = -2;

	private int offsetX = 2, offsetY = 2; // offset coordinates of the shadow caption

	private int xExtent = -1, yExtent = -1;

	private int delay=100; //delay between repaint() events

	//is the Applet running?
	private boolean running = false, 
	// is the marquee itself on or not?
		marqueeOn = true;

	private Thread runner; 

	public void init() {
		// get applet existential parametrs
		try {
			// These extents drive wrapping and centering. If width parses but height fails, only
			// xExtent is set and yExtent stays -1.
			xExtent = Integer.parseInt(this.getParameter("width"));
			yExtent = Integer.parseInt(this.getParameter("height"));           
		} catch (Exception e) {
			// keep the default extents
		}
	}

	public void activate() {
		//stop any running thread first
		halt();

		if (!marqueeOn) {
			repaint();
			return;
		}

		cX = borderX;
		cY = borderY;

		// halt has just cleared runner, so each call starts a fresh thread from the border point.
		if (runner == null) {
			runner = new Thread(this);
			runner.start();
		}
	}

	// change/assign a new caption
	public void setCaption(String newCap) {
		this.caption = newCap;
	}

	// set the new color of the marquee background
	public void setBGColor(int bR, int bG, int bB) {
		bgRed = bR;
		bgGreen = bG;
		bgBlue = bB;
	}

	// set the color of the caption
	public void setCapColor(int tR, int tG, int tB) {
		tRed = tR;
		tGreen = tG;
		tBlue = tB;
	}

	// if this shadow caption, 1 is on, anything else is off
	public void setShadow(int i) {

		if (i == 1)
			shadowOn = true;
		else
			shadowOn = false;
	}

	// set the color of the shadow caption
	public void setShadowColor(int sR, int sG, int sB) {
		sRed = sR;
		sGreen = sG;
		sBlue = sB;
	}

	// set the font specs of the text to display
	// ft: 1=Helvetica, 2=TimesRoman, 3=Courier, 4=Dialog, 5=Symbol
	// style: 1=Plain, 2=Bold, 3=Italic
	// size=font size
	public void setFont(int ft, int style, int size) {
		this.font = ft;
		this.style = style;
		this.size = size;
	}

	// set the offset coordinates (for shadow) of the shadow caption drawn
	public void setOffset(int offsetX, int offsetY) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	// set the border coordinates
	public void setBorder(int borderX, int borderY) {
		this.borderX = borderX;
		this.borderY = borderY;
	}

	//set the delay time between repaint() events
	public void setDelay(int milsecs) {
		delay = milsecs;
	}
	
	// if1 marquee effect is on, otherwise no marquee effect
	public void setMarquee(int i) {

		if (i == 1)
			marqueeOn = true;
		else
			marqueeOn = false;
	}

	
	public void run() {

		while (runner != null) {
			repaint();
			// Each tick moves the caption 2 pixels left. Once its right end passes x=0 it
			// re-enters at xExtent - borderX; for example, width 300 and borderX 20 give x 280.
			cX = cX + dX;

			// capLength is measured by paint, so it is 0 until the first paint and otherwise holds
			// the last measured width.
			if ((cX + capLength) <= 0) {
				cX = xExtent - borderX;
			}

			try {
				Thread.sleep(delay);
			} catch (Exception e) {
				// ignore and keep scrolling
			}
		}
	}

	private void halt() {
	
		if (runner != null) {
			if (runner.isAlive())
				runner.stop();	
	
		}
		runner = null;
	}

	// the page is gone: stop the scrolling thread that activate started
	public void destroy() {
		halt();
	}

	public void paint(Graphics g) {
		// The background is reset on every paint so that setBGColor shows on the next repaint.
		this.setBackground(new Color(bgRed, bgGreen, bgBlue));
		Font fnt = new Font(getFont(font), getStyle(style), size);
		FontMetrics fm = g.getFontMetrics(fnt);
		g.setFont(fnt);

		capLength = fm.stringWidth(caption);
		capHeight = fm.getHeight();

		if (!marqueeOn) {
			if ((capLength <= xExtent) && (capHeight <= yExtent)) {
				// This centers the caption; for example, width 200 and a caption 120 wide give cX
				// 40. If it does not fit, or the extents are -1, it is drawn at 0,0.
				cX = (xExtent - capLength) / 2;
				cY = (yExtent - capHeight) / 2;
			} else
				cX = cY = 0;
		}
		// The shadow is drawn first so the caption lands on top of it. cY is the top of the text,
		// and adding capHeight gives the baseline.
		if (shadowOn) {
			g.setColor(new Color(sRed, sGreen, sBlue));
			g.drawString(caption, cX + offsetX, cY + capHeight + offsetY);

		}
		g.setColor(new Color(tRed, tGreen, tBlue));
		g.drawString(caption, cX, cY + capHeight);
	}

	
	//private helper functions
	private String getFont(int font) {
		
		switch (font) {
		
			case 1:
				return ("Helvetica");
		
			case 2:
				return ("TimesRoman");
		
			case 3:
				return ("Courier");
		
			case 4:
				return ("Dialog");
		
			case 5:
				return ("Symbol");
		
			default:
				// Unknown codes fall back to TimesRoman, not to the field default of Helvetica.
				return ("TimesRoman");//default font for the caption
		
		}
	
	}

	
	private int getStyle(int style) {
		switch (style) {
			
			case 1:
				return (Font.PLAIN);
			
			case 2:
				return (Font.BOLD);
	
			case 3:
				return (Font.ITALIC);
	
			default:
				return(Font.PLAIN);
	
		}
	
	}
	
}
