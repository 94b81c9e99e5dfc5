// Stands in for the app's own HTTP backend (which cannot be had): the data the replacement server
// keeps in memory while it runs (accounts, family members, scales, body records, plans, diary,
// community, distribution, basket, uploads), and the views of it in the field names the app reads.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** In-memory data of one server; every access runs under the server's lock on this object. */
public class Store {

    final BackendServer server;
    final Catalog catalog;
    private long seq = 100000;

    Store(BackendServer server) {
        this.server = server;
        this.catalog = Catalog.load();
        seed();
    }

    long next() {
        return ++seq;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    // ------------------------------------------------------------------ accounts and users

    /** A person: the main user of an account (userType 0) or a family member (userType 1). */
    static class User {
        long uid;
        long accountUid;
        int userType;
        String phone = "";
        String password;
        String name = "";
        int sex = 1;
        int age = 25;
        int heightCm;
        double targetWeightKg;
        String headImage = "";
        int unitType;
        int isEditInfo;
        long createTime = now();
        long birthday;
        String sign = "";
        int individuation = 1;
        boolean deleted;
        String token;
        // community settings
        boolean signButton = true;
        boolean compareButton = true;
        int dataButton = 1;
        // distribution
        String inviteCode;
        long chiefId;
        double balance;
        /** Distribution level: 1 agent, 2 senior agent, 3 operator (the top). */
        int level = 1;
        String zfbAccount = "";
        String zfbName = "";
        boolean taobaoAuthorized;
        String relationId = "";
        // third-party sign-in bindings
        String qqOpenId = "", qqNick = "", wxOpenId = "", wxNick = "";
    }

    final Map<Long, User> users = new LinkedHashMap<>();
    /** Last account that called an API (for pages opened without a user in their URL). */
    long lastAccount;

    User newAccount(String phone, String password) {
        User u = new User();
        u.uid = next();
        u.accountUid = u.uid;
        u.userType = 0;
        u.phone = phone;
        u.password = password;
        u.name = "用户" + (phone.length() > 4 ? phone.substring(phone.length() - 4) : phone);
        u.inviteCode = inviteCodeOf(u.uid);
        users.put(u.uid, u);
        return u;
    }

    User account(String phone) {
        if (phone == null) return null;
        for (User u : users.values()) {
            if (u.userType == 0 && !u.deleted && phone.equals(u.phone)) return u;
        }
        return null;
    }

    User user(String id) {
        if (id == null) return null;
        User u = null;
        try {
            u = users.get(Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            // not a user id: maybe a phone number
        }
        if (u == null) return account(id.trim());
        return u.deleted ? null : u;
    }

    User main(User u) {
        return u == null ? null : users.get(u.accountUid);
    }

    /** The session token of the user's account, issued on the first ask. */
    String token(User u) {
        User m = main(u);
        if (m.token == null) m.token = java.util.UUID.randomUUID().toString();
        return m.token;
    }

    /** Deletes an account: its users, their records, plans, reminders, diary, posts and its scales. */
    void deleteAccount(User account) {
        for (User u : members(account.uid)) {
            u.deleted = true;
            bodies.removeIf(b -> b.uid == u.uid);
            plans.removeIf(p -> p.uid == u.uid);
            reminders.removeIf(m -> m.uid == u.uid);
            foodEntries.removeIf(e -> e.uid == u.uid);
            sportEntries.removeIf(e -> e.uid == u.uid);
            favourites.remove(u.uid);
            steps.remove(u.uid);
            for (Post p : postsOf(u.uid)) p.deleted = true;
        }
        devices.removeIf(d -> d.accountUid == account.uid);
    }

    /** Main user first, then the family members in the order they were added. */
    List<User> members(long accountUid) {
        List<User> list = new ArrayList<>();
        User m = users.get(accountUid);
        if (m != null) list.add(m);
        for (User u : users.values()) {
            if (u.accountUid == accountUid && u.uid != accountUid && !u.deleted) list.add(u);
        }
        return list;
    }

    /** The user a request acts for: the first of the given fields naming a known user. */
    User who(Req r, String... keys) {
        for (String k : keys) {
            User u = user(r.str(k));
            if (u != null) {
                lastAccount = u.accountUid;
                return u;
            }
        }
        return null;
    }

    /** Like {@link #who} but also tries the common params (uid, onlinePhoneNum); unknown = 4015. */
    User needWho(Req r, String... keys) {
        User u = who(r, keys);
        if (u == null) u = who(r, "uid", "userInfoId", "accountUid", "userId");
        if (u == null) u = account(r.str("onlinePhoneNum"));
        if (u == null) throw new Req.Fail(4015, "用户不存在，请先注册");
        lastAccount = u.accountUid;
        return u;
    }

    static String inviteCodeOf(long uid) {
        String s = Long.toString(uid * 7919L + 12345L, 36).toUpperCase(Locale.US);
        return s.length() > 6 ? s.substring(s.length() - 6) : s;
    }

    User byInviteCode(String code) {
        if (code == null) return null;
        for (User u : users.values()) {
            if (u.userType == 0 && code.equalsIgnoreCase(u.inviteCode)) return u;
        }
        return null;
    }

    /** The user in every field name the login, member and profile beans read. */
    Map<String, Object> userView(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        String uid = String.valueOf(u.uid);
        m.put("uid", uid);
        m.put("id", uid);
        m.put("userInfoId", uid);
        m.put("accountUid", String.valueOf(u.accountUid));
        m.put("userType", u.userType);
        User main = main(u);
        String phone = main == null ? u.phone : main.phone;
        m.put("phoneNum", phone);
        m.put("account", phone);
        m.put("userName", u.name);
        m.put("name", u.name);
        m.put("nickName", u.name);
        m.put("sex", u.sex);
        m.put("age", u.age);
        m.put("ageYear", u.age);
        m.put("heightCm", u.heightCm);
        m.put("height", u.heightCm);
        m.put("bheigth", u.heightCm);
        m.put("headImage", u.headImage);
        m.put("imageUrl", u.headImage);
        m.put("userHeadImage", u.headImage);
        m.put("per_photo", u.headImage);
        m.put("targetWeightKg", round(u.targetWeightKg, 2));
        m.put("targetWeightJin", round(u.targetWeightKg * 2, 2));
        m.put("targetWeightPound", round(u.targetWeightKg * 2.2046226, 2));
        m.put("unitType", u.unitType);
        m.put("unit", u.unitType);
        m.put("isEditInfo", u.isEditInfo);
        m.put("createTime", u.createTime);
        m.put("birthday", u.birthday);
        m.put("sign", u.sign);
        m.put("level", u.level);
        m.put("group", 0);
        m.put("token", token(u));
        m.put("fansCount", fans(u.uid).size());
        m.put("followCount", follows(u.uid).size());
        m.put("praiseCount", praisesReceived(u.uid));
        m.put("punchDays", punchDays(u.uid));
        List<Map<String, Object>> weights = new ArrayList<>();
        for (Body b : bodies(u.uid)) {
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("weightKg", b.weightKg);
            w.put("impedance", b.impedance);
            w.put("timeStamp", String.valueOf(b.time));
            w.put("infoId", b.infoId);
            weights.add(w);
        }
        m.put("weightArr", weights);
        return m;
    }

    /** The login answer: every user of the account plus its scales. */
    Map<String, Object> loginView(User account) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (User u : members(account.uid)) list.add(userView(u));
        List<Map<String, Object>> devs = new ArrayList<>();
        for (Device d : devices(account.uid)) devs.add(deviceView(d));
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("userInfo", list);
        obj.put("deviceList", devs);
        obj.put("token", token(account));
        obj.put("uid", String.valueOf(account.uid));
        return obj;
    }

    /** Applies the profile fields a request carries (each caller names them differently). */
    void applyProfile(User u, Req r) {
        String name = r.any("name", "userName", "nickName");
        if (name != null) u.name = name;
        if (r.has("sex")) u.sex = r.integer("sex", u.sex);
        if (r.has("age")) u.age = r.integer("age", u.age);
        String h = r.any("heightCm", "height");
        if (h != null) u.heightCm = (int) Math.round(parse(h, u.heightCm));
        if (r.has("targetWeightKg")) u.targetWeightKg = r.number("targetWeightKg", u.targetWeightKg);
        String img = r.any("imageUrl", "headImage");
        if (img != null) u.headImage = img;
        if (r.has("unitType")) u.unitType = r.integer("unitType", u.unitType);
        if (r.has("sign")) u.sign = r.str("sign");
        String birth = r.str("birthday");
        if (birth != null) {
            long t = parseTime(birth);
            if (t > 0) {
                u.birthday = t;
                if (!r.has("age")) u.age = Math.max(1, yearsSince(t));
            }
        }
    }

    // ------------------------------------------------------------------ scales

    static class Device {
        long id;
        long accountUid;
        String name = "";
        String address = "";
        String scaleType = "cf";
        long time;
    }

    final List<Device> devices = new ArrayList<>();

    List<Device> devices(long accountUid) {
        List<Device> list = new ArrayList<>();
        for (Device d : devices) if (d.accountUid == accountUid) list.add(d);
        return list;
    }

    Map<String, Object> deviceView(Device d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", d.id);
        m.put("id", d.id);
        m.put("name", d.name);
        m.put("balanceName", d.name);
        m.put("address", d.address);
        m.put("macAddress", d.address);
        m.put("scaleType", d.scaleType);
        m.put("model", d.scaleType);
        m.put("timeStamp", String.valueOf(d.time));
        m.put("createTime", d.time);
        return m;
    }

    // ------------------------------------------------------------------ body records

    static class Body {
        String infoId;
        long uid;
        long time;
        double weightKg, fat, muscleKg, metabolize, watercontent, boneKg, bmi, protein, nofatWeightKg,
                subFat, standardWeightKg;
        int visceralfat, obsLevel, bodyAge, bodyScore, bodyType, impedance, age, sex, heightCm;
    }

    final List<Body> bodies = new ArrayList<>();

    /** The user's records, oldest first. */
    List<Body> bodies(long uid) {
        List<Body> list = new ArrayList<>();
        for (Body b : bodies) if (b.uid == uid) list.add(b);
        list.sort((a, b) -> Long.compare(a.time, b.time));
        return list;
    }

    Body body(String infoId) {
        for (Body b : bodies) if (b.infoId.equals(infoId)) return b;
        return null;
    }

    /** Reads one record from the field names the uploads use (legacy and current). */
    Body bodyFrom(Req r, User u) {
        Body b = new Body();
        b.uid = u.uid;
        b.infoId = r.str("infoId", Long.toHexString(next()) + Long.toHexString(now()));
        long t = parseTime(r.any("timeStamp", "createTime", "time"));
        b.time = t > 0 ? t : now();
        b.weightKg = round(r.number("weightKg", r.number("weight", 0)), 2);
        b.fat = round(r.number("fat", 0), 1);
        b.muscleKg = round(r.number("muscleKg", r.number("muscle", 0)), 1);
        b.visceralfat = (int) Math.round(r.number("visceralfat", 0));
        b.metabolize = round(r.number("metabolize", r.number("bmr", 0)), 0);
        b.watercontent = round(r.number("watercontent", 0), 1);
        b.boneKg = round(r.number("boneKg", r.number("bones", 0)), 1);
        b.protein = round(r.number("protein", 0), 1);
        b.nofatWeightKg = round(r.number("nofatWeightKg", r.number("nofatWeight", 0)), 1);
        b.obsLevel = r.integer("obsLevel", 0);
        b.subFat = round(r.number("subFat", 0), 1);
        b.bodyAge = r.integer("bodyAge", 0);
        b.bodyScore = r.integer("bodyScore", 0);
        b.bodyType = r.integer("bodyType", 0);
        b.standardWeightKg = round(r.number("standardWeightKg", r.number("standardWeight", 0)), 1);
        b.impedance = r.integer("impedance", 0);
        b.age = r.integer("age", u.age);
        b.sex = r.integer("sex", u.sex);
        b.heightCm = (int) Math.round(r.number("height", u.heightCm));
        double bmi = r.number("bmi", 0);
        if (bmi <= 0 && u.heightCm > 0) bmi = b.weightKg / Math.pow(u.heightCm / 100.0, 2);
        b.bmi = round(bmi, 1);
        if (b.standardWeightKg <= 0 && u.heightCm > 0) {
            b.standardWeightKg = round(22 * Math.pow(u.heightCm / 100.0, 2), 1);
        }
        return b;
    }

    /** A record in the field names of the history beans (HistoricalResult.ListBean and friends). */
    Map<String, Object> bodyView(Body b) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("infoId", b.infoId);
        m.put("uid", b.uid);
        m.put("accountUid", b.uid);
        User u = users.get(b.uid);
        User main = main(u);
        m.put("createAccount", main == null ? "" : main.phone);
        m.put("createTime", String.valueOf(b.time));
        m.put("timeStamp", String.valueOf(b.time));
        m.put("createDate", dateTime(b.time));
        m.put("weightKg", b.weightKg);
        m.put("fat", b.fat);
        m.put("muscle", b.muscleKg);
        m.put("muscleKg", b.muscleKg);
        m.put("visceralfat", b.visceralfat);
        m.put("visceralFat", b.visceralfat);
        m.put("metabolize", b.metabolize);
        m.put("bmr", b.metabolize);
        m.put("watercontent", b.watercontent);
        m.put("waterContent", b.watercontent);
        m.put("bones", b.boneKg);
        m.put("boneKg", b.boneKg);
        m.put("bmi", b.bmi);
        m.put("protein", b.protein);
        m.put("nofatWeight", b.nofatWeightKg);
        m.put("nofatWeightKg", b.nofatWeightKg);
        m.put("obsLevel", b.obsLevel);
        m.put("subFat", b.subFat);
        m.put("bodyAge", b.bodyAge);
        m.put("bodyScore", b.bodyScore);
        m.put("bodyType", b.bodyType);
        m.put("standardWeight", b.standardWeightKg);
        m.put("standardWeightKg", b.standardWeightKg);
        m.put("impedance", b.impedance);
        m.put("age", b.age);
        m.put("sex", b.sex);
        m.put("height", b.heightCm);
        m.put("isnewblood", 0);
        m.put("isOnline", 0);
        m.put("healthId", 0);
        return m;
    }

