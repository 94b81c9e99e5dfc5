/*
 * Shows a searchable, paged list of sports from the server and lets the user log time spent on one
 * through a keypad dialog. Requests go out through NutritionApi with the static sportHandler as
 * reply target, and SportHandler turns each reply into a call back on the activity. List pages go
 * to handleSportList, which advances the startRow offset and either replaces or extends the
 * adapter, and a successful post bumps addedCount and plays the fly-to-check-mark animation.
 * Tapping a list item clears inputBuffer and opens the dialog, whose keys edit that buffer and
 * switch inputMode, while calculateKcal and calculateMinutes turn it and the adapter's selected
 * item into the kcal or minutesUsed shown. Leaving with addedCount above zero posts EventBus
 * strings for other screens.
 */
package com.dornenex.nutritionscale.business.diet;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.YunDongListAdapter;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.SportBean;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;
import com.dornenex.nutritionscale.view.IconCenterSearchEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.NetworkUtils;
import unnamed.DateUtils;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.dornenex.nutritionscale.utils.DialogUtils;
import unnamed.NumberUtils;
import unnamed.KeyboardUtils;
import unnamed.ApiUrls;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.TimeUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.ToastUtils;
import unnamed.FatDataRepository;
import unnamed.NutritionApi;
import unnamed.LogUtils;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import unnamed.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 运动列表
 */
