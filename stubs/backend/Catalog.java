// Stands in for the app's own HTTP backend (which cannot be had): the food and sport database of the
// replacement server, read from foods.json beside this file, and the food views the app's beans read.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Foods (values per 100 g) and sports (MET values). */
public class Catalog {

    static class Food {
        int id;
        String code;
        String name;
        String category;
        double kcal, protein, fat, cho, fiber;
        int light;
        boolean liquid;
        String unit;
        int unitWeight;
        int colour;
        final Map<String, Double> minor = new LinkedHashMap<>();
        List<String> keys = new ArrayList<>();
        List<String> condiments;
        List<String> steps;
        String tips;

        double minor(String k) {
            Double v = minor.get(k);
            return v == null ? 0 : v;
        }
    }

    static class Sport {
        int id;
        String name;
        double met;

        /** kcal per minute for a body weight. */
        double kcalPerMinute(double weightKg) {
            return met * 3.5 * weightKg / 200.0;
        }
    }

    final List<Food> foods = new ArrayList<>();
    final List<Sport> sports = new ArrayList<>();

    static final String[] MINOR = {"vitamin_a", "vitamin_c", "vitamin_d", "vitamin_e", "carotene", "thiamin",
            "riboflav", "niacin", "cholesterol", "mg", "ca", "fe", "zn", "cu", "mn", "k", "p", "na", "se", "gi", "gl"};

