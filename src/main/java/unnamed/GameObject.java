/*
 * Base for every moving object. Each new instance links itself into one static circular doubly
 * linked list ordered by descending priority. A Hashtable maps each priority to the newest node of
 * that priority, so equal-priority objects append after their run without a scan. updateAll walks
 * the list once, calling update and unlinking any object whose active flag is false. drawAll
 * renders active ones in the same order. advance moves an object by speed and angle in screen
 * degrees and turns and accelerates it. collide tests circle overlap and samples along the last
 * step of fast movers.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

public abstract class GameObject {

    // Circular doubly-linked list of all objects, ordered by priority
    public static GameObject head = null;
    /**
     * Number of linked nodes. insertIntoList and remove branch on it.
     */
    private static int count = 0;
    /**
     * Double priority maps to the last-linked node of that priority, which is the tail of that
     * priority's run.
     */
    private static Hashtable priorityIndex = new Hashtable();

    protected boolean active = true;
    private double priority = 0.5;

    protected GameObject prev;
    protected GameObject next;

    // Position
    protected double x = 0;
    protected double y = 0;

    // Movement
    protected double speed = 0;
    protected double angle = 0; // degrees, 0 right 90 down
    protected double acceleration = 0;
    protected double angularSpeed = 0;
    protected double targetSpeed = 0;

    // Collision
    protected double radius = -1;

    // Control
    protected boolean removeOffscreen = true;
    /**
     * How far past the playfield edges an object may go before isOutOfBounds is true.
     */
    protected int margin = 16;

    private double cosCache = 0;
    private double sinCache = 0;
    /**
     * NaN equals nothing, so the first advance always fills the cos and sin cache.
     */
    private double cachedAngle = Double.NaN;

    public GameObject() {
        insertIntoList();
    }

    /**
     * priority must be assigned before linking, because insertIntoList places the node by it.
     */
    public GameObject(double priority) {
        this.priority = priority;
        insertIntoList();
    }

    public final boolean isActive() {
        return active;
    }

    public final double getX() {
        return x;
    }

    public final double getY() {
        return y;
    }

    public final double getRadius() {
        return radius;
    }

    public final void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }

    public final void setAcceleration(double acceleration) {
        this.acceleration = acceleration;
    }

    public final void setAngularSpeed(double angularSpeed) {
        this.angularSpeed = angularSpeed;
    }

    public final void setTargetSpeed(double targetSpeed) {
        this.targetSpeed = targetSpeed;
    }

    /**
     * With one existing node, inserting after head is also inserting before it, so only the head
     * choice matters. With more nodes, a known priority goes straight after its indexed node.
     * Otherwise the scan starts at the tail and walks back past lower priorities. Example: list
     * 0.9, 0.5, 0.2 and a new 0.6: the scan moves from 0.2 to 0.5 and stops at 0.9, linking after
     * it. A priority above head's links after the tail and becomes head.
     */
    private final void insertIntoList() {
        GameObject node = head;
        Double key = new Double(priority);

        if (head == null) {
            head = this;
            prev = this;
            next = this;
        } else {
            if (count == 1) {
                if (priority > node.priority) {
                    head = this;
                }
            } else {
                if (priorityIndex.containsKey(key)) {
                    node = (GameObject) priorityIndex.get(key);
                } else {
                    node = node.prev;

                    if (priority > head.priority) {
                        head = this;
                    } else {
                        while (node != head && !(priority <= node.priority)) {
                            node = node.prev;
                        }
                    }
                }
            }

            prev = node;
            next = node.next;
            prev.next = this;
            next.prev = this;
        }

        // Always re-pointed to the new node, so a later equal priority lands behind it and equal
        // priorities keep creation order.
        priorityIndex.put(key, this);
        count++;
    }

    /**
     * The removed node keeps its own prev and next. updateAll relies on this to step on from a
     * node it has just unlinked.
     */
    public void remove() {
        if (count == 1) {
            head = null;
            priorityIndex.clear();
        } else {
            if (head == this) {
                head = next;
            }

            prev.next = next;
            next.prev = prev;
        }

        // Keep the priority index pointing at a node of the same priority
        if (priorityIndex.contains(this)) {
            Double key = new Double(priority);
            if (prev.priority == priority) {
                priorityIndex.put(key, prev);
            } else {
                priorityIndex.remove(key);
            }
        }

        count--;
    }

    /**
     * Makes this object the only node. Its priority is not put into the index, and other objects
     * are not unlinked.
     */
    public final void reset() {
        head = this;
        prev = this;
        next = this;
        count = 1;
        priorityIndex.clear();
    }

    public static void updateAll() {
        if (head == null) {
            return;
        }

        GameObject cur = head;
        boolean headRemoved;
        do {
            cur.update();
            headRemoved = false;
            if (!cur.active) {
                headRemoved = cur == head;
                cur.remove();
            }
            // A removed head hands its place to its next, which this pass has yet to update.
        } while (head != null && ((cur = cur.next) != head || headRemoved));
    }

    /**
     * Objects earlier in the list, meaning higher priority, are drawn first and so appear beneath
     * later ones.
     */
    public static void drawAll(Graphics graphics) {
        if (head == null) {
            return;
        }

        GameObject cur = head;
        do {
            if (cur.active) {
                cur.render(graphics);
            }
        } while ((cur = cur.next) != head);
    }

    public static void clearList() {
        // Head, count and the priority index are cleared; the objects keep their links.
        head = null;
        count = 0;
        priorityIndex.clear();
    }

    /**
     * With the default margin of 16, an object stays in bounds from -16 to 256 across and 0 to 319
     * down.
     */
    public final boolean isOutOfBounds() {
        return x < -margin
                || x > 240 + margin
                || y < 16 - margin
                || y > 303 + margin;
    }

    // Returns 1 on a hit, -1 when only inside the other's outer radius, 0 otherwise
    public int collide(GameObject other) {
        if (radius < 0 || other.radius < 0) {
            return 0;
        }

        int result = 0;
        // Beam checks are always done by Beam's own collide, with the arguments swapped.
        if (other instanceof Beam) {
            return other.collide(this);
        }

        double ox = other.x;
        double oy = other.y;
        double oRadius = other.radius;
        double outer = 0;
        // Only an Enemy on the other side supplies an outer radius for the -1 result.
        if (other instanceof Enemy) {
            outer = ((Enemy) other).getOuterRadius();
        }

        double sumR = oRadius + radius;
        double sumOuter = outer > 0 ? outer + radius : 0;
        double sumRSq = sumR * sumR;
        double sumOuterSq = sumOuter * sumOuter;

        // Check if the distance traveled is greater than the check radius
        if (speed > Math.max(sumR, sumOuter)) {
            double startX = x - speed * Math.cos(Math.toRadians(angle));
            double startY = y - speed * Math.sin(Math.toRadians(angle));
            // Samples along that path in steps of sumR and returns on the first hit. A -1 from
            // any sample is kept if nothing hits.
            for (int step = 0; step < speed / sumR; step++) {
                double dist;
                if ((dist = (ox - startX) * (ox - startX) + (oy - startY) * (oy - startY)) < sumRSq) {
                    return 1;
                }

                if (sumOuterSq > 0 && dist < sumOuterSq) {
                    result = -1;
                }

                startX += sumR * Math.cos(Math.toRadians(angle));
                startY += sumR * Math.sin(Math.toRadians(angle));
            }
        } else {
            double dist;
            if ((dist = (ox - x) * (ox - x) + (oy - y) * (oy - y)) < sumRSq) {
                result = 1;
            } else if (sumOuterSq > 0 && dist < sumOuterSq) {
                result = -1;
            }
        }

        return result;
    }

    /**
     * Moves first, then checks bounds, then changes speed, so an object found out of bounds keeps
     * its speed that frame. A turning object skips the cache and turns after moving.
     */
    protected final void advance() {
        if (angularSpeed == 0) {
            if (angle != cachedAngle) {
                cachedAngle = angle;
                cosCache = Math.cos(Math.toRadians(angle));
                sinCache = Math.sin(Math.toRadians(angle));
            }

            x += speed * cosCache;
            y += speed * sinCache;
        } else {
            x += speed * Math.cos(Math.toRadians(angle));
            y += speed * Math.sin(Math.toRadians(angle));
            angle += angularSpeed;
        }

        if (removeOffscreen && isOutOfBounds()) {
            active = false;
        } else {
            // Speed is clamped at targetSpeed, then acceleration is cleared. Example: speed 4,
            // acceleration -0.2, target 0 gives 3.8, 3.6 and so on, stopping at exactly 0. An
            // acceleration pointing away from the target snaps speed to the target in one frame.
            if (acceleration != 0 && speed != targetSpeed) {
                if (acceleration > 0) {
                    speed = Math.min(targetSpeed, speed + acceleration);
                } else if (acceleration < 0) {
                    speed = Math.max(targetSpeed, speed + acceleration);
                }

                if (speed == targetSpeed) {
                    acceleration = 0;
                    targetSpeed = speed;
                }
            }
        }
    }

    /**
     * Called once per updateAll pass. Set active to false here to be unlinked.
     */
    public abstract void update();

    public abstract void render(Graphics graphics);
}
