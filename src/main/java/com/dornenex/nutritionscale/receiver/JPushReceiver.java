/*
 * Handles JPush broadcasts. For a delivered notification, it parses the extras into a
 * JpushNotifyEntity, appends it to BaseApplication.jpushNotifyList and updates the badge. For a
 * tapped notification, it parses the extras as JSON. If the app process is running, receiver()
 * routes the JSON by its "type" field. Otherwise the app is launched with the type and the payload
 * in its extras. receiver() opens community screens, posts EventBus events, opens URLs or shows a
 * confirm dialog. Any exception in onReceive is logged and swallowed.
 */
package com.dornenex.nutritionscale.receiver;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.community.CommunityCommentsListActivity;
import com.dornenex.nutritionscale.business.community.CommunityLikeListActivity;
import com.dornenex.nutritionscale.business.community.CommunityNewestFollowActivity;
import com.dornenex.nutritionscale.business.community.CommunityNoticeActivity;
import com.dornenex.nutritionscale.business.main.MainActivity;
import com.dornenex.nutritionscale.business.shop.h5.WebTitlePagerActivity;
import com.dornenex.nutritionscale.entity.JpushNotifyEntity;
import com.dornenex.nutritionscale.view.CommonDialog;

import org.json.JSONObject;

import unnamed.EventBusHelper;
import unnamed.LogUtils;
import unnamed.BadgeUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.ProcessUtil;

public class JPushReceiver extends BroadcastReceiver {
    public final static String MESSAGE_BACKGROUND_PUSH = "0001";
    //后台推送
    public final static String CODE_BACKGROUND_PUSH = "code0";

    /**
     * Posted as a sticky EventBus event on every delivered notification, so a subscriber that
     * registers later still receives the latest one.
     */
    public final static String MESSAGE_PUSH_UPDATE = "0002";

    public final static String MESSAGE_GIVE_THE_THUMBS_UP = "100";
    //点赞
    public final static String CODE_GIVE_THE_THUMBS_UP = "code2";

    public final static String MESSAGE_COMMENT = "300";
    //评论
    public final static String CODE_COMMENT = "code1";

    public final static String MESSAGE_FANS = "200";
    //粉丝
    public final static String CODE_FANS = "code3";

    public final static String MESSAGE_DINING_REMINDER = "400";
    //用餐提醒
    public final static String CODE_DINING_REMINDER = "code4";

    public final static String MESSAGE_GOOD_NIGHT = "500";
    //晚上9点提醒
    public final static String CODE_GOOD_NIGHT = "code5";

