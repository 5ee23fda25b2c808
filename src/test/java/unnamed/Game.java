package unnamed;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import game.SpellPractice;

/**
 * Starts the MIDlet in MicroEmulator's headless host, and steps its frames with keys held.
 */
final class Game {
    static final int UP = 0, DOWN = 1, LEFT = 2, RIGHT = 3, SHOT = 4, BOMB = 5, SLOW = 6;

    /**
     * With loop false the game thread is stopped once the title is up, and the test steps the
     * frames itself.
     */
    static SpellPractice start(boolean loop) throws Exception {
        Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "game.SpellPractice" });
        while (GameObject.head == null) {
            Thread.sleep(10);
        }
        SpellPractice app = (SpellPractice) MIDletBridge.getCurrentMIDlet();
        if (!loop) {
            Input.getInstance().setRunning(false);
            app.gameThread.join();
            hold(1);
        }
        return app;
    }

    /**
     * Runs frames with the given keys held, counting them as Input does.
     */
    static void hold(int frames, int... held) {
        int[] keys = Input.getKeys();
        for (int f = 0; f < frames; f++) {
            for (int i = 0; i < keys.length; i++) {
                keys[i] = 0;
                for (int k : held) {
                    if (k == i) keys[i] = f + 1;
                }
            }
            GameObject.updateAll();
        }
    }

    /**
     * Presses and releases each key in turn, a frame each.
     */
    static void press(int... keys) {
        for (int k : keys) {
            hold(1, k);
            hold(1);
        }
    }

    /**
     * From a new title screen through Player Select and the spell card screen, with MainMenu's
     * cursors set to the character and the card, shot starts the attack; gives the player.
     */
    static Enemy attack(int character, int card) throws Exception {
        new MainMenu().reset();
        hold(1);
        // Bomb puts the cursor on Exit Game, two ups bring it to Game Start.
        press(BOMB, UP, UP, SHOT, SHOT);
        cursors()[2] = character;
        cursors()[3] = card;
        press(SHOT);
        return GameConfig.getInstance().getPlayer();
    }

    /**
     * The text that drawing every object writes, a line each string.
     */
    static String screen() {
        final StringBuffer text = new StringBuffer();
        // MicroEmulator's Graphics leaves drawing to its subclasses: this one only keeps the text.
        GameObject.drawAll(new Graphics() {
            public void drawString(String s, int x, int y, int anchor) {
                text.append(s).append('\n');
            }
            public void setColor(int rgb) {}
            public void setColor(int r, int g, int b) {}
            public void setFont(Font font) {}
            public void drawImage(Image image, int x, int y, int anchor) {}
            public void drawRegion(Image i, int sx, int sy, int w, int h, int t, int x, int y, int a) {}
            public void fillRect(int x, int y, int w, int h) {}
            public void fillArc(int x, int y, int w, int h, int start, int arc) {}
            public void drawArc(int x, int y, int w, int h, int start, int arc) {}
        });
        return text.toString();
    }

    /**
     * MainMenu's cursors: [0] main menu, [1] config item, [2] character, [3] spell card.
     */
    static int[] cursors() throws Exception {
        Field field = MainMenu.class.getDeclaredField("cursors");
        field.setAccessible(true);
        return (int[]) field.get(null);
    }

    static EnemyBase boss() {
        return (EnemyBase) GameConfig.getInstance().getEntities().elementAt(0);
    }

    /**
     * The objects in the list that are instances of the class.
     */
    static int count(Class type) {
        int n = 0;
        GameObject o = GameObject.head;
        do {
            if (type.isInstance(o) && o.isActive()) n++;
        } while ((o = o.next) != GameObject.head);
        return n;
    }
}
