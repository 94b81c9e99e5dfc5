/*
 * Shows the account's stored fat-data records as a paged list and lets the user pick two of them
 * to compare in PkActivity. Paging starts in the XRefreshView listener and runs through
 * loadDataAsync and queryData, which advance offset and loadedCount and post each page to the
 * static MessageHandler. handleMessage then passes the page to showListData, which creates the
 * adapter on the first batch and appends to it after that. Selections arrive as EventBus events:
 * onEvent adds or removes entries in the static selectedItems, each paired with a card in
 * lyCompareData, and then updateCompareBar and updateCompareButton adjust the arrow and the start
 * button. initViews must run before initData and initEvents, because it creates the handler and
 * finds the views they use.
 */
package com.dornenex.nutritionscale.business.home.history;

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
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventMessage;
import unnamed.ActivityNavigator;
import unnamed.ShareManager;
import unnamed.HistoryListAdapter;
import unnamed.DbUtilsFactory;
import unnamed.ApiUrls;
import org.greenrobot.eventbus.EventBus;
import unnamed.ToastUtils;
import unnamed.FatDataRepository;
import unnamed.LogUtils;
import org.greenrobot.eventbus.Subscribe;

public class HistoricalDataActivity extends BaseActivity {
    @Bind(R.id.title_left_imageview)
    public ImageView title_left_imageview;
    @Bind(R.id.title_right_imageview)
    public ImageView title_right_imageview;
    @Bind(R.id.ivPk)
    public ImageView ivPk;

    /**
     * Flipped by the ivPk click and reset to false in initData. Because it is static, the value is
     * shared by every instance of this screen.
     */
    public static boolean pkMode = false;
    /**
     * Holds at most two entries, since onEvent only adds while the size is below 2. Each entry
     * also carries its card view in lyCompareData, which is how removal finds the card to detach.
     * It is static, so initData clears it on every setup.
     */
    public static List<EventMessage> selectedItems = new ArrayList<>();
    /**
     * addSelectedItem appends every card's delete icon here, including a null one. Entries are
     * cleared only in initData, not when a card is removed.
     */
    public LinkedList<ImageView> deleteButtons;

    @Bind(R.id.lyCompareData)
    public LinearLayout lyCompareData;// 选中要pk的数据
    @Bind(R.id.tvStartCompare)
    public TextView tvStartCompare;
    public Context context4;
    /**
     * Static so that queryData and the event callbacks can post to it. It is set in initViews and
     * nulled in onDestroy, which is why every caller checks it for null first.
     */
    public static MessageHandler handler;
    public TextView noDataView;
    public ListView listView;
    public XRefreshView refreshView;
    public HistoryListAdapter adapter;
    /**
     * Static so that the refresh header can restore the previous refresh time on the next visit.
     * It is updated at the start of every onRefresh.
     */
    public static long lastRefreshTime = 0;// 记录刷新时间
    public boolean refreshing;
    /**
     * offset and loadedCount both start at 0, are both reset on a pull-down and are both increased
     * by each page size in queryData, so they stay equal. Load-more stops once loadedCount reaches
     * totalCount.
     */
    public int offset = 0; // offset是查询的偏移量
    public int totalCount = 0;// 总记录数
    public int loadedCount = 0;// 已加载记录数

    @Override
    public int getLayoutId2() {
        return R.layout.activity_historical_data;
    }

