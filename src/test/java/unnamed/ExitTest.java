package unnamed;

import static org.junit.Assert.*;
import static unnamed.Game.*;

import org.junit.Test;

import game.SpellPractice;

public class ExitTest {

    @Test
    public void slowJumpsToExitGameAndShotEndsTheMidlet() throws Exception {
        SpellPractice app = Game.start(false);
        press(DOWN, SLOW, SHOT);
        // An ExitWaiter destroys the MIDlet once the game thread has ended.
        for (int i = 0; i < 100 && app.gameThread != null; i++) {
            Thread.sleep(50);
        }
        assertNull(app.gameThread);
        assertNull(GameObject.head);
    }
}
