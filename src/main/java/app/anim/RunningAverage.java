package app.anim;

/**
 * Accumulates a running sum and count of values.
 */
public class RunningAverage {
    public float sum;
    public int count;

    public void addValue(float newValue) {
        sum += newValue;
        count++;
        // Halving both keeps sum / count unchanged while stopping count from overflowing.
        if (count == Integer.MAX_VALUE) {
            sum /= 2f;
            count /= 2;
        }
    }
}
