package unnamed;

/**
 * Presenter of the Kotlin MvpFragment: the fragment attaches itself as a plain MvpView.
 */
public class BasePresenter2<V extends MvpView> {

    public V view;

    @SuppressWarnings("unchecked")
    public void attachView(MvpView view) {
        this.view = (V) view;
    }

    public void detachView() {
        view = null;
    }
}
