package unnamed;

/**
 * A fan of shots that burst where they land (Bomb).
 */
public final class SanaeCharacter extends Enemy {

    public SanaeCharacter() {
        color = 0x40E0A0;
    }

    protected final void shoot(int frames) {
        if (frames % 6 == 1) {
            for (int i = -1; i <= 1; i++) {
                launch(new Bomb(this, x, y), -90 + i * 15, 1.0, "/shot/normal_s_green.png");
            }
        }
    }
}
