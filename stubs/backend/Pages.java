// Stands in for the app's own HTTP backend (which cannot be had): the plain web pages the app shows in
// its web views (shop with the app's JavaScript bridge, dietitian, help, privacy, agreement, delete-account, share pages,
// the body-record compare page, the diet analysis), uploaded files, images, videos and the APK download.
package backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages and files. The shop page lists the goods; every action on it is an element with
 * {@code data-type} and {@code data-json} attributes that calls {@code lefu_web_shop.onevent(type, json)}
 * (the bridge object the shop fragment registers); {@code ?auto=<type>} fires that action when the page
 * loads. The page answers {@code lefu_web_shop_paySuccess()}, {@code lefu_web_shop_payFailed()},
 * {@code lefu_web_shop_onBack()} and {@code lefu_web_shop_authTaobao(a, b)}.
 */
class Pages {

    static void register(BackendServer s) {
        Store st = s.store;

        s.on("files/*", r -> {
            String key = r.path.substring("files/".length());
            Req.Part p = st.uploads.get(key);
            return p == null ? Reply.notFound(r.path) : Reply.bytes(p.contentType == null || p.contentType.startsWith("path/")
                    || p.contentType.startsWith("imgFile/") ? guessType(key) : p.contentType, p.data);
        });

        s.on("web/img/*", r -> Reply.bytes("image/png", Media.png(r.path, 64, 64)));
        s.on("web/video/*", r -> Reply.bytes("video/mp4", Media.mp4()));
        s.on("web/download/*", r -> {
            int code = Integer.getInteger("backend.versionCode", 2);
            return Reply.bytes("application/vnd.android.package-archive",
                    Media.apk(code, System.getProperty("backend.versionName", "1.0." + code)));
        });

        s.on("web/shop", r -> shop(s, r));
        s.on("web/shop/goods", r -> {
            Store.Goods g = st.goods(r.need("id"));
            if (g == null) return Reply.notFound(r.path);
            StringBuilder b = new StringBuilder();
            b.append("<h1>").append(esc(g.name)).append("</h1>")
                    .append("<img src=\"").append(ShopRoutes.goodsImage(s, g, 0)).append("\" width=\"200\">")
                    .append("<p>价格：¥").append(g.price).append("　券后：¥").append(g.couponPrice).append("</p>")
                    .append("<p>销量 ").append(g.sales).append("　").append(esc(g.shop)).append("</p>");
            return page("商品详情", b.toString());
        });
        s.on("web/shop/orders", r -> {
            Store.User u = st.who(r, "accountUid", "uid");
            StringBuilder b = new StringBuilder("<ul id=\"orders\">");
            for (Map<String, Object> o : st.orders) {
                if (u != null && Long.valueOf(st.main(u).uid).equals(o.get("uid"))) {
                    b.append("<li>").append(o.get("orderNo")).append(" ")
                            .append(Boolean.TRUE.equals(o.get("paid")) ? "已支付" : "待支付").append("</li>");
                }
            }
            return page("我的订单", b.append("</ul>").toString());
        });

        s.on("web/agreement", r -> page("用户协议", "<p>欢迎使用本应用。注册即表示你同意按本协议使用体脂秤、饮食记录、社区等服务。</p>"
                + "<p>你应保证所填资料真实，不发布违法或侵权内容。社区内容经举报核实后将被隐藏。</p>"
                + "<p>本应用提供的饮食与运动建议仅供参考，不能替代医生的诊断。</p>"));
        s.on("web/privacy", r -> page("隐私政策", "<p>我们收集你的手机号、身体数据、饮食与运动记录，仅用于向你提供服务。</p>"
                + "<p>体重等身体数据仅在你同意时展示在社区称重打卡中，你可以随时在设置中关闭。</p>"
                + "<p>你可以在设置中退出登录或删除家庭成员及其数据。</p>"));
        s.on("web/help", r -> page("帮助", "<h3>如何绑定体脂秤？</h3><p>打开蓝牙，站上体脂秤，在设备页面点击搜索并确认绑定。</p>"
                + "<h3>为什么体脂数据为0？</h3><p>请赤脚站立，确保双脚接触电极片。</p>"
                + "<h3 id=\"reward\">邀请奖励规则</h3><p>好友填写你的邀请码后，你将获得" + ShopRoutes.INVITE_REWARD + "元奖励，可提现到支付宝。</p>"));
        s.on("web/dietitian", r -> {
            Store.User u = st.who(r, "accountUid", "uid");
            String advice = u == null ? "" : "<p id=\"target\">你的每日建议摄入：" + Math.round(DietRoutes.dayTarget(st, u)) + "千卡</p>";
            return page("营养师服务", "<p>一对一营养师为你定制饮食方案，解答减脂疑问。</p>" + advice
                    + "<p>服务时间：每天 9:00-21:00</p>");
        });
        s.on("web/team", r -> {
            Store.User u = st.who(r, "uid", "accountUid");
            StringBuilder b = new StringBuilder("<ul id=\"team\">");
            if (u != null) for (Store.User f : ShopRoutes.fans(st, st.main(u))) b.append("<li>").append(esc(f.name.isEmpty() ? Store.maskPhone(f.phone) : f.name)).append("</li>");
            return page("我的团队", b.append("</ul>").toString());
        });
        s.on("web/withdrawals", r -> {
            Store.User u = st.who(r, "uid", "accountUid");
            StringBuilder b = new StringBuilder("<p>余额：¥" + (u == null ? 0 : st.main(u).balance) + "</p><ul id=\"withdrawals\">");
            for (Map<String, Object> w : st.withdrawals) {
                if (u != null && Long.valueOf(st.main(u).uid).equals(w.get("uid"))) {
                    b.append("<li>¥").append(w.get("amount")).append(" → ").append(esc(String.valueOf(w.get("account")))).append("</li>");
                }
            }
            return page("提现记录", b.append("</ul>").toString());
        });
        s.on("web/taobao/oauth", r -> page("淘宝授权", "<p>授权后可分享商品赚取佣金。</p>"));
        // Deleting the account: its button sends the app's event 16 through the bridge (lefu_web_shop.onevent).
        s.on("web/logout", r -> page("注销账号", "<p>注销后，账号及其家庭成员、身体数据、减脂计划和饮食记录将被删除，且无法恢复。</p>"
                + action("16", "{}", "确认注销") + "<script>function fire(el){if(window.lefu_web_shop&&window.lefu_web_shop.onevent)"
                + "{window.lefu_web_shop.onevent(el.getAttribute('data-type'),el.getAttribute('data-json'));}return false;}</script>"));

        // The day's intake against the target: {date, uid|accountUid}
        s.on("web/dietAnalysis", r -> {
            Store.User u = st.who(r, "uid", "accountUid", "subUserUid");
            if (u == null) u = st.users.get(st.lastAccount);
            if (u == null) return page("饮食分析", "<p>暂无数据</p>");
            String day = Store.dayOf(r.str("date"));
            Map<String, Object> d = DietRoutes.day(s, u, day);
            double protein = 0, fat = 0, cho = 0;
            for (String k : new String[]{"morningFoodList", "affernonFoodList", "nightFoodList", "addFoodList"}) {
                for (Object o : (List<?>) d.get(k)) {
                    Map<?, ?> m = (Map<?, ?>) o;
                    protein += ((Number) m.get("protein")).doubleValue();
                    fat += ((Number) m.get("fat")).doubleValue();
                    cho += ((Number) m.get("cho")).doubleValue();
                }
            }
            double energy = protein * 4 + fat * 9 + cho * 4;
            StringBuilder b = new StringBuilder();
            b.append("<p>日期：").append(day).append("</p>")
                    .append("<p id=\"intake\">摄入：").append(d.get("foodKalol")).append(" 千卡</p>")
                    .append("<p id=\"burnt\">运动消耗：").append(d.get("sportKalol")).append(" 千卡</p>")
                    .append("<p id=\"target\">建议摄入：").append(d.get("targetKalol")).append(" 千卡</p>")
                    .append("<table><tr><th>营养素</th><th>克</th><th>供能比</th></tr>")
                    .append(row("蛋白质", protein, energy <= 0 ? 0 : protein * 4 / energy))
                    .append(row("脂肪", fat, energy <= 0 ? 0 : fat * 9 / energy))
                    .append(row("碳水化合物", cho, energy <= 0 ? 0 : cho * 4 / energy)).append("</table>");
            return page("饮食分析", b.toString());
        });

        // Compare two records (the PK page): {start, end, unitType}
        s.on("web/pk", r -> {
            Store.Body a = st.body(r.need("start"));
            Store.Body b = st.body(r.need("end"));
            if (a == null || b == null) return page("数据对比", "<p>记录不存在</p>");
            int unit = r.integer("unitType", 0);
            double f = unit == 1 ? 2 : unit == 2 ? 2.2046226 : 1;
            String un = unit == 1 ? "斤" : unit == 2 ? "lb" : "kg";
            StringBuilder h = new StringBuilder("<table id=\"pk\"><tr><th></th><th>")
                    .append(Store.dateTime(a.time)).append("</th><th>").append(Store.dateTime(b.time)).append("</th><th>变化</th></tr>");
            h.append(cmp("体重(" + un + ")", a.weightKg * f, b.weightKg * f));
            h.append(cmp("体脂率(%)", a.fat, b.fat));
            h.append(cmp("肌肉(" + un + ")", a.muscleKg * f, b.muscleKg * f));
            h.append(cmp("水分(%)", a.watercontent, b.watercontent));
            h.append(cmp("BMI", a.bmi, b.bmi));
            h.append(cmp("内脏脂肪", a.visceralfat, b.visceralfat));
            h.append(cmp("基础代谢(kcal)", a.metabolize, b.metabolize));
            return page("数据对比", h.append("</table>").toString());
        });

        // Shared latest body data of a user: {uid, shareKey}
        s.on("web/share/health", r -> {
            Store.User u = st.who(r, "uid");
            if (u == null) return page("健康报告", "<p>用户不存在</p>");
            List<Store.Body> bs = st.bodies(u.uid);
            if (bs.isEmpty()) return page("健康报告", "<p>暂无测量数据</p>");
            Store.Body b = bs.get(bs.size() - 1);
            return page("健康报告", "<p>" + esc(u.name) + " 的测量报告（" + Store.dateTime(b.time) + "）</p><ul>"
                    + "<li id=\"weight\">体重 " + b.weightKg + " kg</li><li>体脂率 " + b.fat + " %</li>"
                    + "<li>BMI " + b.bmi + "</li><li>身体得分 " + b.bodyScore + "</li></ul>");
        });
        s.on("web/share/knowledge", r -> {
            Store.Knowledge k = st.knowledge(r.str("knowledgeId"));
            if (k == null) return page("减脂知识", "<p>文章不存在</p>");
            return page(k.title, "<img src=\"" + k.imageUrl + "\" width=\"300\"><p><b>" + esc(k.prompt) + "</b></p><p>" + esc(k.body)
                    + "</p><p>阅读 " + k.reading + "　赞 " + k.praises.size() + "</p>");
        });
        BackendServer.Handler food = r -> {
            Catalog.Food f = st.catalog.food(r.str("foodCode"));
            if (f == null) return page("食物详情", "<p>食物不存在</p>");
            StringBuilder b = new StringBuilder("<img src=\"" + st.catalog.image(f, s) + "\" width=\"120\"><p>每100克：" + Catalog.fmt(f.kcal)
                    + " 千卡，蛋白质 " + f.protein + " 克，脂肪 " + f.fat + " 克，碳水 " + f.cho + " 克</p><p>" + esc(Catalog.appraise(f)) + "</p>");
            if (r.path.endsWith("recipe") && f.steps != null) {
                b.append("<h3>做法</h3><p>用料：").append(esc(String.join("、", f.condiments))).append("</p><ol>");
                for (String step : f.steps) b.append("<li>").append(esc(step)).append("</li>");
                b.append("</ol><p>").append(esc(f.tips)).append("</p>");
            }
            return page(f.name, b.toString());
        };
        s.on("web/share/food", food);
        s.on("web/share/recipe", food);
    }

