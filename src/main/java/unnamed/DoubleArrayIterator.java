/*
 * Iterates a double array in order, with c() returning the element at index and advancing it until
 * hasNext reports the end.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class DoubleArrayIterator extends is0 {
    public final double[] array;
    public int index;

    @Override
    public double c() {
        try {
            return this.array[this.index++];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Undoes the increment so index stays at array.length, and the overrun surfaces as
            // NoSuchElementException.
            this.index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public boolean hasNext() {
        return this.index < this.array.length;
    }

    public DoubleArrayIterator(double[] array) {
        xv0.c(array, "array");
        this.array = array;
    }
}
