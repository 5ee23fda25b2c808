package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Loads the game's images from its resources.
 */
public final class ResourceLoader {

    /**
     * Gives the image at path, or prints the failure and gives null.
     */
    public static Image loadImage(String path) {
        try {
            return Image.createImage(path);
        } catch (Exception e) {
            System.out.println(path + ": " + e);
            return null;
        }
    }
}
