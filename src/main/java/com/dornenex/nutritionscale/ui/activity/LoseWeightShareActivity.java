/*
 * Builds a shareable summary image for a weight-loss period and hands it to four share actions.
 * Once the window gains focus, a message to the handler starts a background avatar load. Its
 * result comes back as a second message, which draws the background, framed avatar, nickname and
 * statistics into one bitmap, saves it as a JPEG in app storage, reloads it and shows it. The
 * share buttons read bmpShare or the saved file path, so the image exists for them only after that
 * round trip. Statistics come from the launching intent, and title text from settings, in init.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.entity.ShareEntity;
import com.dornenex.nutritionscale.permissionManager.PermissionManager;
import com.dornenex.nutritionscale.permissionManager.Request;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.MyUtil;
import com.dornenex.nutritionscale.utils.ShareUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class LoseWeightShareActivity extends BaseActivity {

    /**
     * Static, so each new instance replaces it; the handler holds its activity only weakly, and
     * sendMessage posts through whichever instance was created last.
     */
    private static PreviewHandler mHandler;
    private Context context;

    @Bind(R.id.layout_back)
    LinearLayout layout_back;

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_back_title)
    TextView tvBackTitle;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.iv_right_icon)
    ImageView ivTitleRightIcon;
    @Bind(R.id.tvWechatPyq)
    TextView tvWechatPyq;
    @Bind(R.id.tvWechat)
    TextView tvWechat;
    @Bind(R.id.tvQq)
    TextView tvQq;
    @Bind(R.id.tvSinaWb)
    TextView tvSinaWb;
    @Bind(R.id.ivSharePic)
    ImageView ivSharePic;

    /**
     * Composed share image: null until prepareShareImage runs, replaced by the decoded JPEG after
     * saving, and recycled in onDestroy.
     */
    private Bitmap bmpShare;
    /**
     * Absolute path of the saved JPEG under the app's files directory; set by saveBitmap and used
     * by the share action that needs storage permission.
     */
    private String lwSharePicPathName;
    /**
     * createTextImage overwrites both sizes with the background bitmap's real size before reading
     * them, so these starting values are not read before that.
     */
    private static int LW_SHARE_IMAGE_WIDTH = 750;
    private static int LW_SHARE_IMAGE_HEIGHT = 1334;

    /**
     * PreviewHandler codes: the first starts the avatar load, the second carries the loaded
     * Bitmap, or null on failure, back to the handler's thread.
     */
    private static final int MSG_LWSHARE_LOAD_USER_HEAD_IMAGE = 6101;
    private static final int MSG_LWSHARE_LOAD_USER_HEAD_IMAGE_RET = 6102;

    /**
     * Avatar from the latest load result, or null; getUserHeadPic replaces it with a default or a
     * scaled copy before drawing.
     */
    public Bitmap bmpUserHead;
    private String title;
    private String text;

    /**
     * Copied from the intent's ShareEntity; createTextImage draws kcal and rice weight truncated
     * to whole numbers.
     */
    private int lwDays;
    private float lwLostWeight;
    private float lwKcal;
    private float lwRiceWeight;

    //采用Glide图片加载，需要设置一些必要的参数
    private RequestOptions mRequestOptions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lose_weight_share;
    }

    @Override
    protected void findViews() {
        // context is later sent as the message object that starts the avatar load, and the handler
        // must exist before any focus change posts to it.
        context = this;
        mHandler = new PreviewHandler(this);
        // Must run before the view calls below, which use the bound fields.
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvBackTitle.setVisibility(View.GONE);
        tvTitle.setText(R.string.lwShareTitle);
        ivTitleRightIcon.setVisibility(View.GONE);
    }

    @Override
    protected void init() {
        //获取传递过来的参数（统计信息）
        ShareEntity shareEntity = (ShareEntity) getIntent().getSerializableExtra("share_entity");
        // Copied into fields that createTextImage reads when it draws.
        lwDays = shareEntity.lwDays;
        lwLostWeight = shareEntity.lwLostWeight;
        lwKcal = shareEntity.lwKcal;
        lwRiceWeight = shareEntity.lwRiceWeight;

        //获取头像失败的情况下，采用默认头像
        mRequestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.mipmap.img_zwt)
                .error(R.mipmap.img_zwt)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop();

        // Title is the nickname followed by a fixed string; all four share buttons send this title
        // and text.
        title = settingManager.getNickName() + getString(R.string.lwTitleBase);
        text = getString(R.string.lwShareTextBase);

        // Null makes getUserHeadPic fall back to the sex-based default until a load result sets
        // it.
        bmpUserHead = null;

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every gain of focus, not just the first, so coming back to this screen starts
        // another load and rebuilds the image.
        if (hasFocus) {
            sendMessage(context, MSG_LWSHARE_LOAD_USER_HEAD_IMAGE);
        }
    }

    @Override
    protected void setListeners() {
        layout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvWechatPyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bmpShare stays null until the avatar load finishes and the image is drawn.
                ShareUtil.getInstance().lwShareWeChatCircle(title, text, bmpShare);
            }
        });

        tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.getInstance().lwShareWeChat(title, text, bmpShare);
            }
        });

        tvQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享图片到qq前先请求读写权限
                PermissionManager.with(LoseWeightShareActivity.this)
                        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new Request() {
                            @Override
                            public void granted() {
                                // Shares by file path, so it sends the JPEG that saveBitmap wrote
                                // rather than the in-memory bitmap.
                                ShareUtil.getInstance().lwShareQQ(title, text, lwSharePicPathName);
                            }

                            @Override
                            public void denied(List<String> permissionsDenied, List<String> permissionsDeniedForever) {
                            }

                        });
            }
        });

        tvSinaWb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.getInstance().lwShareWeibo(title, text, bmpShare);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the view fields; recycling then frees the share bitmap's pixels, so
        // nothing may draw that bitmap afterwards.
        ButterKnife.unbind(this);
        if (bmpShare != null) {
            bmpShare.recycle();
            bmpShare = null;
        }
        super.onDestroy();
    }

    /**
     * The context argument is not read; the load is driven by the avatar URL from settings.
     */
    private void loadUserHeadPic(final Context context) {
        final String userHeadImgUrl = settingManager.getImageUrl();
        // Only this frame's size is used: Glide is asked for exactly that size, so the avatar
        // arrives matched to the frame.
        Bitmap bmpOriUserHead = ((BitmapDrawable) getResources().getDrawable(R.mipmap.share_img_tx)).getBitmap();
        final int width = bmpOriUserHead.getWidth();
        final int height = bmpOriUserHead.getHeight();
        // A Timer runs the task once, at zero delay, on its own thread, keeping the blocking Glide
        // get() off the handler's thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    // get() waits for the decode; the result is already centre-cropped and in
                    // RGB_565 as mRequestOptions sets.
                    Bitmap bmpUserHead = Glide.with(LoseWeightShareActivity.this).asBitmap().load(userHeadImgUrl).apply(mRequestOptions).into(width, height).get();
                    sendMessage(bmpUserHead, MSG_LWSHARE_LOAD_USER_HEAD_IMAGE_RET);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Still posts a result so the handler goes on to draw with the default avatar.
                    sendMessage(null, MSG_LWSHARE_LOAD_USER_HEAD_IMAGE_RET);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any load failure, including a bad or empty avatar URL, reports null. The
                    // handler then builds the share image with the fallback avatar.
                    sendMessage(null, MSG_LWSHARE_LOAD_USER_HEAD_IMAGE_RET);
                } finally {
                    // Cancelling ends the Timer's thread once its single run finishes, whether the
                    // load succeeded or failed.
                    timer.cancel();
                }
            }
        }, 0);
    }

    /**
     * Order matters: saveBitmap reads bmpShare and swaps it for the decoded JPEG, so the preview
     * shows the saved version.
     */
    private void prepareShareImage() {
        bmpShare = createTextImage();
        saveBitmap();
        // bmpShare is null here if decoding the saved file failed.
        if (ivSharePic != null && bmpShare != null) {
            BitmapDrawable bmpDrawable = new BitmapDrawable(getResources(), bmpShare);
            ivSharePic.setImageDrawable(bmpDrawable);
        }
    }

    /**
     * Composes the share image on a mutable copy of the background: framed avatar a third of the
     * way down, nickname, then two centred text rows; the composed bitmap is also left in
     * bmpShare.
     */
    public Bitmap createTextImage() {
        // 在图片上画字
        String strNickName = settingManager.getNickName();
        String strWord0 = getString(R.string.lwJianChiLe);
        String strWord1 = String.format(Locale.US, "%d", lwDays);
        String strWord2 = getString(R.string.lwTian);
        String strWord3 = MyUtil.getWeight(settingManager, lwLostWeight);
        String strWord4 = getString(R.string.lwXiangDang);
        String strWord5 = "" + (int) lwKcal;
        String strWord6 = getString(R.string.lwKcal);
        String strWord7 = "" + (int) lwRiceWeight;
        String strWord8 = getString(R.string.lwMiFan);

        Bitmap bmpBg = ((BitmapDrawable) getResources().getDrawable(R.mipmap.share_bg)).getBitmap();
        // A Canvas can draw only into a mutable bitmap, so the resource bitmap is copied to a
        // mutable ARGB_8888 one.
        bmpBg = bmpBg.copy(Bitmap.Config.ARGB_8888, true);
        bmpShare = bmpBg;

        Canvas canvas = new Canvas(bmpShare);
        Paint paint = new Paint();
        //第一步  将底图的锯齿边缘处理（让锯齿边缘变平滑）
        paint.setFilterBitmap(true);
        //开启抗锯齿与位图滤波
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        // 第二步  先画一层底图
        canvas.drawBitmap(bmpBg, 0, 0,  paint);

        // Already masked to the frame shape; its width, not the frame's, also centres the frame.
        Bitmap bmpUserHead = getUserHeadPic();
        Bitmap bmpTxBg = ((BitmapDrawable) getResources().getDrawable(R.mipmap.share_img_tx)).getBitmap();

        //  第三步   在底图上画内容
        LW_SHARE_IMAGE_WIDTH = bmpBg.getWidth();
        LW_SHARE_IMAGE_HEIGHT = bmpBg.getHeight();
        // Example with the default 750x1334 size and a 200-wide avatar: posx = 375 - 100 = 275,
        // posY = 444 + 30 = 474.
        int posx = LW_SHARE_IMAGE_WIDTH / 2 - bmpUserHead.getWidth() / 2;
        int posY = LW_SHARE_IMAGE_HEIGHT / 3 + 30;
        canvas.drawBitmap(bmpTxBg, posx, posY, paint);
        // 将头像叠加到头像底框上
        paint.setXfermode( new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        // Drawn one pixel in from the frame's corner; SRC_ATOP keeps the canvas alpha, so the
        // avatar appears only where the canvas already has coverage.
        canvas.drawBitmap(bmpUserHead, posx + 1, posY + 1, paint);
        // Reset so the text drawn next uses normal blending.
        paint.setXfermode( null );
        canvas.save();

        int bigTxtSize = adjustBigFontSize(LW_SHARE_IMAGE_WIDTH, LW_SHARE_IMAGE_HEIGHT);
        int smallTxtSize = adjustSmallFontSize(LW_SHARE_IMAGE_WIDTH, LW_SHARE_IMAGE_HEIGHT);
        Rect wdbound = new Rect();
        paint.setTextSize(smallTxtSize);
        paint.getTextBounds(strNickName, 0, strNickName.length(), wdbound);
        int height5 = wdbound.height();
        // drawText takes a baseline, so adding the text height plus 10 puts the nickname's top
        // about 10 pixels below the avatar.
        posY += bmpUserHead.getHeight() + height5 + 10;
        paint.setColor(Color.WHITE);
        paint.setTextSize(smallTxtSize);
        int width2t0 = (int) paint.measureText(strNickName, 0, strNickName.length());
        // Centred by starting half the measured width left of the midpoint.
        posx = LW_SHARE_IMAGE_WIDTH / 2 - width2t0 / 2;
        canvas.drawText(strNickName, posx, posY, paint);

        // Measured while the paint is still at the small size, matching how these two words are
        // drawn; the number and the weight are measured at the big size below.
        int width0 = (int) paint.measureText(strWord0, 0, strWord0.length());// 大段文字0
        int width2 = (int) paint.measureText(strWord2, 0, strWord2.length());// 大段文字2
        paint.setTextSize(bigTxtSize);
        int width1 = (int) paint.measureText(strWord1, 0, strWord1.length());
        int width3 = (int) paint.measureText(strWord3, 0, strWord3.length());
        int bigTxtWidth = width0 + width1 + width2 + width3;
        paint.setTextSize(bigTxtSize);
        paint.getTextBounds(strWord1, 0, strWord1.length(), wdbound);
        int height1 = wdbound.height();
        height1 += 6;
        // Measured from the big digits plus 6 and 26, so the mixed-size row clears the nickname.
        posY += height1 + 26;
        // Example: segments of 60, 70, 30 and 150 px sum to 310, so on a 750 canvas the row starts
        // at 375 - 155 = 220, and each posx += width starts the next segment where the previous
        // one ended.
        posx = LW_SHARE_IMAGE_WIDTH / 2 - bigTxtWidth / 2;
        paint.setColor(Color.WHITE);
        paint.setTextSize(smallTxtSize);
        canvas.drawText(strWord0, posx, posY, paint);
        posx += width0;
        paint.setTextSize(bigTxtSize);
        canvas.drawText(strWord1, posx, posY, paint);
        posx += width1;
        paint.setTextSize(smallTxtSize);
        canvas.drawText(strWord2, posx, posY, paint);
        posx += width2;
        paint.setTextSize(bigTxtSize);
        canvas.drawText(strWord3, posx, posY, paint);

        paint.setTextSize(smallTxtSize);
        // This row is drawn entirely at the small size, so all five widths are measured at it.
        int width4 = (int) paint.measureText(strWord4, 0, strWord4.length());
        int width5 = (int) paint.measureText(strWord5, 0, strWord5.length());
        int width6 = (int) paint.measureText(strWord6, 0, strWord6.length());
        int width7 = (int) paint.measureText(strWord7, 0, strWord7.length());
        int width8 = (int) paint.measureText(strWord8, 0, strWord8.length());
        bigTxtWidth = width4 + width5 + width6 + width7 + width8;
        paint
                .getTextBounds(strWord4, 0, strWord4.length(), wdbound);
        int height3 = wdbound.height();
        // Gap of the row's text height plus 25 below the previous baseline.
        posY += height3 + 25;
        posx = LW_SHARE_IMAGE_WIDTH / 2 - bigTxtWidth / 2;
        paint.setColor(Color.WHITE);
        paint.setTextSize(smallTxtSize);
        canvas.drawText(strWord4, posx, posY, paint);
        posx += width4;
        canvas.drawText(strWord5, posx, posY, paint);
        posx += width5;
        canvas.drawText(strWord6, posx, posY, paint);
        posx += width6;
        canvas.drawText(strWord7, posx, posY, paint);
        posx += width7;
        canvas.drawText(strWord8, posx, posY, paint);

        canvas.save();

        // 直接将这个Bitmap返回给调用者
        return bmpShare;
    }


    private Bitmap getUserHeadPic() {
        //获取用户头像
        Bitmap bmpUserHeadMask = ((BitmapDrawable) getResources().getDrawable(R.mipmap.share_mask)).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
        int maskWidth = bmpUserHeadMask.getWidth();
        int maskHeight = bmpUserHeadMask.getHeight();

        //没有头像时按性别使用默认头像，否则缩放到遮罩尺寸
        if (bmpUserHead == null) {
            // Sex 1 picks the male default, any other value the female one; defaults are used at
            // their own resource size.
            if (settingManager.getSex() == 1) {
                bmpUserHead= ((BitmapDrawable) getResources().getDrawable(R.mipmap.share_male)).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
            } else {
                bmpUserHead= ((BitmapDrawable) getResources().getDrawable(R.mipmap.share_female)).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
            }
        } else {
            // Scaled to the mask so the SRC_IN masking in createCirclePic lines up with it pixel
            // for pixel.
            bmpUserHead = zoomImg(bmpUserHead, maskWidth, maskHeight);
        }

        //将头像裁剪成圆形
        return createCirclePic(bmpUserHead);
    }

    /**
     * 将图片缩放到指定尺寸
     */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // Returns the same instance when the size already matches, so callers can't count on a new
        // bitmap.
        if (width == newWidth && height == newHeight) {
            return bm;
        }
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        // Each axis scales on its own: 300x200 into 150x150 gives 0.5 and 0.75, stretching rather
        // than keeping the aspect ratio.
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        bm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return bm;
    }

    /**
     * Copies the mask into a mutable bitmap and draws the input with SRC_IN, so the input's
     * colours survive only where the mask has alpha and take on that alpha; the result has the
     * mask's size and shape, with the input aligned at its top-left corner.
     */
    public Bitmap createCirclePic(Bitmap bitmap) {
        final Bitmap target = ((BitmapDrawable) getResources().getDrawable(R.mipmap.share_mask)).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
        final Canvas canvas = new Canvas(target);
        final Paint paint = new Paint();
        paint.setXfermode( new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        paint.setXfermode( null);
        canvas.save();
        return target;
    }

    private void saveBitmap() {
        lwSharePicPathName = getApplicationContext().getFilesDir()
                .getAbsolutePath() + "/lwshare.jpg";
        FileOutputStream fos;
        File jpegFile = new File(lwSharePicPathName);
        // Removes the image from an earlier run before writing the new one.
        if (jpegFile.exists()) {
            jpegFile.delete();
        }
        try {
            fos = new FileOutputStream(lwSharePicPathName);
            // JPEG at quality 100; on success the drawn bitmap is freed and replaced by a decode
            // of the file, so bmpShare matches what the file-path share sends.
            if (bmpShare.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                fos.flush();
                fos.close();
                bmpShare.recycle();
                bmpShare = null;
                FileInputStream fis = new FileInputStream(lwSharePicPathName);
                bmpShare = BitmapFactory.decodeStream(fis);
                fis.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * obj is a Context for the start message, and a Bitmap or null for the result message.
     */
    private void sendMessage(Object obj, int what) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        mHandler.sendMessage(msg);
    }

    private static class PreviewHandler extends Handler {
        private WeakReference<LoseWeightShareActivity> ref;

        PreviewHandler(LoseWeightShareActivity activity) {
            // The weak reference lets a finished activity be collected even while messages for it
            // are still queued.
            ref = new WeakReference<LoseWeightShareActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LoseWeightShareActivity activity = ref.get();
            // Messages that arrive after the activity is gone or finishing are dropped, so nothing
            // is drawn for a torn-down screen.
            if (activity == null || activity.isFinishing())
                return;
            switch (msg.what) {
                case MSG_LWSHARE_LOAD_USER_HEAD_IMAGE:
                    activity.loadUserHeadPic((Context) msg.obj);
                    break;
                case MSG_LWSHARE_LOAD_USER_HEAD_IMAGE_RET:
                    // A null result leaves bmpUserHead null, so getUserHeadPic uses the default
                    // avatar.
                    activity.bmpUserHead = (Bitmap) msg.obj;
                    activity.prepareShareImage();
                    break;
                default:
                    LogUtil.i(String.format(Locale.US,
                            "Info LoseWeightShareActivity handleMessage() unknown msg.what=%d ",  msg.what));
                    break;
            }
        }
    }

    /**
     * Scales with the shorter side at 20 px per 240, floored at 32: 750x1334 gives 20 * 750 / 240
     * = 62.5, truncated to 62; a 240-wide image gives 20, raised to 32.
     */
    private int adjustBigFontSize(int width, int height) {
        int imageShortSide = (width < height) ? width : height;
        int fontsize = (int) (20f * imageShortSide / 240f);
        fontsize = (fontsize <= 32) ? 32: fontsize;
        return fontsize;
    }

    /**
     * Half the big rate, 10 px per 240, floored at 16: a 750 short side gives 31.25, truncated to
     * 31; 240 gives 10, raised to 16.
     */
    private int adjustSmallFontSize(int width, int height) {
        int imageShortSide = (width < height) ? width : height;
        int fontsize = (int) (10f * imageShortSide / 240f);
        fontsize = (fontsize <= 16) ? 16 : fontsize;
        return fontsize;
    }
}
