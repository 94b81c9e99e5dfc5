package unnamed;

/**
 * Sends the user's feedback on a day of the recipe plan: the text, the day of the plan and the
 * plan's category.
 */
public class RequestSenderImpl implements RequestSender {

    @Override
    public void enqueue(String content, int planType, String planId, DataObserver<Object> observer) {
        ApiClient.getApi().submitSurvey(content, planType, planId, UserPrefs.getInstance().getUid()).subscribe(observer);
    }
}