    static Catalog load() {
        Catalog c = new Catalog();
        try (Reader in = new InputStreamReader(Catalog.class.getResourceAsStream("foods.json"), StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(in).getAsJsonObject();
            for (JsonElement e : root.getAsJsonArray("foods")) c.foods.add(food(e.getAsJsonObject()));
            for (JsonElement e : root.getAsJsonArray("sports")) {
                JsonObject o = e.getAsJsonObject();
                Sport s = new Sport();
                s.id = o.get("id").getAsInt();
                s.name = o.get("name").getAsString();
                s.met = o.get("met").getAsDouble();
                c.sports.add(s);
            }
        } catch (Exception e) {
            throw new IllegalStateException("backend: cannot read foods.json", e);
        }
        return c;
    }

    private static Food food(JsonObject o) {
        Food f = new Food();
        f.id = o.get("id").getAsInt();
        f.code = o.get("code").getAsString();
        f.name = o.get("name").getAsString();
        f.category = o.has("category") ? o.get("category").getAsString() : "";
        f.kcal = num(o, "kcal");
        f.protein = num(o, "protein");
        f.fat = num(o, "fat");
        f.cho = num(o, "cho");
        f.fiber = num(o, "fiber");
        f.light = o.has("light") ? o.get("light").getAsInt() : 1;
        f.liquid = o.has("liquid") && o.get("liquid").getAsBoolean();
        f.unit = o.has("unit") ? o.get("unit").getAsString() : "克";
        f.unitWeight = o.has("unitWeight") ? o.get("unitWeight").getAsInt() : 100;
        f.colour = Integer.parseInt(o.get("colour").getAsString().substring(1), 16);
        for (String k : MINOR) if (o.has(k)) f.minor.put(k, o.get(k).getAsDouble());
        if (o.has("keys")) for (JsonElement e : o.getAsJsonArray("keys")) f.keys.add(e.getAsString());
        if (o.has("recipe")) {
            JsonObject r = o.getAsJsonObject("recipe");
            f.condiments = strings(r.getAsJsonArray("condiments"));
            f.steps = strings(r.getAsJsonArray("steps"));
            f.tips = r.has("tips") ? r.get("tips").getAsString() : "";
        }
        return f;
    }

    private static List<String> strings(JsonArray a) {
        List<String> list = new ArrayList<>();
        if (a != null) for (JsonElement e : a) list.add(e.getAsString());
        return list;
    }

    private static double num(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsDouble() : 0;
    }

    Food food(String codeOrId) {
        if (codeOrId == null) return null;
        String s = codeOrId.trim();
        for (Food f : foods) {
            if (f.code.equals(s) || String.valueOf(f.id).equals(s)) return f;
        }
        return null;
    }

    Sport sport(String id) {
        if (id == null) return null;
        for (Sport s : sports) if (String.valueOf(s.id).equals(id.trim()) || s.name.equals(id.trim())) return s;
        return null;
    }

    /** Foods whose name, code, category or keywords contain the text (all foods for an empty text). */
    List<Food> search(String text) {
        List<Food> list = new ArrayList<>();
        String t = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        for (Food f : foods) {
            boolean hit = t.isEmpty() || f.name.toLowerCase(Locale.ROOT).contains(t) || f.code.contains(t)
                    || f.category.contains(t);
            for (String k : f.keys) if (!hit && (k.contains(t) || t.contains(k))) hit = true;
            if (hit) list.add(f);
        }
        return list;
    }

    /** Best food for a recognised dish name (exact keyword, then containment either way). */
    Food recognise(String dish) {
        if (dish == null || dish.isEmpty()) return null;
        for (Food f : foods) if (f.name.equals(dish) || f.keys.contains(dish)) return f;
        for (Food f : foods) for (String k : f.keys) if (dish.contains(k) || k.contains(dish)) return f;
        return null;
    }

    // ---- views ----

    static double per(Food f, double value, double grams) {
        return Store.round(value * grams / 100.0, 2);
    }

    /** kcal of an amount in grams, rounded. */
    static int kcal(Food f, double grams) {
        return (int) Math.round(f.kcal * grams / 100.0);
    }

    String image(Food f, BackendServer s) {
        return s.url() + "web/img/food/" + f.code + ".png";
    }

    /** Per-100 g values under the search-list field names (FoodBean / FoodListResult / AiScan). */
    Map<String, Object> listView(Food f, BackendServer s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tfc_id", f.id);
        m.put("foodId", f.id);
        m.put("id", f.id);
        m.put("code", f.code);
        m.put("shrt_desc", f.name);
        m.put("name", f.name);
        m.put("endible", 100);
        m.put("weight", 100);
        m.put("energ_kcal", fmt(f.kcal));
        m.put("energ_kj", fmt(Store.round(f.kcal * 4.184, 1)));
        m.put("calory", fmt(f.kcal));
        m.put("protein", f.protein);
        m.put("fat", f.fat);
        m.put("cho", f.cho);
        m.put("dietary_fiber", f.fiber);
        m.put("cholesTrl", f.minor("cholesterol"));
        m.put("vitamin_a", f.minor("vitamin_a"));
        m.put("vitamin_c", f.minor("vitamin_c"));
        m.put("carotene", f.minor("carotene"));
        m.put("thiamin", f.minor("thiamin"));
        m.put("riboflav", f.minor("riboflav"));
        m.put("niacin", f.minor("niacin"));
        m.put("ca", f.minor("ca"));
        m.put("p", f.minor("p"));
        m.put("k", f.minor("k"));
        m.put("na", f.minor("na"));
        m.put("mg", f.minor("mg"));
        m.put("fe", f.minor("fe"));
        m.put("zn", f.minor("zn"));
        m.put("se", f.minor("se"));
        m.put("cu", f.minor("cu"));
        m.put("mn", f.minor("mn"));
        m.put("healthLight", f.light);
        m.put("health_light", f.light);
        m.put("isLiquid", f.liquid ? 1 : 0);
        m.put("thumb_image_url", image(f, s));
        m.put("thumbImageUrl", image(f, s));
        m.put("large_image_url", image(f, s));
        m.put("unit", f.unit);
        return m;
    }

    /** The detail bean (FoodDetailBean.ObjBean). */
    Map<String, Object> detailView(Food f, BackendServer s, boolean favourite) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", f.id);
        m.put("code", f.code);
        m.put("name", f.name);
        m.put("calory", fmt(f.kcal));
        m.put("weight", "100");
        m.put("health_light", f.light);
        m.put("healthLight", f.light);
        m.put("is_liquid", f.liquid);
        m.put("thumb_image_url", image(f, s));
        m.put("large_image_url", image(f, s));
        m.put("appraise", appraise(f));
        m.put("collectionStatus", favourite ? 0 : 1);
        Map<String, Object> compare = new LinkedHashMap<>();
        compare.put("unit0", f.unit);
        compare.put("amount0", 1);
        compare.put("unit1", "克");
        compare.put("amount1", f.unitWeight);
        compare.put("target_name", f.name);
        compare.put("target_image_url", image(f, s));
        m.put("compare", compare);
        Map<String, Object> ing = new LinkedHashMap<>();
        ing.put("calory", f.kcal);
        ing.put("protein", f.protein);
        ing.put("fat", f.fat);
        ing.put("carbohydrate", f.cho);
        ing.put("fiber_dietary", f.fiber);
        ing.put("vitamin_a", f.minor("vitamin_a"));
        ing.put("vitamin_c", f.minor("vitamin_c"));
        ing.put("vitamin_d", f.minor("vitamin_d"));
        ing.put("vitamin_e", f.minor("vitamin_e"));
        ing.put("carotene", f.minor("carotene"));
        ing.put("thiamine", f.minor("thiamin"));
        ing.put("lactoflavin", f.minor("riboflav"));
        ing.put("niacin", f.minor("niacin"));
        ing.put("cholesterol", f.minor("cholesterol"));
        ing.put("magnesium", f.minor("mg"));
        ing.put("calcium", f.minor("ca"));
        ing.put("iron", f.minor("fe"));
        ing.put("zinc", f.minor("zn"));
        ing.put("copper", f.minor("cu"));
        ing.put("manganese", f.minor("mn"));
        ing.put("kalium", f.minor("k"));
        ing.put("phosphor", f.minor("p"));
        ing.put("natrium", f.minor("na"));
        ing.put("selenium", f.minor("se"));
        ing.put("gi", f.minor("gi"));
        ing.put("gl", Store.round(f.minor("gi") * f.cho / 100.0, 1));
        m.put("ingredient", ing);
        Map<String, Object> cat = new LinkedHashMap<>();
        cat.put("id", f.id / 1000);
        cat.put("name", f.category);
        m.put("category", cat);
        m.put("sub_category", cat);
        Map<String, Object> lights = new LinkedHashMap<>();
        lights.put("calory", level(f.kcal, 100, 250));
        lights.put("protein", level(20 - f.protein, 5, 15));
        lights.put("carbohydrate", level(f.cho, 20, 50));
        lights.put("fat", level(f.fat, 5, 15));
        lights.put("fiber_dietary", level(3 - f.fiber, 0, 2));
        lights.put("gi", level(f.minor("gi"), 55, 70));
        lights.put("gl", level(f.minor("gi") * f.cho / 100.0, 10, 20));
        m.put("lights", lights);
        // The app puts its own gram entry (per 100 g) first, so only the food's serving unit is listed.
        List<Map<String, Object>> units = new ArrayList<>();
        if (!"克".equals(f.unit)) units.add(unit(1, 1, f.unit, f.unitWeight, f));
        m.put("units", units);
        return m;
    }

