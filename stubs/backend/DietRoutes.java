// Stands in for the app's own HTTP backend (which cannot be had): the diet diary (foods, sports, deletes,
// day analysis), food search/detail/favourites/history, recipes, meal plans, sport list and advice, and a
// Baidu-AI-like dish and object recognition that stands in for the online recogniser by nearest colour: the
// foods of the food list whose colour is nearest the mean colour of the middle of the picture.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** Diet and sport endpoints. */
class DietRoutes {

    /** Share of the day's calories per meal type: 0 extra meal, 1 breakfast, 2 lunch, 3 dinner. */
    static final double[] MEAL_SHARE = {0.1, 0.3, 0.35, 0.25};

    static void register(BackendServer s) {
        Store st = s.store;
        Catalog cat = st.catalog;

        // ---------------------------------------------------------------- diary

        // The day's diary: {accountUid, time}
        s.on("api/diary/plan", r -> {
            Store.User u = st.needWho(r, "accountUid", "uid");
            return Reply.ok(day(s, u, Store.dayOf(r.str("time"))));
        });

        // Add foods: {foodJson: {createTime, type, accountUid, createAccount, foods:[{code, weight, unit, dietNumber}]}}
        BackendServer.Handler addFoods = r -> {
            JsonObject o = JsonParser.parseString(r.need("foodJson")).getAsJsonObject();
            Store.User u = st.user(o.has("accountUid") ? o.get("accountUid").getAsString() : null);
            if (u == null) u = st.needWho(r, "accountUid", "uid");
            String createTime = o.has("createTime") ? o.get("createTime").getAsString() : Store.dateTime(Store.now());
            int meal = o.has("type") ? o.get("type").getAsInt() : 0;
            if (!o.has("foods") || o.getAsJsonArray("foods").size() == 0) return Reply.fail(4001, "缺少参数 foods");
            long last = 0;
            for (JsonElement e : o.getAsJsonArray("foods")) {
                JsonObject f = e.getAsJsonObject();
                Catalog.Food food = cat.food(f.has("code") ? f.get("code").getAsString() : null);
                if (food == null) return Reply.fail(4004, "食物不存在");
                Store.FoodEntry fe = new Store.FoodEntry();
                fe.id = st.next();
                fe.uid = u.uid;
                fe.day = Store.dayOf(createTime);
                fe.time = createTime;
                fe.meal = meal == 4 ? 0 : meal;
                fe.food = food;
                double w = f.has("weight") ? f.get("weight").getAsDouble() : 100;
                String unit = f.has("unit") && !f.get("unit").isJsonNull() ? f.get("unit").getAsString() : "克";
                if (unit.equals(food.unit) && w > 0 && w < 20) w = w * food.unitWeight;
                fe.weight = w;
                fe.unit = unit;
                fe.dietNumber = f.has("dietNumber") && !f.get("dietNumber").isJsonNull() ? f.get("dietNumber").getAsString() : "";
                st.foodEntries.add(fe);
                last = fe.id;
            }
            return Reply.okTips("添加成功", Reply.map("tfpId", String.valueOf(last)));
        };
        s.on("api/diary/addFoods", addFoods);
        s.on("api/diary/addFood", addFoods);

        // Add a sport: {sscId, name, createAccount, accountUid, usedTime (minutes), type, createTime}
        s.on("api/diary/addSport", r -> {
            Store.User u = st.needWho(r, "accountUid", "uid");
            Catalog.Sport sp = cat.sport(r.str("sscId"));
            if (sp == null) sp = cat.sport(r.str("name"));
            double minutes = r.number("usedTime", 0);
            if (minutes <= 0) return Reply.fail(4001, "缺少参数 usedTime");
            Store.SportEntry e = new Store.SportEntry();
            e.id = st.next();
            e.uid = u.uid;
            e.time = r.str("createTime", Store.dateTime(Store.now()));
            e.day = Store.dayOf(e.time);
            e.sscId = sp == null ? r.integer("sscId", 0) : sp.id;
            e.name = sp == null ? r.str("name", "运动") : sp.name;
            e.usedTime = (int) Math.round(minutes);
            e.type = r.integer("type", 0);
            double kcal = r.number("kcal", -1);
            e.kcal = kcal >= 0 ? kcal : sp == null ? 0 : Store.round(sp.kcalPerMinute(weight(st, u)) * minutes, 1);
            st.sportEntries.add(e);
            return Reply.okTips("添加成功", Reply.map("tseId", e.id, "kcal", e.kcal));
        });

        s.on("api/diary/deleteFood", r -> {
            String id = r.need("id");
            boolean removed = st.foodEntries.removeIf(e -> String.valueOf(e.id).equals(id));
            return removed ? Reply.okTips("删除成功", null) : Reply.fail(3001, "记录不存在");
        });

        s.on("api/diary/deleteSport", r -> {
            String id = r.need("id");
            boolean removed = st.sportEntries.removeIf(e -> String.valueOf(e.id).equals(id));
            return removed ? Reply.okTips("删除成功", null) : Reply.fail(3001, "记录不存在");
        });

        // Recommended foods for one meal: {uid, calory (day target), mealTime (1..4)}. Each call
        // (either URL) for the same user and meal moves on to the next food of each group ("change one").
        BackendServer.Handler foodPlan = r -> {
            Store.User u = st.needWho(r, "uid");
            int meal = r.integer("mealTime", 1) % 4;
            double day = r.number("calory", 0);
            if (day <= 0) day = dayTarget(st, u);
            int turn = st.foodPlanTurns.merge(u.uid + "/" + meal, 1, Integer::sum) - 1;
            return Reply.ok(foodPlan(s, meal, day * MEAL_SHARE[meal], turn));
        };
        s.on("api/diary/foodPlan", foodPlan);
        s.on("api/diary/foodPlanAlt", foodPlan);

        // ---------------------------------------------------------------- foods

        // Search: {pageNo, shrt_desc} (FoodBean: obj {pageNo, pageSize, totalPage, list}); 10 a page.
        s.on("api/food/search", r -> {
            List<Catalog.Food> hits = cat.search(r.any("shrt_desc", "name", "keyword"));
            return Reply.ok(foodPage(s, hits, r.integer("pageNo", 1), 10));
        });

        BackendServer.Handler detail = r -> {
            Catalog.Food f = cat.food(r.needAny("code", "foodId"));
            if (f == null) return Reply.fail(4004, "食物不存在");
            Store.User u = st.who(r, "userInfoId", "uid");
            boolean fav = u != null && st.favourites(u.uid).contains(f.id);
            return Reply.ok(cat.detailView(f, s, fav));
        };
        s.on("api/food/detail", detail);
        s.on("api/food/info", detail);

        // How a dish is made (RecipeBean); status false when the food has no recipe.
        BackendServer.Handler recipe = r -> {
            Catalog.Food f = cat.food(r.need("code"));
            if (f == null) return Reply.fail(4004, "食物不存在");
            if (f.steps == null) return Reply.fail(4005, "暂无该食物做法");
            List<Object> steps = new ArrayList<>();
            for (int i = 0; i < f.steps.size(); i++) {
                steps.add(Reply.map("step", i + 1, "content", f.steps.get(i), "image_url", ""));
            }
            return Reply.ok(Reply.map("name", f.name, "image_url", cat.image(f, s), "condiments", f.condiments,
                    "recipe_steps", steps, "tips", f.tips));
        };
        s.on("api/food/recipe", recipe);
        s.on("api/food/nutrition", recipe);

        // Foods the user ate, most recent first: {userInfoId, pageNum, pageSize}
        s.on("api/food/eatHistory", r -> {
            Store.User u = st.needWho(r, "userInfoId", "uid");
            List<Store.FoodEntry> all = st.foods(u.uid, null);
            Collections.reverse(all);
            LinkedHashMap<Integer, Store.FoodEntry> latest = new LinkedHashMap<>();
            for (Store.FoodEntry e : all) latest.putIfAbsent(e.food.id, e);
            List<Object> list = new ArrayList<>();
            for (Store.FoodEntry e : latest.values()) {
                Map<String, Object> m = cat.listView(e.food, s);
                m.put("tfpId", e.id);
                m.put("weight", 100);
                m.put("eatWeight", (int) Math.round(e.weight));
                m.put("eatCalory", String.valueOf(Catalog.kcal(e.food, e.weight)));
                list.add(m);
            }
            return Reply.ok(paged(list, r.integer("pageNum", 1), r.integer("pageSize", 10)));
        });

        s.on("api/food/favorites", r -> {
            Store.User u = st.needWho(r, "userInfoId", "uid");
            List<Integer> ids = new ArrayList<>(st.favourites(u.uid));
            Collections.reverse(ids);
            List<Object> list = new ArrayList<>();
            for (Integer id : ids) {
                Catalog.Food f = cat.food(String.valueOf(id));
                if (f == null) continue;
                Map<String, Object> m = cat.listView(f, s);
                m.put("collectionStatus", 0);
                list.add(m);
            }
            return Reply.ok(paged(list, r.integer("pageNum", 1), r.integer("pageSize", 10)));
        });

        // Toggle a favourite: {userInfoId, foodId}; obj 0 = now a favourite, 1 = removed.
        s.on("api/food/setFavorite", r -> {
            Store.User u = st.needWho(r, "userInfoId", "uid");
            Catalog.Food f = cat.food(r.needAny("foodId", "code"));
            if (f == null) return Reply.fail(4004, "食物不存在");
            if (st.favourites(u.uid).remove(f.id)) return Reply.okTips("取消成功", 1);
            st.favourites(u.uid).add(f.id);
            return Reply.okTips("收藏成功", 0);
        });

        // Foods for the names a photo was recognised as: {foodsName: JSON array of names}
        s.on("api/food/aiScan", r -> {
            List<String> names = new ArrayList<>();
            JsonElement e = JsonParser.parseString(r.str("foodsName", "[]"));
            if (e.isJsonArray()) for (JsonElement n : e.getAsJsonArray()) names.add(n.getAsString());
            LinkedHashSet<Catalog.Food> found = new LinkedHashSet<>();
            for (String n : names) {
                Catalog.Food f = cat.recognise(n);
                if (f != null) found.add(f);
                found.addAll(cat.search(n));
            }
            Map<String, Object> page = foodPage(s, new ArrayList<>(found), 1, 10);
            page.put("foodName", names.isEmpty() ? "" : names.get(0));
            return Reply.ok(page);
        });

        // The plan intro page texts (LoseWeightPlan), computed for the asking user.
        s.on("api/food/types", r -> {
            Store.User u = st.who(r, "uid", "userInfoId");
            int kcal = u == null ? 1500 : (int) dayTarget(st, u);
            return Reply.ok(Reply.map("type", r.str("type", "0"),
                    "intro", "根据你的身体数据，每天摄入约" + kcal + "千卡，搭配适量运动，科学减脂。",
                    "reward", "坚持记录饮食和体重，完成计划即可获得减脂勋章。",
                    "tips", "减重速度建议每周0.5~1公斤，过快减重易反弹。",
                    "power", "三大营养素按蛋白质20%、脂肪25%、碳水55%搭配。",
                    "contact", "如有疑问请联系营养师。"));
        });

        // ---------------------------------------------------------------- sports

        // Sports with their kcal for the user's weight: {sex, weight, starRow, endRow, search, uid}
        s.on("api/sport/list", r -> {
            double w = r.number("weight", 0);
            if (w <= 0) {
                Store.User u = st.who(r, "uid");
                w = u == null ? 60 : weight(st, u);
            }
            String q = r.str("search", "");
            List<Object> all = new ArrayList<>();
            for (Catalog.Sport sp : cat.sports) {
                if (!q.isEmpty() && !sp.name.contains(q)) continue;
                double perMin = sp.kcalPerMinute(w);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("sscId", sp.id);
                m.put("sseId", sp.id);
                m.put("beginWeight", (int) Math.floor(w));
                m.put("endWeight", (int) Math.ceil(w));
                m.put("calculatingUnit", Store.round(perMin, 2));
                m.put("sex", r.integer("sex", 1));
                m.put("kcal", Store.round(perMin * 30, 1));
                m.put("sportEventsModel", Reply.map("sseId", sp.id, "sportName", sp.name, "ssdId", sp.id,
                        "fixedCondtions", "30分钟"));
                all.add(m);
            }
            int from = Math.max(0, r.integer("starRow", 0));
            int to = Math.min(all.size(), Math.max(from, r.integer("endRow", all.size())));
            return Reply.envelope(true, Reply.OK, "成功", new ArrayList<>(all.subList(Math.min(from, all.size()), to)),
                    BodyRoutes.pages(all.size(), 20), all.size());
        });

        // Home sport advice: {uid, tspId} (SportAdviceBean: obj {slimPlan, video, knowledge})
        s.on("api/sport/advice", r -> {
            Store.User u = st.needWho(r, "uid");
            Store.Plan p = st.plan(r.str("tspId"));
            if (p == null) p = st.activePlan(u.uid);
            double need = p == null ? 150 : Math.max(100, p.calory > 0 ? p.calory * 0.15 : 150);
            List<Object> videos = new ArrayList<>();
            for (Store.Course c : st.courses) {
                if (c.kcal <= need + 50) {
                    videos.add(Reply.map("courseId", c.id, "imageUrl", s.url() + "web/img/course/" + c.id + ".png",
                            "name", c.name, "kcal", String.valueOf(c.kcal), "totalTime", c.totalTime * 60));
                }
            }
            Store.Knowledge k = st.knowledge.get((int) (u.uid % st.knowledge.size()));
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("slimPlan", p == null ? null : st.planView(p));
            obj.put("video", videos);
            obj.put("knowledge", st.knowledgeView(k, u.uid));
            return Reply.ok(obj);
        });

        s.on("api/sport/courseDetail", r -> {
            Store.Course c = st.course(r.need("courseId"));
            if (c == null) return Reply.fail(4004, "课程不存在");
            return Reply.ok(CommunityRoutes.videoItem(s, c));
        });

        // ---------------------------------------------------------------- Baidu-AI-like recognition

        BackendServer.Handler token = r -> Reply.json(Reply.map(
                "access_token", "local." + Long.toString(st.next(), 36), "expires_in", 2592000,
                "scope", "brain_all_scope", "session_key", "", "session_secret", ""));
        // Any request gets a fresh token here, with no check of client id or secret, unlike
        // Baidu's OAuth endpoint, which refuses unknown credentials; the token is "local."
        // followed by the store's next counter value in base 36.
        s.on("baidu/oauth/2.0/token", token);

        // Dish: {image (base64), top_num}; the foods of the food list nearest the picture's colour, best first.
        BackendServer.Handler dish = r -> {
            // Unlike Baidu's dish service, which recognises the dish shown, this ranks catalogue
            // foods only by how near their colour is to the mean colour of the picture's middle
            // half; a food 20 away in RGB gets probability 1 - 20/50 = 0.6. A picture far from
            // every food colour, or one that does not decode, gives result_num 0 and an empty
            // result.
            List<Map.Entry<Catalog.Food, Double>> ranked = new ArrayList<>(recognise(cat, r.str("image", "")).entrySet());
            int top = Math.min(Math.max(1, r.integer("top_num", 5)), ranked.size());
            List<Object> result = new ArrayList<>();
            for (int i = 0; i < top; i++) {
                Catalog.Food f = ranked.get(i).getKey();
                result.add(Reply.map("name", f.name, "calorie", Catalog.fmt(f.kcal), "has_calorie", true,
                        "probability", String.valueOf(ranked.get(i).getValue())));
            }
            return Reply.json(Reply.map("log_id", st.next(), "result_num", result.size(), "result", result));
        };
        s.on("baidu/rest/2.0/image-classify/v2/dish", dish);

        // Baidu's general recogniser names any kind of object, but here the same colour ranking
        // yields at most five catalogue foods, each with root "食物-" plus its category and a
        // description from Catalog.appraise, whatever the picture really shows.
        BackendServer.Handler general = r -> {
            List<Map.Entry<Catalog.Food, Double>> ranked = new ArrayList<>(recognise(cat, r.str("image", "")).entrySet());
            List<Object> result = new ArrayList<>();
            for (int i = 0; i < Math.min(5, ranked.size()); i++) {
                Catalog.Food f = ranked.get(i).getKey();
                result.add(Reply.map("keyword", f.name, "root", "食物-" + f.category,
                        "score", ranked.get(i).getValue(), "baike_info", Reply.map("description", Catalog.appraise(f))));
            }
            return Reply.json(Reply.map("log_id", st.next(), "result_num", result.size(), "result", result));
        };
        s.on("baidu/rest/2.0/image-classify/v2/advanced_general", general);
    }

