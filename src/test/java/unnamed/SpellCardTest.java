package unnamed;

import static org.junit.Assert.*;
import static unnamed.Game.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class SpellCardTest {
    @BeforeClass
    public static void start() throws Exception {
        Game.start(false);
    }

    @Test
    public void screenListsTheSevenCardsAndWraps() throws Exception {
        cursors()[3] = 0;
        new MainMenu(21).reset();
        hold(1);
        press(UP);
        String screen = screen();
        assertTrue(screen.startsWith("Spell Card Select\n7/7\nTurning Rings\nStage 1\n0/0\nChasing Darkness\n"));
        assertTrue(screen.endsWith("Bursting Stars\n使用者:霧雨 魔理沙\n履歴:0/0\n最高点:0\nコメント:\n"
                + "大きな星が弾け、色とりどりの輪弾に\n変わります\n"));
        // One page: left and right stay on the card.
        press(DOWN, RIGHT, LEFT);
        assertTrue(screen().startsWith("Spell Card Select\n1/7\n"));
        press(BOMB);
        assertTrue(screen().startsWith("Player Select\n"));
    }

    @Test
    public void attackEndsOnClearHitOrTimeAndIsRecorded() throws Exception {
        // A clear: the boss beaten, the player unhurt.
        Enemy player = attack(0, 1);
        hold(60);
        player.score = 500;
        boss().damage(1000000, false);
        hold(61);
        assertTrue(screen().startsWith("Spell Card Select\n2/7\n"));
        assertTrue(screen().indexOf("☆\nChasing Darkness\nStage 1\n1/1\n") > 0);

        // A hit, with a lower score: no clear, and the best score stays.
        player = attack(0, 1);
        player.score = 200;
        player.onHit();
        // The hit is seen for a moment first.
        hold(60);
        assertFalse(GameObject.head instanceof MainMenu);
        hold(1);
        assertTrue(GameObject.head instanceof MainMenu);

        // The time limit runs out, on a try that the card screen, back a frame ago, starts.
        press(SHOT);
        boss().timeLeft = 1;
        hold(61);
        assertArrayEquals(new int[] { 3, 1, 500 }, SpellCardRegistry.get(1).getCardData());

        // Saved: the next start reads them back.
        SpellCardRegistry.loadAll();
        assertArrayEquals(new int[] { 3, 1, 500 }, SpellCardRegistry.get(1).getCardData());
        assertTrue(SpellCardRegistry.get(1).isCleared());
    }

    @Test
    public void dataResetEmptiesTheRecords() throws Exception {
        attack(0, 3);
        assertEquals("0/1", SpellCardRegistry.get(3).getInfo()[0][3]);
        new MainMenu().reset();
        hold(1);
        // Config, then up from Shot Key to Data Reset.
        press(BOMB, UP, SHOT, UP, SHOT);
        SpellCardRegistry.loadAll();
        for (int i = 0; i < SpellCardRegistry.count(); i++) {
            assertArrayEquals(new int[3], SpellCardRegistry.get(i).getCardData());
        }
    }
}
