/*
 * A boss whose attack depends on spellId. It registers itself with the session, sets damage rates
 * for each spell and, once 40 updates have passed, fires a pattern on each update. Spells 100 and
 * 101 emit two rotating four-shot rings of star bullets, and 101 also picks a new drift every 40
 * updates. Spell 102 fires aimed StarBurst volleys and sets the boss's own movement as each volley
 * after the first opens.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class MarisaEnemy extends EnemyBase {
	private final String[] colorNames = new String[] {
		"red", "orange", "yellow", "green", "aqua", "blue", "purple", "white",
	};
	private Animation sprite;
	private	int frameCount = 0;
	private int shotIndex = 0;

	public MarisaEnemy() {
		super();

		x = 120;
		y = 96;
		defeated = false;

		// Reads from the session singleton, so GameConfig.initInstance must have run before this
		// constructor.
		card = GameConfig.getInstance().getCard();
		GameConfig.getInstance().addEntity(this);

		// Other spell IDs keep the damage rates set by EnemyBase.
		switch (spellId) {
		case 100:
			damageRates[0] = 0.8;
			damageRates[1] = 1.0;
			break;
		case 101:
			damageRates[0] = 1.0;
			damageRates[1] = 1.2;
			break;
		case 102:
			damageRates[0] = 0.6;
			damageRates[1] = 0.8;
			break;
		}

		sprite = new Animation(ResourceLoader.loadImage("/enemy/marisa.png"));
		// Frames play left, middle, right, middle, so the loop bounces across the strip.
		sprite.addFrame( 0, 0, 96, 96, 4);
		sprite.addFrame(96, 0, 96, 96, 4);
		sprite.addFrame(192, 0, 96, 96, 4);
		sprite.addFrame(96, 0, 96, 96, 4);

		timeLimit = 60;
		init();
	}

	protected final void updateFrame() {
		if (frameCount >= 40) {
			switch (spellId) {
			case 100:
				shoot(10, 0);
				break;
			case 101:
				shoot(7, 40);
				break;
			case 102:
				// After 600 updates, spell 102 drops its reduced rates back to 1.0.
				if (frameCount > 600) {
					damageRates[0] = 1.0;
					damageRates[1] = 1.0;
				}

				Enemy target = GameConfig.getInstance().getPlayer();
				// shotIndex 0 and each value with remainder 1 wait for an update where frameCount
				// % 40 == 1. The remainders 2 and 0 that follow fire on the next two updates, so
				// each later volley is three shots at aim -30, aim and aim +30.
				if (shotIndex == 0 || (shotIndex % 3 == 1)) {
					// first shot of each volley; also moves the boss
					if (frameCount % 40 == 1) {
						// Colours step through the eight names with shotIndex; for example,
						// shotIndex 9 gives "orange".
						StarBurst b = new StarBurst(this, x, y, 20, colorNames[shotIndex % colorNames.length]);
						b.setSpeed(10.0);
						b.setAcceleration(-0.45);
						b.setTargetSpeed(0.0);
						if (shotIndex == 0) {
							b.setAngle(MathUtil.atan2(target.getY() - y, target.getX() - x));
						} else {
							b.setAngle(MathUtil.atan2(target.getY() - y, target.getX() - x) - 30);
							// The heading is chosen around 180 when the boss is at or right of the
							// player and around 0 otherwise. A random tilt of up to 15 times
							// MathUtil.random() degrees is added, and its sign depends on whether
							// y is above 96.
							if (!(x < target.getX())) {
								angle = 180;
								if (y < 96) {
									angle -= 15 * MathUtil.random();
								} else
									angle += 15 * MathUtil.random();
							} else {
								angle = 0;
								if (!(y < 96)) {
									angle -= 15 * MathUtil.random();
								} else
									angle += 15 * MathUtil.random();
							}
							speed = 4 * MathUtil.random() + 2.0;
							targetSpeed = 0.0;
							// For example, a speed of 4 gives an acceleration of -0.2.
							acceleration = -speed/20;
						}
						++shotIndex;
					}
				} else {
					int phase = shotIndex % 3;
					StarBurst b = new StarBurst(this, x, y, 20, colorNames[shotIndex % colorNames.length]);
					b.setSpeed(10.0);
					b.setAcceleration(-0.45);
					b.setTargetSpeed(0.0);
					if (phase == 2) {
						b.setAngle(MathUtil.atan2(target.getY() - y, target.getX() - x));
					} else {
						b.setAngle(MathUtil.atan2(target.getY() - y, target.getX() - x) + 30);
					}
					++shotIndex;
				}
				advance();
				break;
			}
		}
		++frameCount;
		sprite.advance();
	}

	protected final void onDefeated() {}

	public final void render(Graphics g) {
		sprite.draw(g, (int)x, (int)y);
	}

	// two rings of star shots; with driftInterval != 0 the boss also drifts
	private void shoot(int starInterval, int driftInterval) {
		Bullet b;
		// The ring fires once per interval; with interval 10 and the 40-update delay, that is at
		// 41, 51, 61 and so on.
		if ((frameCount % starInterval) == 1) {
			// The first ring's base angle turns 2 degrees per update, and its radius of
			// 16*sin(2*angle)+16 swings between 0 and 32. Its four bullets sit 90 degrees apart
			// and are aimed along their own placement angle.
			double startAngle = frameCount << 1;
			for (double r = 16 * Math.sin(Math.toRadians(startAngle * 2.0)) + 16, i = 0; i < 4; ++i)
			{
				b = new Bullet(x + r * Math.cos(Math.toRadians(startAngle)), y + r * Math.sin(Math.toRadians(startAngle)));
				b.setAcceleration(0.2);
				b.setTargetSpeed(6.0);
				b.setAngle(startAngle);
				b.setImage(ResourceLoader.loadImage("/shot/star_s_yellow.png"));
				startAngle += 90;
			}
			// The second ring turns the other way at 5/3 degrees per update, with a radius between
			// 0 and 64, and its bullets are aimed 180 degrees from their placement angle.
			startAngle = -frameCount * 5 / 3.0;
			for (double r = 32 * Math.cos(Math.toRadians(startAngle * 2.0)) + 32, i = 0; i < 4; ++i)
			{
				b = new Bullet(x + r * Math.cos(Math.toRadians(startAngle)), y + r * Math.sin(Math.toRadians(startAngle)));
				b.setAcceleration(0.2);
				b.setTargetSpeed(4.0);
				b.setAngle(startAngle + 180);
				b.setImage(ResourceLoader.loadImage("/shot/star_s_yellow.png"));
				startAngle += 90;
			}
		}
		// With driftInterval 0 the boss never drifts.
		if (driftInterval != 0) {
			// Unlike spell 102, which compares against the player's x, this heading is chosen
			// relative to the starting position 120, 96.
			if ((frameCount % driftInterval) == 1) {
				if (!(x < 120)) {
					angle = 180;
					if (y < 96) {
						angle -= 15 * MathUtil.random();
					} else
						angle += 15 * MathUtil.random();
				} else {
					angle = 0;
					if (!(y < 96)) {
						angle -= 15 * MathUtil.random();
					} else
						angle += 15 * MathUtil.random();
				}
				speed = 2 * MathUtil.random() + 1.5;
				targetSpeed = 0.0;
				acceleration = -speed/20;
			}
			// This runs on every update once drifting is enabled, not only on the updates that
			// pick a new heading.
			advance();
		}
	}
}
