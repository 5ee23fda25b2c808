package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

public class PauseTest {

    /**
     * Presses and releases the phone key of the game action, as MicroEmulator does for a PC key.
     */
    private static void key(int gameAction) throws Exception {
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        int keyCode = Input.getInstance().getKeyCode(gameAction);
        display.keyPressed(keyCode);
        Thread.sleep(150);
        display.keyReleased(keyCode);
        Thread.sleep(150);
    }

    @Test
    public void pauseKeyStopsTheAttackAndResumesIt() throws Exception {
        Game.start(true);
        for (int i = 0; i < 200 && Game.screen().length() == 0; i++) {
            Thread.sleep(100);
        }
        // FIRE is the shot key: Game Start, the first character, the first card.
        key(Canvas.FIRE);
        key(Canvas.FIRE);
        key(Canvas.FIRE);
        EnemyBase boss = Game.boss();

        // GAME_D is the pause key.
        key(Canvas.GAME_D);
        int timeLeft = boss.timeLeft;
        Thread.sleep(300);
        assertEquals(timeLeft, boss.timeLeft);

        key(Canvas.GAME_D);
        assertTrue(boss.timeLeft < timeLeft);
    }
}
