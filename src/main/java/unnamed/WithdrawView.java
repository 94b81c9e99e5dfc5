package unnamed;

/**
 * The withdraw screen as its presenter sees it: the balance, a done withdrawal, and the message of
 * a refused one.
 */
public interface WithdrawView extends MvpView {

    void onBalanceLoaded(Double balance);

    void onWithdrawSuccess();

    void showMessage(String message);
}
