/*
 * Shows the user's weight-loss records and opens a detail screen for a tapped record. findViews
 * sets up the title bar and the vertical list, then requests the records for the stored uid,
 * passing a handler that receives the result. The handler reaches the activity only through a weak
 * reference and ignores messages once it is gone or finishing. Message 1002 passes a record list
 * to initLoseWeightData, and 1003 shows a failure toast. A child click on an item sends that
 * record's tsp id, outcome and a ShareEntity built from its duration and lost weight to
 * LoseWeightResultDetailActivity.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.LoseWeightRecordAdapter;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.entity.LoseWeightRecordInfo;
import com.dornenex.nutritionscale.entity.ShareEntity;
import com.dornenex.nutritionscale.nettask.LoseWeightApi;
import com.dornenex.nutritionscale.utils.Formulas;
import com.dornenex.nutritionscale.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.List;

//  减脂记录

public class LoseWeightRecordInfoActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {


    @Bind(R.id.title_left_imageview)
    ImageView titleLeftIv;

    @Bind(R.id.title_middle_textview)
    TextView titleMiddleTv;


    @Bind(R.id.rcv)
    RecyclerView rcv;

    private LoseWeightRecordAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lose_weight_record_;
    }

    @Override
    protected void findViews() {
        // The handler has to exist before the request below, because the request is given this
        // handler to post its result to.
        handler = new PreviewHandler(this);
        titleLeftIv.setVisibility(View.VISIBLE);
        titleLeftIv.setImageResource(R.mipmap.back_writ);

        titleMiddleTv.setVisibility(View.VISIBLE);
        titleMiddleTv.setText(R.string.loseWeightRecord);
        adapter = new LoseWeightRecordAdapter(this);
        rcv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcv.setAdapter(adapter);
        // The result arrives later as a handler message, so the list stays empty until message
        // 1002 is handled.
        LoseWeightApi.getLoseWeightRecordInfo(settingManager.getUid(), handler);
    }

    @Override
    protected void setListeners() {
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void init() {

    }


    @OnClick({R.id.title_left_imageview })
    public void onViewClicked() {

        finish();

    }

    /**
     * Because the activity is reachable only through the weak reference, a pending message does
     * not keep a closed activity alive.
     */
    private static PreviewHandler handler;
    private static class PreviewHandler extends Handler {
        private WeakReference<LoseWeightRecordInfoActivity> weakReference;

        public PreviewHandler(LoseWeightRecordInfoActivity context) {
            weakReference = new WeakReference<>(context);
        }
        @Override
        public void handleMessage(Message msg) {
            LoseWeightRecordInfoActivity loseWeightRecordInfoActivity = weakReference.get();
            // Once the activity is finishing or has been collected, the message is dropped and no
            // UI work is done.
            if (loseWeightRecordInfoActivity != null && !loseWeightRecordInfoActivity.isFinishing()) {
                switch (msg.what) {
                    case 1002:
                        loseWeightRecordInfoActivity.initLoseWeightData(msg);
                        break;
                    case 1003:
//                        加载数据失败
                        ToastUtil.show(loseWeightRecordInfoActivity.getBaseContext(), "加载失败!");
                        break;

                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        }
    }



    private void initLoseWeightData(Message msg) {
        @SuppressWarnings("unchecked")
        List<LoseWeightRecordInfo.ObjBean> info = (List<LoseWeightRecordInfo.ObjBean>) msg.obj;
        // A null or empty result leaves both the stored count and the adapter untouched; five
        // records would store 5 and show all five rows.
        if (info != null && !info.isEmpty()) {
            settingManager.setLoseWeightList(info.size());
            adapter.setNewData(info);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns early when there is nothing to read, so the lookup by position below never runs
        // on an empty list.
        if (adapter == null || adapter.getData().isEmpty()) {
            return;
        }
        LoseWeightRecordInfo.ObjBean objBean = (LoseWeightRecordInfo.ObjBean) adapter.getData().get(position);
        // Concatenating with an empty string turns the id into text, so 42 is passed as "42".
        String loseWeightTspId = "" + objBean.getTspId();
        Intent intent = new Intent(this, LoseWeightResultDetailActivity.class);
        // The lost weight is narrowed to float to fit the lwLostWeight field that getShareData
        // fills.
        intent.putExtra("share_entity", getShareData(objBean.getDurationDay(), (float) objBean.getSubWeightKg()));
        intent.putExtra("LOSE_WEIGHT_TSPID", loseWeightTspId);
        intent.putExtra("LOSE_WEIGHT_RESULT", objBean.getSuccessful());
        startActivity(intent);
    }


    private ShareEntity getShareData(int days, float lostWeight) {
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.lwDays = days;
        shareEntity.lwLostWeight = lostWeight;
        // Calories are computed from the lost weight, and the rice equivalent is then derived from
        // those calories rather than from the weight directly.
        shareEntity.lwKcal = Formulas.weight2Calorie(lostWeight);
        shareEntity.lwRiceWeight = Formulas.calorie2Rice(Formulas.weight2Calorie(lostWeight));
        return shareEntity;
    }
}
