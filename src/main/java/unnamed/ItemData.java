package unnamed;

import java.io.Serializable;

/**
 * The inviter an invitation code belongs to (obj of distribution Api.checkCode).
 */
public class ItemData implements Serializable {

    public String name;
    public String avatarUrl;
    public String inviteCode;

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getInviteCode() {
        return inviteCode;
    }
}
