// The stand-in for the web page and browser that host the applets: it hands an applet its applet
// tag's values, shows it in a window, and plays the page's script from standard input.
//   mvn -q compile && java -cp target/classes example/AppletPage.java JMarquee width=300 height=60
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("removal")
public class AppletPage {

	/**
	 * Runs one applet in a window, then drives it from standard input. The first argument names
	 * the applet class, and each later argument is a name=value pair. The stub is set before init
	 * so the applet can read its values there. The window is shown between init and start.
	 */
	public static void main(String[] args) throws Exception {
		// The class needs a public no-argument constructor, and a class that is not an Applet
		// fails the cast.
		Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		Map<String, String> params = new HashMap<>();
		// Each pair is split at its first '=', so "width=300" gives width → 300 and "a=b=c" gives
		// a → "b=c". When a name repeats, the later value wins. A pair without '=' makes
		// substring(0, -1) throw.
		for (String pair : Arrays.copyOfRange(args, 1, args.length))
			params.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
		applet.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return null; }
			public URL getCodeBase() { return null; }
			public String getParameter(String name) { return params.get(name); }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) { }
		});

		Frame frame = new Frame(args[0]);
		// Width and height must both be given as decimal integers, because pack sizes the frame
		// from this preferred size.
		applet.setPreferredSize(new Dimension(Integer.parseInt(params.get("width")), Integer.parseInt(params.get("height"))));
		frame.add(applet);
		frame.pack();
		// Closing the window runs the applet's stop and destroy, in that order, before the process
		// exits.
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				applet.stop();
				applet.destroy();
				System.exit(0);
			}
		});
		applet.init();
		frame.setVisible(true);
		applet.start();

		// The page's script: one call of the applet's own public methods a line, "name arg ...".
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			// The limit of 2 keeps the arguments in one piece: "setFont 3 2 20" gives "setFont"
			// and "3 2 20".
			String[] words = line.trim().split(" +", 2);
			Method method = null;
			// Only methods declared by the applet's own class are found, not inherited ones. For
			// an overloaded name, the last public match in the reflection order is the one used.
			for (Method m : applet.getClass().getDeclaredMethods())
				if (m.getName().equals(words[0]) && Modifier.isPublic(m.getModifiers()))
					method = m;
			if (method == null) {
				System.out.println("no public method " + words[0] + " in " + args[0]);
				continue;
			}
			Class<?>[] types = method.getParameterTypes();
			// A method taking exactly one String gets the whole rest of the line, spaces included.
			// Any other method gets the rest of the line split on spaces.
			String[] values = types.length == 1 && types[0] == String.class ? Arrays.copyOfRange(words, 1, 2)
					: words.length > 1 ? words[1].split(" +") : new String[0];
			Object[] call = new Object[types.length];
			try {
				// A Color argument is built from a decimal RGB integer, so 255 gives pure blue.
				// Any other type is parsed as an int and boxed for invoke. Too few values throws,
				// and the catch below reports it.
				for (int i = 0; i < types.length; i++)
					call[i] = types[i] == String.class ? values[i]
							: types[i] == Color.class ? new Color(Integer.parseInt(values[i])) : Integer.parseInt(values[i]);
				Object result = method.invoke(applet, call);
				// A String[][] result, such as a parameter table, prints one row a line with cells
				// joined by " | ".
				if (result instanceof String[][])
					for (String[] row : (String[][]) result)
						System.out.println(String.join(" | ", row));
				else if (result != null)
					System.out.println(result);
			} catch (Exception e) {
				// invoke wraps the applet's own exceptions, so the cause is printed. Parsing
				// errors have no cause and print as themselves.
				System.out.println(line + ": " + (e.getCause() != null ? e.getCause() : e));
			}
		}
	}
}
