/*
 * Loads home-screen content through a ContentLoader created in the constructor and reports results
 * to the attached HomeView. Each public loader returns early when viewReference yields no view.
 * Each callback checks the view again before using it, because a request may finish after the view
 * is gone. loadNoticeBoard also starts a step-count request, and that result is broadcast on the
 * default EventBus instead of going to the view.
 */
package com.dornenex.nutritionscale.business.home.presenter;

import android.content.Context;

import com.dornenex.nutritionscale.business.home.vo.GetContentColumnInfoBean;
import com.dornenex.nutritionscale.entity.IndexNoticeBoardModule;
import com.dornenex.nutritionscale.entity.StepNumBean;
import com.dornenex.nutritionscale.entity.home.SlimPlanAcitivyBean;

import okhttp3.Call;

import unnamed.JsonResponseCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.HomeView;
import unnamed.ContentLoader;
import unnamed.HomeDataSourceImpl;
import unnamed.StepDataManager;
import unnamed.MvpPresenter;

public class HomeFragmentPresenter<T extends HomeView> extends MvpPresenter<T> {
    /**
     * Public and reassignable; every loader checks it for null before issuing a request, so
     * setting it to null turns all three loaders into no-ops.
     */
    public ContentLoader homeModel;

    public HomeFragmentPresenter(Context context) {
        homeModel = new HomeDataSourceImpl();
    }

    public void loadNoticeBoard(Context context) {
        if (viewReference.get() == null) return;
        if (homeModel != null) {
            homeModel.loadNotices(context, new ContentLoader.NoticeCallback() {
                @Override
                public void onSuccess(IndexNoticeBoardModule data) {
                    if (viewReference.get() != null) {
                        viewReference.get().getIndexNoticeBoardSuccess(data);
                    }
                }

                @Override
                public void onError() {
                }

                @Override
                public void onFail() {
                }
            });
            // Issued right after the notice request inside the same non-null homeModel check, so
            // it does not wait for the notice result.
            StepDataManager.getInstance(context)
                    .requestStepNum(context, new JsonResponseCallback<StepNumBean>(StepNumBean.class) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // An empty StepNumBean is posted so that StepNumBean subscribers
                            // receive an event on failure as well as on success, just with an
                            // unfilled bean.
                            EventBus.getDefault().post(new StepNumBean());
                        }

                        @Override
                        public void onResponse(StepNumBean response, int id) {
                            EventBus.getDefault().post(response);
                        }
                    });
        }
    }

    @Deprecated
    public void loadSlimPlan() {
        if (viewReference.get() == null) return;
        if (homeModel != null) {
            homeModel.getSlimPlanActivity(new ContentLoader.SlimPlanCallback() {
                @Override
                public void onSuccess(SlimPlanAcitivyBean data) {
                    if (viewReference.get() == null) return;
                }

                @Override
                public void onError() {
                    if (viewReference.get() != null) {
                        viewReference.get().onError();
                    }
                }

                @Override
                public void onFail() {
                    if (viewReference.get() != null) {
                        viewReference.get().getBannerFail();
                    }
                }
            });
        }
    }

    public void loadFloatingAdv() {
        if (viewReference.get() == null) return;
        if (homeModel != null) {
            homeModel.getFloatingAdv(new ContentLoader.ColumnCallback() {
                @Override
                public void onSuccess(GetContentColumnInfoBean data) {
                    if (viewReference.get() == null) return;
                    // Only the inner object from getObj() reaches the view, and a null data object
                    // produces no view call at all.
                    if (data != null) {
                        viewReference.get().onGetFloatingAdvSuccess(data.getObj());
                    }
                }
            });
        }
    }
}
