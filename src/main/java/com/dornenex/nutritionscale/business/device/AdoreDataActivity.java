/*
 * Lets the user assign unclaimed scale measurements to a user. The top list shows the records with
 * checkboxes, and the bottom list shows user avatars; tapping an avatar saves every checked record
 * under that user's uid and removes it from the list. Records arrive as a sticky EventBus event
 * and become unchecked ItemBean rows in initData. selectedItems is kept in step by the adapter
 * callbacks and the select-all box. Pressing back asks for confirmation and discards whatever
 * remains.
 */
package com.dornenex.nutritionscale.business.device;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.device.vo.ItemBean;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;
import com.dornenex.nutritionscale.mvp.b2.BaseMvpActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityNavigator;
import unnamed.ConfirmDialog;
import unnamed.FatDataRepository;
import unnamed.MvpPresenter;
import unnamed.UnitFormatter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AdoreDataActivity extends BaseMvpActivity implements BaseQuickAdapter.OnItemChildClickListener, AdoreHistoryAdapter.OnShowItemClickListener, CompoundButton.OnCheckedChangeListener {
    @Bind(R.id.rcv_offline_1)
    public RecyclerView rcvOffline1;
    @Bind(R.id.rcv_offline_2)
    public RecyclerView rcvOffline2;
    @Bind(R.id.cb_selectAll)
    public CheckBox cbSelectAll;
    /**
     * Users shown as avatars; an avatar tap indexes this list by adapter position.
     */
    public List<UserModel> userModels;
    /**
     * Latest non-empty record list received from the sticky event.
     */
    public ArrayList<HistoricalResult.ObjBean.ListBean> records = new ArrayList<>();
    public UserHeadAdapter userHeadAdapter;
    /**
     * Rows of the top list, shared by reference with historyAdapter, so changes show after a
     * notify.
     */
    public ArrayList<ItemBean> items;
    /**
     * Records assigned by the most recent avatar tap.
     */
    public ArrayList<HistoricalResult.ObjBean.ListBean> selectedRecords = new ArrayList<>();
    /**
     * The checked subset of items, used when an avatar is tapped.
     */
    public ArrayList<ItemBean> selectedItems;
    public AdoreHistoryAdapter historyAdapter;
    public ConfirmDialog warnDialog;

    /**
     * Static accessor used by the confirm dialog's callback to reach items.
     */
    public static ArrayList getItems(AdoreDataActivity activity) {
        return activity.items;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adore_data_activity;
    }

    @Override
    public void initView() {
        // Must run before initData, which sets adapters on the RecyclerViews bound here.
        ButterKnife.bind(this);
        new RefreshHandler(this);
        setTitle(R.string.adoreHistory);
        rcvOffline1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvOffline2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvOffline2.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rcvOffline1.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        // With MAIN mode on the main thread, registering delivers any sticky record list to
        // onEvent at once, so records is filled before addRecords reads it below.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        items = new ArrayList<>();
        selectedItems = new ArrayList<>();
        historyAdapter = new AdoreHistoryAdapter(this, items);
        rcvOffline1.setAdapter(historyAdapter);
        userHeadAdapter = new UserHeadAdapter();
        rcvOffline2.setAdapter(userHeadAdapter);
        userModels = FatDataRepository.getSortedUsers();
        userHeadAdapter.setNewData(userModels);
        addRecords(records);
        userHeadAdapter.setOnItemChildClickListener(this);
        cbSelectAll.setOnCheckedChangeListener(this);
        historyAdapter.setOnShowItemClickListener(this);
    }

    /**
     * 隐藏警告
     */
    public void dismissWarnDialog() {
        if (warnDialog != null && warnDialog.isShowing()) {
            warnDialog.dismiss();
        }
    }

    /**
     * 添加消息到列表
     */
    public final void addRecords(ArrayList<HistoricalResult.ObjBean.ListBean> records) {
        // Each record becomes an unchecked row appended to items; rows are appended, not replaced,
        // so a second call with the same list shows every record twice.
        if (records.isEmpty()) {
            return;
        }
        for (int i = 0; i < records.size(); i++) {
            items.add(new ItemBean(false, records.get(i)));
        }
    }


    /**
     * 显示删除确认
     */
    public final void showDeleteConfirm() {
        // Confirming clears the remaining rows and finishes; declining only closes the dialog, so
        // back never leaves this screen without a confirmation.
        showWarnDialog(getString(R.string.endDel), new ConfirmDialog.CommonDialogCloseListener() {
            @Override
            public void onClose(Dialog dialog, boolean which) {
                if (which) {
                    if (getItems(AdoreDataActivity.this) != null && !getItems(AdoreDataActivity.this).isEmpty()) {
                        getItems(AdoreDataActivity.this).clear();
                    }
                    finish();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 提示信息
     */
    public void showWarnDialog(String title, ConfirmDialog.CommonDialogCloseListener listener) {
        // One ConfirmDialog instance is reused: if it is already showing it is dismissed, then
        // refilled with the new content and listener, so a later call replaces an earlier prompt's
        // listener.
        if (warnDialog == null) {
            warnDialog = new ConfirmDialog(this, R.style.comDialog);
        }
        if (warnDialog.isShowing()) {
            dismissWarnDialog();
        }
        warnDialog.setTitle(this.getString(R.string.warn_title));
        warnDialog.setContent(title);
        warnDialog.setConfirmText(this.getString(R.string.confirm));
        warnDialog.setOnCloseListener(listener);
        warnDialog.show();
    }

    @Override
    public void onItemClick(View view, int pos) {
        // Tapping a date flips that row's flag; the full refresh rebinds the checkbox, and when
        // its state changes the adapter's check listener calls onItemCheckChanged, which updates
        // selectedItems.
        ItemBean itemBean = items.get(pos);
        if (itemBean.isChecked()) {
            itemBean.setChecked(false);
        } else {
            itemBean.setChecked(true);
        }
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemCheckChanged(ItemBean itemBean) {
        // The contains checks keep selectedItems free of duplicates, e.g. a rebind reporting an
        // already-listed checked item adds nothing.
        if (itemBean.isChecked() && !selectedItems.contains(itemBean)) {
            selectedItems.add(itemBean);
        } else if (!itemBean.isChecked() && selectedItems.contains(itemBean)) {
            selectedItems.remove(itemBean);
        }
    }

    @Override
    public void onBackPressed() {
        showDeleteConfirm();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking the box marks every unchecked row and adds it to selectedItems; unchecking
        // clears every row's flag and removes each row from selectedItems, leaving it empty.
        if (isChecked) {
            for (ItemBean item : items) {
                if (!item.isChecked()) {
                    item.setChecked(true);
                    if (!selectedItems.contains(item)) {
                        selectedItems.add(item);
                    }
                }
            }
        } else {
            for (ItemBean item : items) {
                if (item.isChecked()) {
                    item.setChecked(false);
                }
                selectedItems.remove(item);
            }
        }
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Balances the registration made in initData.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * 获取到需要归属的消息来源
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ArrayList<HistoricalResult.ObjBean.ListBean> records) {
        // An empty list is ignored so it cannot replace records received earlier; a non-empty one
        // is kept by reference.
        if (!records.isEmpty()) {
            this.records = records;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
        switch (view.getId()) {
            case R.id.ivUserHead: {
                // With no users the tap is ignored and nothing is saved.
                if (userModels.isEmpty()) {
                    return;
                }
                UserModel model = userModels.get(pos);
                long uid = model.getUid();
                // Cleared so that selectedRecords holds only the records assigned by this tap.
                if (!selectedRecords.isEmpty()) {
                    selectedRecords.clear();
                }
                if (!selectedItems.isEmpty()) {
                    for (int i = 0; i < selectedItems.size(); i++) {
                        HistoricalResult.ObjBean.ListBean fd = selectedItems.get(i).getBodyFat();
                        // A BMI of 10 or less is treated as missing and recomputed from the record
                        // before saving, e.g. 0 is recomputed while 22.5 is kept.
                        if (fd.getBmi() <= 10) {
                            fd.setBmi(UnitFormatter.calculateBmi(fd));
                        }
                        // The record now belongs to the tapped user's uid and is saved with that
                        // owner.
                        fd.setAccountUid(uid);
                        FatDataRepository.saveFatData(fd);
                        selectedRecords.add(fd);
                    }
                }
                if (!selectedItems.isEmpty()) {
                    if (selectedItems.size() > 0) {
                        // The assigned rows leave the list, and the selection is emptied so the
                        // next avatar tap starts fresh.
                        items.removeAll(selectedItems);
                        historyAdapter.notifyDataSetChanged();
                        selectedItems.clear();
                    }
                }
                // Tells other subscribers to reload user data; it is posted even when no rows were
                // selected.
                EventBus.getDefault().post("REFRESH_USER_DATA");
                // Once every record has been assigned, the screen closes.
                if (items.isEmpty()) {
                    ActivityNavigator.finishWithTransition(this);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Holds the activity weakly so a pending message does not keep it alive. It acts only on
     * SAVE_BODYLIST_DATA_SUCCESS, posting the same refresh event while the activity exists and is
     * not finishing.
     */
    public static class RefreshHandler extends Handler {
        public WeakReference<AdoreDataActivity> activityRef;

        public RefreshHandler(AdoreDataActivity act) {
            activityRef = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            AdoreDataActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    case Constant.SAVE_BODYLIST_DATA_SUCCESS: {
                        EventBus.getDefault().post("REFRESH_USER_DATA");
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }
}