    @Override
    public void initViews() {
        context4 = this;
        // Creates the handler and registers with EventBus before any query or event can arrive.
        // The isRegistered guard stops EventBus from rejecting a second registration of the same
        // subscriber.
        handler = new MessageHandler(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // These three views are looked up directly rather than through the bound fields.
        noDataView = (TextView) findViewById(R.id.tvNotData);
        listView = (ListView) findViewById(R.id.listView);
        refreshView = (XRefreshView) findViewById(R.id.custom_view);

    }

    @Override
    public void initData() {
        // Clears the PK state left over from an earlier instance, since pkMode and selectedItems
        // are static.
        pkMode = false;
        if (selectedItems != null) {
            selectedItems.clear();
        } else {
            selectedItems = new ArrayList<>();
        }
        if (deleteButtons != null) {
            deleteButtons.clear();
        } else {
            deleteButtons = new LinkedList<>();
        }
        // 设置是否可以下拉刷新
        refreshView.setPullRefreshEnable(true);
        // 设置是否可以上拉加载
        refreshView.setPullLoadEnable(true);
        // 设置上次刷新的时间
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        // 设置是否可以自动刷新
        refreshView.setAutoRefresh(true);
        // No page is loaded here. Rows only arrive through the refresh listener set in initEvents,
        // which the auto-refresh setting above is meant to trigger. This count caps onLoadMore and
        // is read again on each pull-down.
        totalCount = (int) FatDataRepository.countFatData(settingManager.getAccountId());
    }

    @Override
    public void initEvents() {
        title_left_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_right_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs at least one record for the account; with none, a toast asks the
                // user to weigh first. The dialog is posted to a new Handler so that it opens
                // after the click has been handled. The tracking event fires in both cases.
                long count = FatDataRepository.countFatDataByAccount(settingManager.getAccountId());
                if (count > 0) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            ShareManager.getInstance().showShareDialogDirect(HistoricalDataActivity.this,
                                    settingManager.getUserName() + "的健康信息",
                                    ApiUrls.getShareUrl(settingManager.getAccountId(), settingManager.getUid()),
                                    "新时代营养饮食健康观--倡导者", ApiUrls.SHARE_IMAGE_URL);
                        }
                    });
                } else {
                    ToastUtils.show(HistoricalDataActivity.this, "请先上秤称重后分享!");
                }

                trackEvent(HistoricalDataActivity.this.getString(R.string.ST112_historicaldata_share_TIMES));
            }
        });
        // 设置监听器
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {// 下拉刷新
                // A pull-down restarts paging at 0 and reads the count again; a refresh that is
                // not a pull-down keeps the current offset. In both cases the adapter is emptied
                // before a 10-row page is requested. Example: after 20 rows are loaded, a
                // pull-down sets offset to 0, and the page that comes back brings loadedCount to
                // 10, which queryData treats as a first page.
                lastRefreshTime = refreshView.getLastRefreshTime();
                if (isPullDown) {
                    refreshing = true;
                    offset = 0;
                    loadedCount = 0;
                    totalCount = (int) FatDataRepository.countFatData(settingManager.getAccountId());
                }
                if (adapter != null) {
                    adapter.clearData();// 清空历史数据
                }
                loadDataAsync(offset, 10);
            }

            @Override
            public void onLoadMore(boolean isSilence) {// 上拉加载
                // Does nothing until an adapter exists, meaning a first batch has been shown.
                // Example: with totalCount 25, pages at offsets 0, 10 and 20 bring loadedCount to
                // 25, so the next pull shows the done toast and stops the footer.
                refreshing = false;
                if (adapter != null) {
                    if (loadedCount < totalCount) {
                        loadDataAsync(offset, 10);
                    } else {
                        ToastUtils.show(context, "已加载完成!");
                        refreshView.stopLoadMore();
                    }
                }
            }
        });

        ivPk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PK mode needs at least two rows in the adapter. Leaving the mode clears the
                // selections, their cards and the start button. notifyDataSetChanged then redraws
                // the rows after the mode change.
                if (adapter != null && adapter.getCount() >= 2) {
                    pkMode = !pkMode;
                    if (pkMode) {
                        ivPk.setImageResource(R.mipmap.data_btn_pk_h); // 进入点击要PK的数据条目
                    } else {
                        ivPk.setImageResource(R.mipmap.data_btn_pk_n);

                        selectedItems.clear(); // 退出点击要PK的数据条目
                        lyCompareData.removeAllViews();
                        tvStartCompare.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    String strNoData;
                    // With exactly one row the message points at needing a second record; with no
                    // rows, or no adapter yet, a different message is shown.
                    if (adapter != null && adapter.getCount() == 1) {
                        strNoData = context4.getResources().getString(
                                R.string.error_msg_no_2Data_to_weight);
                    } else {
                        strNoData = context4.getResources().getString(
                                R.string.error_msg_no_Data_to_weight);
                    }
                    ToastUtils.show(context4, strNoData);
                }
            }
        });

        tvStartCompare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens PkActivity only when exactly two items are selected, passing their info
                // ids under the two extra keys in the order they were selected.
                if (selectedItems.size() == 2) {
                    Intent intent = new Intent();
                    intent.putExtra("KEY_STRING_OF_PK_INFOID_01",
                            selectedItems.get(0).getInfoId());
                    intent.putExtra("KEY_STRING_OF_PK_INFOID_02",
                            selectedItems.get(1).getInfoId());

                    ActivityNavigator.startActivityWithIntent(
                            HistoricalDataActivity.this, PkActivity.class, intent, false);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Drops every pending message and then nulls the static handler. After that, queryData and
        // the String onEvent handler skip posting because of their null checks.
        if (handler != null) {
            handler.removeMessages(Constant.GET_HIS_BODY_DATA_SUCCESS);
            handler.removeMessages(Constant.GET_HIS_BODY_DATA_FAIL);
            handler.removeMessages(Constant.RESPONSE_ERROR);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Pairs with the register(this) call made in initViews.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 处理没有更多数据的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Reacts only to the NO_DATA_MORE string. If the account has at least one stored record,
        // it calls notifyLoadMore on the refresh view. Otherwise it shows the empty view through
        // EMPTY_DATA, the same path an empty query takes.
        if (event.equals("NO_DATA_MORE")) {
            long count = FatDataRepository.countFatData(settingManager.getAccountId());
            if (count > 0) {
                refreshView.notifyLoadMore();
            } else {
                if (handler != null) {
                    handler.sendEmptyMessage(Constant.EMPTY_DATA);
                }
            }
        }
    }

    /**
     * 添加要做PK的选中数据
     *
     * @param pkItemEvent 事件对象
     */
    public final void addSelectedItem(EventMessage pkItemEvent) {
        if (pkItemEvent == null) {
            LogUtils.debug("###addSelectedItem(): pkItemEvent == null");
            return;
        }
        // Inflates one card and adds it to lyCompareData. No card is created when the inflate
        // result or the bar is null, but updateCompareButton still runs at the end.
        final View rootView = View
                .inflate(context4, R.layout.item_pk_selected, null);
        if (rootView != null) {
            if (lyCompareData != null) {
                lyCompareData.addView(rootView);

                TextView tvDate = (TextView) rootView.findViewById(R.id.tvDate);
                String dateTime = pkItemEvent.getDateTime();
                if (tvDate != null && !TextUtils.isEmpty(dateTime)) {
                    // Splits the value at spaces and shows the first part on one line and the
                    // second on the next. For example, "D T" becomes "D", a line break, then "T".
                    // A value with no space is shown whole, and any parts after the second are
                    // dropped.
                    String[] dateTimes = dateTime.split(" ");
                    tvDate.setText(dateTimes[0]);
                    if (dateTimes.length > 1) {
                        tvDate.append("\n");
                        tvDate.append(dateTimes[1]);
                    }
                }
                ImageView ivDelete = (ImageView) rootView
                        .findViewById(R.id.ivDelete);
                deleteButtons.add(ivDelete);
                if (ivDelete != null) {
                    // The delete icon removes its own card and selection, then refreshes the arrow
                    // in the bar.
                    ivDelete.setOnClickListener(view -> {
                        LogUtils.debug("###addSelectedItem()->onClick():");
                        removeSelectedItemView(rootView);
                        updateCompareBar();
                    });
                }
                // Stores a new EventMessage rather than the incoming one so that it can carry this
                // card's view. It keeps the event name, info id and dateTime from the incoming
                // event.
                EventMessage event = new EventMessage(
                        pkItemEvent.getEventName(), pkItemEvent.getInfoId(), dateTime);
                event.setView(rootView);
                selectedItems.add(event);
            }
        }

        updateCompareButton();
    }

    /**
     * 显示列表数据
     *
     * @param dataList 数据
     */
    public final void showListData(List<HistoricalResult.ObjBean.ListBean> dataList) {
        // The first batch creates and attaches the adapter, and every later batch is appended.
        // After onRefresh empties the adapter, the adapter still exists, so the next page is
        // appended to an empty list.
        if (adapter == null) {
            adapter = new HistoryListAdapter(HistoricalDataActivity.this, dataList);
            listView.setAdapter(adapter);
        } else {
            adapter.appendData(dataList);
        }
    }

    /**
     * 更新PK栏(标题)目子View信息
     * */
    public final void updateCompareBar() {
        // Acts only while the bar holds two children or fewer. With no selections the bar is
        // emptied. With two selections an arrow is inserted at index 1, between the cards. With
        // one selection the last ImageView child is removed. Example: picking B after A gives [A,
        // arrow, B]; deleting B leaves [A, arrow] with one selection, so the arrow goes. With
        // three children the method does nothing.
        if (lyCompareData.getChildCount() <= 2) {
            if (selectedItems.size() < 1) {
                lyCompareData.removeAllViews();
            } else if (selectedItems.size() == 2) {
                ImageView ivArrow = new ImageView(this);
                ivArrow.setImageResource(R.mipmap.data_btn_pk);
                LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                arrowParams.setMargins(10, 10, 10, 10);
                lyCompareData.addView(ivArrow, 1, arrowParams);
            } else {
                int count = lyCompareData.getChildCount();
                int index = -1;
                for (int i = 0; i < count; i++) {
                    View childView = lyCompareData.getChildAt(i);
                    if (childView instanceof ImageView) {
                        index = i;
                    }
                }
                if (index > -1) {
                    lyCompareData.removeViewAt(index);
                }
            }
        }
    }

    /**
     * 移除要PK的选中数据
     *
     * @param dateTime 日期时间
     */
    public final void removeSelectedItemById(String dateTime) {
        // Matches on the stored dateTime, detaches only the first matching card and removes only
        // that entry.
        if (dateTime != null) {
            for (int i = 0; i < selectedItems.size(); i++) {
                if (dateTime.equals(selectedItems.get(i).getDateTime())) {
                    lyCompareData.removeView(selectedItems.get(i).getView());
                    selectedItems.remove(i);
                    break;
                }
            }
        }

        updateCompareButton();
    }

    /**
     * 移除要PK的选中数据的整个视图对象
     *
     * @param rootView 选中数据的根视图
     */
    public final void removeSelectedItemView(View rootView) {
        // Matches by view identity, so only the entry whose stored card is this exact view is
        // removed.
        if (rootView != null) {
            for (int i = 0; i < selectedItems.size(); i++) {
                if (rootView == selectedItems.get(i).getView()) {
                    lyCompareData.removeView(rootView);
                    selectedItems.remove(i);
                    break;
                }
            }
        }

        updateCompareButton();
    }

    /**
     * 异步查询数据
     *
     * @param offset 列表偏移量
     * @param limit  获取的最大条数
     */
    public final void loadDataAsync(final int offset, final int limit) {
        // Hands queryData to DbUtilsFactory's execute. Its results come back only as messages
        // through the handler.
        DbUtilsFactory.getInstance().execute(() -> queryData(offset, limit));
    }

    /**
     * 查询加载数据
     *
     * @param offset 列表偏移量
     * @param limit  获取的最大条数
     */
    public final void queryData(int offset, int limit) {
        List<HistoricalResult.ObjBean.ListBean> dataList;
        // The offset parameter hides the field, so the page is read at the value captured when the
        // call was made. this.offset is what moves forward.
        dataList = FatDataRepository.getFatDataPage(settingManager.getAccountId(),
                offset, limit);
        // An empty or null page on any call sends EMPTY_DATA, which hides the list.
        if (dataList == null || dataList.isEmpty()) {
            if (handler != null) {
                handler.sendEmptyMessage(Constant.EMPTY_DATA);
            }
        } else {
            loadedCount += dataList.size();
            this.offset += dataList.size();
            if (handler != null) {
                Message msg = handler.obtainMessage();
                // The message type depends on the running total. Example: a first page of 10 rows
                // gives a loadedCount of 10, which counts as the first page; the next 10 rows
                // bring it to 20, which is sent as a load-more.
                if (loadedCount <= 10) {
                    msg.what = Constant.GET_SQLITE3_FATDATA_SUCCESS; // 显示第一页数据
                } else {
                    msg.what = Constant.GET_SQLITE3_LOAD_MORE_SUCCESS; // 显示刷新更多数据
                }
                msg.obj = dataList;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * 更新PK按钮状态
     */
    public final void updateCompareButton() {
        if (tvStartCompare != null) {
            // The start button is shown only with two or more selections. Each selected card then
            // gets weight 1, so the cards take equal shares of the bar.
            if (selectedItems.size() < 2) {
                tvStartCompare.setVisibility(View.GONE);
            } else {
                tvStartCompare.setVisibility(View.VISIBLE);

                for (EventMessage event : selectedItems) {
                    View rootView = event.getView();
                    if (rootView != null) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        params.weight = 1.0f;
                        rootView.setLayoutParams(params);
                    }
                }
            }

        }
    }

    /**
     * Handles item selection events posted through EventBus on the main thread. A selection uses
     * the info id as its key and is added only if that id is non-null, fewer than two items are
     * selected and the id is not already selected. A deselection removes the item whose stored
     * dateTime matches the event's dateTime. In both cases updateCompareBar then adjusts the
     * arrow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        if (event != null) {
            LogUtils.debug("###onEvent() pkItemEvent=" + event.toString());
            String eventName = event.getEventName();
            if (!TextUtils.isEmpty(eventName)) {
                String dateTime = event.getInfoId();
                if (eventName.equals("EVENT_STRING_OF_PK_ITEM_SELECTED")) {
                    if (dateTime != null && selectedItems.size() < 2 &&
                            !containsPkItem(dateTime)) {
                        addSelectedItem(event);
                    }
                } else if (eventName.equals("EVENT_STRING_OF_PK_ITEM_DESELECTED")) {
                    /*移除要PK的选中数据*/
                    removeSelectedItemById(event.getDateTime());
                }

                updateCompareBar();
            }
        }
    }

    /**
     * Compares the argument with each selection's info id. It returns false straight away for an
     * empty argument or when nothing is selected.
     */
    public static boolean containsPkItem(String dateTime) {
        if (TextUtils.isEmpty(dateTime) || selectedItems == null ||
                selectedItems.isEmpty()) {
            return false;
        }

        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.get(i).getInfoId().equals(dateTime)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Holds the activity only through a weak reference, so a message still queued does not keep a
     * closed screen alive. Messages are dropped once the activity has been collected or is
     * finishing.
     */
    public static class MessageHandler extends Handler {
        public WeakReference<HistoricalDataActivity> activityRef;

        public MessageHandler(HistoricalDataActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            HistoricalDataActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            switch (msg.what) {
                // Shows the no-data text, stops the refresh header and hides the refresh view
                // together with its list.
                case Constant.EMPTY_DATA: // 无数据
                    LogUtils.debug("***暂无数据***");
                    if (activity.noDataView == null) {
                        return;
                    }
                    activity.noDataView.setVisibility(View.VISIBLE);
                    activity.refreshView.stopRefresh();
                    activity.refreshView.setVisibility(View.GONE);

                    break;
                // Appends the page and then stops the load-more footer.
                case Constant.GET_SQLITE3_LOAD_MORE_SUCCESS: // 上拉刷新加载更多数据
                    List<HistoricalResult.ObjBean.ListBean> datas = (List<HistoricalResult.ObjBean.ListBean>) msg.obj;
                    activity.showListData(datas);

                    if (activity.refreshView == null) {
                        return;
                    }
                    activity.refreshView.stopLoadMore();
                    break;
                // Shows the first page and ends the header refresh, passing true to stopRefresh.
                case Constant.GET_SQLITE3_FATDATA_SUCCESS:
                    LogUtils.debug("***成功加载SQLite3脂肪数据列表***");
                    if (activity.refreshView == null) {
                        return;
                    }
                    datas = (List<HistoricalResult.ObjBean.ListBean>) msg.obj;
                    activity.showListData(datas);

                    activity.refreshView.stopRefresh(true);
                    break;
                // Shows the same empty state as EMPTY_DATA, in a slightly different order of
                // calls.
                case Constant.GET_HIS_BODY_DATA_FAIL:
                    LogUtils.debug("***失败获取服务器脂肪数据列表***");
                    if (activity.noDataView == null) {
                        return;
                    }
                    activity.noDataView.setVisibility(View.VISIBLE);
                    activity.refreshView.setVisibility(View.GONE);
                    activity.refreshView.stopRefresh();
                    break;
                // Only stops the refresh header and leaves the list as it is.
                case Constant.RESPONSE_ERROR:
                    LogUtils.debug("***网络异常或服务器异常***");
                    if (activity.refreshView == null) {
                        return;
                    }
                    activity.refreshView.stopRefresh();
                    break;
                default:
                    break;
            }
        }
    }
}
