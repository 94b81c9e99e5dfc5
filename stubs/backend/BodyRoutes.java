// Stands in for the app's own HTTP backend (which cannot be had): bound scales, body records (upload,
// list, delete, compare page, trend charts), weight-loss plans with their meal reminders, and steps.
package backend;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Scale, body-record, plan and step endpoints. */
class BodyRoutes {

    static void register(BackendServer s) {
        Store st = s.store;

        // ---------------------------------------------------------------- scales

        // Bind: {phoneNum, name, scaleType, address, timeStamp}; 5005 when this scale is already bound.
        s.on("api/device/bind", r -> {
            Store.User acc = account(st, r);
            String address = r.needAny("address", "macAddress");
            for (Store.Device d : st.devices) {
                if (d.address.equalsIgnoreCase(address)) return Reply.fail(5005, "该设备已被绑定");
            }
            Store.Device d = new Store.Device();
            d.id = st.next();
            d.accountUid = acc.uid;
            d.address = address;
            d.name = r.str("name", "体脂秤");
            d.scaleType = r.str("scaleType", "cf");
            long t = Store.parseTime(r.str("timeStamp"));
            d.time = t > 0 ? t : Store.now();
            st.devices.add(d);
            return Reply.okTips("绑定成功", st.deviceView(d));
        });

        s.on("api/device/list", r -> {
            Store.User acc = account(st, r);
            List<Object> list = new ArrayList<>();
            for (Store.Device d : st.devices(acc.uid)) list.add(st.deviceView(d));
            if (list.isEmpty()) return Reply.fail(3001, "暂无设备");
            return Reply.ok(list);
        });

        s.on("api/device/unbind", r -> {
            Store.User acc = account(st, r);
            String key = r.needAny("address", "macAddress", "id", "uid");
            boolean removed = st.devices.removeIf(d -> d.accountUid == acc.uid
                    && (d.address.equalsIgnoreCase(key) || String.valueOf(d.id).equals(key)));
            return removed ? Reply.okTips("解绑成功", null) : Reply.fail(5006, "设备未绑定");
        });

        // ---------------------------------------------------------------- body records

        BackendServer.Handler upload = r -> {
            Store.User u = st.needWho(r, "uid", "accountUid", "userInfoId");
            Store.Body b = st.bodyFrom(r, u);
            if (b.weightKg <= 0) return Reply.fail(4001, "缺少参数 weightKg");
            Store.Body old = st.body(b.infoId);
            if (old != null) st.bodies.remove(old);
            st.bodies.add(b);
            Store.Plan p = st.activePlan(u.uid);
            if (p != null && b.weightKg <= p.targetWeightKg) p.endWeightKg = b.weightKg;
            return Reply.okTips("保存成功", st.bodyView(b));
        };
        s.on("api/body/upload", upload);
        s.on("api/body/uploadWeight", upload);
        s.on("api/body/saveOffline", upload);

        // Several records at once: {weightlist: JSON array of records, phoneNum}
        s.on("api/body/uploadList", r -> {
            String json = r.need("weightlist");
            com.google.gson.JsonArray arr = com.google.gson.JsonParser.parseString(json).getAsJsonArray();
            List<Object> saved = new ArrayList<>();
            for (com.google.gson.JsonElement e : arr) {
                Req one = new Req(r.path, null, "", new byte[0]);
                for (Map.Entry<String, com.google.gson.JsonElement> en : e.getAsJsonObject().entrySet()) {
                    if (en.getValue().isJsonPrimitive()) one.params.put(en.getKey(), en.getValue().getAsString());
                }
                if (!one.has("uid") && one.has("accountUid")) one.params.put("uid", one.params.get("accountUid"));
                Store.User u = st.user(one.str("uid"));
                if (u == null) continue;
                Store.Body b = st.bodyFrom(one, u);
                if (b.weightKg <= 0 || st.body(b.infoId) != null) continue;
                st.bodies.add(b);
                saved.add(st.bodyView(b));
            }
            return Reply.okTips("保存成功", saved);
        });

        // History of a user, newest first: {uid, starRow, endRow} (HistoricalResult: obj {total, list}).
        s.on("api/body/history", r -> {
            Store.User u = st.needWho(r, "uid", "accountUid", "userInfoId");
            List<Store.Body> all = st.bodies(u.uid);
            java.util.Collections.reverse(all);
            int from = Math.max(0, r.integer("starRow", r.integer("startRow", 0)));
            int to = Math.min(all.size(), r.integer("endRow", all.size()));
            List<Object> list = new ArrayList<>();
            for (int i = from; i < to; i++) list.add(st.bodyView(all.get(i)));
            if (all.isEmpty()) return Reply.fail(3001, "暂无数据");
            return Reply.envelope(true, Reply.OK, "成功", Reply.map("total", all.size(), "list", list),
                    pages(all.size(), Math.max(1, to - from)), all.size());
        });

        // Delete: {infoIds} (comma separated); 3001 when none of them exists.
        s.on("api/body/delete", r -> {
            int n = 0;
            for (String id : r.need("infoIds").split(",")) {
                Store.Body b = st.body(id.trim());
                if (b != null) {
                    st.bodies.remove(b);
                    n++;
                }
            }
            return n == 0 ? Reply.fail(3001, "记录不存在") : Reply.okTips("删除成功", n);
        });

        // Compare two records: {weightStartId, weightEndId, unitType}; obj is the URL of the PK page.
        s.on("api/body/pk", r -> {
            Store.Body a = st.body(r.need("weightStartId"));
            Store.Body b = st.body(r.need("weightEndId"));
            if (a == null || b == null) return Reply.fail(3001, "记录不存在");
            return Reply.ok(s.url() + "web/pk?start=" + a.infoId + "&end=" + b.infoId + "&unitType="
                    + r.integer("unitType", 0));
        });

        // Trends: body averages and kcal in and out, grouped by day/week/month/year (type 0..3).
        BackendServer.Handler chart = r -> {
            Store.User u = st.needWho(r, "uid", "accountUid");
            return Reply.ok(chart(st, u.uid, r.integer("type", 0)));
        };
        s.on("api/body/tendencyChart", chart);
        s.on("api/diary/sportTendency", chart);

        BackendServer.Handler kcal = r -> {
            Store.User u = st.needWho(r, "uid", "accountUid");
            return Reply.ok(kcalHistory(st, u.uid, r.integer("type", 0), r.integer("starRow", 0),
                    r.integer("endRow", Integer.MAX_VALUE)));
        };
        s.on("api/body/tendencyHistory", kcal);
        s.on("api/diary/calorieHistory", kcal);

        // ---------------------------------------------------------------- plans

        // New plan: {userInfoId, weightKg, targetWeightKg, cycleDay, calory}; 7003 when one is running.
        s.on("api/plan/submit", r -> {
            Store.User u = st.needWho(r, "userInfoId", "uid");
            Store.Plan running = st.activePlan(u.uid);
            if (running != null) {
                return Reply.envelope(false, 7003, "已有进行中的减脂计划", st.planView(running), 0, 0);
            }
            double w = r.number("weightKg", 0);
            double target = r.number("targetWeightKg", 0);
            if (w <= 0 || target <= 0) return Reply.fail(4001, "缺少参数 weightKg/targetWeightKg");
            Store.Plan p = new Store.Plan();
            p.tspId = st.next();
            p.uid = u.uid;
            p.weightKg = w;
            p.targetWeightKg = target;
            p.cycleDay = Math.max(1, r.integer("cycleDay", 30));
            p.calory = r.integer("calory", 0);
            p.createTime = Store.now();
            st.plans.add(p);
            u.targetWeightKg = target;
            return Reply.okTips("添加成功", st.planView(p));
        });

        // Finish a plan with the last weight: {weightKg, tspId}
        s.on("api/plan/submitWeight", r -> {
            Store.Plan p = st.plan(r.str("tspId"));
            if (p == null) {
                Store.User u = st.who(r, "userInfoId", "uid");
                if (u != null) p = st.activePlan(u.uid);
            }
            if (p == null) return Reply.fail(7004, "没有进行中的减脂计划");
            double w = r.number("weightKg", 0);
            p.endWeightKg = w > 0 ? w : st.latestWeight(p.uid);
            p.isFinish = 1;
            p.endTime = Store.now();
            p.successful = p.endWeightKg > 0 && p.endWeightKg <= p.targetWeightKg ? 1 : 0;
            return Reply.okTips("计划已结束", st.planView(p));
        });

        s.on("api/plan/tspInfo", r -> {
            Store.Plan p = st.plan(r.need("tspId"));
            return p == null ? Reply.fail(7004, "计划不存在") : Reply.ok(st.planView(p));
        });

        // The user's record by uid: the latest plan, running or finished, for the home screen (LoseWeighEntity:
        // obj {slimPlan, kcalList, video}) and the account's session token (TokenManager).
        s.on("api/user/getByUid", r -> {
            Store.User u = st.needWho(r, "uid");
            List<Store.Plan> plans = st.plans(u.uid);
            Store.Plan p = plans.isEmpty() ? null : plans.get(plans.size() - 1);
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("token", st.token(u));
            obj.put("slimPlan", p == null ? null : st.planView(p));
            obj.put("kcalList", Reply.map("list", new ArrayList<>()));
            obj.put("video", null);
            return Reply.ok(obj);
        });

        // Result page of one plan (LoseWeightInfo).
        s.on("api/plan/info", r -> {
            Store.Plan p = st.plan(r.need("tspId"));
            if (p == null) return Reply.fail(7004, "计划不存在");
            return Reply.ok(planInfo(st, p));
        });

        // Past and running plans of a user (LoseWeightRecordInfo).
        s.on("api/plan/recordInfo", r -> {
            Store.User u = st.needWho(r, "userInfoId", "uid");
            List<Object> list = new ArrayList<>();
            List<Store.Plan> plans = st.plans(u.uid);
            for (int i = plans.size() - 1; i >= 0; i--) {
                Store.Plan p = plans.get(i);
                Map<String, Object> m = st.planView(p);
                m.put("tspId", p.tspId);
                m.put("createTime", Store.date(p.createTime));
                list.add(m);
            }
            return Reply.ok(list);
        });

        // Meal reminders (MealEntity: breakfast, lunch, dinner, extra meal).
        s.on("api/plan/status", r -> {
            Store.User u = st.needWho(r, "userInfoId", "uid");
            List<Object> list = new ArrayList<>();
            for (Store.Reminder m : st.reminders(u.uid)) list.add(reminderView(st, m));
            return Reply.ok(list);
        });

        s.on("api/plan/tmrSwitch", r -> {
            String id = r.need("tmrId");
            for (Store.Reminder m : st.reminders) {
                if (String.valueOf(m.tmrId).equals(id)) {
                    if (r.has("timeSlot")) m.timeSlot = r.str("timeSlot");
                    if (r.has("isOpen")) m.isOpen = r.integer("isOpen", m.isOpen) == 0 ? 0 : 1;
                    return Reply.ok(reminderView(st, m));
                }
            }
            return Reply.fail(4004, "提醒不存在");
        });

        // ---------------------------------------------------------------- steps

        // Today's steps: {accountUid, createAccount, name, type=2, sex, weight, height, stepNum}
        s.on("api/steps/submit", r -> {
            Store.User u = st.needWho(r, "accountUid", "uid");
            int stepNum = Math.max(0, r.integer("stepNum", 0));
            String day = Store.date(Store.now());
            st.steps.computeIfAbsent(u.uid, k -> new TreeMap<>()).put(day, stepNum);
            double weight = r.number("weight", st.latestWeight(u.uid));
            if (weight <= 0) weight = 60;
            double height = r.number("height", u.heightCm > 0 ? u.heightCm : 165);
            double km = stepNum * height * 0.415 / 100000.0;
            Store.SportEntry walk = null;
            for (Store.SportEntry e : st.sports(u.uid, day)) if (e.type == 2) walk = e;
            if (walk == null) {
                walk = new Store.SportEntry();
                walk.id = st.next();
                walk.uid = u.uid;
                walk.day = day;
                walk.type = 2;
                walk.name = r.str("name", "慢步走");
                st.sportEntries.add(walk);
            }
            walk.time = Store.dateTime(Store.now());
            walk.stepNum = stepNum;
            walk.kcal = Store.round(weight * km * 1.036, 1);
            walk.usedTime = (int) Math.round(stepNum / 100.0);
            return Reply.ok(stepsView(walk));
        });

        s.on("api/steps/today", r -> {
            Store.User u = st.needWho(r, "accountUid", "uid");
            String day = Store.date(Store.now());
            for (Store.SportEntry e : st.sports(u.uid, day)) if (e.type == 2) return Reply.ok(stepsView(e));
            return Reply.ok(new ArrayList<>());
        });
    }

