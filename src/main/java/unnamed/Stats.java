/*
 * A set of optional shot parameters in which null means unset. Every field starts null, and the
 * owner argument is not used.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class Stats {
	public Integer aimMode;
	public Double speed;
	public Double angle;
	public Double acceleration;
	public Double angularSpeed;
	public Double targetSpeed;
	public Image image;
	
	public Stats(Shot owner) {
		aimMode = null;
		speed = null;
		angle = null;
		acceleration = null;
		angularSpeed = null;
		targetSpeed = null;
		image = null;
	}
}
