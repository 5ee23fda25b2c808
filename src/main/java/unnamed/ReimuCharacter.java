package unnamed;

/**
 * Homing amulets that steer to the nearest target not yet destroyed.
 */
public final class ReimuCharacter extends Enemy {

    public ReimuCharacter() {
        color = 0xFF3030;
    }

    protected final void shoot(int frames) {
        if (frames % 4 == 1) {
            launch(new Amulet(x - 8, y), -90, 2.0, "/shot/normal_p_red.png");
            launch(new Amulet(x + 8, y), -90, 2.0, "/shot/normal_p_red.png");
        }
    }

    private static final class Amulet extends Projectile {
        Amulet(double x, double y) {
            super(x, y);
        }

        public final void onUpdate() {
            GameObject target = findTarget(x, y);
            if (target != null) {
                // Turns at most 10 degrees a frame, the shorter way round.
                double turn = MathUtil.atan2(target.getY() - y, target.getX() - x) - angle;
                turn = ((turn % 360) + 540) % 360 - 180;
                angle += Math.min(10, Math.max(-10, turn));
            }
            super.onUpdate();
        }
    }
}
