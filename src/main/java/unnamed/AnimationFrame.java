package unnamed;

/**
 * One region of an Animation's image, shown for duration ticks.
 */
final class AnimationFrame {
    final int x;
    final int y;
    final int width;
    final int height;
    final int duration;

    AnimationFrame(Animation owner, int x, int y, int width, int height, int duration) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.duration = duration;
    }
}
