// Stand-in helper (not game code): the game's main, which plays the host's part for the mod.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Started from the project folder, it starts itself again with run/ as the game folder (the
 * working directory). There it loads the mod, starts the server, logs in Dev and reads lines:
 * "/command", "screen", "click X Y", "press KEY" (a key code) and "quit".
 */
public final class GameMain {
	private GameMain() {
	}

	public static void main(String[] args) throws Exception {
		if (!Boolean.getBoolean("standin.inGameFolder")) {
			Path run = Files.createDirectories(Paths.get("run"));
			String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
			Process game = new ProcessBuilder(java, "-Dstandin.inGameFolder=true", "-cp", classpath(), GameMain.class.getName()).directory(run.toFile()).inheritIO().start();
			if (game.waitFor() != 0)
				throw new IllegalStateException("The game ended with exit code " + game.exitValue());
			return;
		}
		Game.start();
		Game.login("Dev");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("quit");) {
			String[] words = line.trim().split("\\s+");
			try {
				if (words[0].startsWith("/"))
					Game.command(line.trim());
				else if (words[0].equals("screen"))
					Game.screen().forEach(System.out::println);
				else if (words[0].equals("click") && words.length == 3)
					Game.click(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
				else if (words[0].equals("press") && words.length == 2)
					Game.press(Integer.parseInt(words[1]));
				else if (!words[0].isEmpty())
					System.out.println("Try /command, screen, click X Y, press KEY or quit");
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		Game.logout();
	}

	/** The classpath this was started with, also where a plugin runner's class loader gave it. */
	private static String classpath() throws URISyntaxException {
		List<String> entries = new ArrayList<>();
		for (ClassLoader loader = GameMain.class.getClassLoader(); loader != null; loader = loader.getParent())
			if (loader instanceof URLClassLoader urls)
				for (URL url : urls.getURLs())
					entries.add(Paths.get(url.toURI()).toString());
		entries.add(System.getProperty("java.class.path"));
		return String.join(File.pathSeparator, entries);
	}
}