    /** RGB distance from every food colour beyond which a picture names no food (dark grey and black do not). */
    static final double FAR = 50;

    /**
     * The foods a picture shows, by nearest colour: the mean colour of its middle half against each food's
     * colour, the foods nearer than FAR best first, each with a probability falling with the distance;
     * none for a picture far from every food colour or one that does not decode.
     */
    static Map<Catalog.Food, Double> recognise(Catalog cat, String base64) {
        Map<Catalog.Food, Double> found = new LinkedHashMap<>();
        BufferedImage img;
        try {
            img = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64.replace(' ', '+'))));
        } catch (IllegalArgumentException | IOException e) {
            return found;
        }
        if (img == null) return found;
        long r = 0, g = 0, b = 0, n = 0;
        for (int y = img.getHeight() / 4; y < img.getHeight() - img.getHeight() / 4; y++) {
            for (int x = img.getWidth() / 4; x < img.getWidth() - img.getWidth() / 4; x++, n++) {
                int p = img.getRGB(x, y);
                r += p >> 16 & 255;
                g += p >> 8 & 255;
                b += p & 255;
            }
        }
        Map<Catalog.Food, Double> distance = new LinkedHashMap<>();
        for (Catalog.Food f : cat.foods) {
            double d = Math.sqrt(Math.pow((double) r / n - (f.colour >> 16 & 255), 2)
                    + Math.pow((double) g / n - (f.colour >> 8 & 255), 2) + Math.pow((double) b / n - (f.colour & 255), 2));
            if (d < FAR) distance.put(f, d);
        }
        List<Catalog.Food> near = new ArrayList<>(distance.keySet());
        near.sort(Comparator.comparingDouble(distance::get));
        for (Catalog.Food f : near) found.put(f, Store.round(1 - distance.get(f) / FAR, 2));
        return found;
    }

    /** A page of foods in the search bean (FoodBean.ObjBean / AiScanListBean.ObjBean). */
    static Map<String, Object> foodPage(BackendServer s, List<Catalog.Food> hits, int page, int size) {
        page = Math.max(1, page);
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) {
            list.add(s.store.catalog.listView(hits.get(i), s));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pageNo", page);
        m.put("pageSize", size);
        m.put("totalPage", BodyRoutes.pages(hits.size(), size));
        m.put("totalRecord", hits.size());
        m.put("list", list);
        return m;
    }

    /** {count, foodList} for history and favourites. */
    static Map<String, Object> paged(List<Object> all, int page, int size) {
        page = Math.max(1, page);
        size = Math.max(1, size);
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        return Reply.map("count", all.size(), "foodList", new ArrayList<>(all.subList(from, to)));
    }

    /** Latest weight, or 60 kg. */
    static double weight(Store st, Store.User u) {
        double w = st.latestWeight(u.uid);
        return w > 0 ? w : 60;
    }

    /** Daily calorie target: the running plan's, else the user's energy need minus a deficit. */
    static double dayTarget(Store st, Store.User u) {
        Store.Plan p = st.activePlan(u.uid);
        if (p != null && p.calory > 0) return p.calory;
        double w = weight(st, u);
        int h = u.heightCm > 0 ? u.heightCm : 165;
        double bmr = 10 * w + 6.25 * h - 5 * u.age + (u.sex == 1 ? 5 : -161);
        return Math.max(1200, Math.round(bmr * 1.3 - 300));
    }

    /** ConsumeAndIngestion.ObjBean of one day. */
    static Map<String, Object> day(BackendServer s, Store.User u, String day) {
        Store st = s.store;
        List<List<Object>> meals = new ArrayList<>();
        for (int i = 0; i < 4; i++) meals.add(new ArrayList<>());
        double in = 0;
        for (Store.FoodEntry e : st.foods(u.uid, day)) {
            Map<String, Object> m = st.catalog.eatenView(e.food, e.weight, s);
            m.put("tfpId", e.id);
            m.put("tfcId", e.food.id);
            m.put("dietNumber", e.dietNumber);
            m.put("accountUid", u.uid);
            m.put("type", e.meal);
            m.put("createTime", e.time);
            m.put("createAccount", st.main(u).phone);
            m.put("unit", e.unit);
            meals.get(Math.max(0, Math.min(3, e.meal))).add(m);
            in += Catalog.kcal(e.food, e.weight);
        }
        List<Object> sports = new ArrayList<>();
        double out = 0;
        for (Store.SportEntry e : st.sports(u.uid, day)) {
            sports.add(Reply.map("tseId", e.id, "sscId", e.sscId, "name", e.name, "usedTime", e.usedTime,
                    "kcal", e.kcal, "createAccount", st.main(u).phone, "createTime", e.time, "accountUid", u.uid,
                    "stepNum", e.stepNum, "type", e.type));
            out += e.kcal;
        }
        double target = dayTarget(st, u);
        Map<String, String> suggests = new LinkedHashMap<>();
        String[] names = {"加餐", "早餐", "午餐", "晚餐"};
        for (int i = 1; i <= 4; i++) {
            int meal = i % 4;
            long want = Math.round(target * MEAL_SHARE[meal]);
            // The app reads the number between "~" and "千卡" as the meal's upper bound and
            // compares it with what was eaten itself, so the text is always a range.
            suggests.put(String.valueOf(i), names[meal] + "建议摄入" + Math.round(want * 0.8) + "~" + want + "千卡");
        }
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("foodKalol", Store.round(in, 1));
        obj.put("sportKalol", Store.round(out, 1));
        obj.put("morningFoodList", meals.get(1));
        obj.put("affernonFoodList", meals.get(2));
        obj.put("nightFoodList", meals.get(3));
        obj.put("addFoodList", meals.get(0));
        obj.put("sprotExpendList", sports);
        obj.put("suggests", suggests);
        obj.put("targetKalol", Math.round(target));
        return obj;
    }

    /**
     * FoodPlanBean.ObjBean: foods filling about the meal's calories (a staple, a protein, a vegetable or fruit);
     * turn picks each group's food, in turn, wrapping around.
     */
    static Map<String, Object> foodPlan(BackendServer s, int meal, double kcal, int turn) {
        Catalog cat = s.store.catalog;
        String[][] groups = meal == 0 ? new String[][]{{"水果", "奶类"}, {"坚果"}}
                : meal == 1 ? new String[][]{{"主食"}, {"蛋类", "奶类"}, {"水果", "饮品"}}
                : new String[][]{{"主食"}, {"肉类", "水产", "豆制品"}, {"蔬菜"}};
        double[] shares = groups.length == 2 ? new double[]{0.7, 0.3} : new double[]{0.45, 0.35, 0.2};
        List<Object> foods = new ArrayList<>();
        double total = 0;
        for (int g = 0; g < groups.length; g++) {
            List<Catalog.Food> options = new ArrayList<>();
            for (Catalog.Food f : cat.foods) {
                for (String c : groups[g]) if (f.category.equals(c) && f.light < 3) options.add(f);
            }
            if (options.isEmpty()) continue;
            Catalog.Food f = options.get(turn % options.size());
            double grams = Math.max(20, Math.round(kcal * shares[g] / Math.max(f.kcal, 1) * 100 / 5.0) * 5.0);
            int k = Catalog.kcal(f, grams);
            total += k;
            foods.add(Reply.map("calorie", k, "code", f.code, "dietNumber", "", "dietWeight", String.valueOf((int) grams),
                    "imageUrl", cat.image(f, s), "mealTimes", String.valueOf(meal == 0 ? 4 : meal), "name", f.name,
                    "parentId", String.valueOf(f.id), "unit", "克"));
        }
        String[] names = {"加餐", "早餐", "午餐", "晚餐"};
        return Reply.map("suggest", names[meal] + "推荐约" + Math.round(kcal) + "千卡，当前搭配共" + Math.round(total) + "千卡",
                "booheeFoods", foods);
    }
}
