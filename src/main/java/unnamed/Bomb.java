/*
 * A player shot that, when its normal flight ends while it is still inside the field, becomes a
 * stationary blast. The blast lasts 20 updates and keeps hitting targets without running out of
 * hits. It is drawn as a growing ring.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class Bomb extends Projectile {
  private int flashFrames = 0;

  Bomb(SanaeCharacter parent, double x, double y) {
    super(x, y);
  }

  public final void onUpdate() {
    if (flashFrames > 0) {
      --flashFrames;
      hitTargets();
      if (flashFrames == 0)
        active = false;
    } else {
      super.onUpdate();
      // once the shot ends inside the field it turns into an expanding blast
      if (!active) {
        if (!isOutOfBounds()) {
          active       = true;
          speed        = 0.0;
          angle        = 0.0;
          acceleration = 0.0;
          angularSpeed = 0.0;
          radius       = 18.0;
          scale        = 0.05;
          // Integer.MAX_VALUE hits means the decrements in hitTargets never end the blast early;
          // only the flash countdown does.
          hitsLeft     = Integer.MAX_VALUE;
          flashFrames  = 20;
        }
      }
    }
  }

  public final void render(Graphics g) {
    if (flashFrames == 0) {
      super.render(g);
    } else {
      g.setColor(0xFF66);
      // The radius grows linearly from 0 to 18; for example, flashFrames 10 gives 18 * 10 / 20 =
      // 9.
      double r = radius * (20 - flashFrames) / 20.0;
      g.drawArc((int)(x - r), (int)(y - r), ((int)r) << 1, ((int)r) << 1, 0, 360);
    }
  }
}
