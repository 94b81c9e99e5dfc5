package unnamed;

/**
 * The Alipay binding screen as its presenter sees it: the SMS code sent or refused, the account
 * bound or refused.
 */
public interface AliPayBindView extends MvpView {

    void onVerificationCodeSent();

    void onVerificationCodeError(String message);

    void onBindSuccess();

    void onBindError(String errorMessage);
}
