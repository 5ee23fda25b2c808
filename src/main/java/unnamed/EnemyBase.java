package unnamed;

/**
 * Base of the bosses. Each runs the pattern of the spell card the attack runs under, picked by
 * spellId, for timeLimit seconds or until its life is gone.
 */
public abstract class EnemyBase extends GameObject implements Target {
    private static final double MAX_LIFE = 1000;

    /**
     * The id of the spell card; the subclasses switch on it in their constructors.
     */
    protected int spellId;
    protected SpellCardRegistry card;
    /**
     * Damage rates: [0] for shots, [1] for bombs.
     */
    protected double[] damageRates = new double[] { 1.0, 1.0 };
    /**
     * The attack's time in seconds.
     */
    protected int timeLimit = 60;
    protected boolean defeated = false;

    protected double life;
    /**
     * Frames left of the time limit.
     */
    protected int timeLeft;
    private int invincibleTime;

    public EnemyBase() {
        spellId = GameConfig.getInstance().getCard().id;
    }

    /**
     * Called last by each constructor, once timeLimit is set.
     */
    protected final void init() {
        life = MAX_LIFE;
        timeLeft = timeLimit * 30;
        radius = 24;
        invincibleTime = 60;
    }

    public final void update() {
        if (isDestroyed()) {
            return;
        }
        if (invincibleTime > 0) {
            invincibleTime--;
        }
        timeLeft--;
        updateFrame();
    }

    public final void damage(double amount, boolean bomb) {
        if (invincibleTime > 0 || isDestroyed()) {
            return;
        }
        life -= amount * damageRates[bomb ? 1 : 0];
        if (life <= 0) {
            defeated = true;
            onDefeated();
            Bullet.clearAll();
        }
    }

    /**
     * Beaten, or out of time.
     */
    public final boolean isDestroyed() {
        return defeated || timeLeft <= 0;
    }

    public final int getInvincibleTime() {
        return invincibleTime;
    }

    /**
     * One frame of the pattern, while the boss is not destroyed.
     */
    protected abstract void updateFrame();

    /**
     * Called once, when the life is gone.
     */
    protected abstract void onDefeated();
}
