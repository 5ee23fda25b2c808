package unnamed;

import static org.junit.Assert.*;
import static unnamed.Game.*;

import org.junit.Test;

import game.SpellPractice;

public class ExitTest {

    @Test
    public void slowJumpsToExitGameAndShotEndsTheMidlet() throws Exception {
        SpellPractice app = Game.start(false);
        // The frames run on a thread that stands for the game thread, which the ExitWaiter waits for.
        app.gameThread = new Thread() {
            public void run() {
                press(DOWN, SLOW, SHOT);
            }
        };
        app.gameThread.start();
        for (int i = 0; i < 100 && app.gameThread != null; i++) {
            Thread.sleep(50);
        }
        assertNull(app.gameThread);
        assertNull(GameObject.head);
    }
}
