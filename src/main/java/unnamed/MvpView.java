package unnamed;

/**
 * A screen driven by a presenter: told when a request starts, when its answer has arrived and when
 * it failed.
 */
public interface MvpView {

    void onStartRequest();

    void onCompleteResponse();

    void onFailure(String errorMsg);
}
