package unnamed;

/**
 * Reads the main user's withdrawable balance and asks the server to pay an amount out to the
 * bound Alipay account; the server refuses more than the balance.
 */
public class WithdrawPresenter extends MvpPresenter<WithdrawView> {

    public void loadBalance() {
        NavigationUtils.getApi().getAccountBalance(UserPrefs.getInstance().getMainUserId()).subscribe(new DataObserver<Double>(this) {
            @Override
            public void onSuccess(Double balance, int msgCode) {
                if (viewReference.get() != null && balance != null) {
                    viewReference.get().onBalanceLoaded(balance);
                }
            }
        });
    }

    public void withdraw(double amount) {
        NavigationUtils.getApi().withdraw(UserPrefs.getInstance().getMainUserId(), String.valueOf(amount)).subscribe(new DataObserver<Object>(this) {
            @Override
            public void onSuccess(Object balance, int msgCode) {
                if (viewReference.get() != null) {
                    viewReference.get().onWithdrawSuccess();
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                if (viewReference.get() != null) {
                    viewReference.get().showMessage(msg);
                }
            }
        });
    }
}
