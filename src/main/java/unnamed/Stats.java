package unnamed;

import javax.microedition.lcdui.Image;

public class Stats {
	public Integer count;
	public Double speed;
	public Double posX;
	public Double posY;
	public Double velocity;
	public Double acceleration;
	public Image image;
	
	/**
	 * The owner argument is not stored, and every field starts null.
	 */
	public Stats(Shot owner) {
		count = null;
		speed = null;
		posX = null;
		posY = null;
		velocity = null;
		acceleration = null;
		image = null;
	}
}
