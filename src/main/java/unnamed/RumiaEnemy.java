/*
 * A boss enemy that starts at (120, 96), registers with GameConfig, and from frame 40 runs one of
 * two patterns chosen by spellId. 600100 cycles through three rings of decelerating green shots, a
 * short drift away from the player, and a 40-shot sweep of blue shots that swings back and forth
 * below it. 600101 hides the sprite behind a pulsing dark circle, chases the player while dropping
 * purple bullets, slows to a stop, shows the sprite and fires a red ring, then waits and repeats.
 * phase is the step counter for both patterns.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Behaviour depends on spellId: 600100 fires rings and sweeps, 600101 runs updateSpellCard.
 */
public class RumiaEnemy extends EnemyBase {

    private int frameCount = 0;
    private int phase = 0;
    /**
     * When false, render draws the dark circle instead of the sprite. Only updateSpellCard clears
     * it.
     */
    private boolean showSprite = true;
    private Animation sprite;

    public RumiaEnemy() {
        x = 120;
        y = 96;
        removeOffscreen = false;
        card = GameConfig.getInstance().getCard();
        GameConfig.getInstance().addEntity(this);

        // Only these two spells set damageRates. updateSpellCard raises both to 1 after frame 600.
        switch (this.spellId) {
            case 600100:
                damageRates[0] = 1.8;
                damageRates[1] = 1.6;
                break;
            case 600101:
                damageRates[0] = 0.7;
                damageRates[1] = 0.6;
                break;
        }

        sprite = new Animation(ResourceLoader.loadImage("/enemy/rumia.png"));
        sprite.addFrame(0, 0, 96, 96, 4);
        this.timeLimit = 60;
        init();
    }

    protected final void updateFrame() {
        if (frameCount >= 40) {
            switch (spellId) {
                case 600100: {
                    // Moves every frame here, so the drift set at phase 3 plays out during the
                    // sweep.
                    advance();
                    if (phase < 3) {
                        // Rings fire on frames 41, 61 and 81. Each ring is 20 pairs 8 degrees
                        // apart, with pairs 18 degrees apart. Shots start at speed 8 and stop
                        // after 10 frames at -0.8 per frame.
                        if (frameCount % 20 == 1) {
                            double angle = -4;
                            Shot shot1;
                            Shot shot2;
                            for (int i = 0; i < 20; i++) {
                                (shot1 = new Shot(x, y)).setSpeed(8);
                                shot1.setAngle(angle);
                                shot1.setAcceleration(-0.8);
                                shot1.setTargetSpeed(0);
                                shot1.setImage(ResourceLoader.loadImage("/shot/normal_p_green.png"));
                                shot1.configure(
                                        10,
                                        new Integer(2), null,
                                        new Double(80),
                                        new Double(0.3), null,
                                        new Double(2.6), null);

                                (shot2 = new Shot(x, y)).setSpeed(8);
                                shot2.setAngle(angle + 8);
                                shot2.setAcceleration(-0.8);
                                shot2.setTargetSpeed(0);
                                shot2.setImage(ResourceLoader.loadImage("/shot/normal_p_green.png"));
                                shot2.configure(
                                        10,
                                        new Integer(2), null,
                                        new Double(-80),
                                        new Double(0.3), null,
                                        new Double(2.6), null);

                                angle += 18;
                            }

                            phase++;
                        }
                    } else {
                        if (phase == 3) {
                            Enemy target = GameConfig.getInstance().getPlayer();
                            // The drift goes right (0) when the player is to the left, otherwise
                            // left (180), so it moves away from the player. It tilts downward
                            // above y 96 and upward below it, by up to 30 * MathUtil.random()
                            // degrees.
                            if (x > target.getX()) {
                                angle = 0;
                                if (y < 96) {
                                    angle += 30 * MathUtil.random();
                                } else {
                                    angle -= 30 * MathUtil.random();
                                }
                            } else {
                                angle = 180;
                                if (y < 96) {
                                    angle -= 30 * MathUtil.random();
                                } else {
                                    angle += 30 * MathUtil.random();
                                }
                            }
                            speed = MathUtil.random() * 2 + 1;
                            acceleration = -speed / 20;
                            targetSpeed = 0;
                            // Jumping to 10 makes the sweep run from phase 10 to 49: 40 frames,
                            // one shot each.
                            phase = 10;
                        }

                        // Example: phases 10 to 19 give sign 1 and angles 34 up to 106. Phases 20
                        // to 29 give sign -1 and 146 down to 74. The pattern alternates twice more
                        // before phase wraps to 0 and the rings resume.
                        int sign = (phase / 10 % 2 == 0) ? -1 : 1;

                        Shot shot1 = new Shot(x, y);
                        shot1.setSpeed(4);
                        shot1.setAngle((phase % 10 - 7) * 8 * sign + 90);
                        shot1.setImage(ResourceLoader.loadImage("/shot/normal_f_blue.png"));
                        shot1.configure(
                                10,
                                null, new Double(0),
                                null, null, null, null, null);
                        shot1.configure(
                                20,
                                new Integer(1), new Double(4),
                                new Double(MathUtil.randomRange(-2, 2)),
                                null, null, null, null);


                        phase++;
                        if (phase >= 50) {
                            phase = 0;
                        }
                    }
                }
            break;
                case 600101:
                    updateSpellCard();
                    break;
            }
        }
        frameCount++;
        sprite.advance();
    }

