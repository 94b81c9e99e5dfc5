package unnamed;

/**
 * Presenter of the share preview screen, which has nothing to load yet.
 */
public class SharePreviewPresenter extends MvpPresenter<MvpView> {
}
