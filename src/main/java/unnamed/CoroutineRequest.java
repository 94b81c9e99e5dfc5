/*
 * Declares a two-step request: fetch produces an Object, and consume accepts one.
 */
package unnamed;

public interface CoroutineRequest {

    void consume(Object res);

    Object fetch(Object args, lt0<? super jr0> continuation);
}
