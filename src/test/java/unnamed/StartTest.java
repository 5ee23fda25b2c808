/*
 * Lets the game thread run freely from the title and checks, by reflection into MicroEmulator's
 * MIDI player, that the title's BGM plays and that playTrack picks a set or random track, told
 * apart by tick length.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Hashtable;

import javax.microedition.media.Player;
import javax.sound.midi.Sequence;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest {
    @BeforeClass
    public static void start() throws Exception {
        Game.start(true);
        // The first MIDI player takes a while to load its instruments.
        for (int i = 0; i < 200 && Game.screen().length() == 0; i++) {
            Thread.sleep(100);
        }
    }

    /**
     * Reads a private field declared on the object's own class, so a field of a superclass is not
     * found.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static Player bgm() throws Exception {
        return (Player) field(BgmPlayer.getInstance(), "player");
    }

    /**
     * The ticks of the track MicroEmulator's MIDI player plays: the placeholders have 4, 5 and 6
     * notes of 240.
     */
    private static long ticks() throws Exception {
        return ((Sequence) field(bgm(), "sequence")).getTickLength();
    }

    @Test
    public void titleScreenWithItsBgm() throws Exception {
        assertTrue(GameObject.head instanceof MainMenu);
        String screen = Game.screen();
        assertEquals("Game Start\nConfig\nExit Game\nゲームを開始します\n", screen);
        assertEquals(Player.STARTED, bgm().getState());
    }

    @Test
    public void bgmPlaysTheChosenTrackOrARandomOneLooping() throws Exception {
        // Track 2 gives 1200 ticks, 5 notes of 240, and a loop count of -1 loops it without end.
        BgmPlayer.trackIndex = 2;
        BgmPlayer.getInstance().playTrack();
        assertEquals(Player.STARTED, bgm().getState());
        assertEquals(1200, ticks());
        assertEquals(new Integer(-1), field(bgm(), "iLoopCount"));

        BgmPlayer.trackIndex = 0;
        // With index 0 the track is random; the Hashtable, keyed by tick length, serves as a set,
        // and 30 picks should reach all three lengths.
        Hashtable tracks = new Hashtable();
        for (int i = 0; i < 30; i++) {
            BgmPlayer.getInstance().playTrack();
            tracks.put(new Long(ticks()), "");
        }
        assertEquals(3, tracks.size());
    }
}
