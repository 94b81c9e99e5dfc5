/*
 * Shows the signed-in user's stored body-fat records as a paged list with pull-to-refresh and
 * load-more, and offers a bottom sheet for sharing a health summary. A refresh or load-more
 * request calls getHistoricalData, which runs loadSQLite3Data on a background task. That method
 * reads one page of rows from DataManager, turns each row into a FatRecord by running
 * HTPeopleGeneral on the row's weight and impedance with the profile's height, sex and age, and
 * posts the list to PreviewHandler. The handler then binds the list to the adapter on the main
 * thread and stops the refresh or load-more indicator. The paging state starRow, curSum and total
 * is shared by these steps and reset on each pull-down.
 */
package com.dornenex.nutritionscale.ui;

import android.os.Handler;
import android.os.Message;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.andview.refreshview.XRefreshView;
import com.holtek.libHTBodyfat.HTPeopleGeneral;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.HistoricDataAdapter;
import com.dornenex.nutritionscale.common.StripedStand;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.db.DataManager;
import com.dornenex.nutritionscale.entity.FatRecord;
import com.dornenex.nutritionscale.entity.HistoricalResult;
import com.dornenex.nutritionscale.utils.MyUtil;
import com.dornenex.nutritionscale.utils.ShareUtil;
import com.dornenex.nutritionscale.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.xutils.common.util.LogUtil;
import org.xutils.x;

/**
 * Acts as its own click listener for the title bar and as the share callback listener, so the
 * share result callbacks below report back to this screen.
 */
public class HistoricalDataActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener {
    private LinearLayout iv_back;
    private ImageView iv_right_icon;
    private TextView tv_right;
    private TextView tv_title;
    private ImageView iv_back1;
    private XRefreshView refreshView;
    private ListView lv;
    private HistoricDataAdapter customAdapter;
    /**
     * Static, so the last refresh time outlives this activity instance and is restored into the
     * header by init on the next visit within the same process.
     */
    private static long lastRefreshTime;
    private TextView tvNotData;
    /**
     * Page size: each load asks DataManager for at most this many rows.
     */
    private final int endRows = 10;
    /**
     * Row offset of the next page to load. It grows by the number of rows each page returns and
     * goes back to 0 on pull-down.
     */
    private int starRow = 0;

    private BottomSheetDialog bottomSheet;
    /**
     * True while the latest request came from a refresh and false after load-more; the 1039 branch
     * uses it to pick which indicator to stop.
     */
    private boolean isRefreshed = true;
    /**
     * Total number of records for the user. onLoadMore compares curSum against it to decide
     * whether another page exists.
     */
    private int total = 0;
    /**
     * Records loaded so far since the last pull-down. loadSQLite3Data also uses it to choose
     * between the first-load and load-more message codes.
     */
    private int curSum = 0;

    @Override protected int getLayoutId() {
        return R.layout.activity_historical_data;
    }

