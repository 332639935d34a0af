/*
 * Checks the Clbl applet by painting it into a blank 300 x 60 picture and comparing every pixel
 * with the text drawn directly at the expected font, colour and baseline. The labels are started
 * through TestPage with page values given as alternating names and values. The cases cover values
 * read from the page, the defaults, values that are not decimal numbers, and the setters. The last
 * case checks, on a real screen with a Robot, that changing only the x coordinate moves the
 * caption.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class ClblTest {

	private static BufferedImage drawn(String text, Font font, Color color, int x, int y) {
		return TestPage.draw(TestPage.blank(300), text, font, color, x, y);
	}

	/**
	 * Pixels must match exactly, so a different font, size, style, colour or position in any one
	 * attribute fails the test.
	 */
	private static void assertDrawn(Clbl label, String text, Font font, Color color, int x, int y) {
		assertArrayEquals(TestPage.pixels(drawn(text, font, color, x, y)), TestPage.paint(label));
	}

	@Test
	public void drawsCaptionFromPageParams() {
		// Values are paired with names by position. The parameter table must therefore list
		// caption, foreground, background, face, size, style, x and y in that order, and have no
		// more than eight rows.
		String[][] info = new Clbl().getParameterInfo();
		// Colours are decimal RGB integers, 16711680 for red and 255 for blue, and style 1 is
		// Font.BOLD.
		String[] values = { "Hello", "16711680", "255", "Serif", "20", "1", "30", "40" };
		String[] params = new String[2 * info.length];
		for (int i = 0; i < info.length; i++) {
			params[2 * i] = info[i][0];
			params[2 * i + 1] = values[i];
		}
		Clbl label = TestPage.start(new Clbl(), params);

		assertDrawn(label, "Hello", new Font("Serif", Font.BOLD, 20), Color.red, 30, 40);
		assertEquals(Color.blue, label.getBackground());
	}

	@Test
	public void keepsItsDefaultsWithoutParams() {
		// With no page values the label uses Arial plain 12, black on white, with its baseline at
		// 10, 10.
		Clbl label = TestPage.start(new Clbl());
		label.setCaption("Hello");

		assertDrawn(label, "Hello", new Font("Arial", Font.PLAIN, 12), Color.black, 10, 10);
		assertEquals(Color.white, label.getBackground());
	}

	@Test
	public void paramsThatAreNotDecimalNumbersKeepTheirDefaults() {
		// Only Caption and XCoord are decimal or plain text here. Every other value keeps its
		// default, so the caption lands at 30, 10.
		Clbl label = TestPage.start(new Clbl(), "Caption", "Hello", "Foreground", "#FF0000", "Background", "blue",
				"FontSize", "big", "FontStyle", "bold", "XCoord", "30", "YCoord", "40px");

		assertDrawn(label, "Hello", new Font("Arial", Font.PLAIN, 12), Color.black, 30, 10);
		assertEquals(Color.white, label.getBackground());
	}

	@Test
	public void settersChangeWhatIsDrawnAndKeepTheOtherFontAttributes() {
		Clbl label = TestPage.start(new Clbl(), "Caption", "Old", "FontFace", "Serif", "FontSize", "20",
				"FontStyle", "1", "XCoord", "5", "YCoord", "30");
		// Each step changes one attribute and checks that the font setters keep the other two font
		// attributes.
		label.setCaption("Set");
		label.setForeground(Color.red);
		assertDrawn(label, "Set", new Font("Serif", Font.BOLD, 20), Color.red, 5, 30);
		label.setFontSize(24);
		assertDrawn(label, "Set", new Font("Serif", Font.BOLD, 24), Color.red, 5, 30);
		label.setFontFace("Monospaced");
		assertDrawn(label, "Set", new Font("Monospaced", Font.BOLD, 24), Color.red, 5, 30);
		label.setFontStyle(Font.ITALIC);
		assertDrawn(label, "Set", new Font("Monospaced", Font.ITALIC, 24), Color.red, 5, 30);
	}

	@Test
	public void setXCoordAloneMovesTheCaptionOnScreen() throws Exception {
		// This case needs a real display, because Robot cannot be created headless. The frame is
		// disposed in the finally block even when the check fails.
		Clbl label = TestPage.start(new Clbl(), "Caption", "Moved", "Foreground", "16711680", "FontSize", "22", "YCoord", "40");
		Frame frame = new Frame();
		frame.add(label);
		frame.setBounds(0, 0, 300, 60);
		frame.setVisible(true);
		try {
			Robot robot = new Robot();
			// waitForIdle and the sleep let the first paint finish, so the capture shows the
			// repaint caused by setXCoord alone.
			robot.waitForIdle();
			Thread.sleep(300);
			label.setXCoord(150);
			robot.waitForIdle();
			Thread.sleep(300);
			// The capture starts at the label's own screen position, so its columns line up with
			// the drawn picture. Only the leftmost red column is compared, not every pixel.
			Point at = label.getLocationOnScreen();
			BufferedImage screen = robot.createScreenCapture(new Rectangle(at.x, at.y, 300, 60));
			int expected = TestPage.left(drawn("Moved", new Font("Arial", Font.PLAIN, 22), Color.red, 150, 40), Color.red);
			assertEquals(expected, TestPage.left(screen, Color.red));
		} finally {
			frame.dispose();
		}
	}
}
