/*
 * Shows a captured photo, sends it to Baidu dish recognition and general object recognition, and
 * ends by passing the recognized names on as a list of strings. initData scales a preview, then
 * either reuses the access token kept in BaseApplication.processName or fetches one. Once a token
 * exists, both requests start together. Network callbacks post their results to the handler, where
 * every outcome is handled. The flags greensRequesting, greensShown and objectRequesting, plus the
 * stored objectResult, make a usable dish list win and show object names only when no dish names
 * were used; failures turn the progress area into a tap-to-retry target.
 */
package com.dornenex.nutritionscale.business.ai.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.business.diet.AddFoodActivity;
import com.dornenex.nutritionscale.entity.baidu.BaiduGreensBean;
import com.dornenex.nutritionscale.entity.baidu.BaiduObjBean;
import com.dornenex.nutritionscale.entity.baidu.BaiduToken;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.Base64Utils;
import unnamed.BaiduAiClient;
import com.bumptech.glide.request.RequestOptions;
import unnamed.BitmapUtils;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import unnamed.ImageUtils;
import unnamed.JsonResponseCallback;
import unnamed.LogUtils;
import unnamed.NetworkUtils;
import com.bumptech.glide.load.DecodeFormat;
import unnamed.ToastUtils;
import okhttp3.Call;

