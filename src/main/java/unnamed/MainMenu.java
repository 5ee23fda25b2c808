/*
 * Title screen run as a small state machine: update reads the keys each frame and moves between
 * the main menu, character select, config and spell card select, while render draws whichever
 * screen the state names. The selections live in a static cursor array, so they persist across
 * MainMenu instances and are read by the static startGame and adjustOption. Config edits write
 * straight into GameConfig and BgmPlayer fields and are saved when the player leaves the config
 * screen. Choosing a selectable spell card starts the game and deactivates the menu.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainMenu extends ActorBase
{
	/**
	 * Row order matters: update maps cursor 0 to state 11, cursor 1 to state 12 and cursor 2 to
	 * exit.
	 */
	private final String[][] menuItems={
		{"Game Start","ゲームを開始します"},
		{"Config","プレイ環境の設定を行います"},
		{"Exit Game","ゲームを終了します"}
	};
	/**
	 * Row index is the case number used by adjustOption and by the value column in render.
	 */
	private final String[][] configItems={
		{"Shot Key","ショットの切替を行うキーを設定します"},
		{"Slow Key","低速移動操作を行うキーを設定します"},
		{"Bomb Key","ボムを使用するキーを設定します"},
		{"Pause Key","一時停止を行うキーを設定します"},
		{"BGM Valume","BGMの音量を設定します"},
		{"SE Valume","SEの音量を設定します"},
		{"BGM Select","ステージ中で流れるBGMを設定します"},
		{"Default","コンフィグ内容を初期化します"},
		{"Data Reset","今までのプレイデータを削除します"}
	};
	/**
	 * Row index is the character chosen in startGame; columns are name, subtitle, shot, spell,
	 * then comment lines drawn from column 4 on.
	 */
	private final String[][] characterItems={
		{"博麗 霊夢","どこでも楽々誘導装備","ホーミングアミュレット","霊符「夢想封印」","初心者も安心なホーミング装備","避けることに専念できます"},
		{"霧雨 魔理沙","弾幕はパワーな貫通装備","イリュージョンレーザー","恋符「マスタースパーク」","前方無限長を攻撃できる装備","本作では威力も最高クラス！"},
		{"十六夜 咲夜","瀟洒な臨機応変装備","ジャック・ザ・ルビドレ","幻符「殺人ドール」","高速時は広範囲,低速時は狙い撃ちと","臨機応変に立ち回ることが出来ます"},
		{"魂魄 妖夢","半分＋半分＝一人前(？)装備","六道怪奇","六道剣「一念無量劫」","特徴的なオプションを持つ装備","二人(？)合わせれば威力も倍増！？"},
		{"アリス・マーガトロイド","七色な完璧主義装備","ドールズスプライト","魔符「アーティフルサクリファイス」","キー操作で人形配置が変わる装備","真価を発揮するには慣れが必要！？"},
		{"東風谷 早苗","諏訪子様の広範囲装備","コバルトスプレッド","秘術「一子相伝の弾幕」","着弾後爆発を起こす広範囲装備","威力もなかなかのバランス装備です"}
	};
	
	/**
	 * 0 is the start, 1 the main menu, 11 character select, 12 config and 21 spell card select.
	 */
	private int state=0;
	/**
	 * Index 0 is the main menu item, 1 the config item, 2 the character and 3 the spell card.
	 */
	private static int cursors[]={0,0,0,0};
	
	/**
	 * Starting at -1 makes the first update return without reading keys.
	 */
	private int frameCount=-1;
	private Image logo=null;
	
	/// タイトル画面を生成します。
	public MainMenu()
	{
		logo = ResourceLoader.loadImage("/system/title_logo.png");
		SpellCardRegistry.loadAll();
		BgmPlayer.getInstance().playTrack();
	}
	/// スペルカード選択画面から始まるタイトル画面を生成します。
	public MainMenu(int newState)
	{
		// Loads the logo, spell cards and BGM through the default constructor, then opens at spell
		// card select.
		this();
		state = 21;
	}
	
	/// 1フレーム分の情報を更新します。
	public final void update()
	{
		if (this.active==false) return;
		
		// Pre-increment turns -1 into 0, so only the very first call stops here.
		if ((++frameCount)==0) return;
		
		// 0:上 1:下 2:左 3:右 4:ショット 5:ボム 6:低速
		int[] key = Input.getKeys();
		
		switch (state)
		{
			// No break: state 0 becomes 1 and is handled as the main menu in the same frame.
			case 0: state = 1;
			case 1:
			{
				//キーの判定
				if(key[4]==1)
				{
					// Item order decides the target: cursor 0 gives state 11, 1 gives 12 and 2
					// exits. Bomb or slow only moves the cursor to Exit Game.
					if(cursors[0]==2) Input.getInstance().exit(false);
					else state=11+cursors[0];
				}
				else if(key[5]==1||key[6]==1) cursors[0]=menuItems.length-1;
				else
				{
					if(key[0]==1) --cursors[0];
					if(key[1]==1) ++cursors[0];
					// Adding the length before % keeps the result non-negative: with 3 items, -1
					// becomes 2 and 3 becomes 0.
					cursors[0]=(cursors[0]+menuItems.length)%menuItems.length;
				}
				
			} break;
			case 11:
			{
				//キーの判定
				if(key[4]==1) state=21;
				else if(key[5]==1||key[6]==1) state=1;
				else
				{
					if(key[2]==1) --cursors[2];
					if(key[3]==1) ++cursors[2];
					cursors[2]=(cursors[2]+characterItems.length)%characterItems.length;
				}
				
			} break;
			case 12:
			{
				//キーの判定
				if(key[4]==1) adjustOption(0);
				else if(key[5]==1||key[6]==1)
				{
					// Saving here means changes, including Default, are only written out when
					// leaving the screen this way.
					GameConfig.saveConfig();
					state=1;
				}
				else
				{
					if(key[0]==1) --cursors[1];
					if(key[1]==1) ++cursors[1];
					if(key[2]==1) adjustOption(-1);
					if(key[3]==1) adjustOption(1);
					// Wraps over the 9 config items in the same way as the main menu.
					cursors[1]=(cursors[1]+configItems.length)%configItems.length;
				}
	
			} break;
			case 21:
			{
				//キーの判定
				if(key[4]==1)
				{
					// Cards that are not selectable ignore the shot key and the menu stays open.
					if(SpellCardRegistry.get(cursors[3]).isSelectable())
					{
						startGame();
						// An inactive menu skips update, and startGame has already set up the
						// game.
						active = false;
					}
				}
				else if(key[5]==1||key[6]==1)
				{
					state=11;
				}
				else
				{
					if(key[0]==1) --cursors[3];
					if(key[1]==1) ++cursors[3];
					if(key[2]==1)
					{
						// Left jumps back a page of 10; from the first page it wraps to the same
						// row on the last page, clamped to the last card. With 25 cards, cursor 3
						// goes to 23, cursor 7 to 24 (27 is past the end), and cursor 15 to 5.
						if((cursors[3]-10)<0)
						{
							int index=((SpellCardRegistry.count()-1)/10)*10+cursors[3]%10;
							if(SpellCardRegistry.count()>index) cursors[3]=index;
							else cursors[3]=SpellCardRegistry.count()-1;
						}
						else cursors[3]-=10;
					}
					// Right jumps a page forward. Past the end, it lands on the last card if the
					// target is still within the last page, otherwise on the same row of page one.
					// With 25 cards, 18 becomes 24, 24 becomes 4, and 13 becomes 23.
					if(key[3]==1)
					{
						cursors[3]+=10;
						if(SpellCardRegistry.count()<=cursors[3])
						{
							if(((SpellCardRegistry.count()-1)/10)==(cursors[3]/10))
								cursors[3]=SpellCardRegistry.count()-1;
							else cursors[3]=cursors[3]%10;
						}
					}
					// Wraps moves from up and down across the whole list: with 25 cards, -1
					// becomes 24.
					cursors[3]=(cursors[3]+SpellCardRegistry.count())%SpellCardRegistry.count();
				}
								
			} break;
		}
	}
	
	/// 2Dグラフィックで描画します。
	public final void render(Graphics graphics)
	{
		// Only the config screen uses y.
		int y=0;
		
		switch (state)
		{
			case 1:
			{
				graphics.drawImage(logo,16,16,Graphics.TOP|Graphics.LEFT);
				
				
				// Items sit at 272, 288 and 304; the description then lands at 320+12=332, the
				// same line the config screen uses.
				int y2=272;
				for (int i = 0; i < menuItems.length; y2+=16,++i)
				{
					if (i==cursors[0]) graphics.setColor(255,255,255);
					else graphics.setColor(192,192,192);
					
					graphics.drawString(menuItems[i][0],236,y2,Graphics.TOP|Graphics.RIGHT);
				}
				y2+=12;
				graphics.setFont(GameConfig.smallFont);
				graphics.setColor(255,255,255);
				graphics.drawString(menuItems[cursors[0]][1],4,y2,Graphics.TOP|Graphics.LEFT);
						
			} break;
			case 11:
			{
				drawCharacterSelect(graphics);
	
			} break;
			case 12:
			{
				graphics.setColor(0xFFFFFF);
				graphics.setFont(GameConfig.defaultFont);graphics.drawString("Config",4,16,Graphics.TOP|Graphics.LEFT);
				// Each label pre-adds 12, so the first item is drawn at 48.
				y=48-12;
				graphics.setFont(GameConfig.smallFont);
				for (int i = 0; i < configItems.length; ++i)
				{
					if(cursors[1]==i)
					{
						graphics.setColor(255,255,255);
						graphics.drawString(configItems[i][1],20,332,Graphics.TOP|Graphics.LEFT);
					}
					else graphics.setColor(192,192,192);
					String value="";
					switch (i)
					{
						case 0: value=GameConfig.keyName(GameConfig.shotKey); break;
						case 1: value=GameConfig.keyName(GameConfig.slowKey); break;
						case 2: value=GameConfig.keyName(GameConfig.bombKey); break;
						case 3: value=GameConfig.keyName(GameConfig.pauseKey); break;
						// Volume levels 0 to 5 are shown as 0 to 100.
						case 4: value=""+(BgmPlayer.volume*20); break;
						case 5: value=""+(BgmPlayer.seVolume*20); break;
						case 6: value=BgmPlayer.getTrackName(); break;
						// Adds a blank line before Default to separate the reset items.
						case 7: y+=12; break;
						case 8: break;
					}
					graphics.drawString(configItems[i][0],16,y+=12,Graphics.TOP|Graphics.LEFT);
					// Items with an empty value, Default and Data Reset, draw only their label.
					if(!value.equals(""))
					{
						// The track name goes one line below its label, which pushes every later
						// item down by 12 as well.
						if(i==6) y+=12;
						graphics.drawString(value,236,y,Graphics.TOP|Graphics.RIGHT);
					}
				}
		
			} break;
			case 21:
			{
				drawSpellSelect(graphics);
						
			} break;
		}
		// Cases switch to smallFont, so the default font is restored for whatever draws next.
		graphics.setFont(GameConfig.defaultFont);
	}
	
	/// 選択したスペルカードと自機でゲームを開始します。
	public static void startGame()
	{
		SpellCardRegistry card=
			SpellCardRegistry.get(cursors[3]);
		// The game instance is initialised before the card is set on it and before card.start.
		GameConfig.initInstance(0);
		GameConfig.getInstance().setCard(card);
		
		Enemy actor = null;
		// Cases follow the row order of characterItems; the wrap in update keeps cursors[2] within
		// 0 to 5.
		switch (cursors[2])
		{
			case 0: actor = new ReimuCharacter(); break;
			case 1: actor = new MarisaCharacter(); break;
			case 2: actor = new SakuyaCharacter(); break;
			case 3: actor = new YoumuCharacter(); break;
			case 4: actor = new AliceCharacter(); break;
			case 5: actor = new SanaeCharacter(); break;
		}
		if (actor!=null)
				actor.setCardData(card.getCardData());//とりあえずの自機取り扱い
		
		card.start();
		// Created after card.start, so the card is already running when GameStart is made.
		new GameStart();
	}
	/// 選択中の設定項目を変更します。amountが0の場合は決定操作として扱います。
	private static void adjustOption(int amount)
	{
		// Key items cycle through slots 4 to 8: 8+1 wraps to 4 and 4-1 wraps to 8, and confirm
		// counts as +1.
		switch (cursors[1])
		{
			case 0:
			{
				if(amount==0) amount=1;
				if((GameConfig.shotKey+=amount)<4) GameConfig.shotKey=8;
				if(GameConfig.shotKey>8) GameConfig.shotKey=4;
								
			} break;
			case 1:
			{
				if(amount==0) amount=1;
				if((GameConfig.slowKey+=amount)<4) GameConfig.slowKey=8;
				if(GameConfig.slowKey>8) GameConfig.slowKey=4;
								
			} break;
			case 2:
			{
				if(amount==0) amount=1;
				if((GameConfig.bombKey+=amount)<4) GameConfig.bombKey=8;
				if(GameConfig.bombKey>8) GameConfig.bombKey=4;
								
			} break;
			case 3:
			{
				if(amount==0) amount=1;
				if((GameConfig.pauseKey+=amount)<4) GameConfig.pauseKey=8;
				if(GameConfig.pauseKey>8) GameConfig.pauseKey=4;
								
			} break;
			case 4:
			{
				// Clamped to 0 to 5; confirm adds 0 and leaves the value unchanged.
				if((BgmPlayer.volume+=amount)<0) BgmPlayer.volume=0;
				if(BgmPlayer.volume>5) BgmPlayer.volume=5;
								
			} break;
			case 5:
			{
				if((BgmPlayer.seVolume+=amount)<0) BgmPlayer.seVolume=0;
				if(BgmPlayer.seVolume>5) BgmPlayer.seVolume=5;
								
			} break;
			case 6:
			{
				if(amount==0) amount=1;
				// Wraps over TRACKS in both directions, and confirm steps forward.
				if((BgmPlayer.trackIndex+=amount)<0) BgmPlayer.trackIndex=BgmPlayer.TRACKS.length-1;
				if(BgmPlayer.trackIndex>=BgmPlayer.TRACKS.length) BgmPlayer.trackIndex=0;
								
			} break;
			case 7:
			{
				// Only confirm restores the defaults; left and right do nothing here.
				if(amount==0)
				{
					GameConfig.shotKey=4;
					GameConfig.slowKey=5;
					GameConfig.bombKey=7;
					GameConfig.pauseKey=8;
					BgmPlayer.volume=3;
					BgmPlayer.seVolume=3;
					BgmPlayer.trackIndex=0;
				}
								
			} break;
			case 8:
			{
				// Only confirm resets the data.
				if(amount==0) SpellCardRegistry.resetData();
								
			} break;
		}
	}
	
	/**
	 * Draws the character chosen by cursors[2]: name, right-aligned subtitle, shot and spell, then
	 * the comment lines from y 320 down.
	 */
	private void drawCharacterSelect(Graphics graphics)
	{
		int y=0;
		String item[] = characterItems[cursors[2]];
				
		graphics.setColor(255,255,255);
		graphics.drawString("Player Select",4,y+=16,Graphics.TOP|Graphics.LEFT);
		
		// Shows the position counting from 1, for example "1/6".
		graphics.drawString((cursors[2]+1)+"/"+characterItems.length,236,16,Graphics.TOP|Graphics.RIGHT);
		y+=32;
		graphics.drawString(item[0],4,y,Graphics.TOP|Graphics.LEFT);graphics.setFont(GameConfig.smallFont);
		y+=16;
		graphics.drawString(item[1],236,y,Graphics.TOP|Graphics.RIGHT);
		y+=24;
		graphics.drawString(item[2],12,y,Graphics.TOP|Graphics.LEFT);
		y+=12;
		graphics.drawString(item[3],12,y,Graphics.TOP|Graphics.LEFT);
		y=308;
		graphics.drawString("コメント:",12,y+=12,Graphics.TOP|Graphics.LEFT);
		for (int i = 4; i < item.length; ++i)
		{
			graphics.drawString(item[i],20,y+=12,Graphics.TOP|Graphics.LEFT);
		}
	}
	/**
	 * Lists the page of up to 10 cards holding cursors[3], 24 pixels per row from y 38, then
	 * details of the selected card at the bottom. Each card's info[0] holds name, user, subtitle,
	 * history and best score, and info[1] holds the comment lines.
	 */
	private static void drawSpellSelect(Graphics graphics)
	{
		int y=0;
		String[][] selected=new String[0][];
		graphics.setColor(0xffffff);
		graphics.setFont(GameConfig.defaultFont);
		graphics.drawString("Spell Card Select",4,16,Graphics.TOP|Graphics.LEFT);
		graphics.drawString((cursors[3]+1)+"/"+SpellCardRegistry.count(),236,16,Graphics.TOP|Graphics.RIGHT);
		graphics.setFont(GameConfig.smallFont);
		
		// For cursor 23 with 25 cards, rows 20 to 24 are drawn.
		for (int h=((cursors[3]/10)*10),j=38; h<(((cursors[3]/10)*10)+10)&&h<SpellCardRegistry.count(); ++h,j+=24)
		{
			SpellCardRegistry card=
				SpellCardRegistry.get(h);
			String[][] info=card.getInfo();
			if(h==cursors[3])
			{
				graphics.setColor(255,255,255);
				// selected is filled only here, so cursors[3] must be below count when drawing.
				selected=info;
			}
			else graphics.setColor(192,192,192);
			// A star marks cards already cleared.
			if(card.isCleared()) graphics.drawString("☆",4,j,Graphics.TOP|Graphics.LEFT);
			graphics.drawString(info[0][0],16,j,Graphics.TOP|Graphics.LEFT);
			graphics.drawString(info[0][2],22,j+12,Graphics.TOP|Graphics.LEFT);
			graphics.drawString(info[0][3],236,j+12,Graphics.TOP|Graphics.RIGHT);
		}
		
		graphics.setColor(255,255,255);
		graphics.drawString(selected[0][0],4,284,Graphics.TOP|Graphics.LEFT);
		graphics.drawString("使用者:"+selected[0][1],12,296,Graphics.TOP|Graphics.LEFT);
		graphics.drawString("履歴:"+selected[0][3],12,308,Graphics.TOP|Graphics.LEFT);
		graphics.drawString("最高点:"+selected[0][4],124,308,Graphics.TOP|Graphics.LEFT);
		y=308;
		graphics.drawString("コメント:",12,y+=12,Graphics.TOP|Graphics.LEFT);
		for (int i = 0; i < selected[1].length; ++i)
		{
			// Null comment lines are skipped without taking up a row.
			if(selected[1][i]==null) continue;
			graphics.drawString(selected[1][i],20,y+=12,Graphics.TOP|Graphics.LEFT);
		}
	}
}
