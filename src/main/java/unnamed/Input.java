package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

import game.SpellPractice;

/**
 * The game's screen and its thread: reads the keys, then updates and draws every object, about 30
 * frames a second.
 */
public final class Input extends GameCanvas implements Runnable {
    private static Input instance;

    /**
     * 0 up, 1 down, 2 left, 3 right, 4 shot, 5 bomb, 6 slow: the frames each key has been held,
     * 1 on the frame it went down, 0 while up.
     */
    private static final int[] keys = new int[7];

    private final MIDlet midlet;
    private volatile boolean running = true;
    private boolean paused = false;

    private Input(MIDlet midlet) {
        super(false);
        setFullScreenMode(true);
        this.midlet = midlet;
    }

    public static void init(MIDlet midlet) {
        instance = new Input(midlet);
    }

    public static Input getInstance() {
        return instance;
    }

    public static int[] getKeys() {
        return keys;
    }

    public final void setRunning(boolean running) {
        this.running = running;
    }

    public final void run() {
        BgmPlayer.init();
        new MainMenu();
        Graphics g = getGraphics();
        boolean pauseHeld = false;
        while (running) {
            long start = System.currentTimeMillis();

            int states = getKeyStates();
            int[] masks = { UP_PRESSED, DOWN_PRESSED, LEFT_PRESSED, RIGHT_PRESSED,
                    keyMask(GameConfig.shotKey), keyMask(GameConfig.bombKey), keyMask(GameConfig.slowKey) };
            for (int i = 0; i < keys.length; i++) {
                keys[i] = (states & masks[i]) != 0 ? keys[i] + 1 : 0;
            }
            // The pause key stops the updates, and resumes them when pressed again.
            boolean pause = (states & keyMask(GameConfig.pauseKey)) != 0;
            if (pause && !pauseHeld) {
                paused = !paused;
            }
            pauseHeld = pause;

            if (!paused) {
                GameObject.updateAll();
            }
            g.setColor(0);
            g.fillRect(0, 0, getWidth(), getHeight());
            GameObject.drawAll(g);
            if (paused) {
                g.setColor(0xFFFFFF);
                g.setFont(GameConfig.defaultFont);
                g.drawString("PAUSE", 120, 150, Graphics.TOP | Graphics.HCENTER);
            }
            flushGraphics();

            long wait = 33 - (System.currentTimeMillis() - start);
            if (wait > 0) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e) {
                    System.out.println(e);
                }
            }
        }
        BgmPlayer.releaseAll();
    }

    /**
     * Config's key codes 4 to 8 are FIRE, GAME_A, GAME_B, GAME_C and GAME_D, in GameConfig.keyName's
     * order, and their bits follow one another from FIRE_PRESSED.
     */
    private static int keyMask(int keyCode) {
        return FIRE_PRESSED << (keyCode - 4);
    }

    /**
     * Ends the loop; an ExitWaiter destroys the MIDlet once the game thread has ended.
     */
    public final void exit(boolean unconditional) {
        running = false;
        new ExitWaiter((SpellPractice) midlet, ((SpellPractice) midlet).gameThread);
    }
}
