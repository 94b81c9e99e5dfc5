/*
 * Shows the user's day-by-day recipes as a horizontal, snapping carousel and keeps a date label
 * and a rolling weekday label in step with the centred card. The presenter's loadRecipes is called
 * from initData and again whenever the refresh string arrives on EventBus. It answers through
 * showRecipeList, which appends one trailing status card after the recipes and hands the list to
 * Recipe2ListAdapter. Centring a card fires onCurrentItemChanged, which turns the card's date into
 * a weekday character through weekdayIndex. Tapping a recipe card opens its detail page, and
 * tapping either renewal button opens the plan page.
 */
package com.dornenex.nutritionscale.business.recipe2.list;

import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.recipe2.detail.Recipe2DetailActivity;
import com.dornenex.nutritionscale.business.recipe2.list.vo.Recipe2CurrentDayNowVo;
import com.dornenex.nutritionscale.business.recipe2.list.vo.Recipe2CurrentDayPlzVo;
import com.dornenex.nutritionscale.business.recipe2.list.vo.Recipe2ListNextVo;
import com.dornenex.nutritionscale.business.recipe2.plan.Recipe2PlanActivity;
import com.dornenex.nutritionscale.business.recipe2.vo.Recipe2DetailVo;
import com.dornenex.nutritionscale.mvp.b2.BaseMvpActivity;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DSVScrollConfig;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.Pivot;
import com.yy.mobile.rollingtextview.RollingTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CharStrategyFactory;
import unnamed.DateUtils;
import unnamed.EventTracker;
import unnamed.ListUtil;
import unnamed.RecipeConstants;
import unnamed.RecipeListView;
import unnamed.ScaleAlphaTransformer;
import unnamed.ShopRouter;
import unnamed.StringUtils;
import unnamed.UserPrefs;
import unnamed.CurrentDayItem;

/**
 * 描述: 修订版食谱
 */
