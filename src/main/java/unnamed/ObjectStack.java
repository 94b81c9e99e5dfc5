/*
 * Fixed-size array with one cursor that append and take both advance, so a caller fills it, calls
 * reset and then reads back in the same order. For example, append(a), append(b), reset(), take()
 * returns a and then b. It also carries the coroutine context passed in.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ObjectStack {
   public final CoroutineContext context;
   public Object[] values;
   public int position;

   public ObjectStack(CoroutineContext context, int size) {
      this.context = context;
      this.values = new Object[size];
   }

   public final void append(Object value) {
      // No bounds check: appending past the size given to the constructor throws
      // ArrayIndexOutOfBoundsException.
      this.values[this.position++] = value;
   }

   public final void reset() {
      this.position = 0;
   }

   public final CoroutineContext getContext() {
      return this.context;
   }

   public final Object take() {
      Object[] array = this.values;
      // Reads from the same cursor as append, so without a reset in between it reads the slots
      // after the last write.
      int index = this.position++;
      return array[index];
   }
}
