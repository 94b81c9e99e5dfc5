package unnamed;

/**
 * Addresses the recipe list links to.
 */
public class RecipeConstants {

    public static final String SHOP_URL = ApiUrls.DEFAULT_SHOP_URL;
}
