/*
 * Lists sports fetched page by page from the server, with search, pull-to-refresh and load-more,
 * and a keypad dialog that records a chosen sport by minutes or by kcal. `loadData` sends each
 * request with `mHandler` as the receiver. A 1037 result goes to `loadSportData`, which turns the
 * beans into Sport/Energy objects, fills or extends the adapter and advances `startRow`. Tapping
 * an item opens `showCalculatorsDialog`: key presses build `numberSb`, `computations` or
 * `computationsTime` derive kcal or minutes, and OK calls `repairSportData`. Each 1039 success
 * increments `cartCount`, which decides whether leaving the screen posts the EventBus refresh
 * strings.
 */
package com.dornenex.nutritionscale.ui.version2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.YunDongListAdapter;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.Energy;
import com.dornenex.nutritionscale.entity.Sport;
import com.dornenex.nutritionscale.entity.SportBean;
import com.dornenex.nutritionscale.nettask.DataTask;
import com.dornenex.nutritionscale.ui.BaseActivity;
import com.dornenex.nutritionscale.ui.fragment.SportFragment;
import com.dornenex.nutritionscale.utils.ActivityManagers;
import com.dornenex.nutritionscale.utils.DialogUtils;
import com.dornenex.nutritionscale.utils.DoubleUtils;
import unnamed.ActivityNavigator;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.view.IconCenterSearchEditText;
import com.dornenex.nutritionscale.view.swiperefreshlayout.SwipeRefreshLayout;
import com.mob.MobSDK;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

