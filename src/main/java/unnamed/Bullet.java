/*
 * Base class for bullets: each frame a bullet moves, then tests itself against the player held by
 * GameConfig, either scoring a hit or reporting a graze once. setAngle can aim relative to the
 * player or to the bullet's current heading. clearAll sweeps the whole object list, deactivating
 * every bullet and leaving a ReplaceItem wherever clearEffect is set.
 */
package unnamed;

/// 全ての弾のベースとなるクラスです。
public class Bullet extends ImageObject
{
	/// かすり処理を一度だけ行うためのフラグです。
	private boolean grazed=false;
	/// 角度設定の基準を指定します。
	protected int aimMode=0;
	/// 一斉消去時にアイテムを生成するかどうかを指定します。
	private boolean clearEffect=true;
	
	public Bullet(double x,double y)
	{
		super(x,y);
	}

	protected void onUpdate()
	{
		// Moving first means the collision below is tested at this frame's new position.
		this.advance();
		this.attackTarget();
	}

	/// 角度を設定します。
	public final void setAngle(double delta)
	{
		// Mode 1 adds the angle toward the player and 2 adds the current angle. Unknown
		// modes reset to 0 and use delta as is.
		switch (aimMode)
		{
			case 0://なにもなし
			{
			} break;
			case 1:
			{
				Enemy player;
				if ((player = GameConfig.getInstance().getPlayer()) != null)
					delta += MathUtil.atan2(player.getY() - this.y, player.getX() - this.x);
			} break;
			case 2: delta += this.angle; break;
			default:
				aimMode = 0;
			break;
		}
		super.setAngle(delta);
	}

	/**
	* リストに登録された弾を全て消去します。
	*/
	public static void clearAll()
	{
		GameObject obj;
		// ObjectIterator walks every GameObject in the list, so bullets are picked out by type.
		for (ObjectIterator it = new ObjectIterator(); (obj = it.next()) != null; )
		{
			if (obj instanceof Bullet)
			{
				Bullet bullet = (Bullet)obj;
				if (bullet.clearEffect)
					new ReplaceItem(bullet.x,bullet.y);
				bullet.active = false;
			}
		}
	}

	/// ターゲットに対する処理を行う。
	protected final void attackTarget()
	{
		Enemy player;
		if (
			//nullで無い&&消滅中で無い
			//&&無敵時間中で無い
			(player = GameConfig.getInstance().getPlayer()) != null
			&& !player.isDying()
			&& player.getInvincibleTime() <= 0
			)
		{
			// A positive result is a hit; any other nonzero result counts as a graze.
			int result = this.collide(player);
			if (result != 0)//あたった        
			{
				if (result > 0)
				{
					player.onHit();
					this.active = false;
						return;
				}
				else if (this.grazed == false)
					player.onGraze();
				// Set after any graze contact, so a bullet staying near the player calls onGraze
				// only on its first overlapping frame.
				grazed = true;
			}
		}
	}
}
