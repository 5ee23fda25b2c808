package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The player's ship, which the code calls Enemy: GameConfig's player, which the bullets attack.
 * The characters differ in how they fire.
 */
public abstract class Enemy extends GameObject {
    /**
     * Damage a spell card deals to each target, before its bomb rate.
     */
    private static final double SPELL_DAMAGE = 100;

    protected int score = 0;
    protected int graze = 0;
    /**
     * A spell card takes 100.
     */
    protected int charge = 100;
    /**
     * The card's play record: tries, clears and best score.
     */
    protected int[] cardData;
    /**
     * True while the slow key is held.
     */
    protected boolean slow = false;
    protected int color = 0xFFFFFF;
    private boolean dying = false;
    private int invincibleTime = 0;

    /**
     * Drawn after the bosses and before its own shots and the bullets.
     */
    public Enemy() {
        super(0.4);
        GameConfig.getInstance().setPlayer(this);
        x = 120;
        y = 270;
        radius = 2;
        removeOffscreen = false;
    }

    public final void update() {
        if (dying) {
            return;
        }
        if (invincibleTime > 0) {
            invincibleTime--;
        }

        // 0:上 1:下 2:左 3:右 4:ショット 5:ボム 6:低速
        int[] key = Input.getKeys();
        slow = key[6] > 0;
        double step = slow ? 1.5 : 4.0;
        if (key[0] > 0) y -= step;
        if (key[1] > 0) y += step;
        if (key[2] > 0) x -= step;
        if (key[3] > 0) x += step;
        x = Math.min(240, Math.max(0, x));
        y = Math.min(303, Math.max(16, y));

        if (key[4] > 0) {
            shoot(key[4]);
        }
        if (key[5] == 1 && charge >= 100) {
            // The spell card: every bullet becomes an item, and every target takes a bomb's damage.
            charge -= 100;
            Bullet.clearAll();
            invincibleTime = 90;
            Vector entities = GameConfig.getInstance().getEntities();
            for (int i = 0; i < entities.size(); i++) {
                ((Target) entities.elementAt(i)).damage(SPELL_DAMAGE, true);
            }
        }
    }

    /**
     * Fires in the character's way; frames is how long the shot key has been held, 1 on its first
     * frame.
     */
    protected abstract void shoot(int frames);

    /**
     * Sets a player's shot flying straight at the given angle, dealing damage to what it hits.
     */
    protected static final void launch(Projectile shot, double angle, double damage, String image) {
        shot.setSpeed(12);
        shot.setAngle(angle);
        shot.setScale(damage);
        shot.setImage(ResourceLoader.loadImage(image));
    }

    /**
     * The target nearest to (x, y) that is not destroyed, or null.
     */
    static final GameObject findTarget(double x, double y) {
        GameObject nearest = null;
        double best = Double.MAX_VALUE;
        Vector entities = GameConfig.getInstance().getEntities();
        for (int i = 0; i < entities.size(); i++) {
            GameObject target = (GameObject) entities.elementAt(i);
            double dx = target.getX() - x;
            double dy = target.getY() - y;
            double distance = dx * dx + dy * dy;
            if (!((Target) target).isDestroyed() && distance < best) {
                best = distance;
                nearest = target;
            }
        }
        return nearest;
    }

    public void render(Graphics graphics) {
        // Blinks while invincible.
        if (invincibleTime % 4 >= 2) {
            return;
        }
        graphics.setColor(dying ? 0x808080 : color);
        graphics.fillArc((int) x - 8, (int) y - 8, 16, 16, 0, 360);
        graphics.setColor(0xFFFFFF);
        graphics.fillArc((int) x - 2, (int) y - 2, 4, 4, 0, 360);
    }

    /**
     * Hit: the bullets leave it alone, and the attack is lost.
     */
    public final boolean isDying() {
        return dying;
    }

    public final int getInvincibleTime() {
        return invincibleTime;
    }

    public final void onHit() {
        dying = true;
    }

    public final void onGraze() {
        graze++;
        score += 100;
    }

    /**
     * The graze radius.
     */
    public final double getOuterRadius() {
        return 16;
    }

    public final void registerHit() {
        score += 10;
    }

    public final void addCharge(int amount) {
        charge = Math.min(100, charge + amount);
    }

    public final void setCardData(int[] cardData) {
        this.cardData = cardData;
    }
}
