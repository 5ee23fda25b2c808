/*
 * Boots the game as a MIDlet: the constructor makes the Input singleton the current screen and
 * loads then re-saves the settings. startApp runs that same object on one thread, and destroyApp
 * stops it, joins it and clears the object list.
 */
package game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameConfig;
import unnamed.GameObject;
import unnamed.Input;

public class SpellPractice extends MIDlet {

	public Thread gameThread;

	public SpellPractice() {
		Input.init(this);
		Input input = Input.getInstance();
		Display.getDisplay(this).setCurrent(input);
		GameConfig.loadConfig();
		GameConfig.saveConfig();
	}

	protected void startApp() {
		// The null check keeps a resume after a pause from starting a second thread.
		if (gameThread == null) {
			gameThread = new Thread(Input.getInstance());
			gameThread.start();
		}
	}

	protected void pauseApp() {	}

	public void destroyApp(boolean unconditional) {
		Input.getInstance().setRunning(false);
		if (gameThread != null) { 
			try {
				gameThread.join();
			} catch (Exception e) {
				e.printStackTrace();
			};
			gameThread = null;
		}
		GameObject.clearList();
	}

}
