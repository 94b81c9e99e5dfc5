/*
 * Carries a logged-in Taobao user's identity and token fields as plain strings, so they can be
 * handed to callbacks and serialized. Instances are filled in one of two ways: by copying an SDK
 * Session in the constructor, or field by field through the setters when AlibcManager parses an
 * OAuth redirect URL. No field is checked or required, so any of them may be null.
 */
package com.dornenex.ali;

import com.ali.auth.third.core.model.Session;

import java.io.Serializable;

public class AlibcLoginVo implements Serializable {
     public String userid ;

     public String nick;
     /**
      * 淘宝头像。
      */
     public String avatarUrl;

     public String openId;

     public String openSid;

     public String topAccessToken;

     public String topAuthCode;

     /**
      * Kept exactly as the string the session gives, with no parsing into a time value.
      */
     public String topExpireTime;
     /**
      * 登录后会话Token。
      */
     public String ssoToken;

     public String havanaSsoToken;

     /**
      * Filled only through setTop_sign, from the top_sign redirect parameter; the Session
      * constructor leaves it null.
      */
     public String top_sign ;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenSid() {
        return openSid;
    }

    public void setOpenSid(String openSid) {
        this.openSid = openSid;
    }

    public String getTopAccessToken() {
        return topAccessToken;
    }

    public void setTopAccessToken(String topAccessToken) {
        this.topAccessToken = topAccessToken;
    }

    public String getTopAuthCode() {
        return topAuthCode;
    }

    public void setTopAuthCode(String topAuthCode) {
        this.topAuthCode = topAuthCode;
    }

    public String getTopExpireTime() {
        return topExpireTime;
    }

    public void setTopExpireTime(String topExpireTime) {
        this.topExpireTime = topExpireTime;
    }

    public String getSsoToken() {
        return ssoToken;
    }

    public void setSsoToken(String ssoToken) {
        this.ssoToken = ssoToken;
    }

    public String getHavanaSsoToken() {
        return havanaSsoToken;
    }

    public void setHavanaSsoToken(String havanaSsoToken) {
        this.havanaSsoToken = havanaSsoToken;
    }

    /**
     * Copies the ten Session fields other than top_sign. A null session gives an object whose
     * every field is null, the same as the no-argument constructor.
     */
    public AlibcLoginVo(Session session) {
        if(session!=null) {
            userid= session.userid ;
            nick= session.nick;
            avatarUrl= session.avatarUrl;
            openId= session.openId;
            openSid= session.openSid;
            topAccessToken= session.topAccessToken;
            topAuthCode= session.topAuthCode;
            topExpireTime= session.topExpireTime;
            ssoToken= session.ssoToken;
            havanaSsoToken= session.havanaSsoToken;
        }
    }

    /**
     * Used when fields are set one at a time, as with the values read from the OAuth redirect.
     */
    public AlibcLoginVo() {
    }




    public String getTop_sign() {
        return top_sign;
    }

    public void setTop_sign(String top_sign) {
        this.top_sign = top_sign;
    }
}
