package unnamed;

import android.content.Context;

import com.dornenex.nutritionscale.entity.Intake;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's bundled nutrient table (assets/intake_standards.json, the Intake_advice rows: ingre_id,
 * sex, kcal = recommended daily amount, unit, start_age, end_age). The table is read once per
 * process and shared.
 */
public class FoodDbHelper {

    public static final String ASSET_NAME = "intake_standards.json";

    private static List<Intake> rows;
    private static List<int[]> ages;

    /**
     * The row for a nutrient, sex and age (the age band includes both ends), or null when the table
     * has none or cannot be read.
     */
    public Intake findIntake(int ingreId, int age, int sex, Context context) {
        if (!load(context)) {
            return null;
        }
        for (int i = 0; i < rows.size(); i++) {
            Intake row = rows.get(i);
            int[] band = ages.get(i);
            if (row.getIngreId() == ingreId && row.getSex() == sex && age >= band[0] && age <= band[1]) {
                return new Intake(row.getUnit(), row.getIngreId(), row.getSex(), row.getKcal(), row.getId());
            }
        }
        return null;
    }

    private static synchronized boolean load(Context context) {
        if (rows != null) {
            return true;
        }
        if (context == null) {
            return false;
        }
        try (Reader reader = new InputStreamReader(context.getAssets().open(ASSET_NAME), StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            List<Intake> list = new ArrayList<>();
            List<int[]> bands = new ArrayList<>();
            int id = 1;
            for (JsonElement e : root.getAsJsonArray("rows")) {
                JsonArray r = e.getAsJsonArray();
                list.add(new Intake(r.get(3).getAsString(), r.get(0).getAsInt(), r.get(1).getAsInt(),
                        r.get(2).getAsDouble(), id++));
                bands.add(new int[]{r.get(4).getAsInt(), r.get(5).getAsInt()});
            }
            ages = bands;
            rows = list;
            return true;
        } catch (Exception e) {
            LogUtils.log("FoodDbHelper: cannot read " + ASSET_NAME + ": " + e);
            return false;
        }
    }
}
