package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

/**
 * The spell cards of the practice, and their play records.
 */
public final class SpellCardRegistry {
	/**
	 * Each row: the id the boss switches on, the name, the user, the line under the name in the
	 * list, then the comment lines.
	 */
	private static final String[][] cardItems = {
		{"600100", "Turning Rings", "ルーミア", "Stage 1", "二つ一組の輪弾が止まって左右に曲がり、", "その後の扇弾は止まってから自機を狙います"},
		{"600101", "Chasing Darkness", "ルーミア", "Stage 1", "闇に隠れて弾を落としながら追いかけ、", "止まると自機狙いの輪弾を撃ちます"},
		{"600300", "Mirrored Fans", "チルノ", "Stage 2", "左右対称の扇弾が止まってから", "向きを変えて降ってきます"},
		{"600301", "Closing Circle", "チルノ", "Stage 2", "自機の周りに現れた弾が戻ってきます", "動き出した後は自機狙いの扇弾も"},
		{"100", "Star Spirals", "霧雨 魔理沙", "Stage 3", "逆向きに回る二つの星弾の渦です", null},
		{"101", "Drifting Star Spirals", "霧雨 魔理沙", "Stage 3", "星弾の渦を撃ちながら左右に動きます", null},
		{"102", "Bursting Stars", "霧雨 魔理沙", "Stage 3", "大きな星が弾け、色とりどりの輪弾に", "変わります"}
	};
	private static final String STORE_NAME = "SpellPractice_Records";

	private static Vector cards = new Vector();

	final int id;
	private final String[] item;
	/**
	 * The play record: tries, clears and the best score.
	 */
	private final int[] cardData = new int[3];

	private SpellCardRegistry(String[] item) {
		this.item = item;
		id = Integer.parseInt(item[0]);
	}

	/**
	 * Makes the cards and reads their records back from the record store.
	 */
	public static void loadAll() {
		cards = new Vector();
		for (int i = 0; i < cardItems.length; i++) {
			cards.addElement(new SpellCardRegistry(cardItems[i]));
		}
		RecordStore rs = null;
		try {
			// Opens without creating, so on a first run this throws and the records stay empty.
			rs = RecordStore.openRecordStore(STORE_NAME, false);
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
			rs.closeRecordStore();
			for (int i = 0; i < cards.size(); i++) {
				int[] data = get(i).cardData;
				for (int j = 0; j < data.length; j++) {
					data[j] = dis.readInt();
				}
			}
		} catch (Exception e) {
			System.out.println(e);
			try {
				if (rs != null) rs.closeRecordStore();
			} catch (Exception ex) { System.out.println(ex); }
		}
	}

	// record 1 holds tries, clears and best score of each card in the order of cardItems
	public static void saveAll() {
		RecordStore rs = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			for (int i = 0; i < cards.size(); i++) {
				int[] data = get(i).cardData;
				for (int j = 0; j < data.length; j++) {
					dos.writeInt(data[j]);
				}
			}
			byte[] data = baos.toByteArray();
			rs = RecordStore.openRecordStore(STORE_NAME, true);
			if (rs.getNumRecords() == 0) {
				rs.addRecord(data, 0, data.length);
			} else {
				rs.setRecord(1, data, 0, data.length);
			}
			rs.closeRecordStore();
		} catch (Exception e) {
			System.out.println(e);
			try {
				if (rs != null) rs.closeRecordStore();
			} catch (Exception ex) { System.out.println(ex); }
		}
	}

	public static SpellCardRegistry get(int index) {
		return (SpellCardRegistry) cards.elementAt(index);
	}

	public static int count() {
		return cards.size();
	}

	/**
	 * Clears every record, and saves.
	 */
	public static void resetData() {
		for (int i = 0; i < cards.size(); i++) {
			int[] data = get(i).cardData;
			for (int j = 0; j < data.length; j++) {
				data[j] = 0;
			}
		}
		saveAll();
	}

	/**
	 * [0]: name, user, list line, history "clears/tries" and best score; [1]: the comment lines.
	 */
	public final String[][] getInfo() {
		String[] comments = new String[item.length - 4];
		System.arraycopy(item, 4, comments, 0, comments.length);
		return new String[][] {
			{ item[1], item[2], item[3], cardData[1] + "/" + cardData[0], "" + cardData[2] },
			comments
		};
	}

	public final boolean isCleared() {
		return cardData[1] > 0;
	}

	/**
	 * Whether start() can make this card's boss: ids 1xx are Marisa's, 6001xx Rumia's, 6003xx
	 * Cirno's.
	 */
	public final boolean isSelectable() {
		return id / 100 == 1 || id / 100 == 6001 || id / 100 == 6003;
	}

	public final int[] getCardData() {
		return cardData;
	}

	/**
	 * Counts a try, saves, and makes the card's boss.
	 */
	public final void start() {
		cardData[0]++;
		saveAll();
		switch (id / 100) {
			case 1: new MarisaEnemy(); break;
			case 6001: new RumiaEnemy(); break;
			case 6003: new CirnoEnemy(); break;
		}
	}
}
