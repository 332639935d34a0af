import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/** The test's part of the host page: hands an applet its params, and paints it into a picture. */
class TestPage {

	static <A extends Applet> A start(A applet, String... params) {
		Map<String, String> values = new HashMap<>();
		// Names and values alternate, and a later duplicate name wins. An odd count throws.
		for (int i = 0; i < params.length; i += 2)
			values.put(params[i], params[i + 1]);
		applet.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return null; }
			public URL getCodeBase() { return null; }
			public String getParameter(String name) { return values.get(name); }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) { }
		});
		// start is never called, so the tests drive the applet through its own methods.
		applet.init();
		return applet;
	}

	static BufferedImage blank(int width) {
		// TYPE_INT_RGB has no alpha, so pixels compare as opaque colours. Every picture is 60
		// high.
		BufferedImage image = new BufferedImage(width, 60, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, width, 60);
		return image;
	}

	static int[] paint(Applet applet) {
		BufferedImage image = blank(300);
		applet.paint(image.getGraphics());
		return pixels(image);
	}

	/** Draws text with its baseline at x, y: what the applet is expected to show. */
	static BufferedImage draw(BufferedImage image, String text, Font font, Color color, int x, int y) {
		Graphics g = image.getGraphics();
		g.setFont(font);
		g.setColor(color);
		g.drawString(text, x, y);
		return image;
	}

	static int[] pixels(BufferedImage image) {
		return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
	}

	/** The leftmost column holding a pixel of the colour, or -1. */
	static int left(BufferedImage image, Color color) {
		// Scanning column by column makes the first hit the leftmost column. Only exact matches
		// count, so blended edge shades are skipped.
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				if (image.getRGB(x, y) == color.getRGB())
					return x;
		return -1;
	}
}