    private static Map<String, Object> unit(int id, double amount, String unit, float weight, Food f) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("unit_id", id);
        u.put("amount", amount);
        u.put("unit", unit);
        u.put("weight", weight);
        u.put("eat_weight", weight);
        u.put("calory", Store.round(f.kcal * weight / 100.0, 1));
        return u;
    }

    private static String level(double v, double low, double high) {
        return v <= low ? "低" : v <= high ? "中" : "高";
    }

    static String appraise(Food f) {
        switch (f.light) {
            case 1:
                return f.name + "热量适中、营养均衡，减脂期间可以放心食用。";
            case 2:
                return f.name + "可以适量食用，注意控制分量。";
            default:
                return f.name + "热量或脂肪较高，减脂期间建议少吃。";
        }
    }

    /** A diary or plan entry: the amount eaten with its nutrients (ConsumeAndIngestion food lists). */
    Map<String, Object> eatenView(Food f, double grams, BackendServer s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", f.code);
        m.put("name", f.name);
        m.put("healthLight", f.light);
        m.put("weight", Store.round(grams, 1));
        m.put("kcal", kcal(f, grams));
        m.put("protein", per(f, f.protein, grams));
        m.put("fat", per(f, f.fat, grams));
        m.put("cho", per(f, f.cho, grams));
        m.put("dietary_fiber", per(f, f.fiber, grams));
        m.put("vitamin_a", per(f, f.minor("vitamin_a"), grams));
        m.put("vitamin_c", per(f, f.minor("vitamin_c"), grams));
        m.put("vitamin_d", per(f, f.minor("vitamin_d"), grams));
        m.put("vitamin_e", per(f, f.minor("vitamin_e"), grams));
        m.put("carotene", per(f, f.minor("carotene"), grams));
        m.put("thiamin", per(f, f.minor("thiamin"), grams));
        m.put("riboflav", per(f, f.minor("riboflav"), grams));
        m.put("niacin", per(f, f.minor("niacin"), grams));
        m.put("cholesTrl", per(f, f.minor("cholesterol"), grams));
        m.put("mg", per(f, f.minor("mg"), grams));
        m.put("ca", per(f, f.minor("ca"), grams));
        m.put("fe", per(f, f.minor("fe"), grams));
        m.put("zn", per(f, f.minor("zn"), grams));
        m.put("cu", per(f, f.minor("cu"), grams));
        m.put("k", per(f, f.minor("k"), grams));
        m.put("p", per(f, f.minor("p"), grams));
        m.put("na", per(f, f.minor("na"), grams));
        m.put("se", per(f, f.minor("se"), grams));
        m.put("mn", per(f, f.minor("mn"), grams));
        m.put("gi", f.minor("gi"));
        m.put("gl", Store.round(f.minor("gi") * f.cho * grams / 10000.0, 1));
        m.put("thumb_image_url", image(f, s));
        m.put("large_image_url", image(f, s));
        return m;
    }

    static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }
}
