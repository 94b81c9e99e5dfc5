// Stands in for the app's own HTTP backend (which cannot be had): shop banners and goods, platform
// info, version check, the distribution calls (invitation code, home page data, level, balance,
// withdraw, Alipay binding, goods share URL), the recipe programme with its basket and membership,
// and orders (payment always answers unpaid unless a test marks an order paid).
package backend;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Shop, platform, version, distribution, basket, recipe and order endpoints. */
class ShopRoutes {

    /** Reward credited to the inviter when someone binds the inviter's code. */
    static final double INVITE_REWARD = 5.0;
    /** Fans needed to leave level 1; direct fans or second-level fans needed to leave level 2. */
    static final int CONDITION_ONE = 1, CONDITION_TWO = 3, CONDITION_THREE = 5;

    static void register(BackendServer s) {
        Store st = s.store;

        // ---------------------------------------------------------------- shop and platform

        s.on("api/shop/banners", r -> {
            List<Object> list = new ArrayList<>();
            int i = 0;
            for (Store.Goods g : st.goods) {
                if (i >= 3) break;
                list.add(Reply.map("createTime", Store.now(), "imageUrl", goodsImage(s, g, 0), "isDelete", 0,
                        "sgdId", g.id, "sipId", g.id, "sort", i++, "sorted", i, "type", 1, "updateTime", Store.now(),
                        "link", s.url() + "web/shop/goods?id=" + g.id));
            }
            return shopList(list);
        });

        // {startRow, endRow}
        s.on("api/shop/goods", r -> {
            List<Object> all = new ArrayList<>();
            int i = 0;
            for (Store.Goods g : st.goods) {
                all.add(Reply.map("sgpId", g.id, "sgdId", g.id, "name", g.name, "price", g.price, "salesVolume", g.sales,
                        "imageUrl", goodsImage(s, g, 0), "isDelete", 0, "isPutWay", 1, "sort", i++, "sipId", g.id,
                        "createTime", Store.now(), "updateTime", Store.now(), "link", s.url() + "web/shop/goods?id=" + g.id));
            }
            int from = Math.max(0, Math.min(all.size(), r.integer("startRow", 0)));
            int to = Math.max(from, Math.min(all.size(), r.integer("endRow", all.size())));
            return shopList(new ArrayList<>(all.subList(from, to)));
        });

        // Web addresses of the shop, orders and dietitian pages for a user: {uid|accountUid}
        s.on("api/platform/info", r -> {
            Store.User u = st.who(r, "uid", "accountUid", "userInfoId");
            String q = u == null ? "" : "?accountUid=" + st.main(u).uid;
            return Reply.ok(Reply.map("shopGoodsUrl", s.url() + "web/shop" + q, "shopOrderUrl", s.url() + "web/shop/orders" + q,
                    "lossTeamUrl", s.url() + "web/help" + q, "dieticianServiceUrl", s.url() + "web/dietitian" + q,
                    "helpUrl", s.url() + "web/help", "platformName", "营养秤"));
        });

        // Version check (GET): the newest version is -Dbackend.versionCode (default 2) / -Dbackend.versionName.
        s.on("api/version/check", r -> {
            int code = Integer.getInteger("backend.versionCode", 2);
            String name = System.getProperty("backend.versionName", "1.0." + code);
            return Reply.ok(Reply.map("versionCode", code, "versionName", name,
                    "apkUrl", s.url() + "web/download/app.apk", "imprintVersion", "版本 " + name + "：修复已知问题，提升稳定性。",
                    "updateContent", "修复已知问题，提升稳定性。", "isForce", 0));
        });

        // Goods picked for a user from the latest body record (RecommendIncludeVo): {uid}
        s.on("api/shop/recommendInclude", r -> {
            Store.User u = st.needWho(r, "uid");
            List<Store.Body> bs = st.bodies(u.uid);
            double bmi = bs.isEmpty() ? 0 : bs.get(bs.size() - 1).bmi;
            List<Object> list = new ArrayList<>();
            for (Store.Goods g : st.goods) {
                boolean fits = bmi >= 24 ? g.platform != 2 : true;
                if (fits && list.size() < 4) {
                    list.add(Reply.map("itemName", g.name, "shopTitle", g.shop, "itemUrl", goodsImage(s, g, 0),
                            "itemDetailUrl", s.url() + "web/shop/goods?id=" + g.id, "platform", g.platform));
                }
            }
            return Reply.ok(Reply.map("recommendGoodsList", list, "homeBack", s.url() + "web/shop",
                    "nutritionService", s.url() + "web/dietitian", "byScaleUrl", s.url() + "web/shop"));
        });

        // ---------------------------------------------------------------- orders and payment

        // {uid, id (goods or plan), payType}: an order waiting for payment.
        BackendServer.Handler createOrder = r -> {
            Store.User u = st.needWho(r, "uid", "userId");
            Map<String, Object> o = new LinkedHashMap<>();
            String no = "O" + st.next();
            o.put("orderNo", no);
            o.put("uid", st.main(u).uid);
            o.put("itemId", r.str("id", r.str("goodsId", "")));
            o.put("payType", r.path.endsWith("wechat") ? "wechat" : "alipay");
            o.put("paid", false);
            o.put("createTime", Store.now());
            st.orders.add(o);
            if (r.path.endsWith("wechat")) {
                return Reply.ok(Reply.map("code", 0, "orderNo", no, "bookKey", no, "appid", "wx-local", "partnerid", "local",
                        "prepayid", no, "package", "Sign=WXPay", "packageX", "Sign=WXPay", "noncestr", Long.toString(st.next(), 36),
                        "timestamp", Store.now() / 1000, "sign", Integer.toHexString(no.hashCode())));
            }
            return Reply.ok(Reply.map("orderNo", no, "bookKey", no, "orderResult", "out_trade_no=" + no + "&total_amount=0",
                    "isSuccess", false, "url", ""));
        };
        s.on("api/pay/alipay", createOrder);
        s.on("api/pay/wechat", createOrder);

        // {orderNo}: whether the order is paid (unpaid unless a test called TestServer.markPaid).
        BackendServer.Handler orderStatus = r -> {
            String no = r.needAny("orderNo", "orderNumber", "bookKey");
            for (Map<String, Object> o : st.orders) {
                if (no.equals(o.get("orderNo"))) {
                    boolean paid = Boolean.TRUE.equals(o.get("paid"));
                    return Reply.envelope(paid, paid ? Reply.OK : 6001, paid ? "支付成功" : "订单未支付",
                            Reply.map("orderNo", no, "isSuccess", paid, "payStatus", paid ? 1 : 0), 0, 0);
                }
            }
            return Reply.fail(4004, "订单不存在");
        };
        s.on("api/pay/query", orderStatus);
        s.on("api/shop/orderStatus", orderStatus);

        // ---------------------------------------------------------------- distribution

        s.on("lefu/personalInfo/authorize", r -> {
            Store.User u = st.main(st.needWho(r, "uid"));
            if (!r.has("accessToken")) return Reply.fail(4001, "缺少参数 accessToken");
            u.taobaoAuthorized = true;
            u.relationId = "R" + u.uid;
            return Reply.okTips("授权成功", true);
        });

        s.on("lefu/personalInfo/getMyHomePageData", r -> {
            Store.User u = st.main(st.needWho(r, "uid"));
            return Reply.ok(homePage(s, u));
        });

        s.on("lefu/personalInfo/getUpLevelInfo", r -> Reply.ok(levelInfo(st, st.main(st.needWho(r, "uid")))));

        s.on("lefu/personalInfo/upLevel", r -> {
            Store.User u = st.main(st.needWho(r, "uid"));
            int one = fans(st, u).size(), two = secondFans(st, u);
            boolean ok = u.level == 1 ? one >= CONDITION_ONE
                    : u.level == 2 && (one >= CONDITION_TWO || two >= CONDITION_THREE);
            if (!ok) return Reply.envelope(false, 8001, "未达到升级条件", levelInfo(st, u), 0, 0);
            u.level++;
            return Reply.okTips("升级成功", levelInfo(st, u));
        });

        s.on("lefu/personalInfo/getTbkQuDaoInfo", r -> {
            Store.User u = st.main(st.needWho(r, "uid"));
            return Reply.ok(Reply.map("authorize", u.taobaoAuthorized, "relationId", u.relationId,
                    "oauthUrl", s.url() + "web/taobao/oauth?uid=" + u.uid));
        });

        // Bind Alipay: {uid, account, code (SMS code sent to phone), name, phone}
        s.on("lefu/personalInfo/bindingZfb", r -> {
            Store.User u = st.main(st.needWho(r, "uid"));
            String account = r.need("account");
            String name = r.need("name");
            AccountRoutes.checkCode(r.str("phone", u.phone), r.need("code"));
            u.zfbAccount = account;
            u.zfbName = name;
            return Reply.okTips("绑定成功", Reply.map("zfbAccount", account, "zfbName", name));
        });

        // {uid, itemId, platform}
        s.on("lefu/personalInfo/getShareGoodsUrl", r -> {
            Store.User u = st.main(st.needWho(r, "uid"));
            Store.Goods g = st.goods(r.need("itemId"));
            if (g == null) return Reply.fail(4004, "商品不存在");
            List<String> images = new ArrayList<>();
            for (int i = 0; i < 3; i++) images.add(goodsImage(s, g, i));
            String url = s.url() + "web/shop/goods?id=" + g.id + "&inviteCode=" + u.inviteCode;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("imageUrl", images);
            m.put("itemName", g.name);
            m.put("promotionPrice", g.couponPrice);
            m.put("platform", r.integer("platform", g.platform == 1 ? 0 : g.platform));
            m.put("itemId", String.valueOf(g.id));
            m.put("couponAmount", g.coupon);
            m.put("goodsPrice", g.price);
            m.put("goodsCouponPrice", g.couponPrice);
            m.put("shareContent", g.name + "\n原价：¥" + g.price + "\n券后价：¥" + g.couponPrice);
            m.put("goodsUrl", url);
            m.put("productsInfoUrl", s.url() + "web/shop/goods?id=" + g.id);
            return Reply.ok(m);
        });

        // Withdraw: {uid, amount}; more than the balance, nothing, or no Alipay account is refused.
        s.on("lefu/cashOut/askForCashOut", r -> {
            Store.User u = st.main(st.needWho(r, "uid"));
            double amount = r.number("amount", 0);
            if (amount <= 0) return Reply.fail(8101, "请输入提现金额");
            if (u.zfbAccount.isEmpty()) return Reply.fail(8102, "请先绑定支付宝账户");
            if (amount > u.balance + 1e-9) return Reply.fail(8103, "提现金额超过可提现余额");
            u.balance = Store.round(u.balance - amount, 2);
            st.withdrawals.add(Reply.map("uid", u.uid, "amount", amount, "account", u.zfbAccount, "time", Store.now()));
            return Reply.okTips("提现申请已提交", u.balance);
        });

        s.on("lefu/personalInfo/getAccountBalance", r -> Reply.ok(st.main(st.needWho(r, "uid")).balance));

        // {uid, itemId}
        s.on("lefu/shop/createGoodsUrl", r -> {
            Store.User u = st.main(st.needWho(r, "uid"));
            Store.Goods g = st.goods(r.need("itemId"));
            if (g == null) return Reply.fail(4004, "商品不存在");
            return Reply.ok(Reply.map("itemDetailUrl", s.url() + "web/shop/goods?id=" + g.id + "&inviteCode=" + u.inviteCode));
        });

        s.on("lefu/fanNet/getInvitationCode", r -> Reply.ok(st.main(st.needWho(r, "uid")).inviteCode));

        // Who owns a code (ItemData): {uid, code}
        s.on("lefu/fanNet/checkCode", r -> {
            Store.User me = st.main(st.needWho(r, "uid"));
            Store.User chief = st.byInviteCode(r.need("code"));
            if (chief == null) return Reply.fail(8201, "邀请码不存在");
            if (chief.uid == me.uid) return Reply.fail(8202, "不能填写自己的邀请码");
            return Reply.ok(Reply.map("id", chief.uid, "uid", chief.uid, "name", chief.name.isEmpty() ? Store.maskPhone(chief.phone) : chief.name,
                    "avatarUrl", chief.headImage, "inviteCode", chief.inviteCode, "level", chief.level));
        });

        // Bind to an inviter: {uid, chiefId (the inviter's code or uid)}
        s.on("lefu/fanNet/bindingCode", r -> {
            Store.User me = st.main(st.needWho(r, "uid"));
            String key = r.need("chiefId");
            Store.User chief = st.byInviteCode(key);
            if (chief == null) {
                Store.User byId = st.user(key);
                chief = byId == null ? null : st.main(byId);
            }
            if (chief == null) return Reply.fail(8201, "邀请码不存在");
            if (chief.uid == me.uid) return Reply.fail(8202, "不能填写自己的邀请码");
            if (me.chiefId != 0) return Reply.fail(8203, "已绑定过邀请人");
            for (long c = chief.chiefId; c != 0; ) {
                if (c == me.uid) return Reply.fail(8204, "不能绑定自己的下级");
                Store.User x = st.users.get(c);
                c = x == null ? 0 : x.chiefId;
            }
            me.chiefId = chief.uid;
            chief.balance = Store.round(chief.balance + INVITE_REWARD, 2);
            st.notify(chief.uid, me.uid, 0, me.uid, 3, "新粉丝通过你的邀请码加入，奖励" + INVITE_REWARD + "元");
            return Reply.okTips("绑定成功", true);
        });

        // ---------------------------------------------------------------- recipe programme, basket, membership

        // {type, uid}: member of the type (its order's item id; 2 is the recipe programme) while its
        // latest paid order lasts (21 days, the last of them the end date).
        s.on("api/member/info", r -> {
            Store.User u = st.main(st.needWho(r, "uid"));
            List<Long> paid = paidOrders(st, u, r.need("type"));
            long start = paid.isEmpty() ? 0 : java.util.Collections.max(paid);
            boolean member = start > 0 && Store.now() < start + 21L * 86400000L;
            return Reply.ok(Reply.map("isMember", member, "byNum", paid.size(), "startTime", start > 0 ? Store.date(start) : "",
                    "endTime", start > 0 ? Store.date(start + 20L * 86400000L) : ""));
        });

        // The 21 days of recipes (Recipe2DetailVo list) of the user's latest paid recipe programme (type 2),
        // from the day it was paid; none for a user who never paid for it: {uid, date (optional,
        // yyyy-MM-dd or the day's number)}. With a date, the plan that holds that day (all its days), or none.
        s.on("api/recipe/detail", r -> {
            Store.User u = st.needWho(r, "uid", "userId");
            List<Long> paid = paidOrders(st, st.main(u), "2");
            if (paid.isEmpty()) return Reply.ok(new ArrayList<>());
            String date = r.str("date");
            List<Object> days = new ArrayList<>();
            boolean held = date == null || date.isEmpty();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(java.util.Collections.max(paid));
            for (int d = 1; d <= 21; d++) {
                String day = Store.date(c.getTimeInMillis());
                held |= date != null && (date.equals(day) || date.equals(String.valueOf(d)));
                days.add(recipeDay(s, u, d, day));
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
            return Reply.ok(held ? days : new ArrayList<>());
        });

        // Labels chosen for the plan: {mark, id}
        s.on("api/recipe/label", r -> {
            Store.User u = st.main(st.needWho(r, "uid", "userId"));
            st.labels.computeIfAbsent(u.uid, k -> new LinkedHashMap<>()).put(r.str("id", "default"), r.str("mark", ""));
            return Reply.okTips("保存成功", st.labels.get(u.uid));
        });

        s.on("api/recipe/survey", r -> {
            Store.User u = st.main(st.needWho(r, "uid", "userId"));
            st.surveys.add(Reply.map("uid", u.uid, "date", r.str("date", ""), "planType", r.str("planType", ""),
                    "planId", r.str("planId", ""), "text", r.str("text", r.str("content", ""))));
            return Reply.okTips("提交成功", st.surveys.size());
        });

        // {uid, foodIds (optional, ids or codes joined by ",")}: the foods go into the basket (one serving
        // each), then the number of servings in it.
        s.on("api/recipe/basketSummary", r -> {
            Store.User u = st.main(st.needWho(r, "uid", "userId"));
            for (String id : r.str("foodIds", "").split(",")) {
                Catalog.Food f = st.catalog.food(id);
                if (f != null) basket(st, u).merge(f.code, 1, Integer::sum);
            }
            long n = 0;
            for (Integer c : basket(st, u).values()) n += c;
            return Reply.ok(Reply.map("totalNum", n));
        });

        s.on("api/basket/list", r -> {
            Store.User u = st.main(st.needWho(r, "uid"));
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Integer> e : basket(st, u).entrySet()) {
                Catalog.Food f = st.catalog.food(e.getKey());
                if (f == null) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("foodId", String.valueOf(f.id));
                m.put("foodName", f.name);
                m.put("foodCode", f.code);
                m.put("practice", e.getValue());
                m.put("foodIngredientId", f.code);
                m.put("ingredientList", ingredients(st, u, f, e.getValue()));
                list.add(m);
            }
            return Reply.ok(list);
        });

        s.on("api/basket/merged", r -> {
            Store.User u = st.main(st.needWho(r, "uid"));
            Map<String, Map<String, Object>> merged = new LinkedHashMap<>();
            for (Map.Entry<String, Integer> e : basket(st, u).entrySet()) {
                Catalog.Food f = st.catalog.food(e.getKey());
                if (f == null) continue;
                for (Map<String, Object> i : ingredients(st, u, f, e.getValue())) {
                    Map<String, Object> m = merged.get((String) i.get("name"));
                    if (m == null) {
                        merged.put((String) i.get("name"), i);
                    } else {
                        m.put("unitNum", (Float) m.get("unitNum") + (Float) i.get("unitNum"));
                    }
                }
            }
            return Reply.ok(Reply.map("foodName", "购物清单", "ingredientList", new ArrayList<>(merged.values())));
        });

        // {id, uid}; id -1 empties the basket
        s.on("api/basket/delete", r -> {
            Store.User u = st.main(st.needWho(r, "uid"));
            String id = r.need("id");
            if (id.equals("-1")) {
                basket(st, u).clear();
                return Reply.okTips("已清空", null);
            }
            Catalog.Food f = st.catalog.food(id);
            Integer old = basket(st, u).remove(f == null ? id : f.code);
            return old == null ? Reply.fail(4004, "菜篮子中没有该食物") : Reply.okTips("已删除", null);
        });

        // Tick an ingredient as bought: {foodIngredientId, igredientId, status (-1 bought, 0 not), uid}
        s.on("api/basket/check", r -> {
            Store.User u = st.main(st.needWho(r, "uid"));
            String key = r.str("foodIngredientId", "") + "/" + r.need("igredientId");
            java.util.Set<String> set = st.basketChecked.computeIfAbsent(u.uid, k -> new java.util.LinkedHashSet<>());
            if (r.integer("status", -1) != 0) set.add(key);
            else set.remove(key);
            return Reply.ok(r.integer("status", -1));
        });
    }

