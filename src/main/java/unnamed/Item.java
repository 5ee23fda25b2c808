package unnamed;

/**
 * Something the player picks up by touching it.
 */
public abstract class Item extends ImageObject {
    /**
     * An autoCollect item flies to the player on its own.
     */
    protected boolean autoCollect = false;
    protected boolean special = false;

    public Item(double x, double y) {
        super(x, y);
    }

    protected final void onUpdate() {
        Enemy player = GameConfig.getInstance().getPlayer();
        if (autoCollect) {
            speed = 8;
            angle = MathUtil.atan2(player.getY() - y, player.getX() - x);
        }
        advance();
        // Touching the player's graze radius is enough.
        if (active && collide(player) != 0) {
            applyEffect(player);
            active = false;
        }
    }

    protected abstract void applyEffect(Enemy player);
}
