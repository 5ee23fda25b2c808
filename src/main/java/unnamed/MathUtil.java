package unnamed;

import java.util.Random;

/**
 * Random numbers, and directions in degrees as GameObject's angles run (0 right, 90 down).
 */
public final class MathUtil {
    private static final Random random = new Random();

    /**
     * Gives from to to - 1.
     */
    public static int randomInt(int from, int to) {
        return from + random.nextInt(to - from);
    }

    /**
     * Gives 0 to n - 1.
     */
    public static int randomInt(int n) {
        return random.nextInt(n);
    }

    /**
     * Gives a value in [from, to).
     */
    public static double randomRange(double from, double to) {
        return from + random.nextDouble() * (to - from);
    }

    /**
     * Gives a value in [0, 1).
     */
    public static double random() {
        return random.nextDouble();
    }

    /**
     * The direction of (dx, dy) in degrees, -180 to 180. CLDC 1.1 has no Math.atan2, so the
     * arctangent comes from its series.
     */
    public static double atan2(double dy, double dx) {
        double a = Math.abs(dy);
        double b = Math.abs(dx);
        if (a == 0 && b == 0) {
            return 0;
        }
        // atan t = 2 atan(t / (1 + sqrt(1 + t * t))) brings t from 0..1 below 0.42, where five
        // terms of the series are exact to 0.001 degrees.
        double t = Math.min(a, b) / Math.max(a, b);
        t = t / (1 + Math.sqrt(1 + t * t));
        double t2 = t * t;
        double degrees = Math.toDegrees(2 * t * (1 - t2 * (1.0 / 3 - t2 * (1.0 / 5 - t2 * (1.0 / 7 - t2 / 9)))));
        if (a > b) {
            degrees = 90 - degrees;
        }
        if (dx < 0) {
            degrees = 180 - degrees;
        }
        return dy < 0 ? -degrees : degrees;
    }
}