    /** The shop page with the bridge actions (see the class comment). */
    static Reply shop(BackendServer s, Req r) {
        Store st = s.store;
        Store.User u = st.who(r, "accountUid", "uid", "subUserUid");
        if (u == null) u = st.account(r.str("account"));
        String[] platformCodes = {"", "601", "602", "603", "604"};
        StringBuilder b = new StringBuilder();
        b.append("<p id=\"pay\"></p><div id=\"goods\">");
        for (Store.Goods g : st.goods) {
            String detail = s.url() + "web/shop/goods?id=" + g.id;
            b.append("<div class=\"goods\" id=\"goods-").append(g.id).append("\"><img src=\"").append(ShopRoutes.goodsImage(s, g, 0))
                    .append("\" width=\"80\"><b>").append(esc(g.name)).append("</b> ¥").append(g.price).append("<br>");
            b.append(action("600", json("goodsId", String.valueOf(g.id), "itemDetailUrl", detail), "详情"));
            b.append(action(platformCodes[g.platform], json("itemDetailUrl", detail), "去购买"));
            b.append(action("207", json("goodsId", String.valueOf(g.id), "platform", g.platform), "分享赚"));
            b.append(action("204", json("goodsId", String.valueOf(g.id), "platform", g.platform), "导出商品"));
            if (u != null) {
                String no = order(st, st.main(u), g);
                b.append(action("2", json("orderNo", no, "orderResult", "out_trade_no=" + no + "&total_amount=" + g.couponPrice), "支付宝支付"));
                b.append(action("3", json("code", 0, "orderNo", no, "appid", "wx-local", "partnerid", "local", "prepayid", no,
                        "package", "Sign=WXPay", "noncestr", no, "timestamp", Store.now() / 1000, "sign", Integer.toHexString(no.hashCode())), "微信支付"));
            }
            b.append("</div>");
        }
        b.append("</div><div id=\"actions\">");
        String share = json("title", "健康好物", "description", "一起健康生活", "link", s.url() + "web/shop", "imgUrl", s.url() + "web/img/share.png");
        for (String t : new String[]{"8", "9", "10", "11", "14", "15"}) b.append(action(t, share, "分享" + t));
        b.append(action("1", "{}", "关闭"));
        b.append(action("12", "{}", "返回"));
        b.append(action("9998", "{}", "显示标题"));
        b.append(action("9999", "{}", "隐藏标题"));
        b.append(action("13", "{}", "打开微信"));
        b.append(action("16", "{}", "注销账号"));
        b.append(action("201", json("url", s.url() + "web/help"), "帮助"));
        b.append(action("202", json("url", s.url() + "web/shop/orders" + (u == null ? "" : "?accountUid=" + st.main(u).uid)), "我的订单"));
        b.append(action("205", "{}", "提现"));
        b.append(action("206", "{}", "权益中心"));
        b.append(action("1001", json("number", "shop_open"), "统计"));
        b.append(action("1010", json("itemId", String.valueOf(st.goods.get(0).id), "itemDetailUrl", s.url() + "web/shop/goods?id=" + st.goods.get(0).id), "商品页"));
        b.append(action("1011", s.url() + "web/help", "打开网页"));
        b.append(action("1012", json("type", 0, "link", s.url() + "web/dietitian"), "营养师"));
        b.append(action("502", s.url() + "web/shop", "检查链接"));
        b.append("</div>");
        String auto = r.str("auto", "");
        String script = "<script>\n"
                + "function fire(el){var t=el.getAttribute('data-type'),d=el.getAttribute('data-json');"
                + "if(window.lefu_web_shop&&window.lefu_web_shop.onevent){window.lefu_web_shop.onevent(t,d);}return false;}\n"
                + "function lefu_web_shop_paySuccess(){document.getElementById('pay').textContent='支付成功';}\n"
                + "function lefu_web_shop_payFailed(){document.getElementById('pay').textContent='支付失败';}\n"
                + "function lefu_web_shop_onBack(){var e=document.querySelector('[data-type=\"12\"]');if(e)fire(e);}\n"
                + "function lefu_web_shop_authTaobao(a,b){document.getElementById('pay').textContent='授权:'+a;}\n"
                + "window.onload=function(){var t='" + esc(auto).replace("'", "") + "';if(t){var e=document.querySelector('[data-type=\"'+t+'\"]');if(e)fire(e);}};\n"
                + "</script>";
        return page("商城", b + script);
    }

