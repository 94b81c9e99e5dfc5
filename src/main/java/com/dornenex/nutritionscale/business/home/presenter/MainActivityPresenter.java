/*
 * Holds the main activity's background loads: member status, profile-page data and a content
 * fetch. Each is started by its own public method, with no required order between them. Results
 * are not sent to a view; they are written into UserPrefs flags or into a static field of
 * MineFragment for later readers. loadMemberInfo also triggers loadMemberFlag, so one call issues
 * two getMemberInfo requests with different first arguments.
 */
package com.dornenex.nutritionscale.business.home.presenter;

import android.content.Context;

import com.dornenex.distribution.mine.vo.MinePagerDataVo;
import com.dornenex.nutritionscale.business.mine.MineFragment;
import com.dornenex.nutritionscale.business.recipe2.vo.Recipe2MemberVo;

import unnamed.ContentLoader;
import unnamed.HomeDataSourceImpl;
import unnamed.ApiClient;
import unnamed.MinePagerLoader;
import unnamed.DataObserver;
import unnamed.UserPrefs;
import unnamed.MvpPresenter;

public class MainActivityPresenter<T> extends MvpPresenter<T> {
    public ContentLoader homeModel;
    public final UserPrefs accountManager;

    public final MinePagerLoader minePagerLoader;

    public MainActivityPresenter(Context context) {
        homeModel = new HomeDataSourceImpl();
        accountManager = UserPrefs.with(context);
        minePagerLoader = new MinePagerLoader();
    }

    public void loadStringData() {
        if (homeModel != null) {
            homeModel.fetchContent(new DataObserver<String>() {
                @Override
                public void onSuccess(String s, int id) {
                }
            });
        }
    }

    public void loadMinePagerData() {
        // Skips the load when no view is attached, even though the result is stored statically
        // rather than delivered to the view.
        if (minePagerLoader != null && viewReference.get() != null) {
            minePagerLoader.loadMinePagerData(new DataObserver<MinePagerDataVo>() {
                @Override
                public void onSuccess(MinePagerDataVo minePagerDataVo, int id) {
                    // Writing a static field shares the data at class level, independent of any
                    // particular MineFragment instance.
                    MineFragment.minePagerDataVo = minePagerDataVo;
                }
            });
        }
    }

    /**
     * 加载会员信息
     */
    public void loadMemberInfo() {
        ApiClient
                .getInstance()
                .getMemberInfo(2, UserPrefs.getInstance().getUid())
                .subscribe(new DataObserver<Recipe2MemberVo>() {
                    @Override
                    public void onSuccess(Recipe2MemberVo response, int id) {
                        try {
                            // A count of zero or below sets the flag to true; for example,
                            // getByNum() of 0 stores true and 3 stores false. A null response
                            // throws before either value is written, and the catch logs it.
                            accountManager.setFirstMember21(response.getByNum() <= 0);
                            accountManager.setMember21OverTime(response.getEndTime());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        // Called right after subscribe returns rather than from onSuccess, so the flag request
        // does not depend on the first request succeeding.
        loadMemberFlag();
    }

    public final void loadMemberFlag() {
        ApiClient
                .getInstance()
                .getMemberInfo(4, UserPrefs.getInstance().getUid())
                .subscribe(new DataObserver<Recipe2MemberVo>() {
                    @Override
                    public void onSuccess(Recipe2MemberVo response, int id) {
                        try {
                            // Same rule as above: the flag is true when getByNum() is zero or
                            // negative.
                            accountManager.setMemberType4Unpurchased(response.getByNum() <= 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