public class AiProcessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared by the token fetch and both recognition requests; each request passes the token
     * explicitly.
     */
    private BaiduAiClient baiduClient = new BaiduAiClient("YOUR_BAIDU_API_KEY", "YOUR_BAIDU_SECRET_KEY");

    //捕捉到的最后一张照片Image视图
    private ImageView ivLastImage;

    //进度条View
    private LinearLayout llProgress;

    /**
     * Animated loading image; hidden when the retry hint appears and shown again when the user
     * taps to retry.
     */
    private ImageView ivProgress;

    private TextView tvHint;

    @Bind(R.id.tv_right)
    public TextView tv_right;

    @Bind(R.id.iv_back)
    public ImageView iv_back;

    @Bind(R.id.tv_title)
    public TextView tv_title;

    /**
     * 智能识别的结果
     */
    private TextView tvDishes;

    /**
     * 物体所有
     */
    private TextView tvGoods;

    //加载进度图片参数
    private RequestOptions requestOptions;

    //Activity来源，为1时识别后跳转到添加食物页面
    private int sourceCode = -1;

    /**
     * Set only by the cancel button; once true, finishWithNames returns early, so a late
     * recognition result cannot open another screen or set a result.
     */
    private boolean finished = false;

    /**
     * 智能识别数据来源，true占用菜数据，false不占用
     */
    private boolean greensShown = false;

    /**
     * 菜品识别是否请求中
     */
    private boolean greensRequesting = false;

    /**
     * 智能识别请求状态
     */
    private boolean objectRequesting = false;

    /**
     * 加载的图片
     */
    private Bitmap scanBitmap;

    /**
     * 智能识别数据来源，物品
     */
    private BaiduObjBean objectResult;

    /**
     * Message kinds for the handler: dish result, object result, token ready and retry hint.
     */
    public static final int SHOW_NAME_BROADCAST_WHAT_GREENS = 0;
    public static final int SHOW_NAME_BROADCAST_WHAT_OBJ = 1;
    public static final int SHOW_NAME_BROADCAST_WHAT_ToKEN = 2;
    public static final int SHOW_NAME_BROADCAST_WHAT_TOHINT = 3;


    /**
     * Back presses do nothing here; the cancel button and finishWithNames are the exits this class
     * provides.
     */
    @Override
    public void onBackPressed() {
        return;
    }

    //处理智能识别数据
    private final Handler handler = new Handler() {
        // Routing every outcome through this handler keeps view updates and navigation on the
        // thread that created it, the main thread for an activity field.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_NAME_BROADCAST_WHAT_GREENS:
                    //显示最结果
                    BaiduGreensBean resultbean = (BaiduGreensBean) msg.obj;
                    if (resultbean != null) {
                        tvDishes.setText(resultbean.toString());
                        List<BaiduGreensBean.ResultBean> name = resultbean.getResult();
                        if (!(name == null) && !(name.size() <= 0)) {
                            // Only the first entry is checked: if it is named "非菜", no dish was
                            // found, so the screen falls back to any stored object result instead
                            // of listing dishes.
                            BaiduGreensBean.ResultBean resultBean = name.get(0);
                            //包含非菜的数据
                            if (resultBean != null && resultBean.getName().equals("非菜")) {
                                restoreStoredResult();
                            }

                            //包含菜数据
                            else if (resultBean != null && name.size() > 0) {
                                showGreensNames(name);
                            } else {
                                restoreStoredResult();
                            }
                        } else {
                            restoreStoredResult();
                        }
                    } else {
                        restoreStoredResult();
                    }

                    break;
                case SHOW_NAME_BROADCAST_WHAT_OBJ:
                    //物品   显示点击获取进行相关的处理
                    BaiduObjBean objbean = (BaiduObjBean) msg.obj;
                    if (objbean != null) {
                        tvGoods.setText(objbean.toString());
                        List<BaiduObjBean.ResultBean> objname = objbean.getResult();
                        if (!(objname == null) && !objname.isEmpty() && objname.size() > 0) {
                            // Setting greensShown here stops the object request's callback from
                            // posting another object message.
                            greensShown = true;
                            ArrayList<String> objNames = new ArrayList<>();
                            for (BaiduObjBean.ResultBean i : objname) {
                                objNames.add(i.getKeyword());
                            }
                            finishWithNames(objNames);
                        } else {
                            // An empty or missing object result ends this attempt with a toast and
                            // the tap-to-retry hint.
                            ToastUtils.show(context, getString(R.string.not_detected));
                            showRetryHint();
                        }
                    } else {
                        ToastUtils.show(context, getString(R.string.not_detected));
                        showRetryHint();
                    }
                    break;

                // Both requests run at the same time; the flags set in each request method decide
                // which result is shown.
                case SHOW_NAME_BROADCAST_WHAT_ToKEN:
                    //已获取token，开始识别
                    requestGreensRecognition();
                    requestObjectRecognition();
                    break;
                // Retry state: the progress area becomes clickable and the spinner is hidden, so
                // the next tap in onClick restarts recognition.
                case SHOW_NAME_BROADCAST_WHAT_TOHINT:
                    tvHint.setText(getString(R.string.Click_on_the_blank_area_to_retry));
                    llProgress.setClickable(true);
                    ivProgress.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId2() {
        return R.layout.activity_ai_process;
    }

    @Override
    public void initViews() {
        // Must be built before setUpViews, which passes it to the loading-image request.
        requestOptions = new RequestOptions().
                format(DecodeFormat.DEFAULT);
        setUpViews();
    }

    @Override
    public void initEvents() {
    }

    private void setUpViews() {
        ivLastImage = (ImageView) findViewById(R.id.iv_LastImage);
        llProgress = (LinearLayout) findViewById(R.id.ll_Progress);
        ivProgress = (ImageView) findViewById(R.id.iv_Progress);

        tvDishes = (TextView) findViewById(R.id.tv_Dishes);
        tvGoods = (TextView) findViewById(R.id.tv_Goods);
        tvHint = (TextView) findViewById(R.id.tv_Hint);
        tv_right = (TextView) findViewById(R.id.tv_right);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        // Not tappable while the first attempt runs; it becomes a retry target only after a
        // failure.
        llProgress.setClickable(false);

        Glide.with(context).load(R.mipmap.smgd_ic_loading).apply(requestOptions).into(ivProgress);//加载进度gif

        tv_right.setOnClickListener(this);
        llProgress.setOnClickListener(this);

        iv_back.setVisibility(View.GONE);
        tv_title.setText(getString(R.string.Related_information));
        tv_right.setText(getString(R.string.cancel));
        tv_right.setVisibility(View.VISIBLE);
        // Context.getColor exists from API 23; older releases use the Resources overload.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            tv_right.setTextColor(getColor(R.color.col_55c27b));
        } else {
            tv_right.setTextColor(getResources().getColor(R.color.col_55c27b));
        }

    }

    @Override
    public void initData() {
        showScanAndStartRecognition();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry reuses a cached token if one is held; otherwise it fetches a token first,
            // which posts the token message and then starts both requests.
            case R.id.ll_Progress:
                llProgress.setClickable(false);
                ivProgress.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(BaseApplication.processName)) {
                    requestGreensRecognition();
                    requestObjectRecognition();
                } else {
                    requestAccessToken();
                }
                break;
            case R.id.tv_right:
                // Set before finishing so that a recognition result arriving afterwards is dropped
                // by finishWithNames.
                finished = true;
                // Posted on the default EventBus; finishWithNames posts the same string after
                // opening AddFoodActivity.
                EventBus.getDefault().post("EVENT_STRING_OF_FINISH_AISCAN_ACTIVITY");
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // scanBitmap is set to null after recycling, so the null checks in the request methods
        // skip it.
        ImageUtils.recycleCachedBitmap();
        if (scanBitmap != null) {
            scanBitmap.recycle();
            scanBitmap = null;
        }
        super.onDestroy();
    }

    private void requestAccessToken() {
        // Without a network, the retry hint is shown at once and no request is made.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            handler.sendEmptyMessage(SHOW_NAME_BROADCAST_WHAT_TOHINT);
            return;
        }
        baiduClient.fetchAccessToken(new JsonResponseCallback<BaiduToken>(BaiduToken.class) {
            @Override
            public void onError(Call request, Exception e, int id) {
                showRetryHint();
            }

            @Override
            public void onResponse(BaiduToken response, int id) {
                if (response != null) {
                    Message message = handler.obtainMessage();
                    // Stored application-wide, so retries and later launches of this screen skip
                    // the token fetch.
                    BaseApplication.processName = response.getAccess_token();
                    message.obj = response.getAccess_token();
                    message.what = SHOW_NAME_BROADCAST_WHAT_ToKEN;

                    handler.sendMessage(message);
                } else {
                    System.err.println(" baidu token 获取失败");
                    showRetryHint();
                }
            }
        });
    }

    /**
     * Runs when the dish path yields nothing. It clears both dish flags and, if the object request
     * has already finished with a result, replays that result through the handler. If the object
     * request is still pending, its own callback posts the result, because greensRequesting is now
     * false.
     */
    private void restoreStoredResult() {
        this.greensShown = false;
        this.greensRequesting = false;
        if (!this.objectRequesting && this.objectResult != null) {
            sendObjectMessage(this.objectResult);
        }
    }

    /**
     * Dish names take priority: greensShown stops a later object response from posting its result.
     */
    private void showGreensNames(List<BaiduGreensBean.ResultBean> list) {
        this.greensShown = true;
        this.greensRequesting = false;

        ArrayList<String> names = new ArrayList<>();
        for (BaiduGreensBean.ResultBean i : list) {
            names.add(i.getName());
        }
        finishWithNames(names);
    }

    private void showScanAndStartRecognition() {
        Intent intent = getIntent();
        // The image comes from ImageUtils' cache, not the intent. Only the source code is read
        // from the intent; a missing extra gives -1, which means the names are returned through
        // setResult.
        scanBitmap = ImageUtils.getCachedBitmap();
        sourceCode = intent.getIntExtra("KEY_STRING_CODE_FROM_AI_SCAN_HOME", -1);

        int screenWidth =  ActivityNavigator.getScreenWidth(this);

        Bitmap last = null;
        if (scanBitmap != null) {
            // The scaling affects only the preview. A photo wider than the screen is cut to a
            // seventh, e.g. 3024x4032 becomes 432x576 on a 1080-wide screen. A narrower one is cut
            // to a third, e.g. 900x1200 becomes 300x400. scanBitmap itself stays full size for
            // upload.
            if (scanBitmap.getWidth() > screenWidth)
               last = ImageUtils.scaleBitmap(scanBitmap, scanBitmap.getWidth() / 7, scanBitmap.getHeight() / 7);
            else
                last = ImageUtils.scaleBitmap(scanBitmap, scanBitmap.getWidth() / 3, scanBitmap.getHeight() / 3);
            this.ivLastImage.setImageBitmap(last);
        }
        // A token held from earlier skips the fetch and goes straight to the token message.
        if (!TextUtils.isEmpty(BaseApplication.processName)) {
            Message message = handler.obtainMessage();
            message.obj = BaseApplication.processName;
            message.what = SHOW_NAME_BROADCAST_WHAT_ToKEN;
            handler.sendMessage(message);
        } else {
            requestAccessToken();
        }
    }

    /**
     * Hands the names on and closes the screen; it does nothing once cancel has set finished.
     */
    private synchronized void finishWithNames(ArrayList<String> list) {
        if (this.finished) {
            return;
        }

        // Source 1 opens AddFoodActivity with the names and a flag marking them as scan results,
        // then posts the finish event. Any other source returns the names to the caller as
        // RESULT_OK data.
        if (this.sourceCode == 1) {
            Intent intent = new Intent(this, AddFoodActivity.class);
            intent.putStringArrayListExtra("KEY_STRING_CODE_FROM_AI_SCAN", list);
            intent.putExtra("KEY_STRING_FLAG_FROM_AI_SCAN", true);
            startActivity(intent);
            EventBus.getDefault().post("EVENT_STRING_OF_FINISH_AISCAN_ACTIVITY");
        } else {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("KEY_STRING_CODE_FROM_AI_SCAN", list);
            setResult(RESULT_OK, intent);
        }
        ActivityNavigator.finishWithTransition(this);
    }

    private void showRetryHint() {
        handler.sendEmptyMessage(SHOW_NAME_BROADCAST_WHAT_TOHINT);
    }

    private void sendGreensMessage(BaiduGreensBean result) {
        Message message = handler.obtainMessage();
        message.obj = result;
        message.what = SHOW_NAME_BROADCAST_WHAT_GREENS;
        handler.sendMessage(message);
    }

    private void sendObjectMessage(BaiduObjBean result) {
        Message message = handler.obtainMessage();
        message.obj = result;
        message.what = SHOW_NAME_BROADCAST_WHAT_OBJ;
        handler.sendMessage(message);
    }

    /**
     * Encodes the full photo to Base64 and sends it for dish recognition with the cached token.
     * greensRequesting stays true until showGreensNames or restoreStoredResult clears it, which
     * keeps the object callback from posting first. With no bitmap, nothing is sent.
     */
    private void requestGreensRecognition() {
        if (scanBitmap != null) {
            byte[] imgBytes = BitmapUtils.bitmapToBytes(scanBitmap);
            String imgBase64Str = Base64Utils.encode(imgBytes);
            this.greensRequesting = true;
            baiduClient.detectDish(imgBase64Str, BaseApplication.processName, new JsonResponseCallback<BaiduGreensBean>(BaiduGreensBean.class) {
                @Override
                public void onError(Call request, Exception e, int id) {
                    // A failed dish request falls back to any stored object result and also shows
                    // the retry hint.
                    restoreStoredResult();
                    showRetryHint();
                }

                @Override
                public void onResponse(BaiduGreensBean response, int id) {
                    if (response != null) {
                        sendGreensMessage(response);
                    } else {
                        restoreStoredResult();
                        showRetryHint();
                    }
                }
            });
        }
    }

    /**
     * Sends the same upload for object recognition. A non-null result is always stored in
     * objectResult, but it is posted only when the dish request is no longer pending and has shown
     * no names. Otherwise, restoreStoredResult may replay it later.
     */
    private void requestObjectRecognition() {
        if (scanBitmap != null) {
            byte[] imgBytes = BitmapUtils.bitmapToBytes(scanBitmap);
            String imgBase64Str = Base64Utils.encode(imgBytes);
            this.objectRequesting = true;
            baiduClient.detectObject(imgBase64Str, BaseApplication.processName, new JsonResponseCallback<BaiduObjBean>(BaiduObjBean.class) {
                @Override
                public void onError(Call request, Exception e, int id) {
                    // objectRequesting is cleared on every outcome, so restoreStoredResult can
                    // tell whether objectResult is final.
                    objectRequesting = false;
                    showRetryHint();
                }

                @Override
                public void onResponse(BaiduObjBean response, int id) {
                    objectRequesting = false;
                    if (response != null) {
                        objectResult = response;
                        if (!greensRequesting) {
                            if (!greensShown) {
                                sendObjectMessage(response);
                            } else {
                                LogUtils.info("菜品已有数据");
                            }
                        }
                    } else {
                        showRetryHint();
                    }
                }
            });
        }
    }
}
