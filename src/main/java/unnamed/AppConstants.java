package unnamed;

/**
 * Addresses the recipe plan page links to.
 */
public class AppConstants {

    /** The dietitian's page, for a recipe made to measure. */
    public static final String CUSTOM_RECIPE_LINK = ApiUrls.getWebBaseUrl() + "dietitian";
}