    // ------------------------------------------------------------------ weight-loss plans

    static class Plan {
        long tspId;
        long uid;
        double weightKg, targetWeightKg, endWeightKg;
        int cycleDay;
        int calory;
        long createTime;
        long endTime;
        int isFinish;
        int successful;
        int isDelete;
    }

    final List<Plan> plans = new ArrayList<>();

    Plan activePlan(long uid) {
        for (Plan p : plans) if (p.uid == uid && p.isFinish == 0 && p.isDelete == 0) return p;
        return null;
    }

    Plan plan(String tspId) {
        if (tspId == null) return null;
        for (Plan p : plans) if (String.valueOf(p.tspId).equals(tspId.trim())) return p;
        return null;
    }

    List<Plan> plans(long uid) {
        List<Plan> list = new ArrayList<>();
        for (Plan p : plans) if (p.uid == uid && p.isDelete == 0) list.add(p);
        return list;
    }

    int durationDay(Plan p) {
        long end = p.isFinish == 1 && p.endTime > 0 ? p.endTime : now();
        return (int) Math.max(1, (end - p.createTime) / 86400000L + 1);
    }

    /** Latest weight of the user (last record, else the plan's start weight, else 0). */
    double latestWeight(long uid) {
        List<Body> list = bodies(uid);
        if (!list.isEmpty()) return list.get(list.size() - 1).weightKg;
        Plan p = activePlan(uid);
        return p == null ? 0 : p.weightKg;
    }

