/*
 * A boss enemy that stays at (120, 96), registers with GameConfig, and runs one of two attack
 * patterns per frame once 40 frames have passed. In 600300 it never moves and fires pairs of
 * mirrored fans of stopping shots. The fans sweep through eleven starting angles. In 600301
 * bullets appear on a ring around the player and fly toward them, while the boss drifts left and
 * right toward the player and fires aimed spreads. spellId is read in the constructor before
 * init() is called last.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Behaviour depends on spellId: 600300 fires mirrored fans, 600301 runs updateAttacks.
 */
public class CirnoEnemy extends EnemyBase {

    /**
     * Counts updateFrame calls and sets every firing rhythm. In 600300 phase is the fan step; in
     * 600301 it offsets each random ring angle.
     */
    private int frameCount = 0;
    private int phase = 0;
    private Animation sprite;

    public CirnoEnemy() {
        x = 120;
        y = 96;
        // Keeps advance from deactivating the boss when its drift carries it out of bounds.
        removeOffscreen = false;
        card = GameConfig.getInstance().getCard();
        GameConfig.getInstance().addEntity(this);

        // Only these two spells set damageRates; any other spellId keeps what EnemyBase left.
        switch (this.spellId) {
            case 600300:
                damageRates[0] = 1.0;
                damageRates[1] = 0.8;
                break;

            case 600301:
                damageRates[0] = 0.8;
                damageRates[1] = 0.8;
                break;
        }

        sprite = new Animation(ResourceLoader.loadImage("/enemy/cirno.png"));
        sprite.addFrame(0, 0, 96, 96, 4);
        this.timeLimit = 60;
        init();
    }

    protected final void updateFrame() {
        // The first 40 frames fire nothing.
        if (frameCount >= 40) {
            switch (spellId) {
                case 600300:
                // Fires on frames 41, 51, 61 and so on.
                if (frameCount % 10 == 1) {
                    // With phase 0, angle starts at 95. The first pair leaves at -5 and 185
                    // degrees, then -10 and 190, down to -20 and 200. Speeds are 4, 7, 10 and 13,
                    // and each loses speed/20 per frame, so it stops in about 20 frames.
                    double angle = 95 - (5 * phase);
                    Shot shot1, shot2;
                    for (int i = 0; i < 4; i++) {
                        double shotSpeed = (i * 3 + 4.0);
                        (shot1 = new Shot(x, y)).setSpeed(shotSpeed);
                        shot1.setAcceleration(-shotSpeed / 20);
                        shot1.setTargetSpeed(0);
                        shot1.setAngle(90 - angle);
                        shot1.setImage(ResourceLoader.loadImage("/shot/normal_p_blue.png"));
                        // The only difference between the two configure calls is the fourth
                        // argument: 90 for shot1, -90 for shot2.
                        shot1.configure(
                                20,
                                new Integer(2),
                                new Double(2.2),
                                new Double(90),
                                new Double(0),
                                null, null, null);

                        (shot2 = new Shot(x, y)).setSpeed(shotSpeed);
                        shot2.setAcceleration(-shotSpeed / 20);
                        shot2.setTargetSpeed(0);
                        shot2.setAngle(angle + 90);
                        shot2.setImage(ResourceLoader.loadImage("/shot/normal_p_blue.png"));
                        shot2.configure(
                                20,
                                new Integer(2),
                                new Double(2.2),
                                new Double(-90),
                                new Double(0),
                                null, null, null);

                        angle += 5;
                    }
                    phase++;
                    // phase runs 0 to 10, so the starting angle steps from 95 down to 45 and then
                    // wraps.
                    if (phase >= 11) {
                        phase = 0;
                    }
                }
                break;
                case 600301:
                    updateAttacks();
                    break;
            }
        }
        frameCount++;
        sprite.advance();
    }

    protected final void onDefeated() {
    }


    public final void render(Graphics graphics) {
        sprite.draw(graphics, (int) x, (int) y);
    }

    private void updateAttacks() {
        Enemy target = GameConfig.getInstance().getPlayer();

        // Every 8 frames from frame 41, one bullet is placed 64 to 96 units from the player.
        if (frameCount % 8 == 1) {

            double distance = MathUtil.randomInt(64, 96);
            double theta;
            double tx;
            double ty;

            // The loop has no retry cap. It ends only when a point inside the playfield (0 to 240
            // across, 16 to 303 down) is found. phase grows on every try, so each retry turns the
            // angle by 30 before the random part. theta goes to Math.cos and Math.sin as radians.
            for (; ; ) {
                // pick a point around the target that lies inside the playfield
                theta = MathUtil.randomRange(0, 36) + (phase++ * 30);
                tx = target.getX() + (distance * Math.cos(theta));
                ty = target.getY() + (distance * Math.sin(theta));
                if (0 < tx && tx < 240 && 16 < ty && ty < 303) {
                    break;
                }
            }

            Bullet bullet = new Bullet(tx, ty);
            bullet.setAcceleration(0.05);
            bullet.setTargetSpeed(1.8);
            // The bullet sits at the player plus distance times (cos, sin) of theta. Heading 180
            // degrees opposite theta aims it back at the player. It starts from speed 0 and
            // reaches 1.8 after 36 frames at 0.05 per frame.
            bullet.setAngle(Math.toDegrees(theta) + 180);
            bullet.setImage(ResourceLoader.loadImage("/shot/normal_p_blue.png"));
        }

        // After frame 60, every 20 frames it heads right (0) when left of the player, otherwise
        // left (180). A tilt of up to 15 * MathUtil.random() degrees points down when above y 96
        // and up when below it, pulling back toward that row.
        if(frameCount > 60) {
            // Random wandering
            if (frameCount % 20 == 1) {
                if (x < target.getX()) {
                    // Aim to player
                    angle = 0;
                    // randomize
                    if (y < 96) {
                        angle += 15 * MathUtil.random();
                    } else {
                        angle -= 15 * MathUtil.random();
                    }
                } else {
                    angle = 180;
                    if (y < 96) {
                        angle -= 15 * MathUtil.random();
                    } else {
                        angle += 15 * MathUtil.random();
                    }
                }
                // Speed then loses speed/20 per frame toward 0, giving roughly 20 frames of drift
                // per choice.
                speed = MathUtil.random() * 2 + 1;
                acceleration = -speed / 20;
                targetSpeed = 0;
            }

            // Every 60 frames from 61, five bullets at speed 4 fan from aim-30 to aim+30 in
            // 15-degree steps.
            if (frameCount % 60 == 1) {
                double aim = MathUtil.atan2(target.getY() - y, target.getX() - x);
                aim += -30;
                for (int i = 0; i < 5; i++) {
                    Bullet bullet;
                    (bullet = new Bullet(x, y)).setSpeed(4);
                    bullet.setAngle(aim);
                    bullet.setImage(ResourceLoader.loadImage("/shot/normal_f_blue.png"));
                    aim += 15;
                }
            }
        }
        // Only this pattern moves the boss. 600300 never calls advance.
        advance();
    }
}
