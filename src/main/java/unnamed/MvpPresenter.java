package unnamed;

import java.lang.ref.WeakReference;

/**
 * Base of the presenters. attachView keeps the view both weakly (viewReference, viewRef) and
 * directly (mvpView, view); the presenters read it under these names. detachView clears them all,
 * so an answer arriving after the screen is gone finds no view.
 */
public class MvpPresenter<V> {

    public WeakReference<V> viewReference = new WeakReference<>(null);
    public WeakReference<V> viewRef = viewReference;
    public V mvpView;
    public V view;

    public void attachView(V view) {
        viewReference = new WeakReference<>(view);
        viewRef = viewReference;
        mvpView = view;
        this.view = view;
    }

    public void detachView() {
        viewReference.clear();
        mvpView = null;
        view = null;
    }
}
