package unnamed;

import a.b.frameworks.DisposableObserver;

import com.dornenex.common.net.ContentVo;

/**
 * Observer of a Retrofit call that answers with the envelope ContentVo&lt;T&gt;: a true status (or msg
 * 200) gives onSuccess(obj, msg), any other answer onFailure(tips), and a failed request
 * onError(throwable), which reports onFailure(message) too. When the presenter the request is made for
 * is given, its attached MvpView hears onStartRequest, onFailure(msg) and onCompleteResponse.
 */
public abstract class DataObserver<T> extends DisposableObserver<ContentVo<T>> {

    public final Object presenter;

    public DataObserver() {
        this(null);
    }

    public DataObserver(Object presenter) {
        this.presenter = presenter;
    }

    /** The presenter's attached view, if it is an MvpView. */
    private MvpView view() {
        if (presenter instanceof MvpPresenter) {
            Object view = ((MvpPresenter<?>) presenter).view;
            if (view instanceof MvpView) {
                return (MvpView) view;
            }
        }
        return null;
    }

    @Override
    public void onStart() {
        MvpView view = view();
        if (view != null) {
            view.onStartRequest();
        }
    }

    @Override
    public void onNext(ContentVo<T> vo) {
        if (vo.isStatus() || vo.getMsg() == 200) {
            onSuccess(vo.getObj(), vo.getMsg());
        } else {
            onFailure(vo.getTips());
        }
    }

    public abstract void onSuccess(T data, int msgCode);

    public void onFailure(String msg) {
        LogUtils.error("request failed: " + msg);
        MvpView view = view();
        if (view != null) {
            view.onFailure(msg);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        onFailure(throwable.getMessage());
    }

    @Override
    public void onComplete() {
        MvpView view = view();
        if (view != null) {
            view.onCompleteResponse();
        }
    }
}
