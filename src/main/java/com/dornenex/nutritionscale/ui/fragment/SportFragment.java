/*
 * Shows a searchable, paged list of sports from the server and lets the user log time or calories
 * spent on one through a keypad dialog. List loads go through loadData to DataTask, whose replies
 * arrive as messages on the static PreviewHandler; the handler feeds successful pages to setData,
 * which appends them to the adapter and advances startRow. Pull-to-refresh, search-text changes
 * (debounced 500 ms) and the REFRESH_SPORT_DATA EventBus event all reset startRow to 0 and clear
 * the adapter before reloading, so paging restarts from the top. Tapping a row clears the keypad
 * buffer numberSb and opens the calculator dialog, whose OK button posts a consumption record for
 * the adapter's selected item.
 */
package com.dornenex.nutritionscale.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.YunDongListAdapter;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.db.service.EnergyConsumptionService;
import com.dornenex.nutritionscale.entity.Energy;
import com.dornenex.nutritionscale.entity.Sport;
import com.dornenex.nutritionscale.entity.SportBean;
import com.dornenex.nutritionscale.nettask.DataTask;
import com.dornenex.nutritionscale.utils.DialogUtils;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.SPUtil;
import com.dornenex.nutritionscale.utils.SettingManager;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.view.IconCenterSearchEditText;
import com.dornenex.nutritionscale.view.swiperefreshlayout.SwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SportFragment extends Fragment {

    private TextView tv_title;
    private LinearLayout layout_back;
    private ImageView iv_right_icon;
    private RecyclerView lv_sport_list_1;
    private SwipeRefreshLayout swipe_refresh_layout;

    /**
     * Static, so one handler is shared by every instance; each onCreateView replaces it with one
     * bound to the newest fragment, and all DataTask replies and the search debounce run through
     * it.
     */
    private static PreviewHandler mHandler;

    private SettingManager settingManager;

    YunDongListAdapter adapter;
    int cp = 1;//pager  current  number
    int pc = 8;//   items count
    int select_ix = 1;//calculating_unit    1-min,  2-kal
    double kcal;
    private TextView tv_minutes, tv_minutes_txt, tv_sportname, tv_kcal;
    private TextView tv_tishi_none;
    private int mins = 0;
    String keyWork = "";
    private IconCenterSearchEditText edt_search;
    /**
     * Offset of the next page to request; it equals the number of items appended since the last
     * reset, so it doubles as the loaded count.
     */
    private int startRow = 0;
    private Runnable searchRunnable;

    /**
     * Page size sent with every list request; onLoadMore compares startRow against it to decide
     * whether more pages may exist.
     */
    private final int rows = 20;


    /**
     * Both arguments are ignored here; the dialog reads the selection from the adapter itself.
     * Clearing numberSb first stops digits typed for the previous sport from carrying over.
     */
    private IMovementCallback iMovementCallback = new IMovementCallback() {
        @Override
        public void itemClick(int position, Sport sport) {
            numberSb.setLength(0);
            showCalculatorsDialog();
        }
    };

    public SportFragment() {

    }

    EnergyConsumptionService consumptionService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is guarded because onCreateView can run again for the same instance, and
        // registering twice with EventBus throws; onDestroy undoes it.
        View view = inflater.inflate(R.layout.fragment_yundong, container, false);
        settingManager = SettingManager.getInstance(getContext());
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); // 设置软键盘激活模式
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Recreated with every view so that its weak reference points at this fragment.
        mHandler = new PreviewHandler(this);
        initViews(view);

        return view;
    }

    @NonNull
    private View initViews(View view) {
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        layout_back = (LinearLayout) view.findViewById(R.id.layout_back);
        layout_back.setVisibility(View.GONE);
        tv_title.setText("添加运动");
        tv_tishi_none = (TextView) view.findViewById(R.id.tv_hint_none);
        iv_right_icon = (ImageView) view.findViewById(R.id.iv_right_icon);
        lv_sport_list_1 = (RecyclerView) view.findViewById(R.id.lv_sport_list_1);
        edt_search = (IconCenterSearchEditText) view.findViewById(R.id.edt_search);
        swipe_refresh_layout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        swipe_refresh_layout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        iv_right_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        lv_sport_list_1.setLayoutManager(layoutManager1);
        // Starts empty; the first page arrives asynchronously through loadData at the end of this
        // method.
        adapter = new YunDongListAdapter(new ArrayList<SportBean.ObjBean>());
        lv_sport_list_1.setAdapter(adapter);
        // A tapped sport opens the calculator; without a listener the adapter drops the tap.
        adapter.setListener(new YunDongListAdapter.OnSportClickListener() {
            @Override
            public void onItemClick(View v) {
                // selectedPosition is read from the adapter, which is expected to have updated it
                // before calling back.
                iMovementCallback.itemClick(adapter.selectedPosition, null);
            }
        });
        setListeners();
        // Uses the initial startRow 0 and an empty keyWork, so the first request fetches the first
        // 20 unfiltered sports.
        loadData(startRow, rows, keyWork);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the text fires onTextChanged, which empties keyWork and schedules a fresh
        // unfiltered reload 500 ms later, so the list is reset when the user returns.
        edt_search.getText().clear();
        MobclickAgent.onPause(getContext());
    }

    /**
     * The request is asynchronous: results come back as GET_SPORT_LIST_SUCCESS or an error code on
     * mHandler, never as a return value.
     */
    public void loadData(int startRow, int rows, String search) {
        // Target weight is truncated to whole units, e.g. 62.7 becomes 62; an unset weight of 0 is
        // sent as 50 so the server still gets a usable value.
        int weight = (int) settingManager.getTargetWeight();
        if (weight == 0) {
            weight = 50;
        }
        Map<String, String> parameter = new HashMap<>();
        parameter.put("sex", settingManager.getSex() + "");
        parameter.put("weight", weight + "");
        parameter.put("starRow", startRow + "");
        // Carries the page size, not an end index; every caller passes rows, so each request asks
        // for 20 items from startRow.
        parameter.put("endRow", rows + "");
        parameter.put("search", search);
        parameter.put("token", settingManager.getToken());
        parameter.put("uid", settingManager.getUid());
        DataTask.getSportList(CommonData.SPORT_LIST, parameter, mHandler);
    }

    /**
     * A null bean or null item list leaves the adapter and startRow untouched.
     */
    private void setData(SportBean sportBean) {
        List<Sport> list = new ArrayList<>();
        if (sportBean != null && sportBean.getObj() != null) {
            int length = sportBean.getObj().size();
            LogUtil.e("***添加前的条数**startRow**"+startRow+"***返回条数**"+sportBean.getObj().size());
            // Advancing by the returned count is what onLoadMore relies on: after pages of 20 and
            // 20, startRow is 40; after 20 and 17 it is 37.
            startRow+=sportBean.getObj().size();
            LogUtil.e("***添加后的条数**startRow**"+startRow);
            adapter.addItems(sportBean.getObj());
            for (int i = 0; i < length; i++) {
                Sport sport = new Sport();
                SportBean.ObjBean objBean = sportBean.getObj().get(i);
                SportBean.ObjBean.SportEventsModelBean sportEventsModel = objBean.getSportEventsModel();

                sport.setId(objBean.getSscId());
                sport.setSport_type(objBean.getSseId());

                // The fixed-conditions text is kept unless it is null or the literal string
                // "null", and it is attached only together with a non-empty sport name.
                if (sportEventsModel != null) {
                    String fixed_conditions = "";
                    if (sportEventsModel.getFixedCondtions() != null && !sportEventsModel.getFixedCondtions().equals("null")) {
                        fixed_conditions += sportEventsModel.getFixedCondtions() +"";
                    }
                    if (sportEventsModel.getSportName() != null && !sportEventsModel.getSportName().equals("")) {
                        sport.setSport_name(sportEventsModel.getSportName());
                        sport.setFixed_conditions(fixed_conditions);
                    }
                }

                sport.setSport_consume(objBean.getKcal() + "");
                sport.setSex_conditions(objBean.getSex() + "");
                sport.setWeight_conditions(objBean.getEndWeight() + "");

                Energy energy = new Energy();
                // The Energy's kcal field is filled from the calculating unit too, the same value
                // stored as calculating_unit below.
                energy.setKcal(objBean.getCalculatingUnit());
                energy.setBegin_weight(objBean.getBeginWeight());
                energy.setEnd_weight(objBean.getEndWeight());
                energy.setCalculating_unit(objBean.getCalculatingUnit());
                energy.setId(objBean.getSscId());
                energy.setSport_id(objBean.getSseId());
                energy.setSex(objBean.getSex());

                sport.setEnergy(energy);
                list.add(sport);
            }
        }
    }


    public void setListeners() {
        // Both callbacks stop the spinner first, so the indicator never stays on while a request
        // is pending.
        swipe_refresh_layout.setOnRefreshListener(new com.dornenex.nutritionscale.view.swiperefreshlayout.SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(int position) {
                LogUtil.e("*****refresh***" + position);
                // Clearing and resetting startRow before loading makes the refreshed first page
                // replace the list instead of appending to it; the current search text is kept.
                adapter.clearItems();
                setRefreshLayout();
                cp = 1;
                startRow = 0;
                loadData(startRow, rows, keyWork);
            }

            @Override
            public void onLoadMore(int position) {
                LogUtil.e("****onLoadMore****" + position + "***startRow***" + startRow);
                setRefreshLayout();
                // A full last page leaves startRow a multiple of 20, so another page may exist: 40
                // loads rows 40 onward, while 37 shows "no more data". Zero also passes, so an
                // empty list still retries from the top.
                if (startRow % rows == 0) {
                    loadData(startRow, rows, keyWork);
                } else {
                    ToastUtil.show(getContext(), getString(R.string.noMoreData));
                }
            }

        });

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                keyWork = s.toString();
                // An emptied box drops focus but still schedules the reload below, which brings
                // back the unfiltered list.
                if (TextUtils.isEmpty(keyWork)) {
                    edt_search.clearFocus();
                }

                // Each keystroke replaces the pending delayed reload. The runnable reads keyWork
                // when it runs, not when it is posted, so the reload searches the latest text.
                if (searchRunnable != null) {
                    mHandler.removeCallbacks(searchRunnable);
                }
                searchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        startRow = 0;
                        adapter.clearItems();
                        loadData(startRow, rows, keyWork);
                        LogUtil.e("***startRow*" + startRow + "***rows*" + rows + "***keyWork*" + keyWork);
                    }
                };
                // 500 ms of no typing must pass before the request goes out, so fast typing sends
                // a single search.
                mHandler.postDelayed(searchRunnable, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    public void onDestroy() {
        // Pairs with the guarded register in onCreateView; without it the bus would keep
        // delivering events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void setRefreshLayout() {
        if (swipe_refresh_layout.isRefreshing()) {
            swipe_refresh_layout.setRefreshing(false);
        }
    }

    /**
     * Each call builds a new dialog view and stores its text views in fields, so numClickListener
     * always updates the dialog most recently opened.
     */
    public void showCalculatorsDialog() {
        LogUtil.e("***显示能量消耗计算器*****");
        // Every dialog opens in minutes mode regardless of the unit chosen last time.
        select_ix = 1;
        try {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View menu = inflater.inflate(R.layout.dialog_energy_cost_calculator, null);
            tv_minutes = (TextView) menu.findViewById(R.id.tv_minutes);
            tv_minutes_txt = (TextView) menu.findViewById(R.id.tv_minutes_txt);
            tv_kcal = (TextView) menu.findViewById(R.id.tv_kcal);
            tv_sportname = (TextView) menu.findViewById(R.id.tv_sportname);

            //create builder
            DialogUtils.Builder builder = new DialogUtils.Builder(getActivity());
            final Dialog dialog = builder.create(menu, R.style.myDialogStyle);

            LinearLayout ll_first_column = (LinearLayout) menu.findViewById(R.id.ll_number_first_column);
            LinearLayout ll_two_column = (LinearLayout) menu.findViewById(R.id.ll_number_two_column);
            LinearLayout ll_three_column = (LinearLayout) menu.findViewById(R.id.ll_number_three_column);
            LinearLayout ll_end_column = (LinearLayout) menu.findViewById(R.id.ll_unit);
            setNumberListener(ll_first_column);
            setNumberListener(ll_two_column);
            setNumberListener(ll_three_column);
            // The unit row is wired with the same listener as the digits; its tagged children
            // switch between minutes and kcal instead of adding digits.
            setNumberListener(ll_end_column);

            View ll_delete = menu.findViewById(R.id.ll_delete);
            ll_delete.setOnClickListener(numClickListener);

            //取消按钮
            View tv_close = menu.findViewById(R.id.tv_close);
            tv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The name comes from the adapter's current selection; with no selection the title
            // stays as inflated.
            SportBean.ObjBean sport2 = adapter.getSelectedItem();
            if (sport2 != null) {
                tv_sportname.setText(sport2.getSportEventsModel().getSportName());
            }

            View tv_ok = menu.findViewById(R.id.tv_ok);
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final SportBean.ObjBean sport = adapter.getSelectedItem();
                    LogUtil.e("***添加运动***" + sport);
                    if (sport == null) {
                        dialog.dismiss();
                        return;
                    }
                    LogUtil.d("****numberSb****" + numberSb.toString());
                    // An empty buffer or a lone "0" is refused with a toast and the dialog stays
                    // open so the user can correct it.
                    if (!TextUtils.isEmpty(numberSb.toString()) && !numberSb.toString().equals("0")) {

                        // The sport event model's ssdId is what gets sent as the record's sscId.
                        int user_id = (Integer) sport.getSportEventsModel().getSsdId();
                        String unit_name = sport.getSportEventsModel().getSportName();
                        String phone = (String) SPUtil.get(getContext(), "phone", "");
                        // In minutes mode the typed number is sent as usedTime. Otherwise the typed
                        // kcal is turned into whole minutes at the sport's kcal per minute
                        // (calculatingUnit), and those minutes are sent.
                        if (select_ix == 1) {
                            repairSportData(user_id, unit_name, phone, settingManager.getUid(), numberSb.toString());
                        } else {
                            // For example, 100 typed kcal at 8 kcal per minute gives 12.5,
                            // truncated to 12 minutes.
                            mins = (int) (Float.parseFloat(numberSb.toString()) / sport.getCalculatingUnit());
                            repairSportData(user_id, unit_name, phone, settingManager.getUid(), mins + "");
                        }
                        dialog.dismiss();
                    } else {
                        ToastUtil.show(getActivity(), "输入不能为0");
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the record with type "0"; the server's reply comes back on mHandler as
     * ADD_FOOD_CONSUME_SUCCESS or ADD_FOOD_CONSUME_FAIL and only produces a toast.
     */
    private void repairSportData(int user_id, String unit_name, String phone, String uid, String number) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("sscId", user_id + "");
        parameter.put("name", unit_name);
        parameter.put("createAccount", phone);
        parameter.put("accountUid", uid);
        parameter.put("usedTime", number);
        parameter.put("token", settingManager.getToken());
        parameter.put("type", "0");
        LogUtil.e("***map***" + parameter);
        DataTask.addUserConsumeRecord(CommonData.ADD_FOOD_CONSUME, parameter, mHandler);
    }


    /**
     * 为LinearLayout设置数字监听事件
     */
    public void setNumberListener(LinearLayout layout) {
        // Only direct TextView children get the listener; views nested deeper inside a child are
        // not wired.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View view = layout.getChildAt(i);
            if (view instanceof TextView) {
                view.setOnClickListener(numClickListener);
            }
        }
    }

    /**
     * Holds the digits typed in the dialog as text; it is capped at four characters, so the
     * largest entry is 9999.
     */
    StringBuffer numberSb = new StringBuffer();
    private View.OnClickListener numClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View shape) {
            String number = "";
            //点击的是数字
            if (shape instanceof TextView) {
                TextView textView = (TextView) shape;
                number = textView.getText().toString();
                // Tagged text views are unit or control buttons; only untagged ones with non-empty
                // text count as digits.
                if (textView.getTag() != null) {
                    String ss = textView.getTag().toString();
                } else if (!TextUtils.isEmpty(number)) {
                    if (numberSb.length() >= 4) {
                        ToastUtil.show(getActivity(), "您输入的已到最大值");
                        return;
                    }
                    // A lone "0" is replaced rather than extended, so typing 5 after it gives "5",
                    // not "05".
                    if (numberSb.toString().equals("0")) {
                        numberSb.setLength(0);
                    }
                    numberSb.append(number);
                }
            } else {
                // Views that are not TextViews act only through their tag; "-1" means delete, and
                // any other tag leaves the buffer unchanged.
                String tag = shape.getTag().toString();
                if (TextUtils.isEmpty(tag)) {
                    return;
                }
                if (tag.equals("-1")) {
                    if (numberSb.length() > 0) {
                        // Deleting the last digit leaves "0" rather than an empty buffer, e.g. "7"
                        // becomes "0" and "12" becomes "1".
                        numberSb = numberSb.deleteCharAt(numberSb.length() - 1);
                        if (numberSb.length() == 0) {
                            numberSb.append("0");
                        }
                    } else {
                        numberSb.append("0");
                    }
                }
            }

            // Untagged presses are digits, so the display is simply refreshed in whichever unit is
            // currently selected.
            if (shape.getTag() == null) {
                if (select_ix == 1) {
                    tv_minutes.setText(numberSb.toString());
                    tv_kcal.setText("消耗热量: " + kcal + "kcal");
                    tv_minutes_txt.setText("分钟");
                } else {
                    if (!TextUtils.isEmpty(numberSb.toString())) {
                        tv_minutes.setText(numberSb.toString());
                    } else {
                        tv_minutes.setText("0");
                    }
                    tv_minutes_txt.setText("千卡");
                }
            } else {
                //选择计时  计数
                //选择分钟时
                if (shape.getTag().equals("-1") || shape.getTag().equals("1")) {
                    if (shape.getTag().equals("1")) {
                        select_ix = 1;
                    }
                    if (select_ix == 1) {
                        tv_minutes.setText(numberSb.toString());
                        tv_kcal.setText("消耗热量: " + kcal + "kcal");
                        tv_minutes_txt.setText("分钟");
                    } else {
                        if (!TextUtils.isEmpty(numberSb.toString())) {
                            tv_minutes.setText(numberSb.toString());
                        } else {
                            tv_minutes.setText("0");
                        }
                        tv_minutes_txt.setText("千卡");
                    }
                } else if (shape.getTag().equals("2")) {
                    // From here on, OK treats the buffer as kcal and converts it to minutes before
                    // sending.
                    select_ix = 2;
                    if (!TextUtils.isEmpty(numberSb.toString())) {
                        tv_minutes.setText(numberSb.toString());
                    } else {
                        tv_minutes.setText("0");
                    }
                    tv_minutes_txt.setText("千卡");
                }
            }
        }
    };

    /**
     * 刷新运动数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSportData(String event) {
        LogUtil.e("*****action****" + event);
        // Other string events posted on the bus are logged and ignored; this one restarts paging
        // from the top with the current search text.
        if (event.equals("REFRESH_SPORT_DATA")) {
            startRow = 0;
            adapter.clearItems();
            loadData(startRow, rows, keyWork);
        }
    }

    /**
     * Callback used for row taps; the shown implementation takes a position and a Sport.
     */
    public interface IMovementCallback {
        void itemClick(int position, Sport sport);
    }


    /**
     * Holds the fragment only weakly so pending network replies or delayed search runnables don't
     * keep a destroyed fragment alive.
     */
    private static class PreviewHandler extends Handler {
        private WeakReference<SportFragment> ref;

        PreviewHandler(SportFragment activity) {
            ref = new WeakReference<SportFragment>(activity);
        }

        @Override
        public void handleMessage(Message msg) {


            final SportFragment activity = ref.get();
            if (activity != null) {
                // Replies that arrive after the fragment has been detached or its activity is
                // finishing are dropped, so no toast or view update runs on a dead screen.
                if (activity.getActivity() == null || activity.getActivity().isFinishing()) {
                    return;
                }
                switch (msg.what) {
                    case Constant.GET_SPORT_LIST_SUCCESS:
                        SportBean sportBean = (SportBean) msg.obj;
                        LogUtil.e("**sportBean***" + sportBean);
                        activity.setData(sportBean);

                        // Runs after setData has appended the page; an empty page means the list
                        // has reached its end and tells the user so.
                        if (sportBean.getObj().size() == 0) {
                            ToastUtil.show(activity.getContext(), activity.getString(R.string.noMoreData));
                        }
                        break;
                    case Constant.RESPONSE_ERROR:
                        ToastUtil.show(activity.getContext(), activity.getString(R.string.NetError));
                        break;

                    case Constant.ADD_FOOD_CONSUME_SUCCESS:
                        ToastUtil.show(activity.getContext(), activity.getString(R.string.addSuccess));
                        break;
                    case Constant.ADD_FOOD_CONSUME_FAIL:
                        ToastUtil.show(activity.getContext(), activity.getString(R.string.addFail));
                        break;
                    case Constant.GET_SPORT_LIST_FAIL:
                        ToastUtil.show(activity.getContext(), activity.getString(R.string.requestError));
                        break;

                }
            }

        }
    }


}
