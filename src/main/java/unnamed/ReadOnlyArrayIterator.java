/*
 * Iterator over a given array that walks it from index 0 to the end. Once it is used up it throws
 * NoSuchElementException. It refuses removal.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ReadOnlyArrayIterator<T> implements Iterator<T>, ReadOnlyMarker {
   public final T[] array;
   public int index;

   public ReadOnlyArrayIterator(T[] array) {
      NullChecks.checkParameter(array, "array");
      this.array = array;
   }

   @Override
   public boolean hasNext() {
      boolean hasMore;
      if (this.index < this.array.length) {
         hasMore = true;
      } else {
         hasMore = false;
      }

      return hasMore;
   }

   @Override
   public T next() {
      try {
         // The index advances before the array access, so reading past the end raises
         // ArrayIndexOutOfBoundsException with the index already one too high.
         return this.array[this.index++];
      } catch (ArrayIndexOutOfBoundsException e) {
         // Undoes that step, so with a 2-element array a third next() leaves index at 2 and later
         // calls fail the same way.
         --this.index;
         throw new NoSuchElementException(e.getMessage());
      }
   }

   @Override
   public void remove() {
      // Removal is never supported, whatever the iterator's position.
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