    /** The order a user would pay for a goods item (one unpaid order per user and item). */
    static String order(Store st, Store.User u, Store.Goods g) {
        for (Map<String, Object> o : st.orders) {
            if (Long.valueOf(u.uid).equals(o.get("uid")) && String.valueOf(g.id).equals(o.get("itemId"))
                    && !Boolean.TRUE.equals(o.get("paid"))) {
                return (String) o.get("orderNo");
            }
        }
        Map<String, Object> o = new LinkedHashMap<>();
        String no = "G" + g.id + "-" + u.uid;
        o.put("orderNo", no);
        o.put("uid", u.uid);
        o.put("itemId", String.valueOf(g.id));
        o.put("payType", "shop");
        o.put("paid", false);
        o.put("createTime", Store.now());
        st.orders.add(o);
        return no;
    }

    static String action(String type, String json, String label) {
        return "<a href=\"#\" class=\"ev\" data-type=\"" + type + "\" data-json='" + json.replace("&", "&amp;").replace("'", "&#39;")
                .replace("<", "&lt;") + "' onclick=\"return fire(this)\">" + esc(label) + "</a> ";
    }

    static String json(Object... kv) {
        return Reply.GSON.toJson(Reply.map(kv));
    }

    static String row(String name, double grams, double share) {
        return "<tr><td>" + name + "</td><td>" + Store.round(grams, 1) + "</td><td>" + Math.round(share * 100) + "%</td></tr>";
    }

    static String cmp(String name, double a, double b) {
        double d = Store.round(b - a, 1);
        return "<tr><td>" + name + "</td><td>" + Store.round(a, 1) + "</td><td>" + Store.round(b, 1) + "</td><td>"
                + (d > 0 ? "+" : "") + d + "</td></tr>";
    }

    static Reply page(String title, String body) {
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title></head><body><h2>"
                + esc(title) + "</h2>" + body + "</body></html>");
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String guessType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }
}