public class Recipe2ListActivity extends BaseMvpActivity<RecipeListView, Recipe2ListPresenter> implements RecipeListView,
        DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> {

    /**
     * 食谱列表 所属日期
     */
    public TextView dateView;

    /**
     * 食谱列表 所属星期
     */
    public RollingTextView weekView;

    /**
     * The characters run Sunday first, then Saturday down to Monday. onCurrentItemChanged indexes
     * this string from its end, and the same order is given to the rolling view.
     */
    public String weekdays = "日六五四三二一";

    public char[] weekdayChars;

    /**
     * Only yyyy-MM-dd strings parse with this format; anything else makes weekdayIndex return -1.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public Recipe2ListAdapter adapter;

    /**
     * 本地缓存
     */
    public UserPrefs userPrefs;

    {
        // Instance initializers run before the constructor body, so the array exists before
        // initView or any callback indexes it.
        weekdayChars = weekdays.toCharArray();
    }

    @Override
    public void initData() {
        setTitle("食谱列表");
        presenter.loadRecipes();
        // The guard stops a repeated initData from registering twice, which EventBus rejects with
        // an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView() {
        userPrefs = UserPrefs.getInstance(this);
        dateView = this.findViewById(R.id.recipe_2_list_id_which_date);
        weekView = this.findViewById(R.id.recipe_2_list_id_which_day);
        weekView.setAnimationDuration(500L);
        weekView.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        // Giving the rolling view this character sequence lets a weekday change animate by rolling
        // through it.
        weekView.addCharOrder(weekdays);
        weekView.setCharStrategy(CharStrategyFactory.create());

        adapter = new Recipe2ListAdapter();
        DiscreteScrollView recipeList = this.findViewById(R.id.recipe_2_list_id_content);
        recipeList.setAdapter(adapter);
        recipeList.setOrientation(DSVOrientation.HORIZONTAL);
        recipeList.setOverScrollEnabled(false);
        recipeList.setOffscreenItems(5);
        recipeList.setSlideOnFling(false);
        recipeList.setScrollConfig(DSVScrollConfig.ENABLED);
        // The centred card is drawn at full size and opacity, while cards moving away shrink
        // toward 75% and fade toward 50% alpha.
        ScaleAlphaTransformer.Builder builder = new ScaleAlphaTransformer.Builder();
        builder.setMaxScale(1f);
        builder.setMinScale(0.75f);
        builder.setMinAlpha(0.5f);
        builder.setPivotX(Pivot.X.CENTER);
        builder.setPivotY(Pivot.Y.CENTER);
        recipeList.setItemTransformer(builder.build());
        recipeList.addOnItemChangedListener(this);

        TextView menuView = this.findViewById(R.id.app_toolbar_menu);
        menuView.setBackgroundResource(R.mipmap.recipe_ic_server);
        menuView.setOnClickListener(v -> {
            // 打开店铺
            ShopRouter.openShop(v.getContext(), RecipeConstants.SHOP_URL);
        });
        // 屏蔽菜单按钮
        menuView.setVisibility(View.GONE);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The renewal button on the 'generate now' card and the one on the expiry card
                // open the same plan screen and are tracked under the same event id.
                int viewId = view.getId();
                if(viewId == R.id.recipe_2_list_id_over_action_now
                    || viewId == R.id.recipe_2_list_id_over_action){
                    // 点击1次，记录1次
                    EventTracker.track("ST134");

                    // 点击 即时生成时的 跳转
                    Intent intent = new Intent(Recipe2ListActivity.this, Recipe2PlanActivity.class);
                    startActivity(intent);
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only recipe cards open details, so the trailing status card is ignored here; the
                // date is shortened with toShortDate before it is passed as EXTRA.DATE.
                Object currentItem = adapter.getItem(position);
                if (currentItem instanceof Recipe2DetailVo) {
                    Intent intent = new Intent(Recipe2ListActivity.this, Recipe2DetailActivity.class);
                    intent.putExtra("EXTRA.DATE",
                            StringUtils.toShortDate(((Recipe2DetailVo) currentItem).getDate()));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recipe_2_list;
    }


    @Override
    public Recipe2ListPresenter createPresenter() {
        return new Recipe2ListPresenter(this);
    }

    /**
     * Converts a yyyy-MM-dd string to a Monday-based weekday number. Calendar gives Sunday=1
     * through Saturday=7, so Sunday becomes 7 and every other day drops by one (Monday 2 → 1,
     * Saturday 7 → 6). Returns -1 when the string does not parse.
     */
    public final int weekdayIndex(String dateStr) {
        int index = -1;
        try {
            Calendar calendar = GregorianCalendar.getInstance();
            calendar.setTime(dateFormat.parse(dateStr));
            index = calendar.get(Calendar.DAY_OF_WEEK);
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
        if (index == 1) {
            index = 7;
        } else {
            index -= 1;
        }
        return index;
    }

    //<editor-fold desc="当前条目变化后的回调">
    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int position) {
        MultiItemEntity selected = adapter.getItem(position);
        // Only cards that carry a day (CurrentDayItem) drive the labels; any other card shows
        // today and the current weekday from DateUtils.
        if (selected instanceof CurrentDayItem) {
            String date = ((CurrentDayItem) selected).getCurrentDay();
            date = StringUtils.toDisplayDate(date, DateUtils.getToday());
            dateView.setText(date);
            // The weekday is computed from the display string. If toDisplayDate returns something
            // not in yyyy-MM-dd form, weekdayIndex gives -1 and the week label keeps its previous
            // text.
            int index = weekdayIndex(date);
            if (index > -1 && index <= weekdayChars.length) {
                // Maps Monday-based 1..7 onto the reversed character string: Monday 1 → index 6
                // ('一'), Saturday 6 → 1 ('六'), Sunday 7 → 0 ('日'). The clamps keep the index
                // within 0..6.
                index = weekdayChars.length - index;
                index = Math.min(index, weekdayChars.length - 1);
                index = Math.max(0, index);
                weekView.setText("星期" + weekdayChars[index]);
            }
        } else {
            dateView.setText(DateUtils.getToday());
            weekView.setText("星期" + DateUtils.formatCalendar(GregorianCalendar.getInstance(), ""));
        }
    }
    //</editor-fold>

    // <editor-fold desc="接口回调">\

    @Override
    public void showRecipeList(List<Recipe2DetailVo> modelList) {
        // The recipes come first, and each branch below appends exactly one status card after
        // them.
        List<MultiItemEntity> list = new ArrayList<MultiItemEntity>();
        list.addAll(ListUtil.copy(modelList));
        if(list.isEmpty()){
            // 列表为空，显示 即时生成
            list.add(new Recipe2CurrentDayNowVo(DateUtils.getToday()));
        } else {
            // 1.计算最后一个食谱的日期 + 1 day
            String lastDate = DateUtils.getToday();
            try {
                String date = modelList.get(Math.max(0, modelList.size() - 1)).getDate();
                Calendar calendar = GregorianCalendar.getInstance();
                calendar.setTime(DateUtils.parse(date));
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                lastDate = DateUtils.formatMillis(calendar.getTimeInMillis());
            }catch (Exception e){
                e.printStackTrace();
            }

            // 2.是否过期
            String overDate = userPrefs.getMember21OverTime();
            if(overDate != null
                && modelList.get(modelList.size() - 1).getDate().equalsIgnoreCase(overDate)) {
                // 显示 续订
                list.add(new Recipe2CurrentDayPlzVo(overDate, lastDate));
            } else {
                // The next-generation card takes the second-to-last recipe's date, or the only
                // recipe's date when there is one: three recipes give pos 1, one recipe gives pos
                // 0.
                int pos = Math.max(0, modelList.size() - 2);
                // 显示 生成时间
                list.add(new Recipe2ListNextVo(
                        modelList.get(pos).getDate(),
                        lastDate));
            }
        }
        // setNewData replaces the whole list, so each reload rebuilds the carousel instead of
        // appending to it.
        adapter.setNewData(list);
    }
    // </editor-fold>

    //<editor-fold desc="事件监听">
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in initData, so the bus keeps no reference to
        // the destroyed screen.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String flag) {
        // Every String posted on the bus reaches this method on the main thread. Only the refresh
        // flag reloads, and the null check skips the reload when there is no presenter.
        if (flag.equals("EVENT_STRING_OF_REFRESH_DIET_FRAGMENT")) {
            // 收到刷新通知，重新加载食谱
            if(presenter != null){
                presenter.loadRecipes();
            }
        }
    }
    //</editor-fold>
}