public class AddSportActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_back_title)
    TextView tvBackTitle;
    @Bind(R.id.layout_back)
    LinearLayout layoutBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.layout_right)
    LinearLayout layoutRight;
    @Bind(R.id.rlay_toolbar)
    RelativeLayout rlayToolbar;
    @Bind(R.id.top_layout)
    Toolbar topLayout;
    @Bind(R.id.edt_search)
    IconCenterSearchEditText edtSearch;
    @Bind(R.id.tv_hint_none)
    TextView tvHintNone;
    @Bind(R.id.tv_cart_num)
    TextView tv_cart_num;
    @Bind(R.id.rcySport)
    RecyclerView rcySport;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;


    /**
     * Stays null until the first list response arrives. The dialog and both calculation methods
     * read the selected sport from it with `getSportByIndex`.
     */
    YunDongListAdapter adapter;
    int cp = 1;
   /**
    * Current search text, sent as the "search" parameter on every reload. It starts as an empty
    * string, so the first load is unfiltered.
    */
   String keyWork = "";

    /**
     * Minutes derived by `computationsTime` in kcal mode. OK sends it as usedTime when `select_ix`
     * is 2.
     */
    private int mins = 0;
    /**
     * In minutes mode this is the total kcal for the typed minutes. In kcal mode
     * `computationsTime` overwrites it with the per-unit rate it divides by.
     */
    double kcal;


    /**
     * Keypad mode: 1 means the typed number is minutes, 2 means it is kcal. Keys tagged "1" and
     * "2" switch it, and each dialog opening resets it to 1.
     */
    int select_ix = 1;


    /**
     * Offset of the next page, advanced by the number of rows each response returns. `onLoadMore`
     * treats a value that is not a multiple of `rows` as "last page was partial".
     */
    private int startRow = 0;//分页起始行
    private final int rows = 20;//分页每页条数

    /**
     * Counts successful adds on this screen. When it is above 0, leaving posts REFRESH_CURVE_DATA
     * and DELETE_ONE_FOOD_SPORT_DATA so other screens reload.
     */
    private int cartCount = 0;// 购物车数量

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sport;
    }

    @Override
    protected void findViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        ivBack.setVisibility(View.VISIBLE);
        layoutBack.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.addSport);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // First page: offset 0, page size 20, empty search.
        loadData(startRow, rows, keyWork);
        //搜索编辑框默认获取到焦点
        edtSearch.setFocusable(true);
        edtSearch.setFocusableInTouchMode(true);
        edtSearch.requestFocus();
    }

    /**
     * The second argument is sent as the page size under "endRow", not as an end row, and the
     * offset goes under the key "starRow" as spelled. A target weight of 0 falls back to 50, and
     * the cast truncates fractions. Example: after one full page `startRow` is 20, so the next
     * call sends starRow=20, endRow=20.
     */
    public void loadData(int startRow, int endRow, String search) {
        int weight = (int) settingManager.getTargetWeight();
        if (weight == 0) {
            weight = 50;
        }
        Map<String, String> map = new HashMap<>();
        map.put("sex", settingManager.getSex() + "");
        map.put("weight", weight + "");
        map.put("starRow", startRow + "");
        map.put("endRow", endRow + "");
        map.put("search", search);
        map.put("token", settingManager.getToken());
        DataTask.getInstance(this).getSportList(CommonData.SPORT_LIST, map, mHandler);
    }

    /**
     * Back finishes with a transition. The right button toasts when nothing was added. Otherwise
     * it opens FoodPlanActivity if ActivityManagers holds none, or posts the delete event to an
     * existing one, then posts the curve refresh and finishes.
     */
    @OnClick({R.id.layout_back, R.id.rl_right_1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                ActivityNavigator.finishWithTransition(AddSportActivity.this);
                if (cartCount>0) {
                    EventBus.getDefault().post("REFRESH_CURVE_DATA");
                    EventBus.getDefault().post("DELETE_ONE_FOOD_SPORT_DATA");
                }
                break;
            case R.id.rl_right_1:
                if (cartCount > 0) {
                    if (!ActivityManagers.getInstance().hasTheActivity(FoodPlanActivity.class)) {
                        Intent intent = new Intent(AddSportActivity.this, FoodPlanActivity.class);
                        AddSportActivity.this.startActivity(intent);
                    } else {
                        EventBus.getDefault().post("DELETE_ONE_FOOD_SPORT_DATA");
                    }
                    EventBus.getDefault().post("REFRESH_CURVE_DATA");
                    finish();
                } else {
                    Toast.makeText(AddSportActivity.this, "请先添加运动!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void setListeners() {
        // Pull-to-refresh empties the adapter and reloads from row 0 with the current search. The
        // spinner is stopped at once, before the response arrives.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(int index) {
                LogUtil.e("*****refresh***" + index);
                if (adapter != null) {
                    adapter.clearList();
                }
                setRefreshLayout();
                cp = 1;
                startRow = 0;
                loadData(startRow, rows, keyWork);
            }

            @Override
            public void onLoadMore(int index) {
                LogUtil.e("****onLoadMore****" + index + "***startRow***" + startRow);
                setRefreshLayout();
                // Example with rows 20: after pages of 20 and 20, `startRow` is 40 and 40 % 20 =
                // 0, so another page is requested. If the last page returned 7, `startRow` is 47
                // and 47 % 20 = 7, so only the toast shows. A full final page still triggers one
                // more request, and its empty result toasts in the handler.
                if (startRow % rows != 0) {
                    ToastUtil.show(AddSportActivity.this, getString(R.string.noMoreData));
                } else {
                    loadData(startRow, rows, keyWork);
                }
            }

        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                keyWork = s.toString();
                // Emptying the box drops focus, but the reload below is still scheduled, restoring
                // the unfiltered list.
                if(TextUtils.isEmpty(keyWork)){
                    edtSearch.clearFocus();
                }
                // Each keystroke replaces any pending 500 ms reload, so only the last one reads
                // keyWork and restarts paging at row 0.
                mHandler.removeCallbacksAndMessages(edtSearch);
                // Using `edtSearch` as the token lets the removal above cancel only these search
                // runnables, not the queued result messages.
                mHandler.postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        startRow = 0;
                        if (adapter != null) {
                            adapter.clearList();
                        }
                        loadData(startRow, rows, keyWork);
                        LogUtil.e("***startRow*" + startRow + "***rows*" + rows + "***keyWork*" + keyWork);
                    }
                }, edtSearch, SystemClock.uptimeMillis() + 500);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Does nothing when the response or its list is null; `startRow` only moves when rows arrive.
     * `startRow` grows by the returned count before the conversion, so a page of 13 after offset
     * 20 makes it 33.
     */
    private void loadSportData(AddSportActivity activity, SportBean sportBean) {
        List<Sport> sportList = new ArrayList<>();
        if (sportBean != null && sportBean.getObj() != null) {
            int itemSize = sportBean.getObj().size();
            LogUtil.e("***添加前的条数**startRow**" + startRow + "***返回条数**" + sportBean.getObj().size());
            startRow += sportBean.getObj().size();
            LogUtil.e("***添加后的条数**startRow**" + startRow);
            for (int i = 0; i < itemSize; i++) {
                Sport sport = new Sport();
                SportBean.ObjBean bean = sportBean.getObj().get(i);
                SportBean.ObjBean.SportEventsModelBean bean1 = bean.getSportEventsModel();
                sport.setId(bean.getSscId());
                sport.setSport_type(bean.getSseId());
                if (bean1 != null) {
                    String fixedCondtion = "";
                    // A missing value or the literal text "null" leaves the fixed conditions
                    // empty.
                    if (bean1.getFixedCondtions() != null && !bean1.getFixedCondtions().equals("null")) {
                        fixedCondtion += bean1.getFixedCondtions();
                    }
                    // Name and fixed conditions are set only when a non-empty sport name is
                    // present.
                    if (null != bean1.getSportName() && !bean1.getSportName().equals("")) {
                        sport.setSport_name(bean1.getSportName());
                        sport.setFixed_conditions(fixedCondtion);
                    }
                }
                sport.setSport_consume(bean.getKcal() + "");
                sport.setSex_conditions(bean.getSex() + "");
                // The weight condition shown is the row's end weight.
                sport.setWeight_conditions(bean.getEndWeight() + "");

                Energy energy = new Energy();
                // Both `kcal` and `calculating_unit` on the Energy take the calculating unit. The
                // two calculation branches therefore use the same number, and the non-zero test
                // picks between them.
                energy.setKcal(bean.getCalculatingUnit());
                energy.setBegin_weight(bean.getBeginWeight());
                energy.setEnd_weight(bean.getEndWeight());
                energy.setCalculating_unit(bean.getCalculatingUnit());
                energy.setId(bean.getSscId());
                energy.setSport_id(bean.getSseId());
                energy.setSex(bean.getSex());
                sport.setEnergy(energy);
                sportList.add(sport);
            }
            // The empty-hint versus list visibility is decided when the first response creates
            // the adapter; later pages are appended and show the list once it has items.
            if (adapter == null) {
                adapter = new YunDongListAdapter(sportList, iMovementCallback);
                rcySport.setAdapter(adapter);
                if (sportList != null && sportList.size() > 0) {
                    tvHintNone.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                } else {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tvHintNone.setVisibility(View.VISIBLE);
                }
            } else {
                adapter.addData(sportList);
                if (adapter.getItemCount() > 0) {
                    tvHintNone.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Clears the keypad buffer so each dialog starts empty. The dialog takes the sport from
     * `adapter.getSportByIndex`, not from the arguments passed here.
     */
    private SportFragment.IMovementCallback iMovementCallback = new SportFragment.IMovementCallback() {
        @Override
        public void itemClick(int position, Sport sport) {
            numberSb.setLength(0);
            showCalculatorsDialog();
        }
    };

    /**
     * Posts the same two events as the back button when anything was added.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (cartCount>0) {
            EventBus.getDefault().post("REFRESH_CURVE_DATA");
            EventBus.getDefault().post("DELETE_ONE_FOOD_SPORT_DATA");
        }
    }

    /**
     * Removes each result code, then every remaining message and search runnable, and drops the
     * handler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (mHandler != null) {
            mHandler.removeMessages(1037);
            mHandler.removeMessages(1036);
            mHandler.removeMessages(-1);
            mHandler.removeMessages(1039);
            mHandler.removeMessages(1038);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

    }

    /**
     * Clearing the text fires `onTextChanged`, which schedules an unfiltered reload 500 ms later.
     */
    @Override
    public void onPause() {
        super.onPause();
        edtSearch.getText().clear();
    }


    /**
     * Created while the activity is constructed, so it uses that thread's looper. DataTask
     * delivers list and add results to it.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);

    /**
     * The weak reference and the `isFinishing` check make results that arrive after the screen is
     * gone do nothing.
     */
    private class PreviewHandler extends Handler {
        private WeakReference<AddSportActivity> ref;

        PreviewHandler(AddSportActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final AddSportActivity activity = ref.get();
            if (activity != null) {
                if (activity.isFinishing()) {
                    return;
                }
                switch (msg.what) {
                    // 运动列表请求成功
                    case 1037:
                        SportBean sportBean = (SportBean) msg.obj;
                        LogUtil.e("**sportBean***" + sportBean);
                        loadSportData(activity, sportBean);
                        // An empty page gets a "no more data" toast after `loadSportData` has
                        // appended nothing.
                        if(sportBean.getObj().size() == 0){
                            ToastUtil.show(AddSportActivity.this,getString(R.string.noMoreData));
                        }
                        break;
                    case 1036:
                        ToastUtil.show(AddSportActivity.this, getString(R.string.requestError));
                        break;
                    case -1:
                        ToastUtil.show(AddSportActivity.this, getString(R.string.NetError));
                        break;
                    // 添加运动成功
                    case 1039:
                        ToastUtil.show(AddSportActivity.this, getString(R.string.addSuccess));
                        activity.tv_cart_num.setVisibility(View.VISIBLE);
                        // Pre-increment, so the first success shows "1".
                        activity.tv_cart_num.setText((++cartCount) + "");
                        break;
                    case 1038:
                        ToastUtil.show(AddSportActivity.this, getString(R.string.addFail));
                        break;
                }

            }
        }
    }

    /**
     * Only hides the spinner; it never starts one.
     */
    public void setRefreshLayout() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * Fields so that the key listener and the calculation methods can update the most recently
     * opened dialog.
     */
    private TextView tv_minutes, tv_kcal, tv_sportName, tv_minutes_txt;

    /**
     * 热量消耗计算dialog
     */
    public void showCalculatorsDialog() {
        LogUtil.e("*****显示能量消耗计算器*****");
        // Every opening starts in minutes mode, whatever mode the previous dialog ended in.
        select_ix = 1;
        // Any exception while building the dialog is printed, and the dialog is not shown.
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.dialog_energy_cost_calculator, null);
            tv_minutes = (TextView) layout.findViewById(R.id.tv_minutes);
            tv_minutes_txt = (TextView) layout.findViewById(R.id.tv_minutes_txt);
            tv_kcal = (TextView) layout.findViewById(R.id.tv_kcal);
            tv_sportName = (TextView) layout.findViewById(R.id.tv_sportname);

            final Dialog dialog = new DialogUtils.Builder(AddSportActivity.this).create(layout, R.style.myDialogStyle);

            // Each column and the unit row have direct TextView children that become keys through
            // `setNumberListener`. The delete row gets the same listener directly.
            LinearLayout ll_number_first_column = (LinearLayout) layout.findViewById(R.id.ll_number_first_column);
            LinearLayout ll_number_two_column = (LinearLayout) layout.findViewById(R.id.ll_number_two_column);
            LinearLayout ll_number_three_column = (LinearLayout) layout.findViewById(R.id.ll_number_three_column);
            LinearLayout ll_unit = (LinearLayout) layout.findViewById(R.id.ll_unit);
            setNumberListener(ll_number_first_column);
            setNumberListener(ll_number_two_column);
            setNumberListener(ll_number_three_column);
            setNumberListener(ll_unit);
            layout.findViewById(R.id.ll_delete).setOnClickListener(numClickListener);
            layout.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The title is the adapter's selected sport at the moment the dialog opens.
            final Sport sport = adapter.getSportByIndex();
            tv_sportName.setText(sport.getSport_name());
            // Re-reads the selection and rejects an empty or "0" entry. Minutes mode sends the
            // typed digits, while kcal mode sends `mins` from the last `computationsTime`.
            // Example: kcal mode, 300 typed at rate 7.5 sends "40".
            layout.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Sport sport = adapter.getSportByIndex();
                    LogUtil.e("***添加运动***" + sport.toString());
                    if (sport == null) {
                        dialog.dismiss();
                    } else {
                        LogUtil.d("****numberSb****" + numberSb.toString());
                        if (TextUtils.isEmpty(numberSb.toString()) || numberSb.toString().equals("0")) {
                            ToastUtil.show(AddSportActivity.this, "输入不能为0");
                        } else {
                            String phone = settingManager.getPhoneNumber();
                            if(select_ix ==1 ) {
                                repairSportData(sport.getEnergy().getId(), sport.getSport_name(), phone, settingManager.getUid(),numberSb.toString());
                            }else {
                                repairSportData(sport.getEnergy().getId(), sport.getSport_name(), phone, settingManager.getUid(),mins+"");
                            }
                            dialog.dismiss();
                        }
                    }
                }
            });
            dialog.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Builds the add-record parameters from the Energy id, sport name, phone, uid and minutes. The
     * result arrives at `mHandler` as 1039 or 1038.
     */
    private void repairSportData(int sscId, String name, String createAccount, String accountUid, String usedTime) {

        Map<String, String> map = new HashMap<>();
        map.put("sscId", "" + sscId);
        map.put("name", name);
        map.put("createAccount", createAccount);
        map.put("accountUid", accountUid);
        map.put("usedTime", usedTime);
        map.put("token", settingManager.getToken());
        LogUtil.e("***map***" + map);
        DataTask.getInstance(MobSDK.getContext()).addUserConsumeRecord(CommonData.ADD_FOOD_CONSUME, map, mHandler);
    }

    /**
     * Typed digits, at most four. A lone "0" stands for an emptied entry and is replaced by the
     * next digit.
     */
    StringBuffer numberSb = new StringBuffer();

    /**
     * Untagged TextViews are digit keys. Tagged TextViews, the unit toggles, leave the buffer
     * unchanged. A tagged non-TextView with tag "-1" deletes. Example: "0", then 4, then 5 gives
     * "45", and delete twice gives "0".
     */
    private View.OnClickListener numClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                String number = tv.getText().toString();
                if (tv.getTag() != null) {
                    String str = tv.getTag().toString();
                } else {
                    if (!TextUtils.isEmpty(number)) {
                        // Four characters caps the entry at 9999.
                        if(numberSb.length() >= 4){
                            ToastUtil.show(AddSportActivity.this,"您输入的已到最大值");
                            return;
                        }
                        if (numberSb.toString().equals("0")) {
                            numberSb.setLength(0);
                        }
                        numberSb.append(number);
                    }
                }
            } else {
                // Non-TextView keys are expected to carry a tag; "-1" removes the last digit and
                // leaves "0" once the buffer is empty.
                String str = v.getTag().toString();
                if (!TextUtils.isEmpty(str)) {
                    if (str.equals("-1")) {
                        if (numberSb.length() > 0) {
                            numberSb = numberSb.deleteCharAt(numberSb.length() - 1);
                            if (numberSb.length() == 0) {
                                numberSb.append("0");
                            }
                        } else {
                            numberSb.append("0");
                        }
                    }
                }
            }


            // Untagged digits recompute in the current mode. "-1" and "1" recompute, with "1"
            // forcing minutes mode first. "2" switches to kcal mode. Any other tag updates
            // nothing.
            if (v.getTag() == null) {
                if (select_ix == 1) {
                    computations();
                    tv_minutes.setText(numberSb.toString());
                    tv_kcal.setText("消耗热量: " + kcal + "kcal");
                    tv_minutes_txt.setText("分钟");
                } else {
                    computationsTime();
                    if (TextUtils.isEmpty(numberSb.toString())) {
                        tv_minutes.setText("0");
                    } else {
                        tv_minutes.setText(numberSb.toString());
                    }
                    // In kcal mode the entry label becomes kcal, and `computationsTime` has
                    // already written the minutes line.
                    tv_minutes_txt.setText("千卡");
                }
            } else {
                if (v.getTag().equals("-1") || v.getTag().equals("1")) {
                    if (v.getTag().equals("1")) {
                        select_ix = 1;
                    }
                    if (select_ix == 1) {
                        computations();
                        tv_minutes.setText(numberSb.toString());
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
        }
    };

    /**
     * Only direct TextView children become keys; views nested deeper get no listener.
     */
    public void setNumberListener(LinearLayout view) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View childView = view.getChildAt(i);
            if (childView instanceof TextView) {
                childView.setOnClickListener(numClickListener);
            }
        }
    }


    /**
     * EventBus string event on the main thread. Only REFRESH_SPORT_DATA matters: it empties the
     * list and reloads from row 0 with the current search.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSportData(String action) {
        LogUtil.e("*****action****" + action);
        if (action.equals("REFRESH_SPORT_DATA")) {
            startRow = 0;
            adapter.clearList();
            loadData(startRow, rows, keyWork);
        }
    }


    /**
     * Kcal mode: minutes = typed kcal ÷ rate, truncated. Example: rate 7.5 and 100 typed gives
     * 13.33, so `mins` is 13. With no Energy nothing changes. With an empty entry and a non-zero
     * rate it shows 0 minutes without touching `mins`.
     */
    public void computationsTime() {
        Sport sport = adapter.getSportByIndex();
        Energy energy = sport.getEnergy();
        if (energy != null) {
            if (energy.getKcal() != 0) {
                kcal = DoubleUtils.formatDouble1(energy.getKcal());
                if(!TextUtils.isEmpty(numberSb)) {
                    float sumKcal = Float.parseFloat(numberSb.toString());
                    LogUtil.e("输入的kcal:" + sumKcal + "***mins");
                    mins = (int) (sumKcal / kcal);
                    tv_kcal.setText("所用时间为: " + mins + "分钟");
                }else{
                    tv_kcal.setText("所用时间为: "+0+"分钟");
                }
            } else {
                // Zero-rate branch: the division uses the calculating unit, and only runs when
                // digits were typed.
                if(!TextUtils.isEmpty(numberSb)) {
                    int sumKcal = Integer.parseInt(numberSb.toString());
                    mins = (int) (sumKcal / energy.getCalculating_unit());
                    tv_kcal.setText("所用时间为: " + mins + " 分钟");
                }
            }
        }
    }

    /**
     * Minutes mode: kcal = rate × minutes, formatted with `formatDouble1`. An empty buffer becomes
     * "0" first, so the display shows 0. Example: rate 7.5 and 30 minutes gives 225. With no
     * Energy, `kcal` keeps its previous value.
     */
    public void computations() {
        if (TextUtils.isEmpty(numberSb)) {
            numberSb.append("0");
        }
        String text = numberSb.toString().trim();
        int time = Integer.parseInt(text);
        Sport sport = adapter.getSportByIndex();
        Energy energy = sport.getEnergy();
        LogUtil.d("计算能量消耗:" + sport.toString());
        if (energy != null) {
            if (energy.getKcal() != 0) {
                kcal = DoubleUtils.formatDouble1(energy.getKcal() * time);
                LogUtil.d("==kcal:" + kcal);
            } else {
                kcal = DoubleUtils.formatDouble1(energy.getCalculating_unit() * time);
                LogUtil.d("==kcal1:" + kcal);
            }
        }
    }

}
