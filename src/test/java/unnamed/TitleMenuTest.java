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
        // Three downs come round to Game Start; its shot opens Player Select, then the spell cards.
        press(DOWN, DOWN, DOWN, SHOT, SHOT, SHOT);
        assertTrue(GameConfig.getInstance().getScene() instanceof ReimuCharacter);
    }
}
