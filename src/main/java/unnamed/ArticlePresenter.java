package unnamed;

/**
 * Invitation code screen: checks a typed or scanned code (the view shows whose code it is, or
 * hides the inviter when the code is unknown) and binds the user to the inviter.
 */
public class ArticlePresenter extends MvpPresenter<ArticleView> {

    public void checkInvitationCode(String code) {
        NavigationUtils.getApi().checkCode(UserPrefs.getInstance().getMainUserId(), code).subscribe(new DataObserver<ItemData>(this) {
            @Override
            public void onSuccess(ItemData itemData, int msgCode) {
                if (viewReference.get() != null) {
                    viewReference.get().showData(itemData);
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                if (viewReference.get() != null) {
                    viewReference.get().onRefresh();
                }
            }
        });
    }

    public void bindInvitationCode(String code) {
        NavigationUtils.getApi().bindingCode(UserPrefs.getInstance().getMainUserId(), code).subscribe(new DataObserver<Boolean>(this) {
            @Override
            public void onSuccess(Boolean bound, int msgCode) {
                if (viewReference.get() != null) {
                    viewReference.get().hideLoading();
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
