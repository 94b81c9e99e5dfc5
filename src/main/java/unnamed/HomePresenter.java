/*
 * Presenter for the home screen. It asks a ContentLoader for a slim-plan activity, a floating
 * advert and notice-board data, and it asks StepDataManager for step counts. Each load starts only
 * while viewRef holds a view and model is non-null. Callbacks that call a view method check
 * viewRef.get() again first, because the view can be gone by the time a response arrives. Notice
 * and advert results go to HomeView methods, while step results go out on the default EventBus.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import com.dornenex.nutritionscale.business.home.vo.GetContentColumnInfoBean;
import com.dornenex.nutritionscale.entity.IndexNoticeBoardModule;
import com.dornenex.nutritionscale.entity.StepNumBean;
import com.dornenex.nutritionscale.entity.home.SlimPlanAcitivyBean;
import okhttp3.Call;

public class HomePresenter<T extends HomeView> extends MvpPresenter<T>
{
    /**
     * Public and non-final, so every load method checks it for null before use.
     */
    public ContentLoader model = new HomeDataSourceImpl();

    public HomePresenter(Context context)
    {
    }

    /**
     * 加载瘦身计划活动
     */
    @Deprecated
    public void loadSlimPlan()
    {
        if (viewRef.get() != null)
        {
            if (model != null)
            {
                model.getSlimPlanActivity(new ContentLoader.SlimPlanCallback()
                {
                    @Override
                    public void onFail()
                    {
                        if (viewRef.get() != null)
                        {
                            // A failure is reported through getBannerFail, while onError is
                            // reported through the view's own onError.
                            viewRef.get().getBannerFail();
                        }
                    }

                    @Override
                    public void onSuccess(SlimPlanAcitivyBean bean)
                    {
                        viewRef.get();
                    }

                    @Override
                    public void onError()
                    {
                        if (viewRef.get() != null)
                        {
                            viewRef.get().onError();
                        }
                    }
                });
            }
        }
    }

    /**
     * 加载首页悬浮广告
     */
    public void loadFloatingAdv()
    {
        if (viewRef.get() != null)
        {
            if (model != null)
            {
                model.getFloatingAdv(new ContentLoader.ColumnCallback()
                {

                    @Override
                    public void onSuccess(GetContentColumnInfoBean bean)
                    {
                        // A null bean is dropped. The view receives bean.getObj(), not the whole
                        // bean.
                        if (viewRef.get() != null && bean != null)
                        {
                            viewRef.get().onGetFloatingAdvSuccess(bean.getObj());
                        }
                    }
                });
            }

        }
    }

    /**
     * 加载首页公告栏及步数数据
     */
    public void loadHomeData(Context context)
    {
        if (viewRef.get() != null)
        {
            if (model != null)
            {
                // Notice failures and errors are ignored; only a success reaches the view.
                model.loadNotices(context, new ContentLoader.NoticeCallback()
                {
                    @Override
                    public void onFail()
                    {
                    }

                    @Override
                    public void onSuccess(IndexNoticeBoardModule indexNoticeBoardModule)
                    {
                        if (viewRef.get() != null)
                        {
                            viewRef.get().getIndexNoticeBoardSuccess(indexNoticeBoardModule);
                        }
                    }

                    @Override
                    public void onError()
                    {

                    }
                });
                // The step result is not handed to the view. It is passed to EventBus.getDefault().post on both
                // success and failure.
                StepDataManager.getInstance(context).requestStepNum(context, new JsonResponseCallback<StepNumBean>(StepNumBean.class)
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        // A default-constructed StepNumBean is posted here, so subscribers must
                        // treat an empty bean as the failure case.
                        EventBus.getDefault().post(new StepNumBean());
                    }

                    @Override
                    public void onResponse(StepNumBean entity, int id)
                    {
                        EventBus.getDefault().post(entity);
                    }
                });
            }
        }
    }
}
