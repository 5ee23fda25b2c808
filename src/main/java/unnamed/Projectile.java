/*
 * A base shot with a hit budget: each update it either retires once hitsLeft is used up or moves
 * and then damages every live target it overlaps.
 */
package unnamed;

public class Projectile extends ImageObject {
  protected double scale;
  protected int    hitsLeft;

  private boolean dead;

  public Projectile(double x, double y) {
    super(0.35, x, y);
    scale    = 1.0;
    hitsLeft = 1;
    dead     = false;
  }

  public void onUpdate() {
    // Checked before moving, so the shot is deactivated on the update after its last hit, and it
    // does not move on that update.
    if (hitsLeft <= 0) {
      active = false;
    } else {
      advance();
      hitTargets();
    }
  }

  public final void setScale(double scale) {
    this.scale = scale;
  }

  public final void setHitsLeft(int hitsLeft) {
    this.hitsLeft = hitsLeft;
  }

	// damages every live target this shot touches
	protected final void hitTargets() {
		GameObject obj;
		// The loop does not stop when hitsLeft runs out, so a one-hit shot that overlaps two
		// targets in one update hits both. An invincible target still costs a hit but takes no
		// damage and does not count toward registerHit.
		for (ObjectIterator it = new ObjectIterator(); (obj = it.next()) != null;) {
      Target collided;
			if ((obj instanceof Target) && ((collided = (Target)obj).isDestroyed() == false) && (collide(obj) != 0)) {
				if (collided.getInvincibleTime() <= 0) {
					collided.damage(this.scale, false);
          GameConfig.getInstance().getPlayer().registerHit();
        }
        hitsLeft--;
      }
    }
  }
}
