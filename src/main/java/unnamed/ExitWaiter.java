/*
 * A self-starting thread that waits for another thread to end, then destroys the app and notifies
 * the platform, printing any exception.
 */
package unnamed;

import game.SpellPractice;

public final class ExitWaiter extends Thread {
	private Thread waiter;
	private final SpellPractice app;

	ExitWaiter(SpellPractice app, Thread waiter) {
		this.app = app;
		this.waiter = waiter;
		start();
	}

	public final void run() {
		try {
			waiter.join();
		} catch (Exception ex) {
			System.out.println(ex);
		}

		try {
			app.destroyApp(true);
			app.notifyDestroyed();
		} catch (Exception ex) {
			System.out.println(ex);
		}
	}
}
