package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * A bullet whose motion changes at set frames of its life.
 */
public class Shot extends Bullet {
    private int frame = 0;
    /**
     * One Stats a step, keyed by its frame.
     */
    private Hashtable steps = new Hashtable();

    public Shot(double x, double y) {
        super(x, y);
    }

    /**
     * Keeps one step for the given frame; a null value leaves that part of the motion as it is.
     */
    public final void configure(int frame, Integer aimMode, Double speed, Double angle, Double acceleration,
            Double angularSpeed, Double targetSpeed, Image image) {
        Stats step = new Stats(this);
        step.aimMode = aimMode;
        step.speed = speed;
        step.angle = angle;
        step.acceleration = acceleration;
        step.angularSpeed = angularSpeed;
        step.targetSpeed = targetSpeed;
        step.image = image;
        steps.put(new Integer(frame), step);
    }

    /**
     * A step applies after the move of its frame, so frame 10 sees the speed after ten moves.
     */
    protected void onUpdate() {
        super.onUpdate();
        Stats step = (Stats) steps.get(new Integer(++frame));
        if (step == null) {
            return;
        }
        // The aim mode comes first, so that setAngle measures the angle from it.
        if (step.aimMode != null) aimMode = step.aimMode.intValue();
        if (step.speed != null) speed = step.speed.doubleValue();
        if (step.angle != null) setAngle(step.angle.doubleValue());
        if (step.acceleration != null) acceleration = step.acceleration.doubleValue();
        if (step.angularSpeed != null) angularSpeed = step.angularSpeed.doubleValue();
        if (step.targetSpeed != null) targetSpeed = step.targetSpeed.doubleValue();
        if (step.image != null) setImage(step.image);
    }
}
