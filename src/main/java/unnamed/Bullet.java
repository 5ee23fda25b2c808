package unnamed;

/// 全ての弾のベースとなるクラスです。
public class Bullet extends ImageObject
{
	/// かすり処理を一度だけ行うためのフラグです。
	private boolean spawned=false;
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
				Enemy attacksTarget;
				if ((attacksTarget = GameConfig.getInstance().getPlayer()) != null)
					delta += MathUtil.atan2(attacksTarget.getY() - this.y, attacksTarget.getX() - this.x);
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
	public static void insertIntoList()
	{
		GameObject temp;
		// Clears every bullet, leaving a ReplaceItem wherever clearEffect is set.
		for (ObjectIterator it = new ObjectIterator(); (temp = it.next()) != null; )
		{
			if (temp instanceof Bullet)
			{
				Bullet temp2 = (Bullet)temp;
				if (temp2.clearEffect)
					new ReplaceItem(temp2.x,temp2.y);
				temp2.active = false;
			}
		}
	}

	/// ターゲットに対する処理を行う。
	protected final void attackTarget()
	{
		Enemy temp2;
		if (
			//nullで無い&&消滅中で無い
			//&&無敵時間中で無い
			(temp2 = GameConfig.getInstance().getPlayer()) != null
			&& !temp2.isDying()
			&& temp2.getInvincibleTime() <= 0
			)
		{
			int result = this.collide(temp2);
			if (result != 0)//あたった        
			{
				// A positive result is a hit and removes the bullet; a negative one is a graze,
				// reported once per bullet.
				if (result > 0)
				{
					temp2.onHit();
					this.active = false;
						return;
				}
				else if (this.spawned == false)
					temp2.onGraze();
				spawned = true;
			}
		}
	}
}
