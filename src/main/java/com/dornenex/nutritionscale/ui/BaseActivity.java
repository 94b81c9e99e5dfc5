/*
 * Base screen for the app's activities that fixes the setup order for subclasses. onCreate sets
 * the layout from getLayoutId, creates the SettingManager, keeps the screen on and pushes the
 * activity onto the shared ActivityManagers stack. It then calls findViews, init and setListeners
 * in that order. A reusable loading dialog is shown with showLoading and is dismissed again in
 * onDestroy, which also pops the activity from the stack. The inner network receiver shows or
 * hides mTvNotWifi depending on whether any network is active.
 */
package com.dornenex.nutritionscale.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.utils.ActivityManagers;
import com.dornenex.nutritionscale.utils.SettingManager;
import com.dornenex.nutritionscale.utils.ToastUtil;

/**
 * 父类
 *
 */
public abstract class BaseActivity extends AppCompatActivity {
	/**
	 * Subclasses may assign this banner; the network check touches it only when it is non-null.
	 */
	protected TextView mTvNotWifi; // 没有网络的提示界面

	/**
	 * Set to this in onCreate; the network receiver uses it to reach the connectivity service.
	 */
	public Context mContext;

	/**
	 * Created before the subclass hooks run, so findViews, init and later callbacks can read
	 * stored settings from it.
	 */
	protected SettingManager settingManager;
	/**
	 * Created lazily by the first showLoading call and then reused for the life of the activity.
	 */
	private Dialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to run before findViews, because subclasses look up their views in this layout.
		setContentView(getLayoutId());
		settingManager = new SettingManager(this);
		mContext = this;
		// 保持屏幕常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		ActivityManagers.getInstance().pushActivity(this);

		// findViews runs before init and setListeners, so those two hooks can use the view fields
		// it assigns.
		initView();
		findViews();
		init();
		setListeners();
	}

	private void initView() {
		// 网络状态过滤器(未注册广播)
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
	}

	protected abstract int getLayoutId();

	/**
	 * 实例化控件
	 *
	 */
	protected abstract void findViews();

	/**
	 * 初始化数据 请求网络数据放到所对应的Activity中添加逻辑处理
	 */
	protected abstract void init();

	/**
	 * 设置监听 匿名内部类
	 */
	protected abstract void setListeners();

	/**
	 * 网络监听广播
	 *
	 */
	private class NotNetworkRemindReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Intents with any other action are ignored.
			if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				checkNetWorkStatus();
			}
		}

		/** 检测当前网络 */
		private void checkNetWorkStatus() {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
			// A null active network is the only case treated as offline; any active network, Wi-Fi
			// or not, hides the banner.
			if (mNetworkInfo == null) {
				ToastUtil.show(BaseActivity.this, "您的网络已断开");
				if (mTvNotWifi != null) {
					mTvNotWifi.setVisibility(View.VISIBLE);
					// Tapping the banner opens the system settings screen with request code 0.
					mTvNotWifi.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent("android.settings.SETTINGS");
							startActivityForResult(intent, 0);
						}
					});
				}
			} else {
				if (mTvNotWifi != null) {
					mTvNotWifi.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing before the activity is torn down keeps the dialog window from outliving it.
		dismissLoading();
		super.onDestroy();
		ActivityManagers.getInstance().popActivity(this);

	}
	/**
	 * Finishes this activity on any broadcast it receives, whatever the action.
	 */
	class ExitReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	}

	/**
	 * 显示dialog
	 */
	protected void showLoading(String msg) {
		LayoutInflater inflater = LayoutInflater.from(this);
		View v = inflater.inflate(R.layout.mdroid_load_dialog, null);
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
		// If the message is null or empty, the tip view keeps whatever visibility the layout gives
		// it.
		if (msg != null && !"".equals(msg)) {
			tipTextView.setText(msg);
			tipTextView.setVisibility(View.VISIBLE);
		}
		// The dialog is built only once. Its content view is replaced on every call so that the
		// current message is shown.
		if (loadingDialog == null) {
			loadingDialog = new Dialog(this, R.style.dialogStyle);
			// The back key can cancel the dialog, but a touch outside it cannot.
			loadingDialog.setCancelable(true);
			loadingDialog.setCanceledOnTouchOutside(false);
		}
		loadingDialog.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		loadingDialog.show();
	}

	/**
	 * 取消dialog
	 */
	protected void dismissLoading() {
		// Does nothing when no dialog exists yet or it is already hidden, so onDestroy can call it
		// every time.
		if (null != loadingDialog && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

}
