package unnamed;

import com.dornenex.distribution.invite.InviteActivity;

/**
 * The share sheet of the invite screen: the picked target (0 WeChat, 1 Moments, 2 QQ, 3 Weibo)
 * gets the image of the invitation.
 */
public class ShareCallback implements ShareManager.OnShareItemSelectedListener {

    public final InviteActivity activity;

    public ShareCallback(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        activity.shareImage(position);
    }
}
