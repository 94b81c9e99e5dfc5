package unnamed;

/**
 * The invite screen as its presenter sees it: it is handed the user's invitation code.
 */
public interface InviteView extends MvpView {

    void showInviteCode(String inviteCode);
}
