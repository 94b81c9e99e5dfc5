package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ResourceHandle {
   /**
    * Takes a continuation and returns Object rather than Unit directly.
    */
   Object acquire(Continuation<? super Unit> continuation);

   void release();
}
