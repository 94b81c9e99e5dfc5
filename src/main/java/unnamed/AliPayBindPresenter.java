package unnamed;

/**
 * Binds an Alipay account for payouts: an SMS code goes to the user's phone, and the account, its
 * holder's name and the code go to the server.
 */
public class AliPayBindPresenter extends MvpPresenter<AliPayBindView> {

    public void requestVerificationCode() {
        // VerifyCodePresenterImpl reports a sent code as onFailure, a refusal as onError and an
        // unreachable server as onSuccess.
        new VerifyCodePresenterImpl().connect(UserPrefs.getInstance().getPhoneNumber(), "ONE_ONE_FOUR", 3,
                new ConnectionHandler.ConnectionCallback() {
                    @Override
                    public void onSuccess() {
                        if (viewReference.get() != null) {
                            viewReference.get().onVerificationCodeError(null);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (viewReference.get() != null) {
                            viewReference.get().onVerificationCodeSent();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (viewReference.get() != null) {
                            viewReference.get().onVerificationCodeError(message);
                        }
                    }
                });
    }

    public void submitBind(String account, String code, String name) {
        UserPrefs prefs = UserPrefs.getInstance();
        NavigationUtils.getApi().bindingZfb(prefs.getMainUserId(), account, code, name, prefs.getPhoneNumber())
                .subscribe(new DataObserver<Object>(this) {
                    @Override
                    public void onSuccess(Object data, int msgCode) {
                        if (viewReference.get() != null) {
                            viewReference.get().onBindSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        if (viewReference.get() != null) {
                            viewReference.get().onBindError(msg);
                        }
                    }
                });
    }
}