    Map<String, Object> planView(Plan p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tspId", String.valueOf(p.tspId));
        m.put("userInfoId", p.uid);
        m.put("weightKg", round(p.weightKg, 2));
        m.put("targetWeightKg", round(p.targetWeightKg, 2));
        double end = p.endWeightKg > 0 ? p.endWeightKg : latestWeight(p.uid);
        m.put("endWeightKg", round(end, 2));
        m.put("subWeightKg", round(p.weightKg - end, 2));
        m.put("durationDay", durationDay(p));
        m.put("cycleDay", p.cycleDay);
        m.put("calory", p.calory);
        m.put("createTime", p.createTime);
        m.put("endTime", p.endTime > 0 ? date(p.endTime) : "");
        m.put("isFinish", p.isFinish);
        m.put("successful", p.successful);
        m.put("isDelete", p.isDelete);
        return m;
    }

    /** Meal reminders of a user: breakfast, lunch, dinner, extra meal. */
    static class Reminder {
        long tmrId;
        long uid;
        int mealsType;
        String timeSlot;
        int isOpen = 1;
    }

    final List<Reminder> reminders = new ArrayList<>();

    List<Reminder> reminders(long uid) {
        List<Reminder> list = new ArrayList<>();
        for (Reminder m : reminders) if (m.uid == uid) list.add(m);
        if (list.isEmpty()) {
            String[] slots = {"07:30", "12:00", "18:30", "15:30"};
            for (int i = 0; i < 4; i++) {
                Reminder m = new Reminder();
                m.tmrId = next();
                m.uid = uid;
                m.mealsType = i + 1;
                m.timeSlot = slots[i];
                reminders.add(m);
                list.add(m);
            }
        }
        return list;
    }