    protected final void onDefeated() {
        // The sprite is shown again even if the boss was in its dark-circle chase.
        showSprite = true;
    }

    public final void render(Graphics graphics) {
        if (showSprite) {
            sprite.draw(graphics, (int) x, (int) y);
        } else {
            // Radius swings between 28 and 44 with a 72-frame period. Offsetting by size and
            // drawing at twice size centres the circle on (x, y).
            int size = 36 + (int) (8 * Math.cos(Math.toRadians(frameCount * 5)));
            graphics.setColor(0x333333);
            graphics.fillArc((int) x - size, (int) y - size, (size << 1), (size << 1), 0, 360);
        }
    }

    /**
     * The first time, phase 0 jumps to 41, so the chase starts within two frames. After each ring,
     * phase is reset to 0 and counts 1 to 42 with the sprite shown, giving about a 42-frame pause.
     */
    private void updateSpellCard() {
        if (frameCount > 600) {
            damageRates[0] = 1;
            damageRates[1] = 1;
        }

        if(phase > 42) {
            showSprite = false;
            // During the chase and the slowdown, a purple bullet appears every fourth phase within
            // 16 units of the boss, at a random heading. It accelerates to 3.
            if (phase % 4 == 1) {
                Bullet bullet = new Bullet(x + MathUtil.randomRange(-16, 16), y + MathUtil.randomRange(-16, 16));
                bullet.setAcceleration(0.01);
                bullet.setTargetSpeed(3);
                bullet.setAngle(MathUtil.randomInt(360));
                bullet.setImage(ResourceLoader.loadImage("/shot/normal_s_purple.png"));
            }

            Enemy target = GameConfig.getInstance().getPlayer();
            if(phase < 200) {
                // speed
                speed = 2.5 + Math.cos(Math.toRadians(phase*10));
                //angle
                angle = MathUtil.atan2(target.getY() - y, target.getX() - x);
            } else {
                if(speed < 0.1) {
                    showSprite = true;
                    speed = 0;

                    // Fifteen bullets 24 degrees apart make a full 360-degree ring starting at the
                    // player's direction.
                    double aim = MathUtil.atan2(target.getY() - y, target.getX() - x);

                    for (int i = 0; i < 15; i++) {
                        Bullet bullet;
                        (bullet = new Bullet(x, y)).setSpeed(4);
                        bullet.setAngle(aim);
                        bullet.setImage(ResourceLoader.loadImage("/shot/normal_s_red.png"));
                        aim += 24;
                    }

                    phase = 0;
                } else {
                    // Recomputed each frame, so speed shrinks to 95% per frame. From 3 it falls
                    // below 0.1 in about 66 frames.
                    acceleration = -speed/20;
                    targetSpeed = 0;
                }
            }
        } else {
            if (phase == 0) {
                phase = 41;
            }
        }
        phase++;
        advance();
    }
}
