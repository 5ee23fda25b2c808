package unnamed;

import static org.junit.Assert.*;
import static unnamed.Game.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class BossTest {
    @BeforeClass
    public static void start() throws Exception {
        Game.start(false);
    }

    @Test
    public void eachCardPlaysItsPatternWithItsRates() throws Exception {
        Class[] bosses = { RumiaEnemy.class, RumiaEnemy.class, CirnoEnemy.class, CirnoEnemy.class,
                MarisaEnemy.class, MarisaEnemy.class, MarisaEnemy.class };
        double[][] rates = { { 1.8, 1.6 }, { 0.7, 0.6 }, { 1.0, 0.8 }, { 0.8, 0.8 }, { 0.8, 1.0 }, { 1.0, 1.2 },
                { 0.6, 0.8 } };
        // The first volley by frame 45: a ring of 40 turning shots; a bullet dropped from the
        // dark; two mirrored fans of 4; a bullet beside the player; two rings of 4 stars, at once
        // or after 3 frames; a large star.
        int[] volleys = { 40, 1, 8, 1, 8, 8, 1 };
        Class[] kinds = { Shot.class, Bullet.class, Shot.class, Bullet.class, Bullet.class, Bullet.class,
                StarBurst.class };
        for (int i = 0; i < bosses.length; i++) {
            attack(0, i);
            EnemyBase boss = boss();
            assertEquals(bosses[i], boss.getClass());
            assertArrayEquals(rates[i], boss.damageRates, 0);
            // Idle for the first 40 frames.
            hold(39);
            assertEquals(0, count(Bullet.class));
            hold(6);
            assertEquals(volleys[i], count(kinds[i]));
            assertEquals(60 * 30 - 46, boss.timeLeft);
        }
    }

    @Test
    public void damageFollowsTheRatesOnceTheStartIsOver() throws Exception {
        attack(0, 0);
        EnemyBase boss = boss();
        boss.damage(10, false);
        assertEquals(1000, boss.life, 0);
        hold(60);
        boss.damage(10, false);
        assertEquals(1000 - 18, boss.life, 1e-9);
        boss.damage(10, true);
        assertEquals(1000 - 18 - 16, boss.life, 1e-9);
    }

    @Test
    public void timeOutStopsTheBossUnbeaten() throws Exception {
        attack(0, 0);
        boss().timeLeft = 1;
        hold(1);
        assertTrue(boss().isDestroyed());
        assertFalse(boss().defeated);
        // It would have fired its first ring by now.
        hold(55);
        assertEquals(0, count(Bullet.class));
    }

    @Test
    public void beatenBossTurnsTheBulletsIntoItemsThatAddCharge() throws Exception {
        Enemy player = attack(0, 0);
        hold(65);
        int bullets = count(Bullet.class);
        assertTrue(bullets > 10);
        player.charge = 0;
        boss().damage(10000, false);
        assertTrue(boss().defeated);
        assertEquals(0, count(Bullet.class));
        assertEquals(bullets, count(ReplaceItem.class));
        // They fly to the player: 10 each, up to 100.
        hold(40);
        assertEquals(0, count(ReplaceItem.class));
        assertEquals(100, player.charge);
    }

    @Test
    public void shotStepsChangeTheMotionAtTheirFrames() throws Exception {
        Enemy player = attack(0, 0);
        Shot shot = new Shot(120, 150);
        shot.setImage(ResourceLoader.loadImage("/shot/normal_p_green.png"));
        shot.setSpeed(8);
        shot.setAcceleration(-0.8);
        shot.setTargetSpeed(0);
        shot.configure(10, new Integer(2), null, new Double(80), new Double(0.3), null, new Double(2.6), null);
        shot.configure(20, new Integer(1), new Double(4), new Double(0), null, null, null, null);
        // Stopped after ten moves, then turned 80 degrees from its heading.
        hold(10);
        assertEquals(0, shot.speed, 1e-9);
        assertEquals(80, shot.angle, 0);
        hold(10);
        // Aimed at the player.
        assertEquals(4, shot.speed, 0);
        assertEquals(MathUtil.atan2(player.getY() - shot.getY(), player.getX() - shot.getX()), shot.angle, 1e-9);
        assertEquals(-112.62, MathUtil.atan2(-12, -5), 0.01);
    }
}
