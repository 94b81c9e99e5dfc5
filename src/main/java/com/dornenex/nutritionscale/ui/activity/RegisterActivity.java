/*
 * Drives phone-number registration and, in bind mode (bundle int weixin_applet equal to 4047),
 * binding a phone number to a third-party account. validate and checkPhone check the inputs, and
 * getVerityCode requests the SMS code. The submit click passes its params to UserTask together
 * with the static PreviewHandler, which receives the result messages. Message 1002 sends the
 * ThirdPartyEntity either to the single-user normalLoginSucceed (register) or, in bind mode,
 * through saveDevices, initMainUserInfo and the list normalLoginSucceed for each returned user.
 * Results are stored in settingManager, DataManager and BaseApplication.userModel before the next
 * screen opens.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.db.DataManager;
import com.dornenex.nutritionscale.entity.ThirdPartyEntity;
import com.dornenex.nutritionscale.entity.dbmodule.Device;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;
import com.dornenex.nutritionscale.nettask.UserTask;
import com.dornenex.nutritionscale.utils.CountDownTimerUtils;
import com.dornenex.nutritionscale.utils.DataUtil;
import com.dornenex.nutritionscale.utils.LogUtil;
import unnamed.ActivityNavigator;
import com.dornenex.nutritionscale.utils.TimeUtils;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	private EditText et_phone;
	private EditText et_code;
	private EditText et_pass;
	private EditText et_sure_pass;
	private TextView tv_code;
	private TextView tvPolicy;
	private TextView tv_register;
	private ProgressDialog mProgressDialog;
	private CountDownTimerUtils mCountDownTimerUtils;

	/**
	 * phone is set only by checkPhone, and code, pwd and pwd1 only by validate; onClick reads them
	 * right after validate succeeds.
	 */
	private String phone;
	private String code;
	private String pwd;
	private String pwd1;

	@Bind(R.id.title_left_imageview)
	ImageView titleLeftImageview;
	@Bind(R.id.title_middle_textview)
	TextView titleMiddleTextview;

	/**
	 * Static, so one instance is shared across RegisterActivity objects; findViews replaces it,
	 * onDestroy clears it, and it is the handler passed to each UserTask call.
	 */
	private static PreviewHandler handler;

	/**
	 * Bundle from the "thirdLoginInfo" intent extra; non-null means the user arrived from a
	 * third-party login, which adds third-party params on submit and revokes QQ authorization on
	 * back.
	 */
	private Bundle mLoginBundle;
	private CheckBox cbAgree;
	private CheckBox mCbShowPsw;
	private CheckBox mCbShowPsw1;
	@Bind(R.id.rl_SurePass)
	RelativeLayout rl_SurePass;
	@Bind(R.id.rl_Pass)
	RelativeLayout rl_Pass;
	/**
	 * Read from mLoginBundle in init; 4047 switches SMS type, validation and submit into bind
	 * mode, while any other value, including the default 0, keeps normal registration.
	 */
	private int weixin_applet;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_register;
	}

	@Override
	protected void findViews() {
		// Created here, before any request can be made, because every UserTask call in onClick
		// passes this handler.
		handler = new PreviewHandler(this);

		// Uses the @Bind fields, so the view binder must have run before findViews.
		titleLeftImageview.setVisibility(View.VISIBLE);
		titleMiddleTextview.setVisibility(View.VISIBLE);
		titleMiddleTextview.setText("注册");
		
		et_phone = (EditText) findViewById(R.id.et_phone);
		tv_code = (TextView) findViewById(R.id.tv_code);
		et_code = (EditText) findViewById(R.id.et_code);
		et_pass = (EditText) findViewById(R.id.et_pass);
		et_sure_pass = (EditText) findViewById(R.id.et_sure_pass);
		tv_register = (TextView) findViewById(R.id.tv_register);
		tvPolicy = (TextView) findViewById(R.id.tvPolicy);
		cbAgree = (CheckBox) findViewById(R.id.cbAgree);
		mCbShowPsw = (CheckBox) findViewById(R.id.mCbShowPsw);
		mCbShowPsw1 = (CheckBox) findViewById(R.id.mCbShowPsw1);
		// Fills the policy text's format placeholder with the app name.
		tvPolicy.setText(String.format(getString(R.string.User_Service_Protocol_and_Privacy_Policy_s_),getString(R.string.app_name)));
		mCbShowPsw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				if (isChecked) {
					//显示密码
					et_pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				} else {
					//隐藏密码
					et_pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
				//切换后将EditText光标置于末尾
				et_pass.setSelection(et_pass.getText().length());
			}
		});
		mCbShowPsw1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				if (isChecked) {
					//显示密码
					et_sure_pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				} else {
					//隐藏密码
					et_sure_pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
				//切换后将EditText光标置于末尾
				et_sure_pass.setSelection(et_sure_pass.getText().length());
			}
		});
	}

	@Override
	protected void init() {
		mLoginBundle = RegisterActivity.this.getIntent().getBundleExtra("thirdLoginInfo");
		if(mLoginBundle!=null){
			weixin_applet = mLoginBundle.getInt("weixin_applet", 0);
			LogUtil.d("weixin_applet = " + weixin_applet);
			if(weixin_applet==4047){//如果是小程序，显示绑定手机号
				// INVISIBLE hides the password rows but keeps their layout space, so the rows
				// below do not shift; validate skips the password checks in this mode.
				rl_Pass.setVisibility(View.INVISIBLE);
				rl_SurePass.setVisibility(View.INVISIBLE);
				titleMiddleTextview.setText("绑定手机");
				tv_register.setText("完成");
			}
		}
	}

	@Override
	protected void setListeners() {
		tv_code.setOnClickListener(this);
		tv_register.setOnClickListener(this);

		titleLeftImageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mLoginBundle != null) {// 用户选择的是第三方登录并且选择了注册,当用户点击返回键的时候，应该返回到登录界面
					authorizeQQ(1);// 将授权取消
				}
				finish();
			}
		});
		tvPolicy.setOnClickListener(RegisterActivity.this);
	}


	@Override
	protected void onDestroy() {
		// The final removeCallbacksAndMessages(null) removes every queued message and runnable,
		// including ids other than those listed, and then the static field is set to null.
		if (handler != null) {
			handler.removeMessages(1);
			handler.removeMessages(-1);
			handler.removeMessages(1002);//可能注册成功回来的消息
			handler.removeMessages(1001);// 去掉时间倒计时回调
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		// Stops the 60-second code countdown started by getVerityCode.
		if (mCountDownTimerUtils != null) {
			mCountDownTimerUtils.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tvPolicy:
				ActivityNavigator.startActivityWithBundle(this, PolicyActivity.class, null, false);
				break;
			case R.id.tv_code:
				getVerityCode();
				break;

			// validate also loads phone, code and pwd, which become the account, password and
			// msgCode params.
			case R.id.tv_register:
				if (!validate()) {
					return;
				}
				Map<String, String> params = new HashMap<String, String>();
				params.put("account", phone);
				params.put("password", pwd);
				params.put("msgCode", code);
				if (mLoginBundle != null) {// 判断用户是第三方登录，如果是第三方登录就需要传三方的参数
					// 用户是第三方登录，并且选择了创建用户
					if(weixin_applet==4047){//如果是小程序，走绑定手机号接口
						// Only the bind path shows the progress dialog; the list
						// normalLoginSucceed hides it on success, and the 1002 case hides it on
						// its early exits.
						showDialog(getString(R.string.binding));
						String openId = mLoginBundle.getString("openId");
						// Each third-party field is added only when non-empty, so a missing
						// openId, unionId, thirdType or nickName is left out rather than sent
						// blank.
						if (!TextUtils.isEmpty(openId)) {
							params.put("openId", openId);
						}
						String unionId = mLoginBundle.getString("unionId");
						if (!TextUtils.isEmpty(unionId)) {
							params.put("unionId", unionId);

						}
						String thirdType = mLoginBundle.getString("thirdType");
						if (!TextUtils.isEmpty(thirdType)) {
							params.put("thirdType", thirdType);
						}
						String nickName = mLoginBundle.getString("nickName");
						if (!TextUtils.isEmpty(nickName)) {
							params.put("nickName", nickName);
						}
						// PreviewHandler's 1002 case checks the same mLoginBundle and
						// weixin_applet values to tell bind results from register results.
						UserTask.bindMobile(this, CommonData.URL_BIND_PHONENUM, params, handler);
					}else {
						String openId = mLoginBundle.getString("openId");
						if (!TextUtils.isEmpty(openId)) {
							params.put("openId", openId);
						}
						String unionId = mLoginBundle.getString("unionId");
						if (!TextUtils.isEmpty(unionId)) {
							params.put("unionId", unionId);

						}
						String thirdType = mLoginBundle.getString("thirdType");
						if (!TextUtils.isEmpty(thirdType)) {
							params.put("thirdType", thirdType);
						}
						String nickName = mLoginBundle.getString("nickName");
						if (!TextUtils.isEmpty(nickName)) {
							params.put("nickName", nickName);
						}
						// Unlike the bind path, headImage is also sent when creating a user from a
						// third-party login.
						String headImage = mLoginBundle.getString("headImage");
						if (!TextUtils.isEmpty(headImage)) {
							params.put("headImage", headImage);
						}
						try {//游客过来的时候是没有Context的
							if(mContext!=null)
								UserTask.register(mContext, CommonData.URL_LOGIN_CREATE_USER, params, handler);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					// Plain registration sends only account, password and msgCode to URL_REGISTER;
					// nothing is sent when mContext is null.
					if(mContext!=null)
						UserTask.register(mContext, CommonData.URL_REGISTER, params, handler);
				}

				break;
			default:
				break;
		}
	}

	/**
	 * Register result path: stores phone, uid, the et_pass text and the body data in
	 * settingManager, then saves a UserModel whose id and uid are both the parsed uid. It opens
	 * PlanLevelActivity with from_login 1, finishes, and posts the register-ok string on the
	 * default EventBus. Nothing happens when settingManager or loginResult is null, and the uid
	 * must parse as a long.
	 */
	private void normalLoginSucceed(ThirdPartyEntity.ObjBean.UserInfoBean loginResult) {
		if (settingManager == null) {
			return;
		}
		LogUtil.e("**loginResult**" + loginResult);
		UserModel registerUser = new UserModel();

		if (loginResult != null) {
			settingManager.setPhoneNumbers(phone);
			settingManager.setUid(loginResult.getUid());
			settingManager.setMainUid(loginResult.getUid());
			settingManager.setPassword(et_pass.getText().toString());
			settingManager.setImageUrl(loginResult.getHeadImage());
			settingManager.setSex(loginResult.getSex());
			settingManager.setHeight(loginResult.getHeightCm());
			settingManager.setAge(loginResult.getAge());
			settingManager.setLoginStatus(true);
			settingManager.setTargetWeight((float) loginResult.getTargetWeightKg());

			// 需要将数据库保存起来
			// 保存基础信息
			registerUser.setAgeYear(loginResult.getAge());
			registerUser.setUid(Long.parseLong(loginResult.getUid()));
			registerUser.setId(Long.parseLong(loginResult.getUid()));
			registerUser.setPer_photo(loginResult.getHeadImage());
			registerUser.setSex(loginResult.getSex() + "");
			registerUser.setUserType(loginResult.getUserType());
			registerUser.setTargetWeight((float) loginResult.getTargetWeightKg());
			registerUser.setBheigth(loginResult.getHeightCm());

			DataManager.saveOrUpdateUserInfo(registerUser);
			BaseApplication.userModel = registerUser;
			DataUtil.saveUserBodyData(loginResult, registerUser);
			// 刚注册完成,跳转到完善资料界面
			Intent intent = new Intent(RegisterActivity.this, PlanLevelActivity.class);
			intent.putExtra("from_login", 1);
			startActivity(intent);
			finish();
			EventBus.getDefault().post("EVENT_STRING_REGISTER_OK_TO_CLOSE_LOGIN");
		}
	}


	/**
	 * Handles one user of a bind result; PreviewHandler calls it once per user, in order. Index 0
	 * becomes BaseApplication.userModel and every user is saved to DataManager. Only the isLast
	 * call shows the toast, picks the next screen, hides the dialog and finishes. Example: three
	 * users give calls with i = 0, 1, 2, and isLast is true only at 2.
	 */
	private void normalLoginSucceed(List<ThirdPartyEntity.ObjBean.UserInfoBean> list, ThirdPartyEntity.ObjBean.UserInfoBean userInfoBean, int i, boolean isLast) {
		if (settingManager == null) {
			return;
		}
		UserModel loginUserModel = new UserModel();
		if (userInfoBean != null) {
			loginUserModel.setSex(userInfoBean.getSex() + "");
			loginUserModel.setBheigth(userInfoBean.getHeightCm());
			loginUserModel.setAgeYear(userInfoBean.getAge());
			loginUserModel.setTargetWeight((float) userInfoBean.getTargetWeightKg());
			loginUserModel.setPer_photo(userInfoBean.getHeadImage());
			loginUserModel.setUserName(userInfoBean.getUserName());
			loginUserModel.setUid(Long.parseLong(userInfoBean.getUid()));
			loginUserModel.setId(Long.parseLong(userInfoBean.getUid()));
			loginUserModel.setUserType(userInfoBean.getUserType());
			// Birth is filled from the account's createTime as converted by TimeUtils.getStrTime.
			loginUserModel.setBirth(TimeUtils.getStrTime(userInfoBean.getCreateTime()));
			if (i == 0) {
				BaseApplication.userModel = loginUserModel;
			}
			DataManager.saveOrUpdateUserInfo(loginUserModel);
			if (isLast) {
				ToastUtil.show(getApplicationContext(), getString(R.string.loginSuccess));
				Intent intent;
				// recentlyWeight comes from list.get(0), the main user, not from the user passed
				// in; the last weightArr entry is used, so weights 60.0 then 61.5 give 61.5, and a
				// null or empty list leaves 0.
				double recentlyWeight = 0;
				List<ThirdPartyEntity.ObjBean.UserInfoBean.WeightArrBean> weightArr = list.get(0).getWeightArr();
				if (weightArr != null && !weightArr.isEmpty()) {
					recentlyWeight = weightArr.get(weightArr.size() - 1).getWeightKg();
				}
				// The destination depends on the user passed in: height 0 or an empty userName
				// opens PlanLevelActivity with from_login 1, while height 170 with a name opens
				// MainActivity with recentlyWeight and sets isFromLogined.
				if ((userInfoBean.getHeightCm() == 0) || (TextUtils.isEmpty(userInfoBean.getUserName()))) {// 身高为零（没有计划）,用户去制定计划
					intent = new Intent(RegisterActivity.this, PlanLevelActivity.class);
					intent.putExtra("from_login", 1);
				} else {
					intent = new Intent(RegisterActivity.this, MainActivity.class);
					intent.putExtra("recentlyWeight", recentlyWeight);
					BaseApplication.isFromLogined = true;
				}
				hideDialog();
				startActivity(intent);
				finish();
			}
		}
	}

	/***
	 * 显示提示框
	 *
	 * @param message
	 *            提示的消息
	 */
	private void showDialog(String message) {
		// Created lazily and non-cancelable, so the back key cannot dismiss it; if it is already
		// showing, the new message is not applied.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setCancelable(false);
		}
		if (mProgressDialog != null && !mProgressDialog.isShowing()) {

			mProgressDialog.setMessage(message);
			mProgressDialog.show();
		}
	}

	/**
	 * 隐藏等待框
	 */
	private void hideDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * <p>获取验证码</p>
	 */
	private void getVerityCode() {
		// checkPhone also sets phone, which is the number the code is sent to.
		if (!checkPhone()) {
			return;
		}
		// Normal registration requests type 0 with template ONE_ONE_ONE; bind mode switches to
		// type 2 and ONE_ONE_THREE.
		int type = 0;
		String templet_code = "ONE_ONE_ONE";
		if(weixin_applet==4047){//如果是小程序，走绑定手机号接口
			type = 2;
			templet_code = "ONE_ONE_THREE";
		}
		UserTask.getVerify(phone, templet_code, type, new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int i) {
				ToastUtil.show(mContext, getString(R.string.NetError));
			}

			@Override
			public void onResponse(String s, int i) {
				// An int msg of 200 starts the countdown and shows the success toast; any other
				// value shows the reply's tips text.
				JSONObject jsonObject = JSON.parseObject(s);
				int msg = jsonObject.getIntValue("msg");

				if (msg == 200) {
					// Created once with 60 000 ms total and 1000 ms ticks, which is 60 ticks;
					// cancel then start restarts a full 60 s on each successful send, even if a
					// countdown is still running.
					if (mCountDownTimerUtils == null) {
						mCountDownTimerUtils = new CountDownTimerUtils(RegisterActivity.this, tv_code, 60 * 1000, 1000);
					}
					if (mCountDownTimerUtils != null) {
						mCountDownTimerUtils.cancel();
						mCountDownTimerUtils.start();
					}
					ToastUtil.show(RegisterActivity.this, getString(R.string.sendCodeSuccess));
				} else {
					ToastUtil.show(mContext, jsonObject.getString("tips"));
				}
			}
		});
	}

	/**
	 * 保存主用户信息，传递的是一个用户信息
	 */
	private void initMainUserInfo(ThirdPartyEntity.ObjBean.UserInfoBean userInfoBean) {
		// Writes the first user of a bind result into settingManager, including the et_pass text
		// as the password; a null user changes nothing.
		if (userInfoBean == null) {
			return;
		}
		settingManager.setMainUid(userInfoBean.getUid());
		settingManager.setWeightUnit(userInfoBean.getUnitType());
		settingManager.setUid(userInfoBean.getUid());
		settingManager.setImageUrl(userInfoBean.getHeadImage());
		settingManager.setSex(userInfoBean.getSex());
		settingManager.setPhoneNumbers(userInfoBean.getPhoneNum());
		settingManager.setPassword(et_pass.getText().toString());
		settingManager.setLoginStatus(true);
		settingManager.setNickName(userInfoBean.getUserName());
		settingManager.setAge(userInfoBean.getAge());
		settingManager.setTargetWeight((float) userInfoBean.getTargetWeightKg());
		settingManager.setHeight(userInfoBean.getHeightCm());
	}

	/**
	 * 保存用户的设备信息
	 *
	 * @return 返回true:表示用户没用保存成功
	 */
	private boolean saveDevices(ThirdPartyEntity thirdPartyEntity) {
		// Returns true only when the entity or its obj is null, which stops the 1002 case; a null
		// or empty device list still returns false.
		if (thirdPartyEntity == null || thirdPartyEntity.getObj() == null) {
			return true;
		}
		List<ThirdPartyEntity.ObjBean.DeviceListBean> deviceList = thirdPartyEntity.getObj().getDeviceList();
		if (deviceList != null && deviceList.size() > 0) {
			for (int i = 0; i < deviceList.size(); i++) {
				ThirdPartyEntity.ObjBean.DeviceListBean deviceListBean = deviceList.get(i);
				Device device = new Device();
				device.setId(deviceListBean.getUid());
				device.setDeviceAddress(deviceListBean.getAddress());
				// Ignoring case, scale type "cf" maps to device type 2 and "ca" to 1; any other
				// value skips setDeviceType.
				if (deviceListBean.getScaleType().equalsIgnoreCase("cf")) {
					device.setDeviceType(2);
				} else if (deviceListBean.getScaleType().equalsIgnoreCase("ca")) {
					device.setDeviceType(1);
				}
				device.setDeviceName(deviceListBean.getName());
				deviceService.saveDevice(device);
			}
		}
		return false;
	}


	/**
	 * <p>验证手机号码,密码是否合理</p>
	 */
	private boolean validate() {
		// All three values are trimmed, so surrounding spaces never count toward the password
		// length.
		code = et_code.getText().toString().trim();
		pwd = et_pass.getText().toString().trim();
		pwd1 = et_sure_pass.getText().toString().trim();

		// Checks run in this order and stop at the first failure, which focuses the offending
		// field and shows a toast: phone, code, policy checkbox, then passwords.
		if (!checkPhone()) {
			return false;
		} else if (TextUtils.isEmpty(code)) {
			et_code.requestFocus();
			ToastUtil.show(this, getString(R.string.vCodeNoEmpty));
			return false;
		} else if (!cbAgree.isChecked()) {
			ToastUtil.show(this, getString(R.string.pleaseSelectPolicy));
			return false;
		} else if(weixin_applet==4047){//如果是小程序，不进行密码校验
			return true;
		} else {
			// \w{6,12} allows 6 to 12 letters, digits or underscores: abc123 passes, abc12 is too
			// short and abc-123 fails on the hyphen. The confirmation must match the same pattern
			// before the two are compared.
			Pattern p = Pattern.compile("^\\w{6,12}$");
			Matcher m = p.matcher(pwd);
			if (!m.matches()) {
				et_pass.requestFocus();
				ToastUtil.show(this, getString(R.string.pwdLength));
				return false;
			} else {
				Matcher m1 = p.matcher(pwd1);
				if (!m1.matches()) {
					et_sure_pass.requestFocus();
					ToastUtil.show(this, getString(R.string.pwdLength1));
					return false;
				} else {
					if (!TextUtils.equals(pwd, pwd1)) {
						et_sure_pass.requestFocus();
						ToastUtil.show(this, getString(R.string.pwdNoAgree));
						return false;
					}
				}
			}
		}

		return true;
	}

	/**
	 * <p>验证手机号码是否合理</p>
	 */
	private boolean checkPhone() {
		phone = et_phone.getText().toString().trim();
		// Accepts exactly 11 digits starting with 1, after trimming; a 10-digit number or one
		// starting with 0 fails.
		Pattern p = Pattern.compile("^1\\d{10}$"); // 模式对象
		Matcher m = p.matcher(phone);
		if (!m.matches()) {
			et_phone.requestFocus();
			ToastUtil.show(this, getString(R.string.phoneNoCorrect));
			return false;
		}
		return true;
	}

	/**
	 * Holds the activity weakly, so queued messages do not keep it alive, and ignores messages
	 * once it is gone or finishing. -1 shows the phone-registered toast, 1001 ends the countdown,
	 * and 1002 carries a ThirdPartyEntity in obj.
	 */
	private static class PreviewHandler extends Handler {

		private WeakReference<RegisterActivity> ref;

		PreviewHandler(RegisterActivity activity) {
			ref = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			RegisterActivity registerActivity = ref.get();
			if (registerActivity == null || registerActivity.isFinishing()) {
				return;
			}
			switch (msg.what) {
				case -1:
					ToastUtil.show(registerActivity.mContext, registerActivity.getString(R.string.phoneRegistered));
					break;

				case 1001://倒计时完毕

					if (registerActivity.mCountDownTimerUtils != null) {
						// cancel then onFinish stops the ticks and runs the timer's finish
						// handling at once.
						registerActivity.mCountDownTimerUtils.cancel();
						registerActivity.mCountDownTimerUtils.onFinish();
					}
					break;
				case 1002://登录成功

					// Bind mode processes every returned user; otherwise only the first user in
					// the reply is used.
					if (registerActivity.mLoginBundle != null && registerActivity.weixin_applet==4047) {//是wx小程序调用的绑定手机号接口
						ThirdPartyEntity thirdPartyEntity = (ThirdPartyEntity) msg.obj;
						LogUtil.e("***thirdPartyEntity-->" + thirdPartyEntity.toString());
						// 存储用户绑定的设备
						// 之后还需要登录到用户的其他的账号
						boolean b = registerActivity.saveDevices(thirdPartyEntity);
						if (b) {
							registerActivity.hideDialog();
							return;
						}
						// 第一个用户必须是主用户
						List<ThirdPartyEntity.ObjBean.UserInfoBean> weightArr = thirdPartyEntity.getObj().getUserInfo();
						if (weightArr == null || weightArr.isEmpty()) {
							registerActivity.hideDialog();
							ToastUtil.show(registerActivity.mContext, registerActivity.getString(R.string.requestError));
							return;
						}
						// The first user is written to settingManager before its own
						// normalLoginSucceed call, so the main settings are in place even when
						// that user is also the last one and the screen changes.
						for (int i = 0; i < weightArr.size(); i++) {
							ThirdPartyEntity.ObjBean.UserInfoBean userInfoResultBean = weightArr.get(i);
							if (i == 0) {
								registerActivity.initMainUserInfo(userInfoResultBean);
							}
							if (i == weightArr.size() - 1) {// 如果是最后一个用户，那么就需要跳转界面
								registerActivity.normalLoginSucceed(weightArr, userInfoResultBean, i, true);
							} else {
								registerActivity.normalLoginSucceed(weightArr, userInfoResultBean, i, false);
							}
						}
					}else {
						ThirdPartyEntity thirdPartyEntity = (ThirdPartyEntity) msg.obj;
						// A null entity, a null obj or an empty user list each end in the
						// registerFail toast.
						if (thirdPartyEntity != null && thirdPartyEntity.getObj() != null) {
							List<ThirdPartyEntity.ObjBean.UserInfoBean> loginUserInfoBeens = thirdPartyEntity.getObj().getUserInfo();
							if (loginUserInfoBeens != null && loginUserInfoBeens.size() > 0) {
								registerActivity.normalLoginSucceed(loginUserInfoBeens.get(0));
							} else {
								ToastUtil.show(registerActivity.getApplicationContext(), registerActivity.getString(R.string.registerFail));
							}
						} else {
							ToastUtil.show(registerActivity.getApplicationContext(), registerActivity.getString(R.string.registerFail));
						}
					}
					break;
				default:
					break;
			}

		}
	}

	/**
	 * 授权qq操作
	 *
	 * @param index 1:取消授权
	 */
	private void authorizeQQ(int index) {
		// Index 1 revokes QQ authorization and index 2 fetches the QQ profile, both reporting to
		// umAuthListener; nothing runs without mContext.
		switch (index) {

			case 1:// 取消授权
				if (mContext != null)
					UMShareAPI.get(mContext).deleteOauth(RegisterActivity.this, SHARE_MEDIA.QQ, umAuthListener);
				break;
			case 2:
				if (mContext != null)
					UMShareAPI.get(mContext).getPlatformInfo(RegisterActivity.this, SHARE_MEDIA.QQ, umAuthListener);
				break;

			default:
				break;
		}
	}

	/**
	 * onError and onCancel both show a toast and call dismissLoading.
	 */
	UMAuthListener umAuthListener = new UMAuthListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			if (platform == SHARE_MEDIA.QQ) {
				if (UMShareAPI.get(mContext).isAuthorize(RegisterActivity.this, platform)) {
					if (data != null) {
						String uid = data.get("uid");
						String unionId = data.get("unionid");
						String nickName = data.get("name");
					}
				}
			} else if (platform == SHARE_MEDIA.WEIXIN) {


			}

		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			Log.e("lefu_ ", "失败： t  = " + t.getMessage() + "  platform = " + platform.toString());
			ToastUtil.show(mContext, "授权失败");
			dismissLoading();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			ToastUtil.show(mContext, "取消授权");
			dismissLoading();
		}
	};

	@Override
	public void onBackPressed() {
		// Same revoke as the title back button, so both ways out undo the third-party
		// authorization.
		if (mLoginBundle != null) {// 如果是第三方登录取消授权
			authorizeQQ(1);
		}
		super.onBackPressed();
	}
}
