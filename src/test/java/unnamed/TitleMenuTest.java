package unnamed;

import static org.junit.Assert.*;
import static unnamed.Game.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class TitleMenuTest {
    @BeforeClass
    public static void start() throws Exception {
        Game.start(false);
    }

    @Test
    public void cursorWrapsAndShotTakesTheItem() {
        // Three ups and three downs each come round to Game Start; its shot opens Player Select,
        // then the spell cards, then the attack.
        press(UP, UP, UP, DOWN, DOWN, DOWN, SHOT);
        assertTrue(screen().startsWith("Player Select\n"));
        press(SHOT, SHOT);
        assertTrue(GameConfig.getInstance().getPlayer() instanceof ReimuCharacter);
    }
}
