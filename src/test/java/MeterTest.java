/*
 * Tests paint the meter panels into off-screen images and check pixel colours at chosen points,
 * and also check how Main.read and title-bar hover change shared state. Helpers write Main's
 * static combo boxes and the P_in or S_in readings, then build a fresh panel to paint. That static
 * state carries from one call, and one test, to the next, so each test sets every control it
 * depends on.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import org.junit.Test;

public class MeterTest {

	/**
	 * Paints the same panel repeatedly into one image; tests use many passes where they expect the
	 * drawing to move toward the reading step by step.
	 */
	static BufferedImage paint(JPanel panel, int times) {
		BufferedImage img = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
		for(int i = 0; i < times; i++) panel.paint(img.getGraphics());
		return img;
	}

	/**
	 * Drops the alpha bits that getRGB returns, so the colour compares equal to the opaque colours
	 * decoded in Main.
	 */
	static Color at(BufferedImage img, int x, int y) {
		return new Color(img.getRGB(x, y));
	}

	static void scale(int dev, int style) {
		Main.setDev.setSelectedIndex(dev);
		Main.pwrLineStyle.setSelectedIndex(style);
	}

	static BufferedImage power(int dev, int style, double watts) {
		scale(dev, style);
		Main.P_in = watts;
		return paint(new PowerLine(), 1);
	}

	@Test
	public void powerBarFillsUpToTheReadingAndChangesColourPastTheThresholds() {
		// 400 W on the 800 W scale is half of 720 px, so the fill is expected to end between x 362
		// and 368.
		BufferedImage img = power(1, 0, 400);
		assertEquals(Main.colorGRN, at(img, 6, 15));
		assertEquals(Main.colorGRN, at(img, 362, 15));
		assertEquals(Main.lineBG, at(img, 368, 15));

		// Orange should start near 85 % of 720 px, which is 612 px, so 614 stays green and 620 is
		// orange.
		img = power(1, 0, 720);//648 px, past 85 %
		assertEquals(Main.colorGRN, at(img, 614, 15));
		assertEquals(Main.orange, at(img, 620, 15));
		assertEquals(Main.lineBG, at(img, 660, 15));

		img = power(1, 0, 790);//711 px, past 95 %
		assertEquals(Main.orange, at(img, 686, 15));
		assertEquals(Main.red, at(img, 692, 15));

		img = power(1, 1, 400);//segments every 6 px
		assertEquals(Main.colorBG, at(img, 10, 15));
		assertEquals(Main.colorGRN, at(img, 13, 15));
	}

	@Test
	public void fullScaleFollowsTheDevice() {
		assertEquals(Main.colorGRN, at(power(0, 0, 60), 360, 15));//360 px of 720
		// On the 1200 W scale, 60 W gives 60 / 1200 × 720 = 36 px.
		BufferedImage img = power(2, 0, 60);//36 px
		assertEquals(Main.colorGRN, at(img, 35, 15));
		assertEquals(Main.lineBG, at(img, 50, 15));
	}

	@Test
	public void gaugeNeedleFollowsTheReadingAndStopsAtFullScale() {
		scale(1, 4);
		Main.P_in = 400;
		// The 300 passes let the needle settle on the reading before its pixel is checked.
		BufferedImage img = paint(new PowerLine(), 300);
		assertEquals(Main.red, at(img, 365, 30));
		assertFalse(Main.red.equals(at(img, 372, 30)));

		Main.P_in = 2000;
		img = paint(new PowerLine(), 500);
		// 2000 W is past full scale, so the needle is expected to rest at the arc's end.
		assertEquals(Main.red, at(img, 508, 62));//needle tip at 55 degrees, the arc's right end
		assertFalse(Main.red.equals(at(img, 365, 30)));
	}

	@Test
	public void powerBarFallsBackToEmpty() {
		scale(1, 0);
		Main.P_in = 400;
		PowerLine line = new PowerLine();
		paint(line, 400);
		Main.P_in = 0;
		// One pass after the drop still shows green at x 300; only after many passes is the bar
		// empty.
		assertEquals(Main.colorGRN, at(paint(line, 1), 300, 15));
		assertEquals(Main.lineBG, at(paint(line, 400), 10, 15));
	}

	static BufferedImage swr(int style, Double value) {
		Main.swrLineStyle.setSelectedIndex(style);
		Main.S_in = value;
		return paint(new SWRLine(), 1);
	}

	@Test
	public void swrBarFollowsTheReading() {
		BufferedImage img = swr(0, 1.5);
		assertEquals(Main.colorGRN, at(img, 102, 15));
		assertEquals(Main.lineBG, at(img, 108, 15));
		assertEquals(Main.orange, at(swr(0, 2.2), 200, 15));
		assertEquals(Main.red, at(swr(0, 2.7), 260, 15));
		// 4.0 is expected to be capped, so the fill stops near x 303.
		img = swr(0, 4.0);
		assertEquals(Main.red, at(img, 303, 15));
		assertEquals(Main.lineBG, at(img, 306, 15));
		assertEquals(Main.lineBG, at(swr(0, null), 10, 15));

		img = swr(1, 1.5);//pointer instead of the bar
		assertEquals(Main.colorGRN, at(img, 105, 20));
		assertEquals(Main.lineBG, at(img, 50, 15));
	}

	@Test
	public void readingsFromInputMoveTheMeters() {
		scale(1, 0);
		Main.swrLineStyle.setSelectedIndex(0);
		Main.read("400 1.5");
		assertEquals(Main.colorGRN, at(paint(new PowerLine(), 1), 362, 15));
		assertEquals(Main.colorGRN, at(paint(new SWRLine(), 1), 102, 15));

		// Surrounding whitespace is trimmed, and one value sets S_in to null, which empties the
		// SWR bar.
		Main.read(" 60\t");
		assertEquals(Main.lineBG, at(paint(new PowerLine(), 1), 362, 15));
		assertEquals(Main.lineBG, at(paint(new SWRLine(), 1), 10, 15));

		Main.read("400 2.7");
		// "100 x" fails in Double.valueOf before P_in is written, so the 400 W reading stays.
		for(String bad : new String[] {"", "abc", "100 x", "100 1.5 2"}) Main.read(bad);
		assertEquals(Main.colorGRN, at(paint(new PowerLine(), 1), 362, 15));
		assertEquals(Main.red, at(paint(new SWRLine(), 1), 260, 15));
	}

	@Test
	public void titleBarHoverLightsOneDotAtATime() {
		Context_menu menu = new Context_menu();
		// The arguments are source, id, time, modifiers, x, y, click count and popup trigger; x 33
		// should light only the close dot.
		menu.dispatchEvent(new MouseEvent(menu, MouseEvent.MOUSE_MOVED, 0, 0, 33, 12, 0, false));
		assertTrue(Context_menu.flagClose);
		assertFalse(Context_menu.flagMinimize);
		menu.dispatchEvent(new MouseEvent(menu, MouseEvent.MOUSE_MOVED, 0, 0, 13, 12, 0, false));
		assertFalse(Context_menu.flagClose);
		assertTrue(Context_menu.flagMinimize);
		menu.dispatchEvent(new MouseEvent(menu, MouseEvent.MOUSE_MOVED, 0, 0, 50, 12, 0, false));
		assertFalse(Context_menu.flagClose);
		assertFalse(Context_menu.flagMinimize);
	}
}
