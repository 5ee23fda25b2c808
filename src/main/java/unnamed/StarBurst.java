/*
 * A large star bullet that flies like a plain Bullet until its timer runs out. It then releases
 * three rings of smaller bullets in the same colour variant and deactivates itself, so updateAll
 * unlinks it.
 */
package unnamed;

final class StarBurst extends Bullet {

    private int timer;
    private String variant;

    public StarBurst(MarisaEnemy owner, double x, double y, int index, String variant) {
        super(x, y);
        this.setImage(ResourceLoader.loadImage("/shot/star_l_" + variant + ".png"));
        removeOffscreen = false;
        timer = 20;
        this.variant = variant;
    }

    public final void onUpdate() {
        // Post-decrement from 20 means the burst fires on the 22nd update.
        if (timer-- < 0) {
            String[] prefixes = new String[] { "normal_f_", "normal_s_", "normal_p_" };
            for (int i = 0; i < prefixes.length; i++) {
                // Ring i has 1 plus MathUtil.randomInt(i*3, i*3+3) bullets, evenly spaced by
                // integer 360/count from a random start.
                int count = 1 + MathUtil.randomInt(i * 3, i * 3 + 3);
                int angle = MathUtil.randomInt(0, 360);
                int step = 360 / count;

                for (int j = 0; j < count; j++) {
                    Bullet bullet;
                    (bullet = new Bullet(this.x, this.y)).setSpeed(1.5 + (i * MathUtil.random() * 2));
                    bullet.setAcceleration(-0.05);
                    bullet.setTargetSpeed(1.5);
                    bullet.setAngle(angle);
                    bullet.setImage(ResourceLoader.loadImage("/shot/" + prefixes[i] + this.variant + ".png"));
                    angle += step;
                }
            }

            // It still moves and attacks this frame. updateAll unlinks it afterward.
            this.active = false;
        }

        advance();
        attackTarget();
    }
}
