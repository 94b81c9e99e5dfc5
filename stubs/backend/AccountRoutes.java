// Stands in for the app's own HTTP backend (which cannot be had): accounts (SMS codes, code login,
// password register/login/reset, deleting an account), users and family members, units and settings.
package backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Account and user endpoints. */
class AccountRoutes {

    /** Purposes of an SMS code (msgType): 0 register, 1 reset password, 3 code login. */
    static final int SMS_REGISTER = 0, SMS_RESET = 1, SMS_LOGIN = 3;

    static void register(BackendServer s) {
        Store st = s.store;

        // SMS code: {phone|account, msgtTemplate, msgType}
        BackendServer.Handler sendCode = r -> {
            String phone = r.needAny("phone", "account", "phoneNum");
            if (!phone.matches("1\\d{10}")) return Reply.fail(4002, "手机号格式不正确");
            int type = r.integer("msgType", SMS_LOGIN);
            Store.User acc = st.account(phone);
            if (type == SMS_REGISTER && acc != null) return Reply.fail(4026, "该手机号已注册");
            if (type == SMS_RESET && acc == null) return Reply.fail(4027, "该手机未注册");
            String code = BackendServer.newSmsCode(phone);
            return Reply.okTips("验证码已发送", code.length());
        };
        s.on("api/user/sendCode", sendCode);

        // Tests read the code here (or through BackendServer.smsCode).
        s.on("debug/smsCode", r -> {
            String code = BackendServer.smsCode(r.need("phone"));
            return code == null ? Reply.fail(4004, "没有发送过验证码") : Reply.ok(code);
        });

        // Code login; an unknown phone becomes a new account whose profile is not yet filled in.
        s.on("api/user/codeLogin", r -> {
            String phone = r.needAny("phone", "account");
            checkCode(phone, r.need("msgCode"));
            Store.User acc = st.account(phone);
            if (acc == null) acc = st.newAccount(phone, null);
            st.lastAccount = acc.uid;
            return Reply.okTips("登录成功", st.loginView(acc));
        });

        s.on("api/user/login", r -> {
            String phone = r.needAny("account", "phone");
            String password = r.need("password");
            Store.User acc = st.account(phone);
            if (acc == null) return Reply.fail(4015, "该账号未注册");
            if (acc.password == null || !acc.password.equals(password)) return Reply.fail(4016, "账号或密码错误");
            st.lastAccount = acc.uid;
            return Reply.okTips("登录成功", st.loginView(acc));
        });

        s.on("api/user/register", r -> {
            String phone = r.needAny("account", "phone");
            String password = r.need("password");
            checkCode(phone, r.need("msgCode"));
            if (st.account(phone) != null) return Reply.fail(4026, "该手机号已注册");
            Store.User acc = st.newAccount(phone, password);
            st.lastAccount = acc.uid;
            return Reply.okTips("注册成功", st.loginView(acc));
        });

        // Reset password: {account, password, msgCode}
        s.on("api/user/resetPassword", r -> {
            String phone = r.needAny("account", "phone");
            String password = r.need("password");
            checkCode(phone, r.need("msgCode"));
            Store.User acc = st.account(phone);
            if (acc == null) return Reply.fail(4027, "该手机未注册");
            acc.password = password;
            return Reply.okTips("密码修改成功", null);
        });

        // Deletes the account of the phone with all its data (the web page "logout" of the settings'
        // delete-account entry sends the app's event 16, which posts here); a new sign-in makes a new account.
        s.on("lefu/user/logout", r -> {
            Store.User acc = st.account(r.need("phone"));
            if (acc == null) return Reply.fail(4015, "该账号未注册");
            st.deleteAccount(acc);
            return Reply.okTips("账号已注销", null);
        });

        // Contact numbers shown on the main screen (GetDietitianInfo).
        s.on("api/config", r -> {
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("weChatNum", "nutrition-helper");
            obj.put("qqGroupNum", "800100200");
            obj.put("dieticianServiceUrl", s.url() + "web/dietitian");
            obj.put("helpUrl", s.url() + "web/help");
            return Reply.ok(obj);
        });

        // Settings: recommendation switch and the third-party bindings (GetThirdResponseSuccess).
        s.on("api/user/settings", r -> {
            Store.User u = st.main(st.needWho(r, "uid"));
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("individuation", u.individuation);
            obj.put("qq", Reply.map("openId", u.qqOpenId, "nickName", u.qqNick));
            obj.put("weixin", Reply.map("openId", u.wxOpenId, "nickName", u.wxNick));
            return Reply.ok(obj);
        });

        s.on("lefu/user/updateIndividuation", r -> {
            Store.User u = st.main(st.needWho(r, "uid"));
            u.individuation = r.integer("individuation", u.individuation) == 0 ? 0 : 1;
            return Reply.ok(u.individuation);
        });

        // Third-party sign-in: a bound openId logs in, an unbound one answers 4015 (QQ) / 4022 (WeChat).
        s.on("api/user/thirdPartyInfo", r -> {
            String openId = r.needAny("openId", "openid", "unionId");
            String type = r.str("thirdType", r.str("type", "1"));
            boolean qq = "2".equals(type) || "qq".equalsIgnoreCase(type);
            for (Store.User u : st.users.values()) {
                if (u.userType == 0 && openId.equals(qq ? u.qqOpenId : u.wxOpenId)) {
                    st.lastAccount = u.uid;
                    return Reply.okTips("登录成功", st.loginView(u));
                }
            }
            return Reply.fail(qq ? 4015 : 4022, "该账号未绑定手机号，请先注册");
        });

        // Profile of the main user (onboarding and the edit screen); answers the login view.
        BackendServer.Handler updateUser = r -> {
            Store.User u = st.needWho(r, "uid", "userInfoId");
            st.applyProfile(u, r);
            if (u.heightCm > 0) u.isEditInfo = 1;
            Map<String, Object> obj = st.loginView(st.main(u));
            obj.put("content", st.userView(u));
            return Reply.okTips("修改成功", obj);
        };
        s.on("api/user/updateUserInfo", updateUser);

        // Main account profile saved from the user screen.
        s.on("api/user/saveProfile", r -> {
            Store.User u = st.needWho(r, "uid");
            st.applyProfile(u, r);
            u.isEditInfo = 1;
            return Reply.okTips("保存成功", st.userView(u));
        });

        // New family member: {accountUid, account, type=1, name, sex, height, age, targetWeightKg, imageUrl, unitType}
        s.on("api/user/addSubUser", r -> {
            Store.User main = st.main(st.needWho(r, "accountUid", "uid"));
            String name = r.any("name", "userName");
            if (name == null) return Reply.fail(4001, "缺少参数 name");
            for (Store.User m : st.members(main.uid)) {
                if (m.name.equals(name)) return Reply.fail(4031, "该成员已存在");
            }
            Store.User sub = new Store.User();
            sub.uid = st.next();
            sub.accountUid = main.uid;
            sub.userType = 1;
            sub.isEditInfo = 1;
            st.users.put(sub.uid, sub);
            st.applyProfile(sub, r);
            return Reply.okTips("添加成功", st.userView(sub));
        });

        // The account's users (main first).
        s.on("api/user/subUserList", r -> {
            Store.User main = st.main(st.needWho(r, "accountUid", "uid"));
            List<Store.User> list = st.members(main.uid);
            List<Object> out = new java.util.ArrayList<>();
            for (Store.User u : list) out.add(st.userView(u));
            return Reply.envelope(true, Reply.OK, "成功", out, 1, out.size());
        });

        // Delete a family member: {uid of the member}; the main user cannot be deleted.
        s.on("api/user/info", r -> {
            Store.User u = st.user(r.need("uid"));
            if (u == null) return Reply.fail(4015, "用户不存在");
            if (u.userType == 0) return Reply.fail(4032, "主账号不能删除");
            u.deleted = true;
            st.bodies.removeIf(b -> b.uid == u.uid);
            return Reply.okTips("删除成功", null);
        });

        // Weight unit of a user: {uid, unitType, userType}
        s.on("api/user/unit", r -> {
            Store.User u = st.needWho(r, "uid");
            u.unitType = r.integer("unitType", u.unitType);
            return Reply.ok(u.unitType);
        });

        // Avatar upload: multipart part "img"; obj is the URL that serves it.
        s.on("api/user/uploadHeadPortrait", r -> {
            Req.Part p = r.files.get("img");
            if (p == null && !r.files.isEmpty()) p = r.files.values().iterator().next();
            if (p == null || p.data.length == 0) return Reply.fail(4001, "缺少参数 img");
            String url = st.saveUpload(p);
            Store.User u = st.who(r, "uid", "userInfoId");
            if (u != null) u.headImage = url;
            return Reply.okTips("上传成功", url);
        });

        // Unread message counts per kind (BadgeCount): {userInfoId}
        BackendServer.Handler badges = r -> {
            Store.User u = st.needWho(r, "userInfoId", "uid");
            long me = st.main(u).uid;
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("noticeBadgeCount", unread(st, me, 0));
            obj.put("commentBadgeCount", unread(st, me, 1));
            obj.put("praiseBadgeCount", unread(st, me, 2));
            obj.put("followBadgeCount", unread(st, me, 3));
            return Reply.ok(obj);
        };
        s.on("api/user/userInfo", badges);
        s.on("api/message/badgeCount", badges);

        // mine/Api.editUserInfo {uid, amount}: the amount is the user's new target weight in kg.
        s.on("lefu/user/editUserInfo", r -> {
            Store.User u = st.needWho(r, "uid");
            double v = r.number("amount", -1);
            if (v <= 0) return Reply.fail(4001, "缺少参数 amount");
            u.targetWeightKg = v;
            return Reply.ok(st.userView(u));
        });
    }

    static int unread(Store st, long uid, int type) {
        int n = 0;
        for (Store.Message m : st.messagesOf(uid, type)) if (!m.read) n++;
        return n;
    }

    /** A wrong or missing SMS code answers status false, msg 4003. A used code is spent. */
    static void checkCode(String phone, String code) {
        String sent = BackendServer.smsCode(phone);
        if (sent == null || !sent.equals(code.trim())) throw new Req.Fail(4003, "验证码错误");
        BackendServer.spendSmsCode(phone);
    }
}