public class AddSportActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.edt_search)
    public IconCenterSearchEditText edtSearch;
    @Bind(R.id.tv_hint_none)
    public TextView tvHintNone;
    @Bind(R.id.rcySport)
    public RecyclerView rcySport;
    @Bind(R.id.swipe_refresh_layout)
    public SmartRefreshLayout swipeRefreshLayout;

    @Bind(R.id.title_left_imageview)
    public ImageView titleLeftImageview;
    @Bind(R.id.title_middle_textview)
    public TextView titleMiddleTextview;
    @Bind(R.id.title_right_imageview)
    public ImageView titleRightImageview;
    @Bind(R.id.tv_cart_num)
    public TextView tvCartNum;
    /**
     * Container the flying copy in animateAddToCart is added to and removed from; its window
     * position is the origin for the path coordinates.
     */
    public LinearLayout sportLayout;

    /**
     * Created or replaced by handleSportList on a first page, so it stays null until the first
     * successful reply; its selected item drives both calculations and the post.
     */
    public YunDongListAdapter adapter;

    /**
     * Latest search text, written on every edit and read by each reload, paging request and
     * refresh.
     */
    public String searchKeyword = "";

    /**
     * In mode 1 the buffer holds minutes and kcal is derived; in mode 2 it holds kcal and
     * minutesUsed is derived. showCalculatorDialog resets it to 1.
     */
    public int inputMode=1;//计算方式： 1 能量消耗 2 时间

    /**
     * Digits typed on the keypad, at most four characters, with a lone "0" replaced by the next
     * digit; cleared when a list item is tapped.
     */
    public StringBuffer inputBuffer = new StringBuffer();

    /**
     * 能量消耗
     **/
    public double kcal;

    /**
     * 运动时长
     **/
    public double minutesUsed = 0;

    /**
     * 请求分页参数
     **/
    public int startRow = 0;


    /**
     * Dialog text views, reassigned each time showCalculatorDialog inflates a new layout; the
     * keypad listener writes to whichever dialog was opened last.
     */
    public TextView tvMinutes, tvMinutesUnit, tvKcal,tvSportName;
    /**
     * US symbols keep the decimal separator a '.', so the string it produces parses back with
     * Double.valueOf; "#.0" keeps one decimal, e.g. 100 formats as "100.0".
     */
    public DecimalFormat decimalFormat = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
    /**
     * Static, so a new activity instance replaces it. onDestroy clears its queue and sets it to
     * null while it is still this instance's.
     */
    public static SportHandler sportHandler;
    /**
     * Search reload waiting on sportHandler; kept so the next keystroke can cancel it before it
     * runs.
     */
    private Runnable pendingSearch;
    /**
     * Number of sport records the server accepted on this screen; it gates the events sent on
     * leaving, the check-mark action and the count badge.
     */
    public int addedCount = 0;


    /**
     * Shared by every keypad key. Untagged text keys append their digit, tag "-1" deletes, and tag
     * "1" or "2" switches inputMode. After any of these the display is recomputed in the current
     * mode, except when the four-character limit returns early.
     */
    public View.OnClickListener keypadListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof TextView) {
                TextView textView = (TextView) v;
                String keyText = textView.getText().toString();
                if (textView.getTag() != null) {
                    textView.getTag().toString();
                } else if (!TextUtils.isEmpty(keyText)) {
                    // Four characters is the cap: "1234" plus another digit shows the toast and
                    // leaves buffer and display unchanged.
                    if (inputBuffer.length() >= 4) {
                        ToastUtils.show(AddSportActivity.this, "您输入的已到最大值");
                        return;
                    }
                    // Replaces the placeholder zero, so "0" then "5" gives "5" rather than "05".
                    if (inputBuffer.toString().equals("0")) {
                        inputBuffer.setLength(0);
                    }
                    inputBuffer.append(keyText);
                }
            } else {
                // Keys that are not TextViews are told apart only by their tag, so each must carry
                // one.
                String tag = v.getTag().toString();
                if (!TextUtils.isEmpty(tag)) {
                    // Delete drops the last character and never leaves the buffer empty: "12"
                    // becomes "1", then "0", and deleting from "0" or from an empty buffer leaves
                    // "0".
                    if (tag.equals("-1")) {
                        if (inputBuffer.length() > 0) {
                            inputBuffer = inputBuffer.deleteCharAt(inputBuffer.length() - 1);
                            if (inputBuffer.length() == 0) {
                                inputBuffer.append("0");
                            }
                        } else {
                            inputBuffer.append("0");
                        }
                    }
                }
            }
            // 按当前计算方式刷新显示
            if (v.getTag() == null) {
                // Mode 1: the buffer is minutes. calculateKcal multiplies them by the selected
                // item's rate, and here the product is divided by 30 and cut to one decimal, e.g.
                // rate 150 and 20 minutes give 3000, and if roundKcal leaves that as is, 3000 / 30
                // = 100.0 is shown.
                if (inputMode == 1) {
                    calculateKcal();
                    tvMinutes.setText(inputBuffer.toString());
                    String value = decimalFormat.format(kcal / 30);
                    // kcal is overwritten with the divided, one-decimal figure, so later reads see
                    // this value rather than calculateKcal's product.
                    kcal = Double.valueOf(value);
                    tvKcal.setText("消耗热量: " + kcal + "kcal");
                    tvMinutesUnit.setText("分钟");
                } else {
                    // Mode 2: the buffer is kcal; calculateMinutes writes the time line itself, so
                    // only the big number and its unit are set here, with "0" while nothing is
                    // typed.
                    calculateMinutes();
                    if (TextUtils.isEmpty(inputBuffer.toString())) {
                        tvMinutes.setText("0");
                    } else {
                        tvMinutes.setText(inputBuffer.toString());
                    }
                    tvMinutesUnit.setText("千卡");


                }
            } else if (v.getTag().equals("-1") || v.getTag().equals("1"))
            {
                // Tag "1" selects energy mode before recomputing; a delete ("-1") keeps whichever
                // mode is active.
                if (v.getTag().equals("1")) {
                    inputMode = 1;
                }
                if (inputMode == 1) {
                    calculateKcal();
                    tvMinutes.setText(inputBuffer.toString());
                    String value = decimalFormat.format(kcal / 30);
                    kcal = Double.valueOf(value);
                    tvKcal.setText("消耗热量: " + kcal + "kcal");
                    tvMinutesUnit.setText("分钟");
                } else {
                    calculateMinutes();
                    if (TextUtils.isEmpty(inputBuffer.toString())) {
                        tvMinutes.setText("0");
                    } else {
                        tvMinutes.setText(inputBuffer.toString());
                    }
                    tvMinutesUnit.setText("千卡");

                }

            } else if (v.getTag().equals("2"))
            {
                // Tag "2" switches to time mode and recomputes with the same buffer, now read as
                // kcal.
                inputMode = 2;
                calculateMinutes();
                if (TextUtils.isEmpty(inputBuffer.toString())) {
                    tvMinutes.setText("0");
                } else {
                    tvMinutes.setText(inputBuffer.toString());
                }
                tvMinutesUnit.setText("千卡");
            }
        }
    };

    /**
     * 添加动画需要使用的参数
     **/
    public PathMeasure pathMeasure;
    /**
     * Reused by every animation frame as the output of getPosTan: x in [0], y in [1], relative to
     * sportLayout.
     */
    public float[] position = new float[2];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through AddSportActivity$$ViewBinder; a required id missing from
        // the layout fails here.
        ButterKnife.bind(this);
    }


    @Override
    public void initViews() {
        // Each new instance replaces the static handler; requestSportList and postSportRecord hand
        // it to NutritionApi as the reply target, so it has to exist before the first request.
        sportHandler = new SportHandler(AddSportActivity.this);
        sportLayout = findViewById(R.id.lySport);
        getIntent().getBooleanExtra("FLAG_ADD_SPORT", false);

    }

    @Override
    public void initData() {
        titleLeftImageview.setVisibility(View.VISIBLE);
        titleMiddleTextview.setVisibility(View.VISIBLE);
        titleMiddleTextview.setText(R.string.addSport);
        titleRightImageview.setVisibility(View.VISIBLE);
        titleRightImageview.setImageResource(R.mipmap.ic_check_black_36dp);

        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(AddSportActivity.this));//设置 Header 为 经典样式
        //设置 Footer 为 经典样式
        InternalClassics<ClassicsFooter> classicsFooter = new ClassicsFooter(AddSportActivity.this);
        classicsFooter.setDrawableSize(20f);
        swipeRefreshLayout.setRefreshFooter((RefreshFooter) classicsFooter);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setOnLoadMoreListener(this);

        // First page: offset 0, 20 rows, empty search; the reply reaches handleSportList through
        // sportHandler.
        requestSportList(startRow, 20, searchKeyword);

        edtSearch.setFocusable(true);
        edtSearch.setFocusableInTouchMode(true);
        edtSearch.requestFocus();

        rcySport.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

    }

    @Override
    public void initEvents() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change replaces any pending reload with one 500 ms later. Every run resets paging and
                // uses searchKeyword as it is when it runs, not when it was posted.
                searchKeyword = s.toString();
                // Emptying the box, including the clear done in onPause, drops focus and still
                // schedules a reload of the unfiltered list.
                if (TextUtils.isEmpty(searchKeyword)) {
                    edtSearch.clearFocus();
                }
                // sportHandler is null once onDestroy has cleared it, and then no reload is
                // scheduled.
                if (sportHandler != null) {
                    sportHandler.removeCallbacks(pendingSearch);
                    pendingSearch = new Runnable() {
                        @Override
                        public void run() {
                            startRow = 0;
                            if(adapter!=null)
                                adapter.clearItems();
                            requestSportList(startRow, 20, searchKeyword);
                        }
                    };
                    sportHandler.postDelayed(pendingSearch, 500);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted only when addedCount > 0, so nothing is broadcast when the user leaves without
        // saving.
        if (addedCount > 0) {
            EventBus.getDefault().post("REFRESH_CURVE_DATA");
            EventBus.getDefault().post("DELETE_ONE_FOOD_SPORT_DATA");
        }
    }

    @OnClick({R.id.title_left_imageview, R.id.title_right_imageview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_imageview:
                if (addedCount > 0) {
                    EventBus.getDefault().post("REFRESH_CURVE_DATA");
                    EventBus.getDefault().post("DELETE_ONE_FOOD_SPORT_DATA");
                }
                hideInputMethod();
                onBackPressed();
                break;
            case R.id.title_right_imageview:
                KeyboardUtils.closeKeyboard(AddSportActivity.this);
                if (addedCount > 0) {
                    // If FoodPlanActivity is not among the activities EventBusHelper tracks, it is
                    // started; otherwise the existing one is sent the DELETE_ONE_FOOD_SPORT_DATA
                    // event.
                    if (!EventBusHelper.getInstance().hasActivity(FoodPlanActivity.class)) {
                        startActivity(new Intent(AddSportActivity.this, FoodPlanActivity.class));
                    } else {
                        EventBus.getDefault().post("DELETE_ONE_FOOD_SPORT_DATA");
                    }
                    EventBus.getDefault().post("REFRESH_CURVE_DATA");
                    onBackPressed();
                    EventBusHelper.getInstance().unregister(this);
                } else {
                    // Nothing saved yet: the check mark only warns and the screen stays open.
                    ToastUtils.show(this, "请先添加运动!");
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        if (sportHandler != null && sportHandler.activityReference.get() == this) {
            sportHandler.removeMessages(Constant.GET_SPORT_LIST_SUCCESS);
            sportHandler.removeMessages(Constant.GET_SPORT_LIST_FAIL);
            sportHandler.removeMessages(-1);
            sportHandler.removeMessages(Constant.ADD_FOOD_CONSUME_SUCCESS);
            sportHandler.removeMessages(Constant.ADD_FOOD_CONSUME_FAIL);
            // removeCallbacksAndMessages(null) also drops pendingSearch and any other posted
            // Runnable, so no reload runs against this destroyed instance.
            sportHandler.removeCallbacksAndMessages(null);
            sportHandler = null;
        }
        KeyboardUtils.closeKeyboard(AddSportActivity.this);
        super.onDestroy();
    }

    /**
     * 接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        if (message.equals("REFRESH_SPORT_DATA")) {
            // Same reset as onRefresh: back to offset 0 with an empty adapter, then the first page
            // for the current search.
            startRow = 0;
            adapter.clearItems();
            requestSportList(startRow, 20, searchKeyword);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the search fires the text watcher, which schedules a fresh unfiltered load half
        // a second later.
        edtSearch.getText().clear();
    }


    /**
     * Plays a one-second animation of a round copy of the given image flying along a curve toward
     * the check-mark title icon, then shows addedCount in the badge and removes the copy.
     * SportHandler starts it after each accepted post.
     */
    public final void animateAddToCart(final ImageView sportImageView) {
        final CircleImageView recyclerSportView = new CircleImageView(this);
        recyclerSportView.setBorderWidth(0);
        recyclerSportView.setImageDrawable(sportImageView.getDrawable());
        recyclerSportView.setBackgroundDrawable(sportImageView.getBackground());
        // The copy takes the source's size; its position comes only from translation during the
        // animation.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(sportImageView.getWidth(), sportImageView.getHeight());
        sportLayout.addView(recyclerSportView, params);


        // All three window locations are taken so both ends of the path can be expressed relative
        // to sportLayout, the copy's parent.
        int[] parentLocation = new int[2];
        sportLayout.getLocationInWindow(parentLocation);

        int startLoc[] = new int[2];
        sportImageView.getLocationInWindow(startLoc);


        int endLoc[] = new int[2];
        titleRightImageview.getLocationInWindow(endLoc);


        // Start is the source's centre, e.g. source at window x 300, parent at x 0 and width 80
        // give pl = 340; width / 2 is integer division.
        float pl = startLoc[0] - parentLocation[0] + sportImageView.getWidth() / 2;
        float pt = startLoc[1] - parentLocation[1] + sportImageView.getHeight() / 2;

        // End is a fifth of the way across the check icon, at its top edge.
        float ebl = endLoc[0] - parentLocation[0] + titleRightImageview.getWidth() / 5;
        float ebt = endLoc[1] - parentLocation[1];

        Path mPath = new Path();
        mPath.moveTo(pl, pt);
        // The control point sits halfway across at the start height, so the curve leaves
        // horizontally and bends toward the end.
        mPath.quadTo((pl + ebl) / 2, pt, ebl, ebt);

        pathMeasure = new PathMeasure(mPath, false);
        // Animates the distance travelled along the curve, from 0 to its full length; with the
        // linear interpolator the copy moves at constant speed over 1000 ms.
        ValueAnimator mValueAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        mValueAnimator.setDuration(1000);
        // 匀速线性插值器
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 当前值为路径上已经走过的长度
                float value = (Float) animation.getAnimatedValue();
                // 取该长度处的坐标，填充到 position
                pathMeasure.getPosTan(value, position, null);
                // 移动的图片（动画图片）的坐标设置为该点的坐标
                recyclerSportView.setTranslationX(position[0] - recyclerSportView.getLeft());
                // Translations are measured from the copy's laid-out left and top, so its top-left
                // corner, not its centre, follows the path point.
                recyclerSportView.setTranslationY(position[1] - recyclerSportView.getTop());
            }
        });
        // 开始执行动画
        mValueAnimator.start();
        // 动画结束后的监听
        mValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // tvCartNum is null once unbind has run, so the badge is skipped if the views are
                // gone by the end; the copy is still removed.
                if (tvCartNum != null) {
                    tvCartNum.setVisibility(View.VISIBLE);

                    String updatedText = String.format(Locale.US, "%d", addedCount);
                    tvCartNum.setText(updatedText);
                }

                // 将拷贝的View从父布局中移除
                sportLayout.removeView(recyclerSportView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {

        // Paging restarts from row 0.
        if (adapter != null) {
            adapter.clearItems();
        }
        // With the offset back at 0, the next page replaces the adapter in handleSportList,
        // because one 20-row page leaves startRow at 20, not above it.
        startRow = 0;
        requestSportList(0, 20, searchKeyword);

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Without a network the footer is closed at once, so it does not keep spinning with no
        // request out.
        if (NetworkUtils.isNetworkAvailable(AddSportActivity.this)) {
            requestSportList(startRow, 20, searchKeyword);
        } else {
            refreshlayout.finishLoadMore();
        }

    }

    public final void hideInputMethod() {
        KeyboardUtils.hideKeyboard(AddSportActivity.this);
    }


    /**
     * Turns the minutes in inputBuffer into kcal using the selected item's getKcal, or its
     * getCalculatingUnit when getKcal is 0; only the rounded product is stored, and the keypad
     * listener then divides it by 30.
     */
    public final void calculateKcal() {
        if (TextUtils.isEmpty(inputBuffer)) {
            inputBuffer.append("0");
        }
        // The buffer holds only keypad digits and was set to "0" above when empty, so parseInt
        // gets at most four digits.
        int minutes = Integer.parseInt(inputBuffer.toString().trim());

        SportBean.ObjBean objBean = adapter.getSelectedItem();


        // With no item selected, kcal keeps its previous value.
        if (objBean == null) return;

        LogUtils.d("计算能量消耗:" + objBean.toString());
        if (objBean.getKcal() != 0) {
            kcal = NumberUtils.roundKcal(objBean.getKcal() * minutes);
            LogUtils.d("==kcal:" + kcal);
        } else {

            kcal = NumberUtils.roundKcal(objBean.getCalculatingUnit() * minutes);
            LogUtils.d("==kcal1:" + kcal);

        }

    }

    /**
     * 根据输入的能量计算运动时长
     */

    public final void calculateMinutes() {

        // Inverse of calculateKcal: inputBuffer is kcal, and the result goes to minutesUsed and
        // the dialog's time line.
        SportBean.ObjBean objBean = adapter.getSelectedItem();
        if (objBean == null) return;
        if (objBean.getKcal() != 0) {
            // kcal is reused here for the per-minute rate getKcal / 30, e.g. 150 gives 5.0, so 100
            // typed kcal gives 100 / 5 = 20 minutes before roundMinutes.
            kcal = objBean.getKcal() / 30d;
            if (!TextUtils.isEmpty(inputBuffer)) {
                float mins = Float.parseFloat(inputBuffer.toString());
                LogUtils.i("输入的kcal: " + mins + " ***mins  kcal = " + kcal);
                minutesUsed = mins / kcal;
                minutesUsed = NumberUtils.roundMinutes(minutesUsed);
                tvKcal.setText("所用时间为: " + minutesUsed + "分钟");
            } else {
                tvKcal.setText("所用时间为: 0分钟");
            }
        } else {
            if (!TextUtils.isEmpty(inputBuffer)) {
                int times = Integer.parseInt(inputBuffer.toString());
                // Without getKcal, the typed value is divided by getCalculatingUnit directly, with
                // no factor of 30.
                minutesUsed = times / objBean.getCalculatingUnit();
                minutesUsed = NumberUtils.roundMinutes(minutesUsed);
                tvKcal.setText("所用时间为: " + minutesUsed + " 分钟");
            } else {
                tvKcal.setText("所用时间为: 0分钟");
            }
        }
    }

    /**
     * Asks for rows starting at startRowtemp; endTemp is sent as endRow and is 20 at every call
     * here. The weight sent is the latest scale record if one exists, else the profile weight,
     * with 50 used when that is 0.
     */
    public void requestSportList(int startRowtemp, int endTemp, String search) {
        int userWeightKg;
        HistoricalResult.ObjBean.ListBean temp = FatDataRepository.getFirstFatData(settingManager.getUid());

        if (temp != null) {
            //如果体脂秤称过重,取当前体脂秤称重,否则取用户信息上的体重
            userWeightKg = (int) temp.getWeightKg();
        } else {

            userWeightKg = (int) settingManager.getWeight();
            if (userWeightKg == 0) {
                userWeightKg = 50;
            }
        }
        Map<String, String> mapYd = new HashMap<>();
        mapYd.put("sex", "" + settingManager.getSex());
        mapYd.put("weight", "" + userWeightKg);
        mapYd.put("starRow", "" + startRowtemp);
        mapYd.put("endRow", "" + endTemp);
        mapYd.put("search", search);
        mapYd.put("token", settingManager.getToken());
        mapYd.put("uid", settingManager.getUid());
        // Results come back as messages on sportHandler and are handled in
        // SportHandler.handleMessage.
        NutritionApi.getSportDetail(ApiUrls.SPORT_LIST, mapYd, sportHandler);
    }


    /**
     * 处理运动列表显示
     */
    public final void handleSportList(AddSportActivity activity, SportBean sportBean) {

        // tvHintNone is null after ButterKnife.unbind, so a late reply touches no views.
        if (activity.tvHintNone == null)
            return;

        List<SportBean.ObjBean> dataList = new ArrayList<>();
        // An empty page after the first leaves the list and paging untouched. The 1037 case shows the no-more-data
        // toast for it.
        if (sportBean != null && (sportBean.getObj().size() > 0 || activity.startRow == 0)) {
            // The offset advances by the rows received, e.g. from 0 to 20 after a first full page
            // and from 20 to 40 after the second.
            int size = sportBean.getObj().size();

            activity.startRow = activity.startRow + size;

            for (int i = 0; i < size; i++) {
                dataList.add(sportBean.getObj().get(i));
            }

            // startRow > 20 marks a later page: with 20-row pages the first reply leaves startRow
            // at 20 and builds a new adapter, while the second raises it to 40 and appends.
            if (adapter != null && startRow > 20) {
                activity.adapter.addItems(dataList);
                activity.swipeRefreshLayout.finishLoadMore();

            } else {
                // A new adapter replaces the old one, so any selection in it is lost; the
                // empty-hint swap below runs only on this path.
                adapter = new YunDongListAdapter(dataList);
                rcySport.setAdapter(adapter);
                activity.swipeRefreshLayout.finishRefresh();


                // An empty first page hides the list and shows tvHintNone instead.
                if (dataList.size() <= 0) {
                    activity.swipeRefreshLayout.setVisibility(View.GONE);
                    activity.tvHintNone.setVisibility(View.VISIBLE);
                } else {
                    activity.tvHintNone.setVisibility(View.GONE);
                    activity.swipeRefreshLayout.setVisibility(View.VISIBLE);
                }

            }
            adapter.notifyDataSetChanged();

            // The listener is set again for each page on whichever adapter is current; a tap opens
            // the dialog with an empty buffer.
            adapter.setListener(new YunDongListAdapter.OnSportClickListener() {
                @Override
                public void onItemClick(View view) {
                    inputBuffer.setLength(0);
                    showCalculatorDialog();

                }

            });


        }
    }


    /**
     * Sends one sport record; usedTime is always minutes, either the typed minutes or minutesUsed
     * from time mode.
     */
    public final void postSportRecord(int sscId, String sportName, String createAccount, String accountUid, String inputValue) {

        Map<String, String> map = new HashMap<>();
        map.put("sscId", sscId + "");
        map.put("name", sportName);
        map.put("createAccount", createAccount);//登录用户
        map.put("accountUid", accountUid);//登录用户
        map.put("usedTime", inputValue);
        map.put("type", "0");
        // createTime uses the date chosen in FoodPlanActivity when one is set, else today's date,
        // followed in both cases by the current time.
        map.put("createTime", FoodPlanActivity.selectedDate != null ? FoodPlanActivity.selectedDate + " " + TimeUtils.getCurrentTime() : DateUtils.formatDate(System.currentTimeMillis()) + " " + TimeUtils.getCurrentTime());


        NutritionApi.postAndCheckMsg(ApiUrls.ADD_SPORT, map, sportHandler);

    }

    /**
     * Only direct TextView children get the listener; anything nested deeper or of another type is
     * left unwired.
     */
    public void bindKeypadListeners(LinearLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof TextView) {
                child.setOnClickListener(keypadListener);
            }
        }
    }


    /**
     * 显示计算器
     */
    public void showCalculatorDialog() {
        //默认按能量消耗显示

        inputMode = 1;
        try {

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dialog_energy_cost_calculator, null);
            // Each call inflates a fresh dialog layout and points the tv* fields at it.
            tvMinutes = (TextView) view.findViewById(R.id.tv_minutes);
            tvMinutesUnit = (TextView) view.findViewById(R.id.tv_minutes_txt);
            tvKcal = (TextView) view.findViewById(R.id.tv_kcal);
            tvSportName=(TextView) view.findViewById(R.id.tv_sportname);

            final Dialog dialog = new DialogUtils.Builder(AddSportActivity.this)
                    .create(view, R.style.myDialogStyle);

            LinearLayout layoutFirstColumn = view.findViewById(R.id.ll_number_first_column);
            LinearLayout layoutTwoColumn = view.findViewById(R.id.ll_number_two_column);
            LinearLayout layoutThreeColumn = view.findViewById(R.id.ll_number_three_column);
            LinearLayout layoutUnit = view.findViewById(R.id.ll_unit);
            // Digit columns and the unit row share keypadListener; what a key does depends only on
            // its text and tag.
            bindKeypadListeners(layoutFirstColumn);
            bindKeypadListeners(layoutTwoColumn);
            bindKeypadListeners(layoutThreeColumn);
            bindKeypadListeners(layoutUnit);

            view.findViewById(R.id.ll_delete).setOnClickListener(keypadListener);

            view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() { //取消
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // The name line is filled only when an item is selected; otherwise it keeps the
            // layout's text.
            SportBean.ObjBean sportBean=adapter.getSelectedItem();
            if(sportBean!=null)
                tvSportName.setText(sportBean.getSportEventsModel().getSportName());

            view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {    //确定
                @Override
                public void onClick(View view) {
                    SportBean.ObjBean sportBean = adapter.getSelectedItem();

                    if (sportBean == null) {
                        dialog.dismiss();
                        return;
                    }
                    // An empty buffer or "0" is refused with a toast and the dialog stays open, so
                    // only a positive entry is posted.
                    if (!TextUtils.isEmpty(inputBuffer.toString()) && !inputBuffer.toString().equals("0")) {

                        String createAccount = settingManager.getPhoneNumber();
                        if (inputMode == 1) {
                            postSportRecord(sportBean.getSscId(), sportBean.getSportEventsModel().getSportName(), createAccount, settingManager.getUid(), inputBuffer.toString());
                        } else {
                            // minutesUsed is the value calculateMinutes last stored, so the post
                            // uses the figure the time line showed.
                            postSportRecord(sportBean.getSscId(), sportBean.getSportEventsModel().getSportName(), createAccount, settingManager.getUid(), "" + minutesUsed);
                        }
                        dialog.dismiss();

                    } else {
                        ToastUtils.show(AddSportActivity.this, "输入不能为0");
                    }


                }
            });
            dialog.show();

        } catch (Exception e) {
            // Any failure while building or showing the dialog is only printed, and no dialog
            // appears.
            e.printStackTrace();
        }

    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_sport;
    }


    /**
     * Static and holding the activity through a WeakReference, so queued network replies do not
     * keep a destroyed activity alive; messages for a collected or finishing activity are dropped.
     */
    public static class SportHandler extends Handler {
        public WeakReference<AddSportActivity> activityReference;


        public SportHandler(AddSportActivity activity) {
            activityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final AddSportActivity addSportActivity = activityReference.get();

            if (addSportActivity == null || addSportActivity.isFinishing())
                return;

            switch (msg.what) {
                // handleSportList runs first, so an empty later page leaves the list as is and
                // then gets the no-more-data toast here.
                case Constant.GET_SPORT_LIST_SUCCESS:
                    SportBean sportBean = (SportBean) msg.obj;
                    addSportActivity.handleSportList(addSportActivity,sportBean);
                    if (sportBean.getObj().size() == 0) {
                        addSportActivity.swipeRefreshLayout.finishLoadMore();//设置为没有更多数据
                        ToastUtils.show(addSportActivity.getBaseContext(), addSportActivity.getString(R.string.noMoreData));
                    }
                    break;

                case Constant.RESPONSE_ERROR:    //无网
                    // Both header and footer are closed because this message does not say which
                    // kind of request failed.
                    addSportActivity.swipeRefreshLayout.finishRefresh();
                    addSportActivity.swipeRefreshLayout.finishLoadMore();
                    ToastUtils.show(addSportActivity.getBaseContext(), addSportActivity.getString(R.string.NetError));
                    break;
                case Constant.GET_SPORT_LIST_FAIL:    //访问出错
                    // startRow 0 means the failed call was a first page or refresh, so the header
                    // is closed; otherwise it was a load-more.
                    if (addSportActivity.startRow == 0) {
                        addSportActivity.swipeRefreshLayout.finishRefresh();
                    } else {
                        addSportActivity.swipeRefreshLayout.finishLoadMore();
                    }
                    ToastUtils.show(addSportActivity.getBaseContext(), addSportActivity.getString(R.string.requestError));
                    break;
                case Constant.ADD_FOOD_CONSUME_FAIL:
                    ToastUtils.show(addSportActivity.getBaseContext(), addSportActivity.getString(R.string.addFail));
                    break;
                case Constant.ADD_FOOD_CONSUME_SUCCESS:
                    // Counted before animating, so the badge set when the animation ends shows the
                    // new total.
                    addSportActivity.addedCount++;
                    addSportActivity.animateAddToCart(addSportActivity.titleRightImageview);
                    ToastUtils.show(addSportActivity.getBaseContext(), addSportActivity.getString(R.string.addSuccess));
                    break;

                default:
                    break;
            }
        }
    }

}
