/* Replacement for outside code that cannot be had: written from its callers in app/params. */
package a.b.n;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Logger handed on to java.util.logging, as in b.a().d().a(name).e(message). */
public class b {

	private Logger logger;

	private b(Logger logger) {
		this.logger = logger;
	}

	public static b a() {
		return new b(null);
	}

	public b d() {
		return this;
	}

	public b a(String name) {
		return new b(Logger.getLogger(name));
	}

	/** Log the message at SEVERE. */
	public void e(String message) {
		logger.log(Level.SEVERE, message);
	}
}
