// Stand-in helper (not game or Forge code): the connection between this JVM's client and server.
package standin;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Messages wait here until the game reads the connection after each input, as the real game
 * handles them on a later tick; so a button's local action runs before the server's answer arrives.
 */
public final class Connection {
	private static final Deque<Runnable> PENDING = new ArrayDeque<>();

	private Connection() {
	}

	public static void queue(Runnable delivery) {
		PENDING.add(delivery);
	}

	public static void flush() {
		for (Runnable delivery; (delivery = PENDING.poll()) != null;)
			delivery.run();
	}
}
