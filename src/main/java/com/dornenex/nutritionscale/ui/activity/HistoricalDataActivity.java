/*
 * Shows the current user's locally stored body-fat records as a paged list and lets the user pick
 * two of them to compare. A pull-down or load-more from XRefreshView calls getHistoricalData,
 * which runs loadSQLite3Data off the main thread. That method posts each page to PreviewHandler as
 * message 1098 (first page) or 1099 (later pages), and the handler binds it to the adapter.
 * starRow, curSum and loadGeneration are shared by both threads under loadLock. Compare selections
 * arrive as PkItemEvent over EventBus and are kept in the static pkItemEventList, with one
 * inflated row per item in lyCompareData.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.HistoricDataAdapter;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.db.DataManager;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;
import com.dornenex.nutritionscale.events.PkItemEvent;
import unnamed.ActivityNavigator;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.ShareUtil;
import com.dornenex.nutritionscale.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.x;

public class HistoricalDataActivity extends BaseActivity {

    @Bind(R.id.title_left_imageview)
    ImageView title_left_imageview;
    //分享
    @Bind(R.id.title_right_imageview)
    ImageView title_right_imageview;
    private ListView lv;

    //    处理加载结果的消息
    private static PreviewHandler handler;
    //    本地数据库数据每次加载数量
    private final int endRows = 10;
    /**
     * Database offset of the next page. It is advanced by the size of each page that is accepted
     * and reset to 0 on pull-down. It is volatile because onRefresh and onLoadMore read it without
     * the lock.
     */
    private volatile int starRow = 0;
    /**
     * Guards starRow, curSum and loadGeneration between the loader thread and pull-down.
     */
    private final Object loadLock = new Object();
    /**
     * Advances on each pull-down so pages requested before it are dropped.
     */
    private int loadGeneration = 0;

    /**
     * Pull-to-refresh container; its listener drives every load.
     */
    private XRefreshView refreshView;
    //    记录刷新
    private boolean isRefreshed = true;
    /**
     * Static, so the last refresh time outlives this instance and init restores it on the next
     * one.
     */
    private static long lastRefreshTime;
    private HistoricDataAdapter customAdapter;

    /**
     * Record count for the user, compared with curSum to tell whether more pages exist. With total
     * 23, pages of 10, 10 and 3 bring curSum to 23, and the next load-more only shows the finished
     * toast.
     */
    private int total = 0;
    /**
     * Rows delivered since the last pull-down; it also decides whether a page counts as the first.
     */
    private volatile int curSum = 0;
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_historical_data;
    }

    @Override
    protected void findViews() {
        // Kept as a separate field so the anonymous listeners can reach the activity as a context.
        context = this;
        // The handler is created on the main thread, so it handles loader results there.
        handler = new PreviewHandler(this);
        // Registration is guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvNotData = (TextView) findViewById(R.id.tvNotData);
        lv = (ListView) this.findViewById(R.id.listView);
        refreshView = (XRefreshView) this.findViewById(R.id.custom_view);
    }

    /**
     * Static, and reset in init, because it outlives any one activity instance.
     */
    public static boolean flagPkMode = false;
    /**
     * Selected compare items. onEvent keeps it at two entries at most and free of duplicate
     * infoIds.
     */
    public static List<PkItemEvent> pkItemEventList = new ArrayList<>();
    private LinkedList<ImageView> deleteBtnList;

    @Override
    protected void init() {
        // Clears any state left in the statics by a previous instance before this screen starts.
        flagPkMode = false;
        if (pkItemEventList != null) {
            pkItemEventList.clear();
        } else {
            pkItemEventList = new ArrayList<>();
        }

        if (deleteBtnList != null) {
            deleteBtnList.clear();
        } else {
            deleteBtnList = new LinkedList<>();
        }

        // Relies on refreshView having been assigned in findViews.
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        // With auto refresh, the first page is expected to come through the refresh listener
        // rather than from a direct call here.
        refreshView.setAutoRefresh(true);
        // The count is narrowed to int. onLoadMore uses it as the upper bound.
        total = (int) DataManager.selectAllFatDataCountByUid(settingManager.getUid());
    }

    @Override
    protected void setListeners() {
        title_left_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        title_right_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full list is read only to check whether the user has any record to share.
                List<HistoricalResult.ObjBean.ListBean> list = DataManager.selectAllFatData(settingManager.getUid());
                if (!(list == null || list.isEmpty())) {
                    // Posting defers opening the share window to a later turn of the main loop.
                    final Handler h = new Handler();
                    h.post(new Runnable() {
                        @Override
                        public void run() {
                            ShareUtil.getInstance().showShareWindow(HistoricalDataActivity.this, settingManager.getNickName() + "的健康信息", CommonData.shareBodyData(settingManager.getUid(), settingManager.getPhoneNumber()), "新时代营养饮食健康观--倡导者", CommonData.SHARE_URL);
                        }
                    });
                } else {
                    ToastUtil.show(HistoricalDataActivity.this, "请先上称称重后分享!");
                }
                // The click is counted whether or not sharing went ahead.
                clickEventCallBack(getString(R.string.ST112_historicaldata_share_TIMES));
            }
        });

        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Saved to the static field so the next instance can restore it.
                lastRefreshTime = refreshView.getLastRefreshTime();
                // Only a pull-down restarts paging. Bumping the generation makes any load still
                // running discard its page.
                if (isPullDown) {
                    isRefreshed = true;
                    synchronized (loadLock) {
                        loadGeneration++;
                        starRow = 0;
                        curSum = 0;
                    }
                    total = (int) DataManager.selectAllFatDataCountByUid(settingManager.getUid());
                }
                // The adapter is emptied on every refresh. The next page is then appended from
                // starRow, which is 0 after a pull-down.
                if (customAdapter != null) {
                    customAdapter.clearList();
                }
                getHistoricalData(starRow, endRows);
            }

            @Override
            public void onLoadMore(boolean silent) {
                isRefreshed = false;
                if (customAdapter != null) {
                    // With total 23 and curSum 20, this requests up to 10 rows from offset 20.
                    // Nothing happens until a first page has created the adapter.
                    if (curSum < total) {
                        getHistoricalData(starRow, endRows);
                    } else {
                        ToastUtil.show(mContext, "已加载完成!");
                        refreshView.stopLoadMore();
                    }
                }
            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
            }

        });
        ivPk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comparing needs at least two rows. The message differs for exactly one row and
                // for none.
                if (customAdapter == null || customAdapter.getCount() < 2) {
                    String errorStr = null;
                    if (customAdapter != null && customAdapter.getCount() == 1) {
                        errorStr = context.getResources().getString(R.string.error_msg_no_2Data_to_weight);
                    } else {
                        errorStr = context.getResources().getString(R.string.error_msg_no_Data_to_weight);
                    }

                    ToastUtil.show(context, errorStr);
                } else {
                    // Leaving compare mode drops the selection, its rows and the start button. The
                    // list is redrawn after either change.
                    flagPkMode = !flagPkMode;
                    if (flagPkMode) {
                        ivPk.setImageResource(R.mipmap.data_btn_pk_h);
                    } else {
                        ivPk.setImageResource(R.mipmap.data_btn_pk_n);
                        pkItemEventList.clear();
                        lyCompareData.removeAllViews();
                        tvStartCompare.setVisibility(View.GONE);
                    }
                    customAdapter.notifyDataSetChanged();
                }
            }
        });

        tvStartCompare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the comparison only with exactly two selections and passes both infoIds
                // in the intent.
                if (pkItemEventList.size() == 2) {
                    Intent intent = new Intent();
                    intent.putExtra("KEY_STRING_OF_PK_INFOID_01", pkItemEventList.get(0).getInfoId());
                    intent.putExtra("KEY_STRING_OF_PK_INFOID_02", pkItemEventList.get(1).getInfoId());
                    ActivityNavigator.startActivityWithIntent(HistoricalDataActivity.this, PkActivity.class, intent, false);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed and the static handler is nulled, so loaders that finish
        // later skip sending.
        if (handler != null) {
            handler.removeMessages(1039);
            handler.removeMessages(1038);
            handler.removeMessages(-1);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        //解除订阅Off
        EventBus.getDefault().unregister(this);

        // Runs after EventBus unregistration, so no MAIN-thread event reaches this instance after
        // it is destroyed.
        super.onDestroy();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBodyFatData(String event) {
        // With no records at all, this shows the empty state through message -2; otherwise it
        // hands control back to the refresh view's load-more.
        if (event.equals("NO_DATA_MORE")) {
            long detailCount = DataManager.selectAllFatDataCountByUid(settingManager.getUid());
            if (detailCount <= 0) {
                if (handler != null) {
                    handler.sendEmptyMessage(-2);
                }
            } else {
                refreshView.notifyLoadMore();
            }
        }
    }

    /**
     * Runs on a background thread, and the parameter starRow shadows the field. The first check
     * drops a request whose offset no longer matches. The query runs outside the lock so a
     * pull-down is not blocked, and the second check discards the page if a pull-down or another
     * page got in meanwhile.
     */
    private void loadSQLite3Data(int starRow, int endRows) {
        final int generation;
        synchronized (loadLock) {
            // A page requested before a pull-down no longer matches the offset and is dropped.
            if (starRow != this.starRow) {
                return;
            }
            generation = loadGeneration;
        }
        // Reads up to endRows rows for the user from offset starRow.
        final List<HistoricalResult.ObjBean.ListBean> list =
                DataManager.selectAllFatData(settingManager.getUid(), starRow, endRows);
        if (!(list == null || list.isEmpty())) {
            final boolean firstPage;
            synchronized (loadLock) {
                if (generation != loadGeneration || starRow != this.starRow) {
                    return;
                }
                // Counters are advanced only for an accepted page, so the next request starts
                // right after it.
                curSum += list.size();
                this.starRow += list.size();
                // The first page sets curSum to 10 or less and is sent as 1098; the second page
                // sets it to 20 and is sent as 1099. A short first page of 7 rows still counts as
                // first.
                firstPage = curSum <= 10;
            }
            // After onDestroy the handler is null and the page is dropped.
            if (handler != null) {
                Message msg = handler.obtainMessage();
                // 第一页按刷新处理,之后按加载更多处理
                if (firstPage) {
                    msg.what = 1098;
                } else {
                    msg.what = 1099;
                }
                msg.obj = list;
                handler.sendMessage(msg);
            }
        } else {
            if (handler != null) {
                // A null or empty page sends -2, which shows the no-data view.
                handler.sendEmptyMessage(-2);
            }
        }
    }

    /**
     * Runs the load on the xUtils task executor, off the main thread. Both offsets are captured
     * when the request is made, so loadSQLite3Data can compare them with the current field.
     */
    private void getHistoricalData(final int starRow, final int endRows) {
        x.task().run(new Runnable() {
            @Override
            public void run() {
                loadSQLite3Data(starRow, endRows);
            }
        });
    }

    /**
     * 绑定数据到适配器
     *
     * @param list
     */
    private void bindDataList(final List<HistoricalResult.ObjBean.ListBean> list) {
        // The first page creates the adapter. Every later page, including the first page after a
        // pull-down cleared it, is appended.
        if (customAdapter == null) {
            customAdapter = new HistoricDataAdapter(this, list);
            lv.setAdapter(customAdapter);
        } else {
            customAdapter.addList(list);
        }
    }


    //注解订阅Eventbus,指定在主线程执行方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PkItemEvent pkItemEvent) {
        // Runs on the main thread. A selection is added only when it has an infoId, fewer than two
        // are selected and it is not already chosen. A deselection is matched by its creation
        // date.
        if (pkItemEvent != null) {
            LogUtil.e("###onEvent() pkItemEvent=" + pkItemEvent.toString());

            String eventType = pkItemEvent.getEventType();
            if (!TextUtils.isEmpty(eventType)) {
                String infoId = pkItemEvent.getInfoId();
                if (eventType.equals("EVENT_STRING_OF_PK_ITEM_SELECTED")) {
                    if (infoId != null && pkItemEventList.size() < 2 && !isSelectedPkItem(infoId)) {
                        addSelectedItem(pkItemEvent);
                    }
                } else if (eventType.equals("EVENT_STRING_OF_PK_ITEM_DESELECTED")) {
                    deleteContentByDate(pkItemEvent.getCreateDate());
                }
            }
        }
    }

    //判断指定item是否已经被选
    public static boolean isSelectedPkItem(String infoId) {
        // Linear scan by infoId. It returns false for an empty id or an empty selection. It is
        // static so it can be called without an activity instance.
        boolean flag = false;

        if (!TextUtils.isEmpty(infoId) && pkItemEventList != null && !pkItemEventList.isEmpty()) {
            int len = pkItemEventList.size();
            for (int i = 0; i < len; i++) {
                if (pkItemEventList.get(i).getInfoId().equals(infoId)) {
                    flag = true;
                    break;
                }
            }
        }

        return flag;
    }

    /**
     * Inflates one compare row, adds it to lyCompareData and shows the date in it. A copy of the
     * event that holds the row's view is stored, so removal can later find the row by view or by
     * date.
     */
    private void addSelectedItem(PkItemEvent pkItemEvent) {
        if (pkItemEvent == null) {
            LogUtil.e("###addSelectedItem(): pkItemEvent == null");
            return;
        }
        // 根据layout的xml文件对layout进行初始化，返回view对象
        final View layout = View.inflate(context, R.layout.item_pk_selected, null);
        if (layout != null && lyCompareData != null) {
            lyCompareData.addView(layout);

            TextView tvDate = (TextView) layout.findViewById(R.id.tvDate);
            String createDate = pkItemEvent.getCreateDate();
            if (tvDate != null && !TextUtils.isEmpty(createDate)) {
                tvDate.setText(createDate);
            }

            final ImageView ivDelete = (ImageView) layout.findViewById(R.id.ivDelete);
            deleteBtnList.add(ivDelete);
            if (ivDelete != null) {
                // The delete icon removes its own row by matching the inflated view.
                ivDelete.setOnClickListener(v -> {
                    LogUtil.e("###addSelectedItem()->onClick():");
                    deleteContentByView(layout);
                });

            }
            PkItemEvent pkItemEventTmp =
                    new PkItemEvent(pkItemEvent.getEventType(), pkItemEvent.getInfoId(), createDate);
            pkItemEventTmp.setView(layout);
            pkItemEventList.add(pkItemEventTmp);
        }
        // Runs even when no row was added, so the button state always follows the list.
        this.updateCompareBtn();
    }

    /**
     * Matches by object identity. Only the first match is removed, and the break stops the loop
     * before the shifted indexes matter.
     */
    private void deleteContentByView(View vDelete) {
        if (vDelete != null) {
            for (int i = 0; i < pkItemEventList.size(); i++) {
                View view = pkItemEventList.get(i).getView();
                if (vDelete == view) {
                    lyCompareData.removeView(vDelete);
                    pkItemEventList.remove(i);
                    break;
                }
            }
        }
        this.updateCompareBtn();
    }

    /**
     * Matches by date equality. If two selections share a date, only the first is removed.
     */
    private void deleteContentByDate(String createDate) {
        if (createDate != null) {
            for (int i = 0; i < pkItemEventList.size(); i++) {
                if (createDate.equals(pkItemEventList.get(i).getCreateDate())) {
                    lyCompareData.removeView(pkItemEventList.get(i).getView());
                    pkItemEventList.remove(i);
                    break;
                }
            }
        }
        this.updateCompareBtn();
    }

    /**
     * The start button shows only when two items are selected. Each row then gets weight 1, so
     * both share lyCompareData's space equally; with fewer items the rows keep the params they
     * already had.
     */
    private void updateCompareBtn() {
        if (tvStartCompare != null) {
            if (pkItemEventList.size() < 2) {
                tvStartCompare.setVisibility(View.GONE);
            } else {
                tvStartCompare.setVisibility(View.VISIBLE);
                for (PkItemEvent item : pkItemEventList) {
                    View view = item.getView();

                    if (view != null) {
                        LinearLayout.LayoutParams param =
                                new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                        param.weight = 1.0f;
                        view.setLayoutParams(param);
                    }
                }
            }
        }
    }

    /**
     * Static with a WeakReference, so queued messages do not keep a finished activity alive.
     * Messages arriving after the activity is gone or finishing are ignored.
     */
    private static class PreviewHandler extends Handler {
        private WeakReference<HistoricalDataActivity> ref;

        PreviewHandler(HistoricalDataActivity act) {
            ref = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            HistoricalDataActivity activity = ref.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // -1 stops the refresh. -2 and 1038 show the no-data text and hide the list. 1098
            // binds a first page and ends the refresh. 1099 appends a page and ends load-more.
            switch (msg.what) {
                case -1:
                    LogUtil.e("***网络异常或服务器异常***");
                    if (activity.refreshView == null) {
                        return;
                    }
                    activity.refreshView.stopRefresh();
                    break;
                case -2:
                    LogUtil.e("***暂无数据***");
                    if (activity.tvNotData == null) {
                        return;
                    }
                    activity.tvNotData.setVisibility(View.VISIBLE);
                    activity.refreshView.stopRefresh();
                    activity.refreshView.setVisibility(View.GONE);
                    break;
                case 1038:
                    LogUtil.e("***失败获取服务器脂肪数据列表***");
                    if (activity.tvNotData == null) {
                        return;
                    }
                    activity.tvNotData.setVisibility(View.VISIBLE);
                    activity.refreshView.setVisibility(View.GONE);
                    activity.refreshView.stopRefresh();
                    break;
                case 1098:
                    LogUtil.e("***成功加载SQLite3脂肪数据列表***");

                    if (activity.refreshView == null) {
                        return;
                    }
                    // The payload is the list that loadSQLite3Data put in msg.obj.
                    List<HistoricalResult.ObjBean.ListBean> getData = (List<HistoricalResult.ObjBean.ListBean>) msg.obj;
                    activity.bindDataList(getData);
                    // Passing true reports the refresh as successful.
                    activity.refreshView.stopRefresh(true);
                    break;
                case 1099:
                    List<HistoricalResult.ObjBean.ListBean> moreData = (List<HistoricalResult.ObjBean.ListBean>) msg.obj;

                    // The page is bound before the null check, so data still reaches the list if
                    // refreshView is missing.
                    activity.bindDataList(moreData);
                    if (activity.refreshView == null) {
                        return;
                    }
                    activity.refreshView.stopLoadMore();
                    break;
            }

        }
    }
    /**
     * These three fields are filled by the ViewBinder, while tvNotData is looked up in findViews.
     */
    @Bind(R.id.ivPk)
    ImageView ivPk;
    @Bind(R.id.lyCompareData)
    LinearLayout lyCompareData;
    @Bind(R.id.tvStartCompare)
    TextView tvStartCompare;
    private TextView tvNotData;


}
