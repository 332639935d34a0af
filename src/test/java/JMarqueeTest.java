/*
 * Checks the JMarquee applet by painting it into pictures and comparing them with "Hello" drawn
 * where it should appear. The page helper starts each marquee and gives it a "Hello" caption in
 * red. centred works out where a still caption is placed, and position reads the caption's current
 * x, so the scrolling case can follow it by repeated paints. Other cases cover the shadow, font
 * codes, and captions that do not fit.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.Test;

public class JMarqueeTest {

	/**
	 * This is the font a marquee draws with when setFont is not called.
	 */
	private static final Font HELVETICA = new Font("Helvetica", Font.PLAIN, 14);

	private static JMarquee page(String... params) {
		JMarquee marquee = TestPage.start(new JMarquee(), params);
		marquee.setCaption("Hello");
		marquee.setCapColor(255, 0, 0);
		return marquee;
	}

	/** Draws "Hello" at dx, dy from where paint centres it in 300 x 60. */
	private static BufferedImage centred(BufferedImage image, Font font, Color color, int dx, int dy) {
		FontMetrics fm = image.getGraphics().getFontMetrics(font);
		// Integer division centres the caption. With a width of 40 and a height of 17, x = (300 -
		// 40) / 2 = 130 and the baseline y = (60 - 17) / 2 + 17 = 38.
		int x = (300 - fm.stringWidth("Hello")) / 2, y = (60 - fm.getHeight()) / 2 + fm.getHeight();
		return TestPage.draw(image, "Hello", font, color, x + dx, y + dy);
	}

	@Test
	public void staticCaptionIsDrawnCentred() {
		// setFont(3, 2, 20) is expected to draw as Courier bold 20. setMarquee(0) holds the
		// caption still, and activate is called before painting.
		JMarquee marquee = page("width", "300", "height", "60");
		marquee.setBGColor(0, 0, 255);
		marquee.setFont(3, 2, 20);
		marquee.setMarquee(0);
		marquee.activate();

		BufferedImage expected = centred(TestPage.blank(300), new Font("Courier", Font.BOLD, 20), Color.red, 0, 0);
		assertArrayEquals(TestPage.pixels(expected), TestPage.paint(marquee));
		assertEquals(Color.blue, marquee.getBackground());
	}

	/** How far right of its x the caption's first pixel lies. */
	private static final int BEARING = TestPage.left(TestPage.draw(TestPage.blank(300), "Hello", HELVETICA, Color.red, 0, 30), Color.red);

	/** The caption's x, read off a picture that shows x from -200 on. */
	private static int position(JMarquee marquee) {
		// The picture is 600 wide and shifted 200 right, so a caption that has scrolled up to 200
		// pixels past the left edge still shows. For example, a first red column at 238 with a
		// bearing of 1 gives x = 37.
		BufferedImage image = TestPage.blank(600);
		Graphics g = image.getGraphics();
		g.translate(200, 0);
		marquee.paint(g);
		return TestPage.left(image, Color.red) - 200 - BEARING;
	}

	@Test
	public void scrollingCaptionMovesLeftAndReentersUntilStopped() throws InterruptedException {
		JMarquee marquee = page("width", "300", "height", "60");
		marquee.setBorder(40, 20);
		marquee.setDelay(20);
		marquee.activate();

		// The first read may already be a few pixels left of the 40-pixel border, so 34 to 40 is
		// accepted.
		int start = position(marquee), last = start, lowest = start, reentry = 0;
		assertTrue("starts at the border: " + start, start <= 40 && start >= 34);
		for (long end = System.currentTimeMillis() + 5000; reentry == 0 && System.currentTimeMillis() < end; ) {
			int x = position(marquee);
			// A reading to the right of the last one means the caption has wrapped, and that
			// reading ends the loop. The loop otherwise stops after five seconds.
			reentry = x > last ? x : 0;
			lowest = Math.min(lowest, last = x);
		}
		assertTrue("passes the left edge: " + lowest, lowest < 0);
		// 260 is the 300-pixel width minus the 40-pixel border, with the same 6-pixel allowance.
		assertTrue("re-enters at width minus the border: " + reentry, reentry <= 260 && reentry >= 254);

		marquee.activate();
		int restart = position(marquee);
		assertTrue("restarts from the border: " + restart, restart <= 40 && restart >= 34);

		// Turning scrolling off and activating stops the motion. Setting it back to 1 without a
		// new activate leaves the caption still, so two reads 200 ms apart agree.
		marquee.setMarquee(0);
		marquee.activate();
		marquee.setMarquee(1);
		int stopped = position(marquee);
		Thread.sleep(200);
		assertEquals(stopped, position(marquee));
	}

	@Test
	public void shadowIsDrawnAtTheOffsetUntilTurnedOff() {
		// The expected picture draws the green shadow 3, 4 from the caption first, then the red
		// caption over it. setShadow(2) then paints no shadow at all.
		JMarquee marquee = page("width", "300", "height", "60");
		marquee.setShadow(1);
		marquee.setShadowColor(0, 255, 0);
		marquee.setOffset(3, 4);
		marquee.setMarquee(0);
		marquee.activate();

		BufferedImage expected = centred(TestPage.blank(300), HELVETICA, Color.green, 3, 4);
		assertArrayEquals(TestPage.pixels(centred(expected, HELVETICA, Color.red, 0, 0)), TestPage.paint(marquee));
		marquee.setShadow(2);
		assertArrayEquals(TestPage.pixels(centred(TestPage.blank(300), HELVETICA, Color.red, 0, 0)), TestPage.paint(marquee));
	}

	@Test
	public void unknownFontCodeDrawsAsTimesRoman() {
		JMarquee marquee = page("width", "300", "height", "60");
		marquee.setMarquee(0);
		marquee.setFont(2, 1, 20);
		int[] timesRoman = TestPage.paint(marquee);
		// Code 9 must paint exactly like code 2. Code 1 must differ, so the first check cannot
		// pass just because every code draws alike.
		marquee.setFont(9, 1, 20);
		assertArrayEquals(timesRoman, TestPage.paint(marquee));
		marquee.setFont(1, 1, 20);
		assertFalse(Arrays.equals(timesRoman, TestPage.paint(marquee)));
	}

	@Test
	public void captionThatDoesNotFitOrPageWithoutExtentsIsDrawnAtOrigin() {
		// The caption is expected at x 0 with its baseline at the font height. This holds both for
		// a 30-wide page, where it does not fit, and for a page that gives no width or height.
		BufferedImage expected = TestPage.blank(300);
		int height = expected.getGraphics().getFontMetrics(HELVETICA).getHeight();
		TestPage.draw(expected, "Hello", HELVETICA, Color.red, 0, height);
		for (JMarquee marquee : new JMarquee[] { page("width", "30", "height", "60"), page() }) {
			marquee.setMarquee(0);
			marquee.activate();
			assertArrayEquals(TestPage.pixels(expected), TestPage.paint(marquee));
		}
	}
}