    // ------------------------------------------------------------------ diary

    static class FoodEntry {
        long id;
        long uid;
        String day;
        String time;
        int meal;
        Catalog.Food food;
        double weight;
        String unit = "克";
        String dietNumber = "";
    }

    static class SportEntry {
        long id;
        long uid;
        String day;
        String time;
        int sscId;
        String name;
        int usedTime;
        double kcal;
        int stepNum;
        int type;
    }

    final List<FoodEntry> foodEntries = new ArrayList<>();
    final List<SportEntry> sportEntries = new ArrayList<>();
    final Map<Long, LinkedHashSet<Integer>> favourites = new LinkedHashMap<>();
    final Map<Long, Map<String, Integer>> steps = new LinkedHashMap<>();
    /** How many food plans each user has been given for a meal, by "uid/meal". */
    final Map<String, Integer> foodPlanTurns = new LinkedHashMap<>();

    List<FoodEntry> foods(long uid, String day) {
        List<FoodEntry> list = new ArrayList<>();
        for (FoodEntry e : foodEntries) if (e.uid == uid && (day == null || e.day.equals(day))) list.add(e);
        return list;
    }

    List<SportEntry> sports(long uid, String day) {
        List<SportEntry> list = new ArrayList<>();
        for (SportEntry e : sportEntries) if (e.uid == uid && (day == null || e.day.equals(day))) list.add(e);
        return list;
    }

