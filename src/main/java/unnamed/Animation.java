/*
 * Cycles through rectangular regions of one image. addFrame appends frames, and the first one
 * added becomes current. advance loops through them by tick count, and draw blits either the whole
 * image or the current region, centred on the given point.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Animation {
  private Vector frames;
  private AnimationFrame currentFrame;
  private int frameTicks;
  private int frameIndex;
  private Image image = null;
  private int anchor = Graphics.HCENTER|Graphics.VCENTER;

  public Animation(Image img) {
    image        = img;
    frames       = new Vector();
    currentFrame = null;
    frameTicks   = 0;
    frameIndex = 0;
  }

  public final void addFrame(int vX, int vY, int width, int height, int speed) {
	AnimationFrame frm = new AnimationFrame(this, vX, vY, width, height, speed);
	if (currentFrame == null)
		currentFrame = frm;
    frames.addElement(frm);
  }

  public final void advance() {
    // frames.size() is tested first, so currentFrame is never null here and one-frame animations
    // never change. Because frameTicks++ is a post-increment, a frame with duration 4 is compared
    // at ticks 0 to 4 and only switches on the sixth call (4 < 5).
    if (frames.size() > 1 && currentFrame.duration < frameTicks++) {
      frameIndex++;
      // The index wraps, so four frames run 0,1,2,3,0 and so on.
      frameIndex %= frames.size();
      currentFrame = (AnimationFrame)frames.elementAt(frameIndex);
      frameTicks = 0;
    }
  }

  public final void draw(Graphics g, int vX, int vY) {
	if (image == null) return;

	if (currentFrame == null) {
		g.drawImage(image, vX, vY, anchor);
	} else {
		g.drawRegion(image, currentFrame.x, currentFrame.y, currentFrame.width, currentFrame.height, Sprite.TRANS_NONE, vX, vY, anchor);
	}
  }
}
