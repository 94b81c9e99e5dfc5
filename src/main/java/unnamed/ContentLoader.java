package unnamed;

import android.content.Context;

import com.dornenex.nutritionscale.business.home.vo.GetContentColumnInfoBean;
import com.dornenex.nutritionscale.entity.IndexNoticeBoardModule;
import com.dornenex.nutritionscale.entity.home.SlimPlanAcitivyBean;

/**
 * Home page content sources; every result comes back through a callback, never as a return value.
 */
public interface ContentLoader {

    void fetchContent(DataObserver<String> callback);

    void loadNotices(Context context, NoticeCallback noticeCallback);

    void getFloatingAdv(ColumnCallback columnCallback);

    void getSlimPlanActivity(SlimPlanCallback slimPlanCallback);

    /**
     * Reports a notice board load through a start call, then the loaded module or an error.
     */
    interface NoticeCallback {
        void onLoadStart();

        void onSuccess(IndexNoticeBoardModule currentModel);

        void onError();
    }

    interface ColumnCallback {
        void onColumnLoaded(GetContentColumnInfoBean data);
    }

    interface SlimPlanCallback {
        void onLoadStart();

        void onSuccess(SlimPlanAcitivyBean data);

        void onError();
    }
}
