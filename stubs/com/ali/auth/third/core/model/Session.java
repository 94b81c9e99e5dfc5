// Stand-in for the Alibaba auth SDK's session (com.ali.auth.third, not served). Nobody signs in here, so
// every field stays null.
package com.ali.auth.third.core.model;

public class Session {
    public String userid;
    public String nick;
    public String avatarUrl;
    public String openId;
    public String openSid;
    public String topAccessToken;
    public String topAuthCode;
    public String topExpireTime;
    public String ssoToken;
    public String havanaSsoToken;

    @Override
    public String toString() {
        return "Session{userid=" + userid + ", nick=" + nick + ", openId=" + openId + "}";
    }
}