    Set<Integer> favourites(long uid) {
        return favourites.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    // ------------------------------------------------------------------ community

    static class Post {
        long id;
        long uid;
        String content = "";
        String resourceUrl = "";
        String videoImageUrl = "";
        int sort;
        int width = 720;
        int height = 720;
        boolean open = true;
        long createTime;
        boolean deleted;
        final LinkedHashSet<Long> praises = new LinkedHashSet<>();
        int reports;
    }

    static class Comment {
        long id;
        long resourceId;
        int type;
        long fromUid;
        long toUid;
        String content;
        long createTime;
    }

    /** A message-centre entry: type 0 notice, 1 comment, 2 like, 3 new fan. */
    static class Message {
        long id;
        long toUid;
        long fromUid;
        int type;
        long resourceId;
        int resourceType;
        String content = "";
        long createTime;
        boolean read;
    }

    static class Knowledge {
        long id;
        int type;
        long collTypeId;
        String title;
        String prompt;
        String imageUrl;
        String body;
        int reading;
        long createTime;
        final LinkedHashSet<Long> praises = new LinkedHashSet<>();
    }

    static class Collection {
        long id;
        long uid;
        long knowledgeId;
        long createTime;
    }

    static class Report {
        long id;
        long fromUid;
        long toUid;
        long resourceId;
        int type;
        long createTime;
    }

    final List<Post> posts = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<Knowledge> knowledge = new ArrayList<>();
    final List<Collection> collections = new ArrayList<>();
    final List<Report> reports = new ArrayList<>();
    /** uid -> the uids that user follows, in the order followed. */
    final Map<Long, LinkedHashSet<Long>> following = new LinkedHashMap<>();

    Set<Long> follows(long uid) {
        return following.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    List<Long> fans(long uid) {
        List<Long> list = new ArrayList<>();
        for (Map.Entry<Long, LinkedHashSet<Long>> e : following.entrySet()) {
            if (e.getValue().contains(uid)) list.add(e.getKey());
        }
        return list;
    }

    /** 0 not following, 1 following, 3 following each other (2 = the other follows me only). */
    int followState(long me, long other) {
        boolean a = follows(me).contains(other);
        boolean b = follows(other).contains(me);
        return a && b ? 3 : a ? 1 : b ? 2 : 0;
    }

    Post post(String id) {
        if (id == null) return null;
        for (Post p : posts) if (!p.deleted && String.valueOf(p.id).equals(id.trim())) return p;
        return null;
    }

    Knowledge knowledge(String id) {
        if (id == null) return null;
        for (Knowledge k : knowledge) if (String.valueOf(k.id).equals(id.trim())) return k;
        return null;
    }

    List<Post> postsOf(long uid) {
        List<Post> list = new ArrayList<>();
        for (Post p : posts) if (!p.deleted && p.uid == uid) list.add(p);
        Collections.reverse(list);
        return list;
    }

    int praisesReceived(long uid) {
        int n = 0;
        for (Post p : posts) if (!p.deleted && p.uid == uid) n += p.praises.size();
        return n;
    }

    /** Days on which the user posted. */
    int punchDays(long uid) {
        Set<String> days = new LinkedHashSet<>();
        for (Post p : posts) if (!p.deleted && p.uid == uid) days.add(date(p.createTime));
        return days.size();
    }

    List<Comment> commentsOf(long resourceId, int type) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) if (c.resourceId == resourceId && (type < 0 || c.type == type)) list.add(c);
        return list;
    }