    @Override protected void findViews() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tvNotData = (TextView) findViewById(R.id.tvNotData);
        tv_right = (TextView) findViewById(R.id.tv_right);
        iv_back = (LinearLayout) findViewById(R.id.layout_back);
        iv_right_icon = (ImageView) findViewById(R.id.iv_right_icon);
        lv = (ListView) findViewById(R.id.listView);
        refreshView = (XRefreshView) findViewById(R.id.custom_view);
        iv_right_icon.setVisibility(View.GONE);
        iv_back1 = (ImageView) findViewById(R.id.iv_back);
        iv_back1.setVisibility(View.VISIBLE);
        iv_back.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(R.string.share);
        tv_title.setText(R.string.historicData);
    }

    /**
     * Both pull directions are enabled, so onRefresh and onLoadMore in setListeners are the only
     * entry points that start a load.
     */
    @Override protected void init() {
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        // 设置时间
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        // 设置自动刷新
        refreshView.setAutoRefresh(true);
        // 获取本地的脂肪数据个数
        total = (int) DataManager.selectAllFatDataCountByUid(settingManager.getUid());
        // total is read before any page loads, so onLoadMore can compare against it even before
        // the first refresh finishes.
        LogUtil.w("***当前" + settingManager.getUid() + "脂肪数据个数*total-->" + total);
    }

    /**
     * Created during construction on the main thread, so its messages are handled there and it may
     * touch views.
     */
    private PreviewHandler handler = new PreviewHandler(this);

    /**
     * The activity is held through a weak reference, so a queued message does not keep a finished
     * activity in memory.
     */
    private class PreviewHandler extends Handler {
        private WeakReference<HistoricalDataActivity> ref;

        PreviewHandler(HistoricalDataActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override public void handleMessage(Message msg) {
            final HistoricalDataActivity activity = ref.get();
            // Drops messages that arrive after the activity is gone or finishing, because touching
            // its views then would be useless.
            if (activity == null || activity.isFinishing()) {
                return;
            }

            switch (msg.what) {
                //********************返回数据结果********************************************
                case 1038:
                    LogUtil.e("***失败获取服务器脂肪数据列表***");
                    activity.tvNotData.setVisibility(View.VISIBLE);
                    activity.refreshView.setVisibility(View.GONE);
                    activity.refreshView.stopRefresh();
                    break;
                case 1039:
                    // Converts the result and appends it through loadServiceData. isRefreshed then
                    // decides whether the pull-down or the load-more indicator is stopped.
                    HistoricalResult historicalResult = (HistoricalResult) msg.obj;
                    LogUtil.e("***成功获取服务器脂肪数据列表***");
                    loadServiceData(historicalResult);
                    if (isRefreshed) {
                        refreshView.stopRefresh();
                    } else {
                        refreshView.stopLoadMore();
                    }
                    break;

                // Posted by loadSQLite3Data when curSum is at most 10, so this branch handles the
                // first page after a reset.
                case 1098://第一次加载
                    LogUtil.e("***成功加载SQLite3脂肪数据列表***");
                    List<FatRecord> fatRecordList = (List<FatRecord>) msg.obj;
                    bindDataList(fatRecordList);
                    activity.refreshView.stopRefresh(true);
                    break;
                // Posted for every later page. It appends to the adapter and only ends the
                // load-more footer.
                case 1099://加载更多
                    LogUtil.e("***成功加载SQLite3脂肪数据列表***");
                    fatRecordList = (List<FatRecord>) msg.obj;
                    bindDataList(fatRecordList);
                    activity.refreshView.stopLoadMore();
                    break;
                //********************返回数据结果********************************************
                case -1:
                    LogUtil.e("***网络异常或服务器异常***");
                    refreshView.stopRefresh();
                    break;

                // Posted by loadSQLite3Data when a page comes back empty, for example on a
                // pull-down for a user with no stored records.
                case -2:
                    LogUtil.e("***暂无数据***");
                    activity.tvNotData.setVisibility(View.VISIBLE);
                    activity.refreshView.stopRefresh();
                    activity.refreshView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override protected void setListeners() {
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        refreshView.setXRefreshViewListener(
                new XRefreshView.SimpleXRefreshListener() {
                    @Override
                    public void onRefresh(boolean isPullDown) {
                        LogUtil.e("*****onRefresh***isPullDown-->" + isPullDown);
                        lastRefreshTime = refreshView.getLastRefreshTime();
                        // Only a pull-down resets the paging and re-counts the records, so rows
                        // saved since the last count are included in total.
                        if (isPullDown) {
                            isRefreshed = true;
                            starRow = 0;
                            curSum = 0;
                            total = (int) DataManager.selectAllFatDataCountByUid(settingManager.getUid());
                        }
                        // Empties the adapter before the new page is fetched, so the rows of a
                        // fresh refresh are not appended after the old ones.
                        if (customAdapter != null) {
                            customAdapter.clearList();
                        }
                        getHistoricalData(starRow, endRows);
                    }

                    @Override
                    public void onLoadMore(boolean isSilence) {
                        isRefreshed = false;
                        LogUtil.e("****total-->" + total + "***curSum-->" + curSum);
                        if (customAdapter != null) {
                            LogUtil.e("*****onLoadMore*******" + starRow);
                            // Example: with total 25, loads at curSum 10 and 20 fetch another
                            // page. Once curSum reaches 25, the toast is shown and the footer is
                            // stopped without a query. If no adapter exists yet, nothing is
                            // requested.
                            if (curSum < total) {
                                getHistoricalData(starRow, endRows);
                            } else {
                                ToastUtil.show(mContext, "已加载完成!");
                                refreshView.stopLoadMore();
                            }
                        }
                    }

                    @Override public void onRelease(float direction) {
                        super.onRelease(direction);
                        LogUtil.e("*****onRelease***direction***" + direction);
                    }
                });
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:/**分享到...*/
                // Reads the user's full record list only to check that it is non-empty, so the
                // share sheet opens only when at least one weighing is stored.
                List<HistoricalResult.ObjBean.ListBean> beanList = DataManager.selectAllFatData(settingManager.getUid());
                if (null != beanList && !beanList.isEmpty()) {
                    /**打开分享弹出窗口*/
                    showPopupWindow();
                } else {
                    Toast.makeText(this, "请先上称称重后分享!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.layout_back:/**返回*/
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 弹出分享窗口
     */
    private void showPopupWindow() {
        /**初始化dialog*/
        this.bottomSheet = new BottomSheetDialog(this);
        /**点击外面可以退出*/
        this.bottomSheet.setCancelable(true);
        /**弹出新内容*/
        this.bottomSheet.setContentView(R.layout.share_pop_window);
        /**显示*/
        this.bottomSheet.show();

        /**给指定控件赋值点击事件*/
        TextView mWeixin = (TextView) this.bottomSheet.findViewById(R.id.tvWeixihaoyou);
        // Each share target receives the same title, body built from the stored data, subtitle and
        // link. The activity is passed as the listener, so onComplete, onError or onCancel shows
        // the outcome. The sheet is dismissed right after the share call.
        mWeixin.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                /**将分享内容进行格式上的封装*/
                ShareUtil.shareWechat(settingManager.getNickName() + "的健康信息", CommonData.shareBodyData(settingManager.getUid(), settingManager.getPhoneNumber()), "新时代营养饮食健康观--倡导者", CommonData.SHARE_URL, HistoricalDataActivity.this);
                bottomSheet.dismiss();
            }
        });

        TextView mPengyou = (TextView) this.bottomSheet.findViewById(R.id.tvPengyouquan);
        mPengyou.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                /**将分享内容进行格式上的封装*/
                ShareUtil.sharepyq(settingManager.getNickName() + "的健康信息", CommonData.shareBodyData(settingManager.getUid(), settingManager.getPhoneNumber()), "新时代营养饮食健康观--倡导者", CommonData.SHARE_URL, HistoricalDataActivity.this);
                bottomSheet.dismiss();
            }
        });

        TextView mQQ = (TextView) this.bottomSheet.findViewById(R.id.tvQQ);
        mQQ.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ShareUtil.shareQQ(settingManager.getNickName() + "的健康信息", CommonData.shareBodyData(settingManager.getUid(), settingManager.getPhoneNumber()), "新时代营养饮食健康观--倡导者", CommonData.SHARE_URL, HistoricalDataActivity.this);
                bottomSheet.dismiss();
            }
        });

        TextView mweibo = (TextView) this.bottomSheet.findViewById(R.id.tvWeibo);
        mweibo.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ShareUtil.shareWeibo(settingManager.getNickName() + "的健康信息", CommonData.shareBodyData(settingManager.getUid(), settingManager.getPhoneNumber()), "新时代营养饮食健康观--倡导者", CommonData.SHARE_URL, HistoricalDataActivity.this);
                bottomSheet.dismiss();
            }
        });

        // Closes the sheet without sharing; no share callback follows.
        TextView mCancel = (TextView) this.bottomSheet.findViewById(R.id.tvCancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                bottomSheet.dismiss();
            }
        });
    }

    /**
     * 第三方分享集成
     */
    @Override public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Called by the share framework through the PlatformActionListener that each ShareUtil
        // call received in showPopupWindow.
        ToastUtil.show(this, "分享成功");
    }

    @Override public void onError(Platform platform, int i, Throwable throwable) {
        ToastUtil.show(this, "分享失败");
    }

    @Override public void onCancel(Platform platform, int i) {
        ToastUtil.show(this, "取消分享");
    }

    @Override protected void onDestroy() {
        // The sheet is dismissed before super.onDestroy so its window does not outlive the
        // activity that owns it.
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        }
        super.onDestroy();
        // Pending messages are removed and the field is nulled. loadSQLite3Data works on a local
        // copy of the field and checks it for null, so a background load that finishes after this
        // point posts nothing.
        if (handler != null) {
            handler.removeMessages(1039);
            handler.removeMessages(1038);
            handler.removeMessages(-1);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Turns a server result into FatRecords the same way loadSQLite3Data does. Here total is
     * replaced by the server's count, and curSum and starRow advance by the rows received. A null
     * result or null obj leaves the list and counters unchanged.
     */
    private void loadServiceData(HistoricalResult historicalResult) {
        if (null != historicalResult && null != historicalResult.getObj()) {
            total = historicalResult.getObj().getTotal();
            List<FatRecord> fatRecordList = new ArrayList<>();
            List<HistoricalResult.ObjBean.ListBean> objBeanList = historicalResult.getObj().getList();
            curSum += objBeanList.size();
            for (int i = 0; i < objBeanList.size(); i++) {
                HistoricalResult.ObjBean.ListBean listBean = objBeanList.get(i);
                FatRecord fatRecord = new FatRecord();
                fatRecord.setId(listBean.getUid());
                fatRecord.setCid(listBean.getUid());
                fatRecord.setRecordTime(listBean.getCreateDate());
                fatRecord.setImpedance(listBean.getImpedance());
                // The library object is built from this row's weight and impedance plus the
                // current profile. Every metric below is then read from its ht fields, so a
                // profile change alters past records too.
                HTPeopleGeneral bodyFat = new HTPeopleGeneral(listBean.getWeightKg(), settingManager.getHeight(), settingManager.getSex(), settingManager.getAge(), listBean.getImpedance());
                // 计算体脂参数
                if (bodyFat.getBodyfatParameters() == 0) {}
                //体脂参数
                fatRecord.setRmuscle((float) (bodyFat.htMuscleKg));
                fatRecord.setRbodywater((float) (bodyFat.htWaterPercentage));
                fatRecord.setRbmi((float) (bodyFat.htBMI));
                fatRecord.setRbmr(bodyFat.htBMR);
                fatRecord.setRweight((float) (bodyFat.htWeightKg));
                fatRecord.setRbodyfat((float) (bodyFat.htBodyfatPercentage));
                //脂肪等级
                fatRecord.setRvisceralfat(bodyFat.htVFAL);
                fatRecord.setRbone((float) (bodyFat.htBoneKg));
                fatRecord.setSex(settingManager.getSex() + "");
                fatRecord.setsAge(settingManager.getAge() + "");
                //去脂体重
                double noFatKg = bodyFat.htWeightKg * (1 - (bodyFat.htBodyfatPercentage) / 100);
                //去脂体重
                fatRecord.setNoFatWeight(String.format(Locale.UK, "%.1f", noFatKg));
                //体型
                String obeLevelIndex = StripedStand.getObsLevelDetail(this, bodyFat.htBMI);
                fatRecord.setObsLevel(obeLevelIndex);
                fatRecord.setBmi(bodyFat.htBMI);
                //身体得分
                fatRecord.setBodyScore((bodyFat.htBodyScore) + "");
                //身体年龄
                fatRecord.setBodyAge(bodyFat.htBodyAge + "");
                //身体类型
                fatRecord.setBodyType(StripedStand.getInstance(this).getBodyfatType((bodyFat.htBodyType)));
                //蛋白质
                fatRecord.setProtein(String.format(Locale.UK, "%.1f", bodyFat.htProteinPercentage));
                //皮下脂肪
                fatRecord.setSubFat(String.format(Locale.UK, "%.1f", bodyFat.htBodyfatPercentage * 2.0 / 3.0));
                LogUtil.e("****皮下脂肪***" + String.format(Locale.UK, "%.1f", bodyFat.htBodyfatPercentage * 2.0 / 3.0));
                //标准体重
                double standardWeight = 21.75f * settingManager.getHeight() * settingManager.getHeight() / (10000.0f);
                fatRecord.setStandardWeight(MyUtil.getWeight(settingManager, standardWeight));
                fatRecordList.add(fatRecord);
            }
            // Only a non-empty page moves the offset and reaches the adapter, so an empty server
            // page changes nothing on screen.
            if (null != fatRecordList && !fatRecordList.isEmpty()) {
                starRow += fatRecordList.size();
                bindDataList(fatRecordList);
            }
        }
    }

    /**
     * Runs on a background task started by getHistoricalData and must not touch views. Results
     * reach the UI only as messages to the handler. It advances curSum and starRow by the number
     * of rows read, before any message is posted.
     */
    private List<FatRecord> loadSQLite3Data(int offset, int limit) {
        LogUtil.i("***offset-->" + offset + "***limit-->" + limit);
        List<HistoricalResult.ObjBean.ListBean> beanList = DataManager.selectAllFatData(settingManager.getUid(), offset, limit);
        List<FatRecord> fatRecordList = new ArrayList<>();
        // Takes one copy of the handler so a concurrent onDestroy cannot null the field between
        // the check and the send.
        final PreviewHandler h = handler;
        if (null != beanList && !beanList.isEmpty()) {
            // Both counters move by the rows actually returned. Example: a last page of 5 rows
            // moves starRow from 20 to 25.
            curSum += beanList.size();
            starRow += beanList.size();
            LogUtil.e("***curSum-->" + curSum + "***total-->" + total);
            for (int i = 0; i < beanList.size(); i++) {
                HistoricalResult.ObjBean.ListBean listBean = beanList.get(i);
                LogUtil.w("*****listBean-->" + listBean);
                FatRecord fatRecord = new FatRecord();
                fatRecord.setId(listBean.getUid());
                fatRecord.setCid(listBean.getUid());
                fatRecord.setRecordTime(listBean.getCreateDate());
                fatRecord.setImpedance(listBean.getImpedance());
                HTPeopleGeneral bodyFat = new HTPeopleGeneral(listBean.getWeightKg(), settingManager.getHeight(), settingManager.getSex(), settingManager.getAge(), listBean.getImpedance());
                // 计算体脂参数
                if (bodyFat.getBodyfatParameters() == 0) {}
                //体脂参数
                fatRecord.setRmuscle((float) (bodyFat.htMuscleKg));
                fatRecord.setRbodywater((float) (bodyFat.htWaterPercentage));
                fatRecord.setRbmi((float) (bodyFat.htBMI));
                fatRecord.setRbmr(bodyFat.htBMR);
                fatRecord.setRweight((float) (bodyFat.htWeightKg));
                fatRecord.setRbodyfat((float) (bodyFat.htBodyfatPercentage));
                //脂肪等级
                fatRecord.setRvisceralfat(bodyFat.htVFAL);
                fatRecord.setRbone((float) (bodyFat.htBoneKg));

                fatRecord.setSex(settingManager.getSex() + "");
                fatRecord.setsAge(settingManager.getAge() + "");
                //去脂体重
                double noFatKg = bodyFat.htWeightKg * (1 - (bodyFat.htBodyfatPercentage) / 100);
                //去脂体重
                fatRecord.setNoFatWeight(String.format(Locale.UK, "%.1f", noFatKg));
                //体型
                String obeLevelIndex = StripedStand.getObsLevelDetail(this, bodyFat.htBMI);
                fatRecord.setObsLevel(obeLevelIndex);
                fatRecord.setBmi(bodyFat.htBMI);
                //身体得分
                fatRecord.setBodyScore((bodyFat.htBodyScore) + "");
                //身体年龄
                fatRecord.setBodyAge(bodyFat.htBodyAge + "");
                //身体类型
                fatRecord.setBodyType(StripedStand.getInstance(this).getBodyfatType((bodyFat.htBodyType)));
                //蛋白质
                fatRecord.setProtein(String.format(Locale.UK, "%.1f", bodyFat.htProteinPercentage));
                //皮下脂肪
                fatRecord.setSubFat(String.format(Locale.UK, "%.1f", bodyFat.htBodyfatPercentage * 2.0 / 3.0));
                //标准体重
                double standardWeight = 21.75f * settingManager.getHeight() * settingManager.getHeight() / (10000.0f);
                fatRecord.setStandardWeight(MyUtil.getWeight(settingManager, standardWeight));
                fatRecordList.add(fatRecord);
            }
        } else {
            // An empty page gets no list message; only the empty state is shown.
            if (h != null) {
                h.sendEmptyMessage(-2);
            }
        }

        if (h != null && null != fatRecordList && !fatRecordList.isEmpty()) {
            Message message = h.obtainMessage();
            // The code is chosen from the running count. Example: a first page of 10 gives curSum
            // 10 and code 1098, and the next page makes it 20 and code 1099. A first page of 7
            // also gives 1098.
            if (curSum <= 10) {
                message.what = 1098;
            } else {
                message.what = 1099;
            }
            // The list is handed to the main thread as the message payload; the handler casts it
            // back to List<FatRecord>.
            message.obj = fatRecordList;
            h.sendMessage(message);
        }
        return fatRecordList;
    }

    /**
     * The parameters shadow the fields, so the offset is fixed when the task is queued and is not
     * the value starRow holds when the task runs.
     */
    private void getHistoricalData(final int starRow, final int endRow) {
        x.task().run(new Runnable() {//在子线程中运行
            @Override public void run() {
                loadSQLite3Data(starRow, endRow);
            }
        });
    }

    /**
     * The first non-empty list creates the adapter and attaches it to the ListView. Later lists
     * are appended. Callers reach this only from handler messages, so it runs on the main thread.
     */
    private void bindDataList(List<FatRecord> fatRecordList) {
        if (customAdapter == null) {
            customAdapter = new HistoricDataAdapter(this, fatRecordList);
            lv.setAdapter(customAdapter);
            LogUtil.e("****第一次初始化数据****" + fatRecordList);
        } else {
            customAdapter.addList(fatRecordList);
            LogUtil.e("****加载数据***" + fatRecordList);
        }
    }
}