    /** When each paid order of the user for the item (a membership type) was made. */
    static List<Long> paidOrders(Store st, Store.User u, String itemId) {
        List<Long> times = new ArrayList<>();
        for (Map<String, Object> o : st.orders) {
            if (Long.valueOf(u.uid).equals(o.get("uid")) && itemId.equals(o.get("itemId")) && Boolean.TRUE.equals(o.get("paid"))) {
                times.add((Long) o.get("createTime"));
            }
        }
        return times;
    }

    static LinkedHashMap<String, Integer> basket(Store st, Store.User u) {
        return st.baskets.computeIfAbsent(u.uid, k -> new LinkedHashMap<>());
    }

    /** Ingredients of a dish (its recipe's condiments, or the food itself) for a number of servings. */
    static List<Map<String, Object>> ingredients(Store st, Store.User u, Catalog.Food f, int servings) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<String> names = f.condiments == null ? java.util.Collections.singletonList(f.name) : f.condiments;
        java.util.Set<String> checked = st.basketChecked.getOrDefault(u.uid, java.util.Collections.emptySet());
        for (int i = 0; i < names.size(); i++) {
            String id = f.code + "-" + (i + 1);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", names.get(i));
            m.put("unit", f.condiments == null ? f.unit : "份");
            m.put("unitNum", (float) servings);
            m.put("igredientId", id);
            m.put("foodIngredientId", f.code);
            m.put("status", checked.contains(f.code + "/" + id) ? -1 : 0);
            list.add(m);
        }
        return list;
    }

    /** One day of the programme: meals filled from the food list to the user's calorie target. */
    static Map<String, Object> recipeDay(BackendServer s, Store.User u, int day, String date) {
        Store st = s.store;
        double target = DietRoutes.dayTarget(st, u);
        List<Object> meals = new ArrayList<>();
        double protein = 0, cho = 0, fat = 0;
        int[] types = {1, 2, 3, 0};
        for (int t : types) {
            Map<String, Object> plan = DietRoutes.foodPlan(s, t, target * DietRoutes.MEAL_SHARE[t], (day + 1) % 2);
            List<Object> foods = new ArrayList<>();
            float total = 0;
            for (Object o : (List<?>) plan.get("booheeFoods")) {
                Map<?, ?> b = (Map<?, ?>) o;
                Catalog.Food f = st.catalog.food((String) b.get("code"));
                double grams = Double.parseDouble((String) b.get("dietWeight"));
                protein += f.protein * grams / 100;
                cho += f.cho * grams / 100;
                fat += f.fat * grams / 100;
                total += ((Number) b.get("calorie")).floatValue();
                foods.add(Reply.map("foodId", String.valueOf(f.id), "foodCode", f.code, "foodName", f.name,
                        "imageUrl", b.get("imageUrl"), "recipesDetailId", (long) (day * 1000 + f.id % 1000),
                        "kcal", String.valueOf(b.get("calorie")), "weight", b.get("dietWeight"), "unitNum", "1", "unitId", 1L));
            }
            meals.add(Reply.map("type", t == 0 ? 4 : t, "kcalTotal", total, "foods", foods));
        }
        return Reply.map("categoryId", String.valueOf(u.uid % 3 + 1), "standardCalorie", (float) Math.round(target),
                "protein", (float) Math.round(protein), "carbohydrate", (float) Math.round(cho), "fat", (float) Math.round(fat),
                "day", day, "date", date, "tips", "第" + day + "天：三餐定时定量，多喝水。", "meal", meals);
    }

    static List<Store.User> fans(Store st, Store.User u) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User x : st.users.values()) if (x.userType == 0 && x.chiefId == u.uid) list.add(x);
        return list;
    }

    static int secondFans(Store st, Store.User u) {
        int n = 0;
        for (Store.User f : fans(st, u)) n += fans(st, f).size();
        return n;
    }

    static Map<String, Object> levelInfo(Store st, Store.User u) {
        return Reply.map("conditionOne", CONDITION_ONE, "conditionTwo", CONDITION_TWO, "conditionThree", CONDITION_THREE,
                "oneLevel", fans(st, u).size(), "twoLevel", secondFans(st, u), "currentLevel", u.level);
    }

    /** MinePagerDataVo. */
    static Map<String, Object> homePage(BackendServer s, Store.User u) {
        Store st = s.store;
        Calendar c = Calendar.getInstance();
        String today = Store.date(c.getTimeInMillis());
        String month = today.substring(0, 7);
        c.add(Calendar.MONTH, -1);
        String lastMonth = Store.date(c.getTimeInMillis()).substring(0, 7);
        double tToday = 0, tMonth = 0, tLast = 0;
        for (Store.Message m : st.messages) {
            if (m.toUid == u.uid && m.type == 0 && m.resourceType == 3) {
                String d = Store.date(m.createTime);
                if (d.equals(today)) tToday += INVITE_REWARD;
                if (d.startsWith(month)) tMonth += INVITE_REWARD;
                if (d.startsWith(lastMonth)) tLast += INVITE_REWARD;
            }
        }
        String q = "?uid=" + u.uid;
        Map<String, Object> urls = Reply.map("orderUrl", s.url() + "web/shop/orders" + q, "collectionUrl", s.url() + "web/shop" + q,
                "productsInfoUrl", s.url() + "web/shop" + q, "teamUrl", s.url() + "web/team" + q,
                "balanceWithdrawalUrl", s.url() + "web/withdrawals" + q, "rewardRulesUrl", s.url() + "web/help#reward",
                "incomeStatementUrl", s.url() + "web/withdrawals" + q, "helpUrl", s.url() + "web/help");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isAuthorizeTb", u.taobaoAuthorized);
        m.put("estimate", Reply.map("today", tToday, "month", tMonth, "lastMonth", tLast, "lastMonthSettlement", tLast));
        m.put("amount", u.balance);
        m.put("generalUrl", urls);
        m.put("imageUrl", u.headImage);
        m.put("name", u.name.isEmpty() ? Store.maskPhone(u.phone) : u.name);
        m.put("invitationCode", u.inviteCode);
        m.put("zfbName", u.zfbName);
        m.put("zfbAccount", u.zfbAccount);
        m.put("level", u.level);
        return m;
    }

    static String goodsImage(BackendServer s, Store.Goods g, int i) {
        return s.url() + "web/img/goods/" + g.id + "_" + i + ".png";
    }

    /** The shop beans' envelope: status true, code 200 and obj the list. */
    static Reply shopList(List<Object> list) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", null);
        m.put("code", 200);
        m.put("msg", 200);
        m.put("status", true);
        m.put("totalPage", 1);
        m.put("tips", "成功");
        m.put("obj", list);
        return Reply.json(m);
    }
}