    void notify(long to, long from, int type, long resourceId, int resourceType, String content) {
        if (to == from || to == 0) return;
        Message m = new Message();
        m.id = next();
        m.toUid = to;
        m.fromUid = from;
        m.type = type;
        m.resourceId = resourceId;
        m.resourceType = resourceType;
        m.content = content == null ? "" : content;
        m.createTime = now();
        messages.add(m);
    }

    List<Message> messagesOf(long uid, int type) {
        List<Message> list = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message m = messages.get(i);
            if (m.toUid == uid && m.type == type) list.add(m);
        }
        return list;
    }

    /** A person's name, head image and phone as the community beans carry them. */
    void putPerson(Map<String, Object> m, long uid, String prefix) {
        User u = users.get(uid);
        String name = u == null ? "" : (u.name.isEmpty() ? maskPhone(main(u).phone) : u.name);
        String img = u == null ? "" : u.headImage;
        String phone = u == null ? "" : main(u).phone;
        if (prefix.isEmpty()) {
            m.put("userInfoId", uid);
            m.put("userId", uid);
            m.put("uid", uid);
            m.put("userName", name);
            m.put("name", name);
            m.put("userHeadImage", img);
            m.put("userImageUrl", img);
            m.put("headImage", img);
            m.put("imageUrl", img);
            m.put("phoneNum", phone);
            m.put("account", phone);
            m.put("userAccount", phone);
        } else {
            m.put(prefix + "UserInfoId", uid);
            m.put(prefix + "UserName", name);
            m.put(prefix + "HeadImage", img);
            m.put(prefix + "PhoneNum", phone);
        }
    }

    static String maskPhone(String phone) {
        if (phone == null || phone.length() < 7) return phone == null ? "" : phone;
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    Map<String, Object> postView(Post p, long viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("hitCardId", p.id);
        m.put("id", p.id);
        m.put("resourceId", p.id);
        putPerson(m, p.uid, "");
        m.put("content", p.content);
        m.put("hitCardImageUrl", p.resourceUrl);
        m.put("resourceUrl", p.resourceUrl);
        m.put("imageUrl", p.sort == 0 ? p.resourceUrl : p.videoImageUrl);
        m.put("videoImageUrl", p.videoImageUrl);
        m.put("sort", p.sort);
        m.put("type", 1);
        m.put("width", p.width);
        m.put("height", p.height);
        m.put("isOpen", p.open ? 1 : 0);
        m.put("createTime", p.createTime);
        m.put("hitCardDays", punchDaysUntil(p.uid, p.createTime));
        m.put("praiseCount", p.praises.size());
        m.put("praiseState", p.praises.contains(viewer) ? 1 : 0);
        List<Comment> cs = commentsOf(p.id, -1);
        m.put("commentCount", cs.size());
        m.put("followState", followState(viewer, p.uid));
        List<String> imgs = new ArrayList<>();
        for (Long id : p.praises) {
            User u = users.get(id);
            imgs.add(u == null ? "" : u.headImage);
        }
        m.put("praiseUserImageArr", imgs);
        m.put("praiseImageArr", imgs);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Comment c : cs) list.add(commentView(c));
        m.put("commentlist", list);
        return m;
    }

    int punchDaysUntil(long uid, long time) {
        Set<String> days = new LinkedHashSet<>();
        for (Post p : posts) if (!p.deleted && p.uid == uid && p.createTime <= time) days.add(date(p.createTime));
        return Math.max(1, days.size());
    }

    Map<String, Object> commentView(Comment c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("commentId", c.id);
        m.put("resourceId", c.resourceId);
        m.put("hitCardId", c.resourceId);
        m.put("type", c.type);
        putPerson(m, c.fromUid, "");
        putPerson(m, c.toUid, "to");
        m.put("content", c.content);
        m.put("createTime", c.createTime);
        return m;
    }

    Map<String, Object> knowledgeView(Knowledge k, long viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("knowledgeId", k.id);
        m.put("id", k.id);
        m.put("knowledgeTitle", k.title);
        m.put("title", k.title);
        m.put("prompt", k.prompt);
        m.put("knowledgeImageUrl", k.imageUrl);
        m.put("imageUrl", k.imageUrl);
        m.put("readingQuantity", k.reading);
        m.put("praiseCount", k.praises.size());
        m.put("praiseState", k.praises.contains(viewer) ? 1 : 0);
        m.put("commentCount", commentsOf(k.id, 2).size());
        m.put("createTime", k.createTime);
        m.put("type", k.type);
        m.put("collTypeId", k.collTypeId);
        m.put("userId", 0);
        m.put("userName", "营养师");
        m.put("userImageUrl", server.url() + "web/img/dietitian.png");
        m.put("userAccount", "");
        Collection c = collection(viewer, k.id);
        m.put("collectionState", c == null ? 0 : 1);
        m.put("collectState", c == null ? 0 : 1);
        m.put("collectionId", c == null ? 0 : c.id);
        m.put("collectId", c == null ? 0 : c.id);
        return m;
    }

    Collection collection(long uid, long knowledgeId) {
        for (Collection c : collections) if (c.uid == uid && c.knowledgeId == knowledgeId) return c;
        return null;
    }

    // ------------------------------------------------------------------ videos

    static class Course {
        String id;
        String name;
        int kcal;
        int totalTime;
        int days;
        String intro;
        String parts;
        String[] actions;
    }

    final List<Course> courses = new ArrayList<>();

    Course course(String id) {
        for (Course c : courses) if (c.id.equals(id)) return c;
        return null;
    }

    // ------------------------------------------------------------------ shop, basket, uploads

    static class Goods {
        long id;
        String name;
        double price;
        double couponPrice;
        int coupon;
        int sales;
        int platform;
        String shop;
    }

    final List<Goods> goods = new ArrayList<>();

    Goods goods(String id) {
        if (id == null) return null;
        for (Goods g : goods) if (String.valueOf(g.id).equals(id.trim())) return g;
        return null;
    }

    /** uid -> ingredient code -> count. */
    final Map<Long, LinkedHashMap<String, Integer>> baskets = new LinkedHashMap<>();
    /** uid -> checked ingredient codes. */
    final Map<Long, Set<String>> basketChecked = new LinkedHashMap<>();
    final Map<String, Req.Part> uploads = new LinkedHashMap<>();
    final List<Map<String, Object>> withdrawals = new ArrayList<>();
    final List<Map<String, Object>> orders = new ArrayList<>();
    final Map<Long, Map<String, String>> labels = new LinkedHashMap<>();
    final List<Map<String, Object>> surveys = new ArrayList<>();

    /** Stores an upload and returns the URL that serves it back. */
    String saveUpload(Req.Part p) {
        String id = Long.toString(next(), 36);
        String name = p.fileName == null || p.fileName.isEmpty() ? "file" : p.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(id + "/" + name, p);
        return server.url() + "files/" + id + "/" + name;
    }

    // ------------------------------------------------------------------ seed data

    private void seed() {
        String[][] k = {
                {"1", "减脂期怎么吃主食", "粗细搭配，控制总量", "主食不必完全戒掉。把一半的白米白面换成燕麦、红薯、玉米等全谷物和薯类，既能增加饱腹感，又能稳定血糖。"},
                {"1", "每天喝多少水合适", "少量多次，约1500~1700毫升", "成年人每天建议饮水1500~1700毫升，运动出汗后需额外补充。白开水是最好的选择，少喝含糖饮料。"},
                {"2", "体脂率是什么", "比体重更能反映身材", "体脂率是脂肪重量占体重的百分比。男性15%~20%、女性20%~28%为正常范围，减脂的目标是降体脂而不仅是降体重。"},
                {"2", "为什么要早晚称重", "同一时间同一条件更准确", "体重一天内会有1~2公斤的波动。建议每天早上空腹、排便后称重，数据更具可比性。"},
                {"3", "快走也能燃脂", "每天30分钟，贵在坚持", "快走属于中等强度有氧运动，每天坚持30分钟以上，配合饮食控制，可以有效消耗脂肪。"},
                {"3", "力量训练提高基础代谢", "肌肉越多，消耗越多", "肌肉组织在静息状态下也消耗能量。每周2~3次力量训练，有助于保持减脂期的肌肉量。"}
        };
        long t = now() - 30L * 86400000L;
        for (int i = 0; i < k.length; i++) {
            Knowledge kn = new Knowledge();
            kn.id = 500 + i + 1;
            kn.type = Integer.parseInt(k[i][0]);
            kn.collTypeId = kn.type;
            kn.title = k[i][1];
            kn.prompt = k[i][2];
            kn.body = k[i][3];
            kn.imageUrl = server.url() + "web/img/knowledge" + (i + 1) + ".png";
            kn.createTime = t + i * 86400000L;
            knowledge.add(kn);
        }
        String[][] c = {
                {"c1", "晨起唤醒燃脂", "120", "15", "全身", "开合跳,高抬腿,深蹲,平板支撑,拉伸放松"},
                {"c2", "腹部塑形", "90", "12", "腹部", "卷腹,仰卧抬腿,俄罗斯转体,平板支撑"},
                {"c3", "臀腿强化", "150", "20", "臀部 腿部", "深蹲,弓步蹲,臀桥,侧卧抬腿,拉伸放松"},
                {"c4", "睡前舒缓拉伸", "40", "10", "全身", "猫式伸展,婴儿式,坐姿前屈,仰卧扭转"}
        };
        for (String[] s : c) {
            Course co = new Course();
            co.id = s[0];
            co.name = s[1];
            co.kcal = Integer.parseInt(s[2]);
            co.totalTime = Integer.parseInt(s[3]);
            co.days = 7;
            co.parts = s[4];
            co.intro = s[1] + "，约" + s[3] + "分钟，适合在家完成。";
            co.actions = s[5].split(",");
            courses.add(co);
        }
        Object[][] g = {
                {"低脂全麦面包 整箱装", 39.9, 5, 1},
                {"即食燕麦片 1kg", 29.9, 3, 1},
                {"智能体脂秤", 129.0, 20, 2},
                {"鸡胸肉 即食 10袋", 59.9, 10, 3},
                {"瑜伽垫 加厚防滑", 49.0, 8, 1},
                {"无糖豆浆粉", 35.8, 5, 4}
        };
        for (int i = 0; i < g.length; i++) {
            Goods go = new Goods();
            go.id = 9000 + i + 1;
            go.name = (String) g[i][0];
            go.price = (Double) g[i][1];
            go.coupon = (Integer) g[i][2];
            go.couponPrice = round(go.price - go.coupon, 2);
            go.platform = (Integer) g[i][3];
            go.sales = 100 + i * 37;
            go.shop = "健康生活旗舰店";
            goods.add(go);
        }
    }

    // ------------------------------------------------------------------ small helpers

    static double round(double v, int digits) {
        double f = Math.pow(10, digits);
        return Math.round(v * f) / f;
    }

    static double parse(String s, double def) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** Millis, or "yyyy-MM-dd[ HH:mm[:ss]]"; 0 if neither. */
    static long parseTime(String s) {
        if (s == null || s.trim().isEmpty()) return 0;
        s = s.trim();
        if (s.matches("\\d{10,}")) {
            long v = Long.parseLong(s);
            return s.length() == 10 ? v * 1000 : v;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd"};
        for (String p : patterns) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.US);
                f.setLenient(false);
                return f.parse(s).getTime();
            } catch (Exception ignored) {
                // next pattern
            }
        }
        return 0;
    }

    static String date(long t) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(t));
    }

    static String dateTime(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(t));
    }

    static int yearsSince(long t) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(t);
        Calendar b = Calendar.getInstance();
        int y = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);
        if (b.get(Calendar.DAY_OF_YEAR) < a.get(Calendar.DAY_OF_YEAR)) y--;
        return y;
    }

    /** The day of a "yyyy-MM-dd..." text, or today. */
    static String dayOf(String s) {
        long t = parseTime(s);
        return date(t > 0 ? t : now());
    }
}
