/*
 * Plays one looping MIDI background track at a time from a static track table, through a single
 * shared instance. init closes whatever the previous instance held before replacing it, and
 * getInstance returns null until init has run. playTrack reads trackIndex and volume when it is
 * called, so they must be set first. A later playTrack or stop closes the current player rather
 * than pausing it.
 */
package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class BgmPlayer {

    /**
     * Each row holds a display name and a resource path. Row 0 has only a name, so reading its
     * path throws and playTrack takes its random branch.
     */
    public static final String[][] TRACKS = new String[][]{
            {"(Random)"},
            {"過去の花　～ Fairy of Flower", "/bgm/Kako no Hana ~ Fairy of Flower.mid"},
            {"天空のグリニッジ", "/bgm/Tenkuu no Greenwich.mid"},
            {"G Free", "/bgm/G Free.mid"}
    };

    /**
     * Row of TRACKS used by playTrack and getTrackName. 0 selects a random track.
     */
    public static int trackIndex = 0;

    /**
     * Multiplied by 20 to give the VolumeControl level, so the default 3 plays at 60 on the 0 to
     * 100 scale.
     */
    public static int volume = 3;

    public static int seVolume = 3;

    private static BgmPlayer instance;

    private Player player;
    private Player[] extraPlayers = new Player[3];

    private BgmPlayer() {
    }

    public static void init() {
        releaseAll();
        instance = new BgmPlayer();
    }

    /**
     * Closes and nulls every player the instance holds but keeps the instance. Does nothing before
     * the first init.
     */
    public static void releaseAll() {
        if (instance != null) {
            if (instance.player != null) {
                instance.player.close();
                instance.player = null;
            }
            for (int i = 0; i < instance.extraPlayers.length; i++) {
                if (instance.extraPlayers[i] != null) {
                    instance.extraPlayers[i].close();
                    instance.extraPlayers[i] = null;
                }
            }
        }
    }

    public static BgmPlayer getInstance() {
        return instance;
    }

    public static String getTrackName() {
        return TRACKS[trackIndex][0];
    }

    public final void playTrack() {
        String path;

        // For row 0 the index 1 lookup throws ArrayIndexOutOfBoundsException. The catch then draws
        // a row with MathUtil.randomInt(1, TRACKS.length).
        try {
            path = TRACKS[trackIndex][1];
        } catch (Exception e) {
            // Random pick
            path = TRACKS[MathUtil.randomInt(1, TRACKS.length)][1];
        }

        // Closing first keeps only one background player alive.
        if (player != null && player.getState() != Player.CLOSED) {
            player.close();
        }

        try {
            // Looping with -1 only takes effect on a prefetched player.
            player = Manager.createPlayer(getClass().getResourceAsStream(path), "audio/midi");
            player.prefetch();
            player.setLoopCount(-1);
            ((VolumeControl) player.getControl("VolumeControl")).setLevel(volume * 20);
            player.start();
        } catch (Exception e) {
            // A missing resource, a player with no VolumeControl or a failed start is printed and
            // leaves the music silent.
            e.printStackTrace();
        }
    }

    public final void stop() {
        if (player != null && player.getState() != Player.CLOSED) {
            player.close();
        }
    }
}
