/*
 * Builds an observable map from each picture name to its PNG address under the web base URL, so
 * the page's bindings can look up each picture by its name.
 */
package unnamed;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

/**
 * The pictures of the 21-day recipe plan page, by the name the page binds them under; each is
 * served by the backend's picture address.
 */
public class RecipePlanParams {

    /**
     * Each name becomes one key of create's map, so a repeated name would yield a single entry.
     */
    public static final String[] IMAGES = {"recipe_21_header_back", "recipe_21_header_title", "recipe_21_header_users",
            "recipe_21_body_recipe", "recipe_21_body_recipe_header", "recipe_21_body_group", "recipe_21_body_group_student",
            "recipe_21_body_group_student_ic", "recipe_21_body_group_worker", "recipe_21_body_group_worker_ic",
            "recipe_21_body_group_mon", "recipe_21_body_group_mon_ic", "recipe_21_body_fitness", "recipe_21_ic_user_nana",
            "recipe_21_ic_user_duoduo", "recipe_21_ic_user_jiajia", "recipe_21_ic_coupon", "recipe_21_ic_coupon_text",
            "recipe_21_ic_coupon_text_9_9", "recipe_21_21", "recipe_21_8", "recipe_21_30325", "recipe_21_body_element",
            "recipe_21_detail_content", "recipe_21_body_style"};

    /**
     * Builds a new map on every call and reads the base address at call time. The base is joined
     * as is, with nothing inserted; for example, "recipe_21_21" maps to the base followed by
     * "img/recipe21/recipe_21_21.png".
     */
    public static ObservableMap<String, String> create() {
        ObservableMap<String, String> params = new ObservableArrayMap<>();
        for (String name : IMAGES) {
            params.put(name, ApiUrls.getWebBaseUrl() + "img/recipe21/" + name + ".png");
        }
        return params;
    }
}
