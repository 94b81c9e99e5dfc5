package unnamed;

/**
 * A card of the recipe list that belongs to a day (yyyy-MM-dd).
 */
public interface CurrentDayItem {

    String getCurrentDay();
}
