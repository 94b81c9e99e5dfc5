/*
 * Lets the user search a paged list of sports, pick one, enter either minutes or kilocalories in a
 * calculator dialog, and send the resulting record to the server. List and add requests go through
 * DataTask with the static PreviewHandler, whose message cases route replies to loadSportData, to
 * error toasts, or to the cart counter and the fly-to-icon animation in addCart. startRow counts
 * rows received; it is both the offset of the next page and the test for whether a page replaces
 * or extends the adapter. numClickListener keeps the typed digits in numberSb and the calculator
 * mode in select_ix, and recomputes the dialog's text on each key. When the screen closes with a
 * nonzero cartCount, EventBus strings tell other screens to refresh.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.YunDongListAdapter;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.db.DataManager;
import com.dornenex.nutritionscale.entity.SportBean;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;
import com.dornenex.nutritionscale.nettask.DataTask;
import com.dornenex.nutritionscale.passometer.PassometerUtil;
import com.dornenex.nutritionscale.utils.ActivityManagers;
import com.dornenex.nutritionscale.utils.DateUtil;
import com.dornenex.nutritionscale.utils.DialogUtils;
import com.dornenex.nutritionscale.utils.DoubleUtils;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.NetworkUtil;
import com.dornenex.nutritionscale.utils.TimeUtils;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.view.IconCenterSearchEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddSportActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Static so network tasks can post results through it. It holds the activity only weakly.
     * findViews replaces it for each new instance, and onDestroy clears it while it is still this
     * instance's.
     */
    private static PreviewHandler mHandler;
    /**
     * Page size, sent as endRow. loadSportData treats a running total of at most 20 rows as the
     * first page.
     */
    private final int rows = 20;// 显示的条数
    @Bind(R.id.edt_search)
    IconCenterSearchEditText edtSearch;
    @Bind(R.id.tv_hint_none)
    TextView tvHintNone;
    @Bind(R.id.rcySport)
    RecyclerView rcySport;
    @Bind(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    @Bind(R.id.title_left_imageview)
    ImageView titleLeftImageview;
    @Bind(R.id.title_middle_textview)
    TextView titleMiddleTextview;
    @Bind(R.id.title_right_imageview)
    ImageView titleRightImageview;
    @Bind(R.id.tv_cart_num)
    TextView tvCartNum;
    int cp = 1; // 获取第几条
    /**
     * Current search text, sent as the search parameter by every loadData call. It starts empty,
     * so the first load is unfiltered.
     */
    String keyWork = "";
    /**
     * Calculator mode. 1 means the typed number is minutes and kcal is derived; 2 means it is kcal
     * and minutes are derived. Each opened dialog resets it to 1.
     */
    int select_ix = 1;
    /**
     * Digits typed in the calculator, at most 4 characters. They are cleared when a list item
     * opens the dialog and shared by both modes.
     */
    StringBuffer numberSb = new StringBuffer(); //输入
    LinearLayout lySport;
    private YunDongListAdapter adapter;
    private TextView tv_minutes;
    private TextView tv_minutes_txt;
    private TextView tv_kcal;
    private TextView tv_sportName;
    private boolean flagAddSport = false;
    // 卡路里
    double kcal;
    // 分钟数
    private double mins = 0;
    // 加载
    private int startRow = 0;

    /**
     * US symbols keep the decimal separator a dot, so Double.valueOf can parse the formatted text.
     * The pattern keeps one decimal place, e.g. 1.26 formats as "1.3".
     */
    DecimalFormat dFormat = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));

    /**
     * Number of records the server accepted during this visit (handler case 1039). While it is 0,
     * leaving posts no refresh events and confirm only shows a toast.
     */
    private int cartCount = 0;

    @OnClick({R.id.title_left_imageview, R.id.title_right_imageview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_imageview://取消
                // finish only schedules teardown, so the event posts and keyboard hiding below
                // still run.
                finish();
                // Other screens only need to redraw their curve and list after at least one record
                // was added here.
                if (cartCount > 0) {
                    EventBus.getDefault().post("REFRESH_CURVE_DATA");
                    EventBus.getDefault().post("DELETE_ONE_FOOD_SPORT_DATA");
                }
                closeInputMethod();
                break;
            case R.id.title_right_imageview://确定
                if (cartCount > 0) {
                    // If a FoodPlanActivity is already in the stack, it is told by event to
                    // refresh instead of opening a second copy. REFRESH_CURVE_DATA is posted in
                    // both cases.
                    if (!ActivityManagers.getInstance().hasTheActivity(FoodPlanActivity.class)) {
                        Intent toFoodPlan = new Intent(this, FoodPlanActivity.class);
                        startActivity(toFoodPlan);
                    } else {
                        EventBus.getDefault().post("DELETE_ONE_FOOD_SPORT_DATA");
                    }
                    EventBus.getDefault().post("REFRESH_CURVE_DATA");
                    finish();
                    // The step-count upload is started on every confirm that had at least one
                    // record, after finish has been requested.
                    PassometerUtil.getInstance(this).updateStepCount2Server(this);
                } else {
                    ToastUtil.show(this, "请先添加运动!");
                }
                break;
        }
    }

    /**
     * 隐藏软盘
     */
    private void closeInputMethod() {
        try {
            // Hiding the keyboard needs the focused view's window token. With no focused view, the
            // call is skipped.
            if (mActivity != null && mActivity.getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the height of the visible display frame of the window lySport belongs to, so lySport
     * must already be set by findViews.
     */
    private int computeUsableHeight() {
        Rect rect = new Rect();
        lySport.getWindowVisibleDisplayFrame(rect);
        return (rect.bottom - rect.top);
    }

    /**
     * Handles one page from message 1037. A null or empty first page shows the no-data hint; a
     * later one changes nothing here and the handler finishes load-more for it. Example: the
     * first page of 20 makes startRow 20 and replaces the
     * adapter, and the next 20 make it 40 and are appended.
     */
    private void loadSportData(AddSportActivity activity, SportBean sportBean) {
        // 如果没进来的就不用刷新,activity销毁了,没必要再去处理界面的数据(防止内存泄漏)
        if (activity.tvHintNone == null) {
            return;
        }
        List<SportBean.ObjBean> list = new ArrayList<>();
        if (null != sportBean && sportBean.getObj().size() > 0) {
            int number = sportBean.getObj().size();
            // startRow accumulates rows received, and the next loadData uses it as the start
            // offset.
            startRow += number;
            for (int i = 0; i < number; i++) {
                list.add(sportBean.getObj().get(i));
            }
            // The adapter is rebuilt when none exists yet or when the running total still fits in
            // one page. Otherwise the page is appended and the load-more footer is closed.
            if (null == adapter || startRow <= 20) {
                adapter = new YunDongListAdapter(list);
                rcySport.setAdapter(adapter);
                activity.swipeRefreshLayout.finishRefresh();
                if (list.size() <= 0) {
                    activity.swipeRefreshLayout.setVisibility(View.GONE);
                    activity.tvHintNone.setVisibility(View.VISIBLE);
                } else {
                    activity.tvHintNone.setVisibility(View.GONE);
                    activity.swipeRefreshLayout.setVisibility(View.VISIBLE);
                }
            } else {
                activity.adapter.addData(list);
                activity.swipeRefreshLayout.finishLoadMore();
            }
            // The item-click callback is set after every page, so a newly created adapter also
            // gets it.
            adapter.notifyDataSetChanged();
            adapter.setOitemClick(new YunDongListAdapter.YunDongListOitemClick() {
                @Override
                public void onItemClick(View view) {
                    // 显示能量消耗计算器
                    numberSb.setLength(0);
                    // Because the digits were cleared just before, each dialog opens with an empty
                    // entry. The dialog reads the chosen sport from adapter.getSportByIndex.
                    showCalculatorsDialog();
                }
            });
        } else if (startRow == 0) {
            // Only a first request that returned no rows switches to the no-data hint.
            activity.swipeRefreshLayout.finishRefresh();
            activity.swipeRefreshLayout.setVisibility(View.GONE);
            activity.tvHintNone.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 能量消耗计算器
     */
    public void showCalculatorsDialog() {
        // Every dialog opens in minutes mode.
        select_ix = 1;
        try {

            LayoutInflater inflater = (LayoutInflater) getSystemService
                    (LAYOUT_INFLATER_SERVICE);
            View dialogLayout = inflater.inflate(R.layout.dialog_energy_cost_calculator, null);
            // These result views are kept in fields because numClickListener updates them. Each
            // new dialog repoints them at its own views.
            tv_minutes = dialogLayout.findViewById(R.id.tv_minutes);
            tv_minutes_txt = dialogLayout.findViewById(R.id.tv_minutes_txt);
            tv_kcal = dialogLayout.findViewById(R.id.tv_kcal);
            tv_sportName = dialogLayout.findViewById(R.id.tv_sportname);

            final Dialog dialog = new DialogUtils.Builder(this)
                    .create(dialogLayout, R.style.myDialogStyle);
            //第一行
            LinearLayout ll_number_first_column = dialogLayout.findViewById(R.id
                    .ll_number_first_column);
            //第二行
            LinearLayout ll_number_two_column = dialogLayout.findViewById(R.id
                    .ll_number_two_column);

            //第三行
            LinearLayout ll_number_three_column = dialogLayout.findViewById(R.id
                    .ll_number_three_column);
            //第四行
            LinearLayout ll_unit = dialogLayout.findViewById(R.id
                    .ll_unit);
            // In each keypad row, every TextView child gets numClickListener. Untagged ones act as
            // digits and tagged ones as mode switches.
            setNumberListener(ll_number_first_column);
            setNumberListener(ll_number_two_column);
            setNumberListener(ll_number_three_column);
            setNumberListener(ll_unit);

            //删除
            final View ll_delete = dialogLayout.findViewById(R.id
                    .ll_delete);
            // If the delete control is not a TextView, the listener handles it through its tag,
            // where "-1" removes the last digit.
            ll_delete.setOnClickListener(numClickListener);

            dialogLayout.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener
                    () {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The title shows the sport the adapter currently reports as selected. With none, the
            // layout's text stays.
            SportBean.ObjBean sportBean = adapter.getSportByIndex();
            if (null != sportBean) {
                tv_sportName.setText(sportBean.getSportEventsModel().getSportName());
            }

            dialogLayout.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is read again when confirm is pressed. With none selected, the
                    // dialog simply closes.
                    SportBean.ObjBean sportBean = adapter.getSportByIndex();
                    if (null == sportBean) {
                        dialog.dismiss();
                        return;
                    }

                    // An empty or "0" entry keeps the dialog open with a toast. "00" cannot occur,
                    // because typing after a lone "0" replaces it.
                    if (TextUtils.isEmpty(numberSb.toString()) || numberSb.toString().equals("0")) {
                        ToastUtil.show(AddSportActivity.this, "输入不能为0");
                        return;
                    }
                    String phoneNumber = settingManager.getPhoneNumber();
                    // In minutes mode the typed digits are sent as usedTime. In kcal mode the
                    // minutes last computed by computationsTime are sent as text instead.
                    if (select_ix == 1) {
                        repairSportData(sportBean.getSscId(), sportBean.getSportEventsModel()
                                .getSportName(), phoneNumber, settingManager.getUid(),
                                numberSb
                                .toString());
                    } else {
                        repairSportData(sportBean.getSscId(), sportBean.getSportEventsModel()
                                .getSportName(), phoneNumber, settingManager.getUid(), "" + mins);
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 键盘点击事件
     *
     * @param objectLayout
     */
    public void setNumberListener(LinearLayout objectLayout) {

        // Only direct children are scanned. A TextView nested one level deeper gets no listener.
        for (int i = 0; i < objectLayout.getChildCount(); i++) {
            View view = objectLayout.getChildAt(i);

            if (view instanceof TextView) {
                view.setOnClickListener(numClickListener);
            }
        }

    }

    /**
     * 点击数字，退格的事件
     */
    private View.OnClickListener numClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // For a TextView, an untagged view appends its text as a digit. A tagged one leaves
            // numberSb unchanged here, and its tag is acted on below.
            if (v instanceof TextView) {

                TextView textView = (TextView) v;
                String text = textView.getText().toString();
                if (textView.getTag() != null) {
                    String tag = textView.getTag().toString();
                } else {
                    if (!TextUtils.isEmpty(text)) {
                        // The entry is capped at 4 characters. For example, a fifth digit after
                        // "1234" shows a toast and returns without recomputing.
                        if (numberSb.length() >= 4) {
                            ToastUtil.show(AddSportActivity.this, "您输入的已到最大值");
                            return;
                        }
                        // A lone "0" left by backspace is replaced rather than extended, so
                        // pressing 5 gives "5", not "05".
                        if (numberSb.toString().equals("0")) {
                            numberSb.setLength(0);
                        }
                        numberSb.append(text);
                    }
                }
            } else {
                // This branch dereferences getTag, so any non-TextView given this listener must
                // carry a tag.
                String tag = v.getTag().toString();
                if (!TextUtils.isEmpty(tag)) {
                    //点击退格删
                    if (tag.equals("-1")) {
                        if (numberSb.length() > 0) {
                            // Deleting the last remaining character leaves "0" rather than an
                            // empty entry, e.g. "7" becomes "0". This keeps something parseable
                            // for computations.
                            numberSb = numberSb.deleteCharAt(numberSb.length() - 1);
                            if (numberSb.length() == 0) {
                                numberSb.append("0");
                            }
                        } else {
                            // Backspace on an empty entry also yields "0".
                            numberSb.append("0");
                        }
                    }
                }
            }
            // After a digit, the result is recomputed in whichever mode is current.
            if (v.getTag() == null) {
                if (select_ix == 1) {
                    computations();
                    tv_minutes.setText(numberSb.toString());
                    //并由能耗更新结束时间
                    String format = dFormat.format(kcal / 30);
                    // The computed kcal is divided by 30 and kept to one decimal through dFormat,
                    // e.g. a kcal of 45 is stored and shown as 1.5.
                    kcal = Double.valueOf(format);
                    tv_kcal.setText("消耗热量: " + kcal + "kcal");
                    tv_minutes_txt.setText("分钟");
                } else {
                    computationsTime();
                    if (TextUtils.isEmpty(numberSb.toString())) {
                        tv_minutes.setText("0");
                    } else {
                        tv_minutes.setText(numberSb.toString());
                    }
                    tv_minutes_txt.setText("千卡");
                }


            } else if (v.getTag().equals("-1") || v.getTag().equals("1")) {
                if (v.getTag().equals("1")) {
                    select_ix = 1;
                }

                if (select_ix == 1) {
                    computations();
                    tv_minutes.setText(numberSb.toString());
                    //并由能耗更新结束时间
                    String format = dFormat.format(kcal / 30);
                    kcal = Double.valueOf(format);
                    tv_kcal.setText("消耗热量: " + kcal + "kcal");
                    tv_minutes_txt.setText("分钟");
                } else {
                    computationsTime();
                    if (TextUtils.isEmpty(numberSb.toString())) {
                        tv_minutes.setText("0");
                    } else {
                        tv_minutes.setText(numberSb.toString());
                    }
                    tv_minutes_txt.setText("千卡");
                }

            } else if (v.getTag().equals("2")) {
                select_ix = 2;
                computationsTime();
                if (TextUtils.isEmpty(numberSb.toString())) {
                    tv_minutes.setText("0");
                } else {
                    tv_minutes.setText(numberSb.toString());
                }
                tv_minutes_txt.setText("千卡");
            }

        }
    };

    /**
     * Builds one add-record request and sends it with mHandler. The handler's case 1039 counts and
     * animates an accepted record, and case 1038 shows the failure toast.
     */
    private void repairSportData(int sscId, String sportName, String phone, String uid, String
            usedTime) {
        Map<String, String> maps = new HashMap<>();
        maps.put("sscId", sscId + "");
        maps.put("name", sportName);
        maps.put("createAccount", phone);
        maps.put("accountUid", uid);
        maps.put("usedTime", usedTime);
        maps.put("type", "0");
        String createTime;
        // The date part is FoodPlanActivity.selDate when it is set, otherwise today's date from
        // DateUtil. The current time from TimeUtils follows after a space.
        if (FoodPlanActivity.selDate != null) {
            createTime = FoodPlanActivity.selDate + " " + TimeUtils.getHMS();
        } else {
            createTime = DateUtil.getDate(System.currentTimeMillis()) + " " + TimeUtils.getHMS();
        }
        maps.put("createTime", createTime);
        DataTask.addUserConsumeRecord(CommonData.ADD_FOOD_CONSUME, maps, mHandler);
    }

    @Override
    public void onBackPressed() {
        // Posts the same events as the title's back icon, so both ways out refresh other screens
        // only when records were added.
        super.onBackPressed();
        if (cartCount > 0) {
            EventBus.getDefault().post("REFRESH_CURVE_DATA");
            EventBus.getDefault().post("DELETE_ONE_FOOD_SPORT_DATA");
        }
    }

    /**
     * Receives every String posted on EventBus and reacts only to REFRESH_SPORT_DATA. It restarts
     * paging at row 0 with the current search text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSportData(String event) {
        // 刷新运动页面的数据
        if (event.equals("REFRESH_SPORT_DATA")) {
            startRow = 0;
            adapter.clearList();
            loadData(startRow, rows, keyWork);

        }
    }

    /**
     * 加载网络数据
     */
    public void loadData(int start, int rows, String keyWork) {
        // The weight sent is the latest stored measurement when one exists, otherwise the target
        // weight, or 50 when that is 0. It is truncated to int, e.g. 62.8 becomes 62.
        int weight = 0;
        HistoricalResult.ObjBean.ListBean oldData = DataManager.getOneFatData(settingManager.getUid());
        if (oldData != null) {
            weight = (int) oldData.getWeightKg();
        } else {
            int targetWeight = (int) settingManager.getTargetWeight();
            if (targetWeight == 0) {
                targetWeight = 50;
            }
            weight = targetWeight;
        }

        Map<String, String> maps = new HashMap<>();
        maps.put("sex", "" + settingManager.getSex());
        maps.put("weight", "" + weight);
        // 显示的条数
        maps.put("starRow", "" + start);
        // endRow carries the page size, not an end offset. For example, starRow 40 with endRow 20
        // asks for the third page of 20.
        maps.put("endRow", "" + rows);
        maps.put("search", keyWork);
        maps.put("token", settingManager.getToken());
        maps.put("uid", settingManager.getUid());
        // The reply is handled by PreviewHandler's cases on the main thread.
        DataTask.getSportList(CommonData.SPORT_LIST, maps, mHandler);
    }

    /*
     * 计算消耗的时间
     */
    private void computationsTime() {
        // Kcal mode converts the typed kilocalories into minutes and stores them in mins.
        SportBean.ObjBean sportBean = adapter.getSportByIndex();
        if (null == sportBean) return;
        float sum = 0;
        // When the sport has a kcal value, the per-minute rate is getKcal()/30, written into the
        // shared kcal field, and minutes are typed kcal divided by that rate. For example, getKcal
        // 90 gives a rate of 3, and 45 typed gives 15 minutes.
        if (sportBean.getKcal() != 0) {
            double consumption = sportBean.getKcal() / 30;
            kcal = consumption;
            if (!TextUtils.isEmpty(numberSb)) {
                sum = Float.parseFloat(numberSb.toString());
                LogUtil.e("输入的kcal: " + sum + " ***mins  kcal = " + kcal);
                mins = sum / kcal;
                mins = DoubleUtils.formatDouble(mins);

                tv_kcal.setText("所用时间为: " + mins + "分钟");
            } else {
                tv_kcal.setText("所用时间为: 0分钟");
            }
        } else {
            // Otherwise minutes are the typed number divided by getCalculatingUnit(), e.g. 60 with
            // a unit of 4 gives 15. An empty entry shows 0 minutes and leaves mins as it was.
            int num = 0;
            if (!TextUtils.isEmpty(numberSb)) {
                num = Integer.parseInt(numberSb.toString());
                mins = num / sportBean.getCalculatingUnit();
                mins = DoubleUtils.formatDouble(mins);
                tv_kcal.setText("所用时间为: " + mins + " 分钟");
            } else {
                tv_kcal.setText("所用时间为: 0分钟");
            }
        }
    }

    /*
     * 计算消耗的热量
     */
    private void computations() {
        // Minutes mode: an empty entry becomes "0" first so that parseInt has a number to read.
        if (TextUtils.isEmpty(numberSb)) {
            numberSb.append("0");
        }
        int cheng = Integer.parseInt(numberSb.toString().trim());

        SportBean.ObjBean sportBean = adapter.getSportByIndex();
        if (null == sportBean) return;
        LogUtil.d("计算能量消耗:" + sportBean.toString());
        // kcal is the typed minutes times the sport's getKcal, or times getCalculatingUnit when
        // getKcal is 0, e.g. 15 minutes times 3 gives 45.
        if (sportBean.getKcal() != 0) {
            double consumption = sportBean.getKcal();
            double i = consumption * cheng;
            kcal = DoubleUtils.formatDouble1(i);
            LogUtil.d("==kcal:" + kcal);
        } else {
            double consumption = sportBean.getCalculatingUnit();
            double i = consumption * cheng;
            kcal = DoubleUtils.formatDouble1(i);
            LogUtil.d("==kcal1:" + kcal);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the title click handlers through the generated
        // binder.
        ButterKnife.bind(this);
    }

    @Override
    protected void findViews() {
        // Must run before loadData or setListeners, both of which use mHandler.
        mHandler = new PreviewHandler(this);
        lySport = findViewById(R.id.lySport);
        Intent intent = getIntent();
        flagAddSport = intent.getBooleanExtra("FLAG_ADD_SPORT", false);
    }

    @Override
    protected void init() {
        titleLeftImageview.setVisibility(View.VISIBLE);
        titleMiddleTextview.setVisibility(View.VISIBLE);
        titleMiddleTextview.setText(R.string.addSport);
        titleRightImageview.setVisibility(View.VISIBLE);
        titleRightImageview.setImageResource(R.mipmap.ic_check_black_36dp);

        // The header and footer enable pull-to-refresh and load-more, which call onRefresh and
        // onLoadMore on this activity.
        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setDrawableSize(20));
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setOnLoadMoreListener(this);

        // 第一次加载
        loadData(startRow, rows, keyWork);

        edtSearch.setFocusable(true);
        edtSearch.setFocusableInTouchMode(true);
        edtSearch.requestFocus();

        rcySport.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void setListeners() {
        // 运动名称改变监听
        edtSearch.addTextChangedListener(new TextWatcher() {
            // Each text change replaces the pending reload with one 500 ms later, so typing
            // three characters quickly causes one reload, reading keyWork when it runs.
            private Runnable pendingSearch;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                keyWork = s.toString();
                // Clearing the box drops its focus. The delayed reload still runs and fetches the
                // unfiltered list.
                if (TextUtils.isEmpty(keyWork)) {
                    edtSearch.clearFocus();
                }
                if (mHandler != null) {
                    mHandler.removeCallbacks(pendingSearch);
                    pendingSearch = new Runnable() {
                        @Override
                        public void run() {
                            // Paging restarts at row 0, so the search results replace the list
                            // instead of extending it.
                            startRow = 0;
                            if (adapter != null) {
                                adapter.clearList();
                            }
                            loadData(startRow, rows, keyWork);
                        }
                    };
                    mHandler.postDelayed(pendingSearch, 500);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing text that was present fires onTextChanged, which schedules an unfiltered reload
        // 500 ms later.
        edtSearch.getText().clear();
    }

    @Override
    public void onDestroy() {
        // Views are unbound before the handler is cleared. Callbacks that still arrive find null
        // fields, which loadSportData and the cart animation check.
        ButterKnife.unbind(this);
        if (null != mHandler && mHandler.ref.get() == this) {
            mHandler.removeMessages(1037);
            mHandler.removeMessages(1036);
            mHandler.removeMessages(-1);
            mHandler.removeMessages(1039);
            mHandler.removeMessages(1038);
            // This also removes a pending search runnable, so no delayed reload runs against the
            // destroyed activity.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        super.onDestroy();
    }

    /**
     * 使用贝塞尔曲线, 实现商品加入购物车的动画效果
     */
    private void addCart(ImageView goods) {
        // 创建执行动画的图片, 用 ImageView 来实现
        final CircleImageView goodsIv = new CircleImageView(this);
        //利用布局参数把CircleImageView加入到当前的布局中
        //这里设定他的尺寸为`单独控件的宽高
        goodsIv.setBorderWidth(0);
        // A copy of the given view's image flies along a quadratic curve to the right title icon.
        // It is added to the decor view so it can pass over every other layout.
        goodsIv.setImageDrawable(goods.getDrawable());
        goodsIv.setBackgroundDrawable(goods.getBackground());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(goods.getWidth(), goods.getHeight());
        final ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        rootView.addView(goodsIv, params);
        // 开始位置
        int[] parentLocation = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
        // Both ends are converted from window coordinates to positions relative to the decor view,
        // the space in which the copy's translation is applied.
        rootView.getLocationInWindow(parentLocation);
        int startLoc[] = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
        goods.getLocationInWindow(startLoc);
        int endLoc[] = new int[2];
        titleRightImageview.getLocationInWindow(endLoc);

        // Example: a 100x100 view at (900, 50) relative to the root view starts at its centre (950,
        // 100). With it as the target too, the curve ends at (920, 50), control point (935, 100).
        float startX = startLoc[0] - parentLocation[0] + goods.getWidth() / 2;  // 计算开始坐标的X坐标
        float startY = startLoc[1] - parentLocation[1] + goods.getHeight() / 2; // 计算开始坐标的Y坐标
        float endX = endLoc[0] - parentLocation[0] + titleRightImageview.getWidth() / 5; // 计算结束坐标的X坐标
        float endY = endLoc[1] - parentLocation[1];        // 计算结束坐标的Y坐标

        // 开始绘制贝塞尔曲线
        // 定义一条路径
        Path path = new Path();
        path.moveTo(startX, startY); // 起点坐标
        float controlX = (startX + endX) / 2; // 控制点坐标
        // The control point sits at the start's height, so the path leaves horizontally and then
        // bends toward the end point.
        float controlY = startY;
        path.quadTo(controlX, controlY, endX, endY);
        mPathMeasure = new PathMeasure(path, false);
        // 计算贝塞尔曲线的长度
        ValueAnimator valueAnimitor = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        valueAnimitor.setDuration(1000);
        valueAnimitor.setInterpolator(new LinearInterpolator());// 匀速
        valueAnimitor.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float x = (float) animation.getAnimatedValue();
                // getPosTan writes the point at that distance into mCurrentPosition, and the copy
                // is translated there.
                mPathMeasure.getPosTan(x, mCurrentPosition, null);// mCurrentPosition此时就是中间距离点的坐标值
                goodsIv.setTranslationX(mCurrentPosition[0]);
                goodsIv.setTranslationY(mCurrentPosition[1]);
            }
        });
        // 开始执行动画
        valueAnimitor.start();
        // 动画结束后的一些处理
        valueAnimitor.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 动画结束后, 显示购物车数量
                if (tvCartNum != null) {
                    tvCartNum.setVisibility(View.VISIBLE);
                    String cart_str = String.format(Locale.US, "%d", cartCount);
                    tvCartNum.setText(cart_str);
                }
                rootView.removeView(goodsIv);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

    }

    /**
     * Scratch array that getPosTan fills with the copy's position on each animation frame.
     */
    private float[] mCurrentPosition = new float[2];
    private PathMeasure mPathMeasure;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sport;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The list is emptied before the request, so the refresh shows only the new results.
        if (null != adapter) {
            adapter.clearList();
        }
        // Resets paging even before the first page arrives, so the refresh gesture always
        // starts a request.
        cp = 1;
        startRow = 0;
        loadData(startRow, rows, keyWork);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // Without a connection, the footer is closed at once instead of waiting for a reply.
        // Otherwise the next page starts at startRow, e.g. 40 after two full pages.
        if (NetworkUtil.isConnectNet(AddSportActivity.this)) {
            loadData(startRow, rows, keyWork);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 为防止Handler可能引发的内存泄露，使用弱引用持有Activity
     */
    private static class PreviewHandler extends Handler {
        private WeakReference<AddSportActivity> ref;

        PreviewHandler(AddSportActivity activity) {
            ref = new WeakReference<>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            AddSportActivity mActivity = ref.get();
            // Messages that arrive after the activity was collected or began finishing are
            // dropped.
            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 1037:
                    // The empty-page check below reads getObj, so a 1037 message is expected to
                    // carry a SportBean with a list.
                    SportBean sportBean = (SportBean) msg.obj;
                    mActivity.loadSportData(mActivity, sportBean);
                    // An empty page added nothing in loadSportData, so load-more is ended here.
                    if (sportBean.getObj().size() == 0) {
                        mActivity.swipeRefreshLayout.finishLoadMore();
                        ToastUtil.show(mActivity.getBaseContext(), mActivity.getString(R.string.noMoreData));
                    }
                    break;
                case -1:
                    // Case -1 closes both refresh and load-more, since either one could be
                    // waiting.
                    mActivity.swipeRefreshLayout.finishRefresh();
                    mActivity.swipeRefreshLayout.finishLoadMore();
                    ToastUtil.show(mActivity.getBaseContext(), mActivity.getString(R.string.NetError));
                    break;
                case 1036:
                    // Case 1036 closes whichever gesture is running. startRow 0 means no page has
                    // arrived yet, so the request was a refresh or the first load.
                    if (mActivity.startRow == 0) {
                        mActivity.swipeRefreshLayout.finishRefresh();
                    } else {
                        mActivity.swipeRefreshLayout.finishLoadMore();
                    }
                    ToastUtil.show(mActivity.getBaseContext(), mActivity.getString(R.string
                            .requestError));
                    break;
                case 1039:
                    // The counter is raised before addCart, so the badge shown at the end of the
                    // animation includes this record. The animation starts and ends on the confirm
                    // icon.
                    mActivity.cartCount++;
                    mActivity.addCart(mActivity.titleRightImageview);
                    ToastUtil.show(mActivity.getBaseContext(), mActivity.getString(R.string
                            .addSuccess));
                    break;
                case 1038:
                    ToastUtil.show(mActivity.getBaseContext(), mActivity.getString(R.string
                            .addFail));
                    break;
            }
        }
    }
}
