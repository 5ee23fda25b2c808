/*
 * Holds the global settings and the current session. Key codes and fonts are static, and a
 * singleton made by initInstance carries a mode, the player, an entity list and a spell card. Key
 * and sound settings persist as seven bytes in record 1 of a record store. loadConfig reads them
 * back in the order saveConfig writes them, and if opening or reading the record throws, the
 * current values stay.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.rms.RecordStore;

public final class GameConfig {
	public static final Font defaultFont = Font.getDefaultFont();

	public static final Font smallFont = Font.getFont(
		Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	/**
	 * These defaults apply until loadConfig finds a stored record; each one is a code that keyName
	 * recognises.
	 */
	public static int shotKey  = 4;
	public static int slowKey  = 5;
	public static int bombKey  = 7;
	public static int pauseKey = 8;

	private static GameConfig instance = null;
	
	private int mode;
	
	private Enemy player;
	
	private Vector entities;
	
	private SpellCardRegistry card;
	
	private GameConfig(int mode) {
		this.mode = mode;
		player = null;
		entities = new Vector(1);
		card = null;
	}
	
	/**
	 * Replaces any previous instance, so the player, entities and card start empty each time.
	 */
	public static void initInstance(int mode) {
		instance = new GameConfig(mode);
	}
	
	/**
	 * Returns null until initInstance has run; callers such as MarisaEnemy depend on that
	 * ordering.
	 */
	public static GameConfig getInstance() {
		return instance;
	}

	/**
	 * Any code outside 4..8 gets the "error!" placeholder.
	 */
	public static String keyName(int keyCode) {
			String keyName;
			switch (keyCode) {
			case 4:
					keyName = "SELECT,5";
					break;
			case 5:
					keyName = "SOFT_A,1";
					break;
			case 6:
					keyName = "SOFT_B,3";
					break;
			case 7:
					keyName = "SOFT_C,7";
					break;
			case 8:
					keyName = "SOFT_D,9";
					break;
			default:
					keyName = "error!";
					break;
			}
			return keyName;
	}

	public final int getMode() { return mode; }
	
	public final Enemy getPlayer()  { return player; }
	
	public final Vector getEntities() { return entities; }
	
	public final SpellCardRegistry getCard() { return card; }
	
	public final void setPlayer(Enemy e) { player = e; }
	public final void setCard(SpellCardRegistry c) {
		card = c;
		
	}
	public final void addEntity(Target entity) {
		entities.addElement(entity);
	}

	// record 1 holds the four key settings followed by the three sound settings
	public static void saveConfig() {
		RecordStore rs = null;
		try {
			ByteArrayOutputStream baos  = new ByteArrayOutputStream();
			// write keeps only the low 8 bits, so a setting survives the round trip only if it
			// lies in 0..255.
			baos.write(shotKey);
			baos.write(slowKey);
			baos.write(bombKey);
			baos.write(pauseKey);
			baos.write(BgmPlayer.volume);
			baos.write(BgmPlayer.seVolume);
			baos.write(BgmPlayer.trackIndex);

			byte[] data = baos.toByteArray();
			rs = RecordStore.openRecordStore("ToHoEifu_Conf", true);
			// The first record added to an empty store gets ID 1, which matches the fixed ID that
			// setRecord and getRecord use.
			if (rs.getNumRecords() == 0) {
					rs.addRecord(data, 0, data.length);
			} else {
					rs.setRecord(1, data, 0, data.length);
			}
			rs.closeRecordStore(); 
		} catch (Exception e) {
			System.out.println(e);
			try
			{
				if(rs != null) rs.closeRecordStore();
			}
			catch(Exception ex){ System.out.println(ex); }
		}
	}

	public static void loadConfig() {
		RecordStore rs = null;
		try {
			// createIfNecessary is false, so on a first run this throws and the defaults stay; the
			// save that follows in the MIDlet constructor then creates the store.
			rs = RecordStore.openRecordStore("ToHoEifu_Conf", false);
			ByteArrayInputStream bais = 
					new ByteArrayInputStream(rs.getRecord(1));
			// The store is closed as soon as the bytes are in memory; the reads below use only
			// that copy.
			rs.closeRecordStore();
			shotKey = bais.read();
			slowKey = bais.read();
			bombKey = bais.read();
			pauseKey = bais.read();
			BgmPlayer.volume = bais.read();
			BgmPlayer.seVolume = bais.read();
			BgmPlayer.trackIndex = bais.read();
		} catch (Exception e) {
			System.out.println(e);
			try
			{
				if(rs != null) rs.closeRecordStore();
			}
			catch(Exception ex){ System.out.println(ex); }
		}
	}
}
