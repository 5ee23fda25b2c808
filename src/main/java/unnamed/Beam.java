package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A laser straight up from where it is made, unlimited in length. It lasts one frame: the
 * character makes one each frame the shot key is held.
 */
final class Beam extends Projectile {
    private boolean shown = false;

    Beam(double x, double y) {
        super(x, y);
    }

    public final void onUpdate() {
        if (shown) {
            active = false;
        } else {
            shown = true;
            hitTargets();
        }
    }

    /**
     * Hits what stands in its column above it.
     */
    public final int collide(GameObject other) {
        return (other.getY() < y && Math.abs(other.getX() - x) < other.getRadius() + 4) ? 1 : 0;
    }

    public final void render(Graphics g) {
        g.setColor(0xFFFF80);
        g.fillRect((int) x - 4, 0, 8, (int) y);
    }
}
