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
        Enemy scene = GameConfig.getInstance().getScene();
        if (autoCollect) {
            speed = 8;
            angle = MathUtil.atan2(scene.getY() - y, scene.getX() - x);
        }
        advance();
        // Touching the player's graze radius is enough.
        if (active && collide(scene) != 0) {
            applyEffect(scene);
            active = false;
        }
    }

    protected abstract void applyEffect(Enemy scene);
}
