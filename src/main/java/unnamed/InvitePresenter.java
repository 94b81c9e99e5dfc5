/*
 * Fetches the main user's invitation code from the API and passes it to the invite view.
 */
package unnamed;

/**
 * Loads the main user's invitation code for the invite screen.
 */
public class InvitePresenter extends MvpPresenter<InviteView> {

    public void loadInviteCode() {
        NavigationUtils.getApi().getInvitationCode(UserPrefs.getInstance().getMainUserId()).subscribe(new DataObserver<String>(this) {
            @Override
            public void onSuccess(String inviteCode, int msgCode) {
                // The view may have gone by the time the answer arrives.
                if (viewReference.get() != null) {
                    viewReference.get().showInviteCode(inviteCode);
                }
            }
        });
    }
}