    static List<Object> stepsView(Store.SportEntry e) {
        List<Object> list = new ArrayList<>();
        list.add(Reply.map("tse_id", e.id, "step_num", e.stepNum, "kcal", e.kcal, "createTime", e.time));
        return list;
    }

    static Map<String, Object> reminderView(Store st, Store.Reminder m) {
        Store.User u = st.users.get(m.uid);
        return Reply.map("tmrId", String.valueOf(m.tmrId), "userInfoId", String.valueOf(m.uid),
                "mealsType", m.mealsType, "timeSlot", m.timeSlot, "isOpen", m.isOpen,
                "account", u == null ? "" : st.main(u).phone);
    }

    /** The account a scale request names (phoneNum or the common params). */
    static Store.User account(Store st, Req r) {
        Store.User acc = st.account(r.str("phoneNum"));
        if (acc == null) acc = st.main(st.needWho(r, "uid"));
        st.lastAccount = acc.uid;
        return acc;
    }

    static int pages(int total, int size) {
        return size <= 0 ? 0 : (total + size - 1) / size;
    }

    // ---------------------------------------------------------------- grouping

    /** Group key of a time: [date number, first day "yyyy-MM-dd"] for day/week/month/year. */
    static Object[] group(long t, int type) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        switch (type) {
            case 1: {
                c.setFirstDayOfWeek(Calendar.MONDAY);
                int week = c.get(Calendar.WEEK_OF_YEAR);
                c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                return new Object[]{week, Store.date(c.getTimeInMillis())};
            }
            case 2: {
                int month = c.get(Calendar.MONTH) + 1;
                c.set(Calendar.DAY_OF_MONTH, 1);
                return new Object[]{month, Store.date(c.getTimeInMillis())};
            }
            case 3: {
                int year = c.get(Calendar.YEAR);
                c.set(Calendar.DAY_OF_YEAR, 1);
                return new Object[]{year, Store.date(c.getTimeInMillis())};
            }
            default:
                return new Object[]{c.get(Calendar.DAY_OF_MONTH), Store.date(t)};
        }
    }

    /** ChartDataResult: {list: body averages, listFood, listSport} per group, oldest first. */
    static Map<String, Object> chart(Store st, long uid, int type) {
        TreeMap<String, List<Store.Body>> byGroup = new TreeMap<>();
        Map<String, Integer> dateOf = new LinkedHashMap<>();
        for (Store.Body b : st.bodies(uid)) {
            Object[] g = group(b.time, type);
            byGroup.computeIfAbsent((String) g[1], k -> new ArrayList<>()).add(b);
            dateOf.put((String) g[1], (Integer) g[0]);
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Store.Body>> e : byGroup.entrySet()) {
            List<Store.Body> bs = e.getValue();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("weightKg", avg(bs, 0));
            m.put("fat", avg(bs, 1));
            m.put("muscle", avg(bs, 2));
            m.put("waterContent", avg(bs, 3));
            m.put("bmi", avg(bs, 4));
            m.put("bones", avg(bs, 5));
            m.put("bmr", avg(bs, 6));
            m.put("visceralFat", avg(bs, 7));
            m.put("accountUid", String.valueOf(uid));
            m.put("uid", String.valueOf(uid));
            m.put("createTime", e.getKey());
            m.put("count", bs.size());
            m.put("accuracyType", 1);
            m.put("date", dateOf.get(e.getKey()));
            m.put("type", type);
            list.add(m);
        }
        Map<String, Object> kcal = kcalHistory(st, uid, type, 0, Integer.MAX_VALUE);
        List<Object> food = new ArrayList<>(), sport = new ArrayList<>();
        for (Object o : (List<?>) kcal.get("kcallist")) {
            @SuppressWarnings("unchecked") Map<String, Object> k = (Map<String, Object>) o;
            food.add(Reply.map("accountUid", k.get("accountUid"), "count", k.get("count"), "createTime",
                    k.get("createTime"), "date", k.get("date"), "foodKalol", k.get("foodKalol"), "type", type));
            sport.add(Reply.map("accountUid", k.get("accountUid"), "count", k.get("count"), "createTime",
                    k.get("createTime"), "date", k.get("date"), "sportKalol", k.get("sportKalol"), "type", type));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("list", list);
        out.put("listFood", food);
        out.put("listSport", sport);
        return out;
    }

    private static double avg(List<Store.Body> bs, int field) {
        double sum = 0;
        for (Store.Body b : bs) {
            switch (field) {
                case 0: sum += b.weightKg; break;
                case 1: sum += b.fat; break;
                case 2: sum += b.muscleKg; break;
                case 3: sum += b.watercontent; break;
                case 4: sum += b.bmi; break;
                case 5: sum += b.boneKg; break;
                case 6: sum += b.metabolize; break;
                default: sum += b.visceralfat; break;
            }
        }
        return Store.round(sum / bs.size(), 1);
    }

    /** KaloHistoryResult: kcal eaten and burnt per group {kcallist, intakeKcal}, oldest first. */
    static Map<String, Object> kcalHistory(Store st, long uid, int type, int from, int to) {
        TreeMap<String, double[]> groups = new TreeMap<>();
        Map<String, Integer> dateOf = new LinkedHashMap<>();
        for (Store.FoodEntry e : st.foods(uid, null)) {
            Object[] g = group(Store.parseTime(e.day), type);
            double[] v = groups.computeIfAbsent((String) g[1], k -> new double[3]);
            v[0] += Catalog.kcal(e.food, e.weight);
            v[2]++;
            dateOf.put((String) g[1], (Integer) g[0]);
        }
        for (Store.SportEntry e : st.sports(uid, null)) {
            Object[] g = group(Store.parseTime(e.day), type);
            double[] v = groups.computeIfAbsent((String) g[1], k -> new double[3]);
            v[1] += e.kcal;
            v[2]++;
            dateOf.put((String) g[1], (Integer) g[0]);
        }
        List<Object> kcallist = new ArrayList<>(), intake = new ArrayList<>();
        int i = 0;
        for (Map.Entry<String, double[]> e : groups.entrySet()) {
            if (i >= from && i < to) {
                double[] v = e.getValue();
                kcallist.add(Reply.map("accountUid", String.valueOf(uid), "date", dateOf.get(e.getKey()),
                        "createTime", e.getKey(), "count", (int) v[2], "foodKalol", (int) Math.round(v[0]),
                        "sportKalol", (int) Math.round(v[1]), "type", type));
                intake.add(Reply.map("date", dateOf.get(e.getKey()), "createTime", e.getKey(),
                        "calorie", (int) Math.round(v[0])));
            }
            i++;
        }
        return Reply.map("kcallist", kcallist, "intakeKcal", intake);
    }

    /** LoseWeightInfo.ObjBean of a plan. */
    static Map<String, Object> planInfo(Store st, Store.Plan p) {
        long end = p.isFinish == 1 && p.endTime > 0 ? p.endTime : Store.now();
        double last = p.endWeightKg > 0 ? p.endWeightKg : st.latestWeight(p.uid);
        double lost = Store.round(p.weightKg - last, 2);
        double diff = Store.round(last - p.targetWeightKg, 2);
        Map<String, Object> m = new LinkedHashMap<>();
        boolean success = last > 0 && last <= p.targetWeightKg;
        m.put("title", success ? "恭喜你完成了减脂目标" : "继续加油，目标就在前方");
        m.put("central", "本次计划共" + st.durationDay(p) + "天，减重" + lost + "公斤");
        m.put("foot", success ? "保持健康的饮食和运动习惯" : "距离目标还差" + Math.max(0, diff) + "公斤");
        m.put("subWeightKg", String.valueOf(lost));
        m.put("diffWeightKg", String.valueOf(Math.max(0, diff)));
        m.put("durationDay", String.valueOf(st.durationDay(p)));
        m.put("successful", success ? 1 : 0);
        List<Object> intake = new ArrayList<>();
        TreeMap<String, double[]> days = new TreeMap<>();
        for (Store.FoodEntry e : st.foods(p.uid, null)) {
            long t = Store.parseTime(e.day);
            if (t >= startOfDay(p.createTime) && t <= end) days.computeIfAbsent(e.day, k -> new double[2])[0] += Catalog.kcal(e.food, e.weight);
        }
        for (Store.SportEntry e : st.sports(p.uid, null)) {
            long t = Store.parseTime(e.day);
            if (t >= startOfDay(p.createTime) && t <= end) days.computeIfAbsent(e.day, k -> new double[2])[1] += e.kcal;
        }
        for (Map.Entry<String, double[]> e : days.entrySet()) {
            double in = e.getValue()[0], out = e.getValue()[1];
            intake.add(Reply.map("createTime", e.getKey(), "intakeCalory", Store.round(in, 1),
                    "expendCalory", Store.round(out, 1), "subWeihtKg", Store.round((out - in) / 7700.0, 3)));
        }
        m.put("intakeAndExpendList", intake);
        TreeMap<String, List<Store.Body>> byDay = new TreeMap<>();
        for (Store.Body b : st.bodies(p.uid)) {
            if (b.time >= startOfDay(p.createTime) && b.time <= end + 1) {
                byDay.computeIfAbsent(Store.date(b.time), k -> new ArrayList<>()).add(b);
            }
        }
        List<Object> weights = new ArrayList<>();
        for (Map.Entry<String, List<Store.Body>> e : byDay.entrySet()) {
            List<Store.Body> bs = e.getValue();
            weights.add(Reply.map("createTime", e.getKey(), "weightKg", avg(bs, 0), "fat", avg(bs, 1),
                    "waterContent", avg(bs, 3), "muscle", avg(bs, 2), "bmi", avg(bs, 4)));
        }
        m.put("weightAvgList", weights);
        return m;
    }

    static long startOfDay(long t) {
        return Store.parseTime(Store.date(t));
    }
}
