package unnamed;

/**
 * Hears where the progress end of the weight ruler lies: the ruler's start x, its padding, the
 * usable length and the end position along it, all in pixels.
 */
public interface WeightChangeListener {
    void onChange(int startX, int padding, int totalLength, float eachPosition);
}
