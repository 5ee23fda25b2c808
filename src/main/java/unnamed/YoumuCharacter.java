/*
 * Youmu's ship: while the shot key is held, it fires two pairs of straight shots every fourth
 * frame, one pair from her and one from her half 20 pixels to the right, and it draws that half.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Shots from herself and from her half, which stays beside her.
 */
public final class YoumuCharacter extends Enemy {

    public YoumuCharacter() {
        color = 0x40C040;
    }

    protected final void shoot(int frames) {
        // This is true on frames 1, 5, 9 and so on of the hold, so a fresh press fires at once.
        if (frames % 4 == 1) {
            for (int i = 0; i < 2; i++) {
                // i 0 fires from her and i 1 from her half; each pair is 8 apart.
                double from = x + i * 20;
                launch(new Projectile(from - 4, y), -90, 1.0, "/shot/normal_s_white.png");
                launch(new Projectile(from + 4, y), -90, 1.0, "/shot/normal_s_white.png");
            }
        }
    }

    public final void render(Graphics graphics) {
        super.render(graphics);
        // Her half
        graphics.setColor(0xE0E0E0);
        // The 12-wide box centres at x + 20, where the second pair starts.
        graphics.fillArc((int) x + 14, (int) y - 2, 12, 12, 0, 360);
    }
}
