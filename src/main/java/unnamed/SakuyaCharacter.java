package unnamed;

/**
 * Knives: a wide fan straight up at full speed, a narrow one aimed at the boss while slow.
 */
public final class SakuyaCharacter extends Enemy {

    public SakuyaCharacter() {
        color = 0x8080FF;
    }

    protected final void shoot(int frames) {
        if (frames % 4 == 1) {
            double aim = -90;
            double spread = 12;
            GameObject target = findTarget(x, y);
            if (slow && target != null) {
                aim = MathUtil.atan2(target.getY() - y, target.getX() - x);
                spread = 3;
            }
            for (int i = -2; i <= 2; i++) {
                launch(new Projectile(x, y), aim + i * spread, 0.8, "/shot/normal_f_aqua.png");
            }
        }
    }
}
