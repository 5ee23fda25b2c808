package unnamed;

/**
 * A laser straight up, unlimited in length, for as long as the shot key is held.
 */
public final class MarisaCharacter extends Enemy {

    public MarisaCharacter() {
        color = 0xFFE040;
    }

    protected final void shoot(int frames) {
        new Beam(x, y - 8).setScale(1.2);
    }
}
