package unnamed;

/**
 * What the player's shots and bombs damage: the bosses.
 */
public interface Target {
    boolean isDestroyed();

    int getInvincibleTime();

    /**
     * bomb tells a spell card's damage from a shot's.
     */
    void damage(double amount, boolean bomb);
}
