package unnamed;

import android.content.Context;
import android.os.Handler;

import com.dornenex.nutritionscale.entity.ClockInEntity;

import java.util.List;

/**
 * The post actions a profile or list screen starts for the signed-in user: like, delete, report
 * and the list of who liked a post. Replies reach the handler with CommunityApi's codes (81 like,
 * 85 deleted, 38 reported, 35 like list).
 */
public class CommunityActions {

    /** Likes the post, or takes the like back; the reply updates the entity's state and count. */
    public static void togglePraise(Context context, ClockInEntity entity, Handler handler) {
        UserPrefs prefs = UserPrefs.getInstance(context);
        CommunityApi.praiseResource(ApiUrls.PRAISE_RESOURCE, prefs.getMainUserId(), prefs.getPhoneNumber(), entity, handler);
    }

    /** Deletes the post at position; on success it leaves the list too. */
    public static void deleteHitCard(List<ClockInEntity> list, int position, Handler handler) {
        CommunityApi.deleteClockIn(ApiUrls.DELETE_CLOCK_IN, list, position, handler);
    }

    public static void report(Context context, String toUserInfoId, String toPhoneNum, String resourceId, String type, Handler handler) {
        UserPrefs prefs = UserPrefs.getInstance(context);
        CommunityApi.reportContent(ApiUrls.REPORT_CONTENT, prefs.getMainUserId(), prefs.getPhoneNumber(), toUserInfoId, toPhoneNum, resourceId, type, handler);
    }

    /** One page of the users who liked the post or article id. */
    public static void getPraiseList(String id, String type, int pageNo, int pageSize, Handler handler) {
        CommunityApi.getClockInPraises(ApiUrls.BASE_URL + "api/community/praiseList", id, type, pageNo + "", pageSize + "", handler);
    }
}
