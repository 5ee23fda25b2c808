package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/// 自機とボスの揃った攻撃を進め、終わればスペルカード選択画面に戻ります。
public final class GameStart extends ActorBase
{
	/**
	 * -1 while the attack runs; once it is decided, the frames left before the spell card screen
	 * comes back, so that the hit or the last items are seen.
	 */
	private int endFrames=-1;

	/// 1フレーム分の情報を更新します。
	public final void update()
	{
		Enemy player=GameConfig.getInstance().getPlayer();
		Vector entities=GameConfig.getInstance().getEntities();
		if (endFrames<0)
		{
			boolean destroyed=true;
			for (int i = 0; i < entities.size(); ++i)
			{
				if (!((Target)entities.elementAt(i)).isDestroyed()) destroyed=false;
			}
			if (player.isDying()||destroyed) endFrames=60;
		}
		else if (--endFrames==0)
		{
			// A clear needs every boss beaten and the player unhurt.
			boolean cleared=!player.isDying();
			for (int i = 0; i < entities.size(); ++i)
			{
				if (!((EnemyBase)entities.elementAt(i)).defeated) cleared=false;
			}
			if (cleared) player.cardData[1]++;
			if (player.score>player.cardData[2]) player.cardData[2]=player.score;
			SpellCardRegistry.saveAll();

			// Resetting the object being updated is what lets updateAll go on safely.
			reset();
			active=false;
			new MainMenu(21);
		}
	}

	/// 2Dグラフィックで描画します。
	public final void render(Graphics graphics)
	{
		Enemy player=GameConfig.getInstance().getPlayer();
		EnemyBase boss=(EnemyBase)GameConfig.getInstance().getEntities().elementAt(0);
		// The text stands outside the playfield, y 16 to 303.
		graphics.setColor(0);
		graphics.fillRect(0,0,240,16);
		graphics.fillRect(0,304,240,96);
		graphics.setColor(255,255,255);
		graphics.setFont(GameConfig.smallFont);
		graphics.drawString(boss.card.getInfo()[0][0],4,2,Graphics.TOP|Graphics.LEFT);
		graphics.drawString("Time "+Math.max(0,(boss.timeLeft+29)/30),236,2,Graphics.TOP|Graphics.RIGHT);
		graphics.drawString("Score "+player.score,4,308,Graphics.TOP|Graphics.LEFT);
		graphics.drawString("Graze "+player.graze,4,322,Graphics.TOP|Graphics.LEFT);
		graphics.drawString("Charge "+player.charge,124,322,Graphics.TOP|Graphics.LEFT);
		graphics.setFont(GameConfig.defaultFont);
	}
}
