/*
 * Declares four asynchronous loads, each answering through its own callback: content as a String
 * through a DataObserver, a notice board module, column info and a slim plan activity.
 */
package unnamed;

import android.content.Context;

import com.dornenex.nutritionscale.business.home.vo.GetContentColumnInfoBean;
import com.dornenex.nutritionscale.entity.IndexNoticeBoardModule;
import com.dornenex.nutritionscale.entity.home.SlimPlanAcitivyBean;

public interface ContentLoader {

    void fetchContent(DataObserver<String> callback);

    void loadNotices(Context context, NoticeCallback noticeCallback);

    void getFloatingAdv(ColumnCallback columnCallback);

    void getSlimPlanActivity(SlimPlanCallback slimPlanCallback);

    /**
     * Reports a notice board load: the loaded module, a reply without success (onFail), or an
     * error.
     */
    interface NoticeCallback {
        void onFail();

        void onSuccess(IndexNoticeBoardModule currentModel);

        void onError();
    }

    /**
     * Has only a success path, so failures are not reported through it.
     */
    interface ColumnCallback {
        void onSuccess(GetContentColumnInfoBean data);
    }

    /**
     * Same shape as NoticeCallback: onFail, success with the activity data, or onError.
     */
    interface SlimPlanCallback {
        void onFail();

        void onSuccess(SlimPlanAcitivyBean data);

        void onError();
    }
}
