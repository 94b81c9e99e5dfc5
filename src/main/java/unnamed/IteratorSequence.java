/*
 * Iterable that calls a stored factory for a new iterator on each pass and wraps it so every
 * element comes out as an IndexedItem.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorSequence<T> implements Iterable<IndexedItem<? extends T>>, ReadOnlyMarker {
   public final Producer<Iterator<T>> iteratorFactory;

   public IteratorSequence(Producer<? extends Iterator<? extends T>> iteratorFactory) {
      NullChecks.checkParameter(iteratorFactory, "iteratorFactory");
      // Unchecked cast that only narrows the wildcard type so the factory result can be used as
      // Iterator<T>.
      this.iteratorFactory = (Producer<Iterator<T>>)(Producer)iteratorFactory;
   }

   @Override
   public Iterator<IndexedItem<? extends T>> iterator() {
      // Each call gets a fresh iterator from the factory, so repeat passes work only if the
      // factory returns a new one each time.
      return (Iterator)(new IndexingItemIterator<>(this.iteratorFactory.invoke()));
   }
}
