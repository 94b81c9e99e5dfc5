/*
 * Shows the user's weight-loss records in a vertical list and opens a detail screen for a record
 * when a child view of its row is clicked. initViews creates a static handler and passes it to the
 * records request, whose result comes back as a message carrying the record list or a failure
 * code. The handler reaches the activity only through a weak reference and routes successful data
 * to showRecords, which fills the adapter. A click builds a share entity from the record's days
 * and lost kilograms and sends it, with the record's id and result flag, to the detail activity.
 */
package com.dornenex.nutritionscale.business.mine.lossrecord;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.LoseWeightRecordAdapter;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.LoseWeightRecordInfo;
import com.dornenex.nutritionscale.entity.ShareEntity;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.LoseWeightApi;
import unnamed.ToastUtils;
import com.dornenex.nutritionscale.utils.Formulas;

public class LoseWeightRecordInfoActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @Bind(R.id.title_left_imageview)
    public ImageView titleLeftIv;
    @Bind(R.id.title_middle_textview)
    public TextView titleMiddleTv;
    @Bind(R.id.rcv)
    public RecyclerView rcv;
    public LoseWeightRecordAdapter adapter;


    /**
     * Static, so a later instance's initViews replaces the handler of an earlier one, and requests
     * still in flight for the earlier screen keep a reference only to their own handler.
     */
    public static LoseWeightRecordInfoActivity.ActivityHandler handler;

    public static class ActivityHandler extends Handler {
        public WeakReference<LoseWeightRecordInfoActivity> activityRef;

        public ActivityHandler(LoseWeightRecordInfoActivity activity) {
            this.activityRef = new WeakReference<LoseWeightRecordInfoActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference lets the activity be collected while a request is pending, and
            // messages arriving after that or during finishing are dropped entirely, including the
            // super call.
            LoseWeightRecordInfoActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {

                // 1002: records loaded, 1003: loading failed
                switch (msg.what) {
                    case Constant.GET_LOSE_WEIGHT_RECORD_INFO:
                        onRecordsMessage(activity, msg);
                        break;

                    case Constant.GET_LOSE_WEIGHT_INFO_FAILURE:
                        ToastUtils.show(activity.getBaseContext(), "加载失败!");
                        break;
                }
                super.handleMessage(msg);
            }
        }
    }

    @Override
    public void initViews() {
        // The handler must exist before the request on the last line of this method, because that
        // request receives it to report back.
        handler = new LoseWeightRecordInfoActivity.ActivityHandler(this);
        titleLeftIv.setVisibility(View.VISIBLE);
        titleLeftIv.setImageResource(R.mipmap.back_writ);
        titleMiddleTv.setVisibility(View.VISIBLE);
        titleMiddleTv.setText(R.string.loseWeightRecord);
        adapter = new LoseWeightRecordAdapter(this);
        rcv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rcv.setAdapter(adapter);

        LoseWeightApi.getLoseWeightRecordInfo(settingManager.getUserId(), handler);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvents() {
        adapter.setOnItemChildClickListener(this);
    }

    @OnClick(R.id.title_left_imageview)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_lose_weight_record_;
    }


    public static void onRecordsMessage(LoseWeightRecordInfoActivity activity, Message msg) {
        activity.showRecords(msg);
    }

    public final ShareEntity buildShareEntity(int day, float kg) {
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.lwDays = day;
        shareEntity.lwLostWeight = kg;
        // Calories come from the lost weight, and the rice weight is derived from that same
        // calorie value computed again.
        shareEntity.lwKcal = Formulas.weight2Calorie(kg);
        shareEntity.lwRiceWeight = Formulas.calorie2Rice(Formulas.weight2Calorie(kg));
        return shareEntity;
    }

    public final void showRecords(Message msg) {
        // Unchecked cast: msg.obj is expected to hold the record list from a successful load.
        List<LoseWeightRecordInfo.ObjBean> beans = (List<LoseWeightRecordInfo.ObjBean>) msg.obj;
        // A null or empty list leaves both the adapter contents and the stored record count
        // unchanged.
        if (beans != null && !beans.isEmpty()) {
            settingManager.setLoseWeightList(beans.size());
            adapter.setNewData(beans);
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The record is read at the clicked position from the adapter's data list, so position
        // must index a current item.
        if (null != adapter && !adapter.getData().isEmpty()) {
            LoseWeightRecordInfo.ObjBean bean = (LoseWeightRecordInfo.ObjBean) adapter.getData().get(position);
            // Concatenating with an empty string turns the numeric id into the String extra the
            // detail screen receives.
            String id = bean.getTspId() + "";
            Intent intent = new Intent();
            intent.setClass(this,LoseWeightResultDetailActivity.class);
            // Lost weight is narrowed to float to match buildShareEntity's parameter.
            intent.putExtra("share_entity",buildShareEntity(bean.getDurationDay(), (float) bean.getSubWeightKg()));
            intent.putExtra("LOSE_WEIGHT_TSPID",id);
            intent.putExtra("LOSE_WEIGHT_RESULT",bean.getSuccessful());
            startActivity(intent);
        }
    }
}
