/*
 * Callbacks delivered by a subscription: subscription, each value, an error and completion.
 */
package a.b.frameworks;

public interface Observer<T> {

    void onSubscribe(Disposable disposable);

    void onNext(T t);

    void onError(Throwable throwable);

    void onComplete();
}
