/*
 * Holds shared interpolator instances and static helpers that blend between two values by a
 * fraction. The clamped variant first turns a value inside an edge range into that fraction, and
 * the integer variant rounds the scaled difference.
 */
package app.interpolation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import app.easing.EasingInterpolator;
import app.numeric.FloatOps;

public abstract class Interpolation {

    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final EasingInterpolator easeOutInterpolator = new EasingInterpolator(1);
    public static final EasingInterpolator easeInInterpolator = new EasingInterpolator(0);
    public static final EasingInterpolator defaultInterpolator = new EasingInterpolator(EasingInterpolator.DEFAULT);

    static {
        new DecelerateInterpolator();
    }

    public static float lerp(float startValue, float endValue, float amount) {
        return FloatOps.subtractMultiplyAdd(endValue, startValue, amount, startValue);
    }

    public static float clampedLerp(float lowerBound, float upperBound, float edge0, float edge1, float value) {
        final float range, fraction;

        // Values at or beyond either edge return a bound at once, so the division runs only for
        // values strictly between the edges. When edge0 equals edge1, every ordinary value is
        // caught here. Example: edges 2 and 6 with value 3 give fraction 0.25.
        if (value <= edge0) return lowerBound;
        if (value >= edge1) return upperBound;

        range = edge1 - edge0;
        fraction = (value - edge0) / range;

        return lerp(lowerBound, upperBound, fraction);
    }

    public static int lerpInt(int startValue, int endValue, float amount) {
        // Example: start 10, end 20, amount 0.25 gives 10 + round(2.5) = 13.
        return startValue + Math.round(amount * (endValue - startValue));
    }

}
