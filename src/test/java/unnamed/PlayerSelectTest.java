/*
 * Checks the Player Select screen by the text it draws, with the test stepping frames: the six
 * characters wrap both ways, and going back to the title keeps the one chosen.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.Game.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class PlayerSelectTest {
    @BeforeClass
    public static void start() throws Exception {
        Game.start(false);
    }

    @Test
    public void sixCharactersWrapWithTheirTexts() {
        press(SHOT, LEFT);
        String screen = screen();
        assertTrue(screen.startsWith("Player Select\n6/6\n東風谷 早苗\n"));
        assertTrue(screen.endsWith("コメント:\n着弾後爆発を起こす広範囲装備\n威力もなかなかのバランス装備です\n"));
        press(RIGHT);
        assertTrue(screen().startsWith("Player Select\n1/6\n博麗 霊夢\n"));

        // Bomb goes back to the title, where Game Start opens Player Select again.
        press(LEFT, BOMB, SHOT, SHOT);
        assertNull(GameConfig.getInstance());
        // Only this third shot, on the card screen, makes a GameConfig; the cursor left on 6/6
        // gives the sixth character.
        press(SHOT);
        assertTrue(GameConfig.getInstance().getPlayer() instanceof SanaeCharacter);
    }
}
