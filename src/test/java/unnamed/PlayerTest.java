/*
 * Checks each character's shots, movement, bomb and graze by stepping frames from a fresh attack
 * and reading the boss's life, the player's place and the active Projectile objects. Life checks
 * are exact sums of damage per hit, so a changed damage value or fire rate fails the equality.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.Game.*;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class PlayerTest {
    @BeforeClass
    public static void start() throws Exception {
        Game.start(false);
    }

    /**
     * The character against Cirno's mirrored fans, whose boss stays put, once the boss's
     * invincibility at the start is over.
     */
    private static Enemy play(int character) throws Exception {
        Enemy player = attack(character, 2);
        hold(60);
        return player;
    }

    /**
     * Where the player's shots stand.
     */
    private static Vector shots() {
        Vector shots = new Vector();
        GameObject o = GameObject.head;
        do {
            // Coordinates are cut to int and joined as "x,y", so containsAll below compares them
            // as strings, in any order.
            if (o instanceof Projectile && o.isActive()) shots.addElement((int) o.getX() + "," + (int) o.getY());
        } while ((o = o.next) != GameObject.head);
        return shots;
    }

    @Test
    public void playerSelectGivesEachCharacter() throws Exception {
        Class[] characters = { ReimuCharacter.class, MarisaCharacter.class, SakuyaCharacter.class,
                YoumuCharacter.class, AliceCharacter.class, SanaeCharacter.class };
        for (int i = 0; i < characters.length; i++) {
            assertEquals(characters[i], attack(i, 0).getClass());
        }
    }

    @Test
    public void reimuAmuletsHomeOnTheBoss() throws Exception {
        play(0);
        // Far to the left, straight shots would miss.
        hold(25, LEFT);
        hold(30, SHOT);
        assertTrue(boss().life < 1000);
    }

    @Test
    public void marisaLaserHitsItsColumnOnly() throws Exception {
        play(1);
        hold(10, SHOT);
        // Ten frames of shot take 1.2 each, 12 in all, so the laser hits every frame; after 25
        // frames left the same ten frames leave life unchanged.
        assertEquals(1000 - 10 * 1.2, boss().life, 1e-9);
        hold(25, LEFT);
        hold(10, SHOT);
        assertEquals(1000 - 10 * 1.2, boss().life, 1e-9);
    }

    @Test
    public void sakuyaFansWideAndAimsWhileSlow() throws Exception {
        play(2);
        hold(40, LEFT);
        hold(30, SHOT);
        // Unfocused, the fan from 40 frames to the left misses entirely, so life stays exactly
        // 1000.
        assertEquals(1000, boss().life, 0);
        hold(30, SHOT, SLOW);
        assertTrue(boss().life < 1000);
    }

    @Test
    public void youmuFiresWithHerHalf() throws Exception {
        play(3);
        hold(1, SHOT);
        assertEquals(4, shots().size());
        // Exactly four shots after one frame, two pairs 8 apart on either side of x 130.
        assertTrue(shots().containsAll(java.util.Arrays.asList("116,258", "124,258", "136,258", "144,258")));
    }

    @Test
    public void aliceDollsGoToTheSidesOrInFrontWhileSlow() throws Exception {
        play(4);
        hold(1, SHOT);
        assertTrue(shots().containsAll(java.util.Arrays.asList("88,258", "120,258", "152,258")));
        hold(40);
        hold(1, SHOT, SLOW);
        // Unfocused the dolls stand 32 to each side of x 120 on the player's row; slow, they move
        // 10 to each side of 120 and 24 higher.
        assertTrue(shots().containsAll(java.util.Arrays.asList("110,234", "120,258", "130,234")));
    }

    @Test
    public void sanaeShotsBurstWhereTheyLand() throws Exception {
        play(5);
        hold(1, SHOT);
        hold(60);
        // The middle shot hits, then its blast: 20 frames of 0.05.
        assertEquals(1000 - 1 - 1, boss().life, 1e-9);
    }

    @Test
    public void slowMovesSlowerAndThePlayfieldHoldsThePlayer() throws Exception {
        Enemy player = attack(0, 2);
        hold(10, DOWN);
        assertEquals(303, player.getY(), 0);
        hold(10, LEFT);
        // Normal speed is 4 a frame from x 120, so 10 frames move 40; slow is 1.5, so 10 frames
        // move 15.
        assertEquals(120 - 40, player.getX(), 0);
        hold(10, LEFT, SLOW);
        assertEquals(120 - 40 - 15, player.getX(), 0);
        // The bomb's invincibility sees it through the fans.
        press(BOMB);
        hold(80, LEFT, UP);
        // 80 frames at 4 would go far past the edges: x stops at 0 and y at 16.
        assertEquals(0, player.getX(), 0);
        assertEquals(16, player.getY(), 0);
        hold(70, RIGHT);
        // 70 frames right from 0 would reach 280, held at 240.
        assertEquals(240, player.getX(), 0);
        assertFalse(player.isDying());
    }

    @Test
    public void bombTakesFullChargeAndGivesAWhileOfInvincibility() throws Exception {
        Enemy player = play(0);
        press(BOMB);
        // The bomb spends the whole charge and deals 100 × 0.8 = 80; a second bomb with no charge
        // deals nothing.
        assertEquals(0, player.charge);
        assertEquals(1000 - 100 * 0.8, boss().life, 1e-9);
        press(BOMB);
        assertEquals(1000 - 100 * 0.8, boss().life, 1e-9);

        // A bullet placed on the player's spot: within the bomb's invincibility it is no hit, but
        // 91 frames later the same test makes the player die.
        Bullet bullet = new Bullet(player.getX(), player.getY());
        bullet.setImage(ResourceLoader.loadImage("/shot/normal_p_blue.png"));
        hold(1);
        assertFalse(player.isDying());
        hold(90);
        bullet = new Bullet(player.getX(), player.getY());
        bullet.setImage(ResourceLoader.loadImage("/shot/normal_p_blue.png"));
        hold(1);
        assertTrue(player.isDying());
    }

    @Test
    public void grazeCountsOncePerBullet() throws Exception {
        Enemy player = attack(0, 2);
        // Ten to the side is near enough to graze but not to hit; five frames beside it count one
        // graze.
        Bullet bullet = new Bullet(player.getX() + 10, player.getY());
        bullet.setImage(ResourceLoader.loadImage("/shot/normal_p_blue.png"));
        hold(5);
        assertEquals(1, player.graze);
        assertFalse(player.isDying());
    }
}
