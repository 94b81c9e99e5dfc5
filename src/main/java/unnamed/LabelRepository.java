package unnamed;

/**
 * Saves a label the user chose for the 21-day recipe plan.
 */
public class LabelRepository {

    public void saveUserLabel(String mark, String id, DataObserver<Object> observer) {
        ApiClient.getApi().saveUserLabel(mark, id, UserPrefs.getInstance().getUid()).subscribe(observer);
    }
}
