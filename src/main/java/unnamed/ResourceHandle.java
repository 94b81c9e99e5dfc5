package unnamed;

public interface ResourceHandle {
   /**
    * Takes a continuation and returns Object rather than KotlinUnit directly.
    */
   Object acquire(Resumable<? super KotlinUnit> continuation);

   void release();
}
