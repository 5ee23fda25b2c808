package unnamed;

import static org.junit.Assert.*;
import static unnamed.Game.*;

import org.junit.Test;

public class ConfigTest {

    @Test
    public void itemsChangeAreSavedOnLeavingAndReadBack() throws Exception {
        Game.start(false);
        // Bomb puts the cursor on Exit Game, up on Config.
        press(BOMB, UP, SHOT);
        assertTrue(screen().startsWith("Config\n"));

        // Shot Key cycles through the five keys both ways, and shot steps it on.
        press(RIGHT);
        assertEquals(5, GameConfig.shotKey);
        press(LEFT, LEFT);
        assertEquals(8, GameConfig.shotKey);
        press(SHOT);
        assertEquals(4, GameConfig.shotKey);
        press(DOWN, DOWN, DOWN, RIGHT);
        assertEquals(4, GameConfig.pauseKey);

        // Volumes run 0 to 5, shown as 0 to 100.
        press(DOWN, RIGHT, RIGHT, RIGHT, DOWN, LEFT, LEFT, LEFT, LEFT);
        assertEquals(5, BgmPlayer.volume);
        assertEquals(0, BgmPlayer.seVolume);
        assertTrue(screen().indexOf("BGM Valume\n100\n") > 0);
        assertTrue(screen().indexOf("SE Valume\n0\n") > 0);

        // BGM Select wraps from (Random) to the last track.
        press(DOWN, LEFT);
        assertEquals(3, BgmPlayer.trackIndex);

        // Leaving saves; the next start reads the record back.
        press(BOMB);
        GameConfig.pauseKey = 8;
        BgmPlayer.volume = 3;
        BgmPlayer.trackIndex = 0;
        GameConfig.loadConfig();
        assertEquals(4, GameConfig.pauseKey);
        assertEquals(5, BgmPlayer.volume);
        assertEquals(0, BgmPlayer.seVolume);
        assertEquals(3, BgmPlayer.trackIndex);

        // Default, back in Config below BGM Select.
        press(SHOT, DOWN, SHOT);
        assertEquals(8, GameConfig.pauseKey);
        assertEquals(3, BgmPlayer.volume);
        assertEquals(0, BgmPlayer.trackIndex);
    }
}
