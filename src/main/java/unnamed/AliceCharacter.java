package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Two dolls that fire with her: out to the sides while moving at full speed, together in front of
 * her while slow.
 */
public final class AliceCharacter extends Enemy {

    public AliceCharacter() {
        color = 0x40C0FF;
    }

    protected final void shoot(int frames) {
        if (frames % 4 == 1) {
            launch(new Projectile(x, y), -90, 1.0, "/shot/normal_p_blue.png");
            for (int side = -1; side <= 1; side += 2) {
                launch(new Projectile(dollX(side), dollY()), -90, 1.0, "/shot/normal_p_blue.png");
            }
        }
    }

    private double dollX(int side) {
        return x + side * (slow ? 10 : 32);
    }

    private double dollY() {
        return y - (slow ? 24 : 0);
    }

    public final void render(Graphics graphics) {
        super.render(graphics);
        graphics.setColor(0xFFA0C0);
        for (int side = -1; side <= 1; side += 2) {
            graphics.fillRect((int) dollX(side) - 4, (int) dollY() - 4, 8, 8);
        }
    }
}