    /**
     * Routes a tapped notification's JSON by its integer "type". A missing or non-integer type
     * yields -1, which matches no case, so nothing happens.
     */
    private void receiver(Context context, JSONObject jsonObject) {
        int code = jsonObject.optInt("type", -1);

        LogUtils.debug("onReceive():***code-->" + code);
        // One Bundle serves whichever case runs; it carries "code" (the type) and "JpushFlag" true
        // to the screen that gets started.
        Bundle bundle = new Bundle();
        switch (code) {
            case 0:
                // When EventBusHelper reports MainActivity, only the target screen is started.
                // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an
                // Activity.
                if (EventBusHelper.getInstance().hasActivity(MainActivity.class)) {//弹起了自己的应用
                    Intent intent1 = new Intent(context, CommunityNoticeActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    bundle.putInt("code", code);
                    bundle.putBoolean("JpushFlag", true);
                    intent1.putExtras(bundle);
                    context.startActivity(intent1);
                    LogUtils.debug("onReceive():****当前栈区有Main2Activity***后台推送通知（点击进入消息中心的通知主页面）");
                } else {
                    //没有弹起自己的应用
                    Intent intent1 = new Intent(context, MainActivity.class);
                    // Without MainActivity, the app's home is started first with CLEAR_TOP and
                    // NEW_TASK. The target is started after it in the same startActivities call.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Intent intent = new Intent(context, CommunityNoticeActivity.class);
                    bundle.putInt("code", code);
                    bundle.putBoolean("JpushFlag", true);
                    intent.putExtras(bundle);
                    // startActivities puts the last intent on top, so the notice screen shows and
                    // Back leads to MainActivity.
                    context.startActivities(new Intent[]{intent1, intent});
                    LogUtils.debug("onReceive():****当前栈区没有Main2Activity后台推送通知（点击进入消息中心的通知主页面）***");
                }
                break;
            // Type 1 follows the same two branches as type 0, with CommunityCommentsListActivity
            // as the target.
            case 1:
                if (EventBusHelper.getInstance().hasActivity(MainActivity.class)) {//弹起了自己的应用
                    Intent intent1 = new Intent(context, CommunityCommentsListActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    bundle.putInt("code", code);
                    bundle.putBoolean("JpushFlag", true);
                    intent1.putExtras(bundle);
                    context.startActivity(intent1);
                    LogUtils.debug("onReceive():****当前栈区有Main2Activity评论（点击进入消息中心的评论页面）***");
                } else {
                    //没有弹起自己的应用
                    Intent intent1 = new Intent(context, MainActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Intent intent = new Intent(context, CommunityCommentsListActivity.class);
                    bundle.putInt("code", code);
                    bundle.putBoolean("JpushFlag", true);
                    intent.putExtras(bundle);
                    context.startActivities(new Intent[]{intent1, intent});
                    LogUtils.debug("onReceive():****当前栈区没有Main2Activity***评论（点击进入消息中心的评论页面）");
                }
                break;
            // Type 2 follows the same pattern, with CommunityLikeListActivity as the target.
            case 2:
                if (EventBusHelper.getInstance().hasActivity(MainActivity.class)) {//弹起了自己的应用
                    Intent intent1 = new Intent(context, CommunityLikeListActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    bundle.putInt("code", code);
                    bundle.putBoolean("JpushFlag", true);
                    intent1.putExtras(bundle);
                    context.startActivity(intent1);
                    LogUtils.debug("onReceive():****当前栈区有Main2Activity***点赞（点击进入消息中心的点赞页面）");
                } else {
                    //没有弹起自己的应用
                    Intent intent1 = new Intent(context, MainActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Intent intent = new Intent(context, CommunityLikeListActivity.class);
                    bundle.putInt("code", code);
                    bundle.putBoolean("JpushFlag", true);
                    intent.putExtras(bundle);
                    context.startActivities(new Intent[]{intent1, intent});
                    LogUtils.debug("onReceive():****当前栈区没有Main2Activity***点赞（点击进入消息中心的点赞页面）");
                }
                break;

            // Type 3 follows the same pattern, with CommunityNewestFollowActivity as the target.
            case 3:
                // 粉丝
                if (EventBusHelper.getInstance().hasActivity(MainActivity.class)) {//弹起了自己的应用
                    Intent intent1 = new Intent(context, CommunityNewestFollowActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    bundle.putInt("code", code);
                    bundle.putBoolean("JpushFlag", true);
                    intent1.putExtras(bundle);
                    context.startActivity(intent1);
                    LogUtils.debug("onReceive():****当前栈区有Main2Activity***粉丝(关注)（点击进入消息中心的粉丝页面）");
                } else {
                    //没有弹起自己的应用
                    Intent intent1 = new Intent(context, MainActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Intent intent = new Intent(context, CommunityNewestFollowActivity.class);
                    bundle.putInt("code", code);
                    bundle.putBoolean("JpushFlag", true);
                    intent.putExtras(bundle);
                    context.startActivities(new Intent[]{intent1, intent});
                    LogUtils.debug("onReceive():****当前栈区没有Main2Activity***粉丝(关注)（点击进入消息中心的粉丝页面）");
                }
                break;

            // Type 4 starts no screen when MainActivity exists and only posts the meal-time string
            // event. Otherwise it launches MainActivity alone, with code 4 in its extras.
            case 4:
                //用餐提醒
                if (EventBusHelper.getInstance().hasActivity(MainActivity.class)) {
                    //弹起了自己的应用
                    EventBus.getDefault().post("EVENT_STRING_OF_MEAL_TIME");
                    LogUtils.debug("onReceive():****当前栈区有Main2Activity***用餐提醒(点击进入营养饮食页面)");
                } else {
                    //没有弹起自己的应用
                    Intent intent1 = new Intent(context, MainActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    bundle.putInt("code", code);
                    bundle.putBoolean("JpushFlag", true);
                    intent1.putExtras(bundle);
                    context.startActivity(intent1);
                    LogUtils.debug("onReceive():****当前栈区没有Main2Activity***用餐提醒(点击进入营养饮食页面)");
                }
                break;

            // Type 5 only logs when MainActivity exists. Otherwise it launches MainActivity with
            // code 5 in its extras.
            case 5:
                //晚上9点提醒
                if (EventBusHelper.getInstance().hasActivity(MainActivity.class)) {
                    //弹起了自己的应用
                    LogUtils.debug("onReceive():****当前栈区有Main2Activity***每日晚上9点提醒（点击进入主页面）");
                } else {
                    //没有弹起自己的应用
                    Intent intent1 = new Intent(context, MainActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    bundle.putInt("code", code);
                    bundle.putBoolean("JpushFlag", true);
                    intent1.putExtras(bundle);
                    context.startActivity(intent1);
                    LogUtils.debug("onReceive():****当前栈区没有Main2Activity***用餐提醒(点击进入营养饮食页面)");
                }
                break;

            case 8000://跳转到商城内部跳转H5连接
                // optString returns "" for a missing key, so the empty check also covers payloads
                // without a url.
                String url = jsonObject.optString("url");
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(context, WebTitlePagerActivity.class);
                    // WebTitlePagerActivity receives the link under the extra key "shop".
                    intent.putExtra("shop", url);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                break;
            case 8001:  //跳转H5连接
                // Reuses the url variable declared in case 8000, since every case shares one
                // switch scope.
                url = jsonObject.optString("url");
                if (!TextUtils.isEmpty(url)) {
                    // ACTION_VIEW lets the system pick an app for the URI. If no app handles it,
                    // startActivity throws, and the catch in onReceive logs the error.
                    Intent qwmIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    qwmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(qwmIntent);
                }
                break;
            // Types 8002 to 8004 share one path. If the app's MainActivity is on top, the payload
            // is posted directly as a foreground action; otherwise the user is asked first.
            case 8002:
            case 8003:
            case 8004:
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Looks only at the top activity of the most recent task. An empty task list
                // throws at get(0), and the catch in onReceive handles it.
                ComponentName topm = am.getRunningTasks(1).get(0).topActivity;
                // The package must match and the class name must contain "MainActivity"; any other
                // top screen falls through to the dialog.
                if (topm.getPackageName().equals("com.dornenex.nutritionscale")) {
                    //当前已经在应用里面
                    if (topm.getClassName().contains("MainActivity")) {
                        //应用所在主页
                        startHomeAction(context, code, jsonObject, false);
                        return;
                    }
                    //不在主页
                }
                // A fresh CommonDialog is built for each such push; its text comes from the
                // payload's "title" field.
                final CommonDialog commonDialog = new CommonDialog(context, R.style.comDialog);
                if (!commonDialog.isShowing()) {
                    commonDialog.setTitleText("您有新的推送消息");
                    commonDialog.setContentText(jsonObject.optString("title"));
                    commonDialog.setPositiveText("查看");
                    commonDialog.setNegativeText("取消");
                    commonDialog.setOnCloseListener(new CommonDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            // Only confirming posts the action, with isFromBackground true;
                            // cancelling does nothing further.
                            if (confirm) {
                                startHomeAction(context, code, jsonObject, true);
                            }
                        }
                    });
                    commonDialog.show();
                }
                break;
        }
    }
    /**
     * Wraps the type, the whole JSON text and the origin flag in a JPushVo and posts it on the
     * default EventBus. The receiver does nothing further, so subscribers of that event perform
     * the action.
     */
    private void startHomeAction(Context context, int code, JSONObject jsonObject, boolean isFromBackground){
        EventBus.getDefault().post(new JPushVo(code, jsonObject.toString(), isFromBackground));
    }

    /**
     * Only NOTIFICATION_RECEIVED and NOTIFICATION_OPENED do real work; the connection and
     * rich-push actions are only logged, and registration and custom messages are ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored before anything is read from it.
        if (intent == null) {
            return;
        }
        try {
            LogUtils.debug("onReceive():****消息推送**action-->" + intent.getAction());
            // The extras can be null; reading from them then throws, and the outer catch logs it.
            Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // 不处理
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                // 不处理
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                // Stored into the entity, so the list entry can be tied to the notification that
                // was shown.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                LogUtils.info("onReceive():接收到推送下来的通知的ID:" + notifactionId);
                String extras = bundle.getString("cn.jpush.android.EXTRA");
                try {
                    // Posted before parsing, so it still fires when the extras are empty or
                    // malformed.
                    EventBus.getDefault().postSticky(MESSAGE_PUSH_UPDATE);
                    // The inner catch means a bad payload only skips the list and badge update. A
                    // null result likewise skips them.
                    JpushNotifyEntity notifyEntity = JSON.parseObject(extras, JpushNotifyEntity.class);
                    if (notifyEntity != null) {
                        notifyEntity.setNotifactionId(notifactionId);
                        // Appended on every delivery without a duplicate check, so the same
                        // notification delivered twice appears twice.
                        BaseApplication.jpushNotifyList.add(notifyEntity);
                        LogUtils.debug("onReceive():***notifyEntity-->" + notifyEntity.toString());
                        int type = notifyEntity.getType();
                        //角标
                        BadgeUtil.setBadgeCount(context, notifyEntity.getBadge(), type);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtils.debug("onReceive():用户点击了通知");
                String extras = bundle.getString("cn.jpush.android.EXTRA");
                // The constructor throws on null or malformed extras; the outer catch then logs it
                // and nothing is started.
                JSONObject jsonObject = new JSONObject(extras);
                PackageManager manager = context.getPackageManager();
                // The payload is routed only when ProcessUtil reports the app running. Otherwise a
                // launch intent carrying the type and a JPushVo under "code_extra" is prepared and started.
                boolean isBackCode = ProcessUtil.isAppRunning(context, android.os.Process.myPid());
                if (isBackCode) {
                    receiver(context, jsonObject);
                }else{
                    Bundle bundle1 = new Bundle();
                    // Returns null if the package has no launch activity; setFlags then throws,
                    // and the outer catch handles it.
                    Intent in = manager.getLaunchIntentForPackage("com.dornenex.nutritionscale");
                    // NEW_TASK with RESET_TASK_IF_NEEDED brings the app's task forward the way a
                    // launcher tap does.
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    // getInt throws when "type" is missing, unlike the optInt default of -1 in
                    // receiver(); in that case no launch happens.
                    bundle1.putInt("code", jsonObject.getInt("type"));
                    bundle1.putBoolean("JpushFlag", true);
                    // The JPushVo built from the type and the raw extras string goes into the
                    // extras under "code_extra", which requires JPushVo to be Serializable.
                    bundle1.putSerializable("code_extra", new JPushVo(jsonObject.getInt("type"), extras));
                    in.putExtras(bundle1);
                    context.startActivity(in);
                }
                // Logged after either branch, so the payload appears in the log whether it was
                // routed or launched.
                LogUtils.debug("onReceive(): jsonObject=" + jsonObject);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtils.debug("onReceive():[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the broadcast lacks the connection extra.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtils.debug("onReceive():[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtils.debug("onReceive():[MyReceiver] Unhandled intent - " + intent.getAction());
            }

        } catch (Exception e) {
            LogUtils.debug("onReceive(): e=" + e.toString());
            e.printStackTrace();
        }

    }
}
