/*
 * Screen for writing a text post with one image or one video and publishing it in two network
 * steps. A photo list or video path arrives through the launching intent or the picker result;
 * photos() or videoPath() shows a preview, and imageAndVideo records which kind was picked last.
 * Tapping the right title text compresses a non-GIF image with Luban, then uplodeClockInfo uploads
 * the media. The static PreviewHandler takes the upload reply, sends the text plus the returned
 * URLs to the publish call, and on success closes the screen. The handler, the path fields and the
 * flag are shared state read by the click, compression and message callbacks.
 */
package com.dornenex.nutritionscale.ui.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.nettask.CommunityApi;
import com.dornenex.nutritionscale.ui.activity.PicturePreviewActivity;
import com.dornenex.nutritionscale.ui.activity.VideoPreviewActivity;
import com.dornenex.nutritionscale.ui.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.utils.BitmapUtil;
import unnamed.ActivityNavigator;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.ResourceUtils;
import com.dornenex.nutritionscale.utils.SystemAppUtils;
import com.dornenex.nutritionscale.utils.TitleBuilder;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.view.GlideImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.seek.biscuit.Biscuit;
import com.seek.biscuit.CompressResult;
import com.seek.biscuit.OnCompressCompletedListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 朋友圈
 */

public class CommunityCircleOfFriendsActivity extends CommunityBaseActivity {

    @Bind(R.id.etContent)
    EditText etContent;
    @Bind(R.id.ivPhoto)
    ImageView ivPhoto;
    @Bind(R.id.progress)
    LinearLayout progress;
    @Bind(R.id.ivVideo)
    ImageView ivVideo;
    /**
     * Limit used only for the character counter; the EditText itself is not restricted here.
     */
    private final int MAX_TEXT_LEN = 100;
    @Bind(R.id.tvTextNum)
    TextView tvTextNum;
    /**
     * Holds at most one path, the picked or passed-in image; null after delete.
     */
    private ArrayList<String> photos;
    /* 选择图片的路径  */
    private String mImgPath;
    private String mVideoPath;
    /**
     * JPEG cover made from the video thumbnail, uploaded alongside the video.
     */
    private File mVideoImgPath;
    @Bind(R.id.iv_clock_in_add_img_or_video)
    ImageView ivClockInAddImgOrVideo;
    @Bind(R.id.iv_published_clock_in_del)
    ImageView ivPublishedClockInDel;
    @Bind(R.id.rl_img_or_video)
    RelativeLayout rlImgOrVideo;

    /**
     * 0 means image, 1 means video; uplodeClockInfo uploads the video only when this is 1 and
     * mVideoPath is set.
     */
    private int imageAndVideo;
    /**
     * Static so the nested handler can pass itself on to the publish call; init replaces it each
     * time the screen starts.
     */
    private static PreviewHandler handler;

    @Override
    protected int getLayoutId() {
        return R.layout.circleoffriendsactivity;
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void init() {
        // Created before any upload can run, because uplodeClockInfo hands this handler to the
        // network call.
        handler = new PreviewHandler(this);
        // getExtras() is dereferenced directly, so the launching intent must carry an extras
        // bundle.
        mVideoPath = getIntent().getExtras().getString("videoPath");
        photos = getIntent().getExtras().getStringArrayList("photos");
        progress.setVisibility(View.GONE);
        if (photos != null && !photos.isEmpty()) {
            photos(photos);
            imageAndVideo = 0;
        }
        // Checked after photos, so if the intent carries both, the video branch runs last and
        // leaves imageAndVideo at 1.
        if (mVideoPath != null && !mVideoPath.isEmpty()) {
            videoPath(mVideoPath);
            imageAndVideo = 1;
        }
        new TitleBuilder(this).setMiddleTitleText("打卡详情").
                setLeftImageRes(R.mipmap.back_writ).
                setRightTextColor(ResourceUtils.getColor(CommunityCircleOfFriendsActivity.this, R.color.col_54c27b)).
                setRightText("发表").
                setRightTextColor(ResourceUtils.getColor(CommunityCircleOfFriendsActivity.this, R.color.col_54c27b)).
                setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeInputMethod();
                        finish();
                    }
                }).setRightTextOrImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only blocks the case where neither field was ever set; after the delete button
                // both are null and this toast shows again.
                if (mVideoPath == null && photos == null) {
                    ToastUtil.show(CommunityCircleOfFriendsActivity.this, "请先选取要上传的图片或者视频！！！");
                    return;
                }
                showLoading("正在上传...");
                LogUtil.d("mImgPath = " + mImgPath);
                // Empty paths and GIFs skip compression and go straight to uplodeClockInfo, which
                // closes the dialog when nothing is set to upload.
                if (TextUtils.isEmpty(mImgPath) || BitmapUtil.isGifFile(mImgPath)) {
                    uplodeClockInfo();
                } else {
                    comPressPicture(mImgPath);
                }
            }
        });
    }

    /**
     * Asynchronous: the result arrives in the listener, which replaces mImgPath with the
     * compressed file before uploading, so a second publish tap starts from that compressed file.
     */
    private void comPressPicture(String imgPath) {
        Luban.compress(this, new File(imgPath))
                .setMaxSize(2048)  //限制图片的大小
                .setMaxHeight(1280)
                .setMaxWidth(1280)
                .putGear(Luban.THIRD_GEAR)
                .launch(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (file != null) {
                            mImgPath = file.getPath();
                            if (!TextUtils.isEmpty(mImgPath)) {
                                uplodeClockInfo();
                            } else {
                                dismissBaseDialog();
                            }
                        } else {
                            dismissBaseDialog();
                        }
                    }

                    // On failure the original mImgPath is uploaded unchanged if it is set.
                    @Override
                    public void onError(Throwable e) {
                        if (!TextUtils.isEmpty(mImgPath)) {
                            uplodeClockInfo();
                        } else {
                            dismissBaseDialog();
                        }
                    }
                });
    }

    @Override
    protected void setListeners() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Shows remaining characters, e.g. 30 typed gives "70/100"; empty text or more
                // than 100 characters shows the limit message in red instead.
                if (!TextUtils.isEmpty(s) && s.length() <= MAX_TEXT_LEN) {
                    tvTextNum.setText((MAX_TEXT_LEN - s.length()) + "/" + MAX_TEXT_LEN);
                    tvTextNum.setTextColor(getResources().getColor(R.color.textColor));
                } else {
                    tvTextNum.setText("最大可输入" + MAX_TEXT_LEN + "字");
                    tvTextNum.setTextColor(getResources().getColor(R.color.data_deep_red));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * Shows one image preview; the Biscuit compression here only feeds the displayed picture,
     * while mImgPath keeps the original path that will be uploaded.
     */
    private void photos(ArrayList<String> photos) {
        if (photos == null || photos.isEmpty()) {
            rlImgOrVideo.setVisibility(View.GONE);
            ivPublishedClockInDel.setVisibility(View.GONE);
            return;
        }
        mImgPath = photos.get(0);
        ivPublishedClockInDel.setVisibility(View.VISIBLE);
        rlImgOrVideo.setVisibility(View.VISIBLE);
        // The progress bar covers the preview while compression runs, and the listener swaps it
        // back for ivPhoto.
        progress.setVisibility(View.VISIBLE);
        ivPhoto.setVisibility(View.GONE);
        ivVideo.setVisibility(View.GONE);
        Biscuit.with(this).path(mImgPath).targetDir(getPath())
                .ignoreLessThan(100)
                .listener(new OnCompressCompletedListener() {
                    @Override
                    public void onCompressCompleted(CompressResult compressResult) {
                        // Falls back to the original file when Biscuit produced nothing, for
                        // example when it skipped the file through ignoreLessThan.
                        String shownPath = compressResult.mSuccessPaths.isEmpty() ? mImgPath : compressResult.mSuccessPaths.get(0);
                        LogUtil.e("获取图片路径：" + shownPath);
                        progress.setVisibility(View.GONE);
                        ivPhoto.setVisibility(View.VISIBLE);
                        // Visibility is changed before this check, but Glide is not given a
                        // destroyed activity.
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        Glide.with(CommunityCircleOfFriendsActivity.this).load(shownPath).into(ivPhoto);
                        clickEventCallBack(getString(R.string.ST119_Have_a_punch_Select_Image));
                    }
                }).build().asyncCompress();
    }

    /**
     * Builds a thumbnail from the video; when one is made it is shown and saved as the upload
     * cover, otherwise the preview block is hidden while mVideoPath stays set.
     */
    private void videoPath(String videoPath) {
        mVideoPath = videoPath;
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(mVideoPath, MediaStore.Video.Thumbnails.MINI_KIND);// 获取视频缩略图
        if (bitmap != null) {
            ivPhoto.setVisibility(View.GONE);
            ivVideo.setVisibility(View.VISIBLE);
            rlImgOrVideo.setVisibility(View.VISIBLE);
            ivVideo.setImageBitmap(bitmap); // 显示视频缩略图
            mVideoImgPath = saveImage(bitmap);
            ivPublishedClockInDel.setVisibility(View.VISIBLE);
        } else {
            rlImgOrVideo.setVisibility(View.GONE);
            ivPublishedClockInDel.setVisibility(View.GONE);
        }
    }


    /**
     * Output directory for Biscuit; the same path is returned whether or not mkdirs created it.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into an app folder on external storage, named by
     * the current millisecond time, e.g. 1700000000000.jpg; returns null only for a null bitmap.
     */
    public static File saveImage(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // flush and close are caught separately so a failed flush still lets the stream close.
            if (fos != null) {
                try {
                    fos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * 关闭键盘
     */
    private void closeInputMethod() {
        // Hides the soft keyboard through the focused view's window token; nothing happens when no
        // view has focus, and any exception is only logged.
        try {
            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                IBinder windowToken = currentFocus.getWindowToken();
                if (windowToken != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is sent unless there is a cover or an image path; otherwise the loading dialog is
     * closed. imageAndVideo chooses the video form while a video path is set, else the image form
     * is used. The reply comes back to the handler as message 5 or 6.
     */
    private void uplodeClockInfo() {
        // mVideoImgPath alone passes this check, so a video with a cover is enough even when no
        // image path is set.
        if (mVideoImgPath != null || !TextUtils.isEmpty(mImgPath)) {
            if (imageAndVideo == 1 && mVideoPath != null) {
                CommunityApi.uploadClockIn(CommonData.UPLOAD_CLOCK_IN_IMAGE_OR_VIDEO, new File(mVideoPath), mVideoImgPath, handler);
            } else {
                // Image uploads send a placeholder file name in the cover slot.
                CommunityApi.uploadClockIn(CommonData.UPLOAD_CLOCK_IN_IMAGE_OR_VIDEO, new File(mImgPath), new File("noVideoImgPath"), handler);
            }

        } else {
            dismissLoading();
        }

    }


    @OnClick({R.id.ivPhoto, R.id.ivVideo, R.id.iv_clock_in_add_img_or_video, R.id.iv_published_clock_in_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivPhoto:
                Intent intent = new Intent(this, PicturePreviewActivity.class);
                intent.putExtra("KEY_PICTURE_PATH_NAME", mImgPath);
                // Request code 3002 is matched in onActivityResult, which posts an event when the
                // preview returns.
                ActivityNavigator.startActivityForResultWithIntent(this, PicturePreviewActivity.class, intent, 3002);
                break;
            case R.id.ivVideo:
                // Does nothing until a video has been chosen.
                if (mVideoPath == null || mVideoPath.length() <= 0) {
                    return;
                }
                Intent intentVideo = new Intent(this, VideoPreviewActivity.class);
                intentVideo.putExtra("KEY_VIDEO_PATH_NAME", mVideoPath);
                startActivity(intentVideo);
                break;
            case R.id.iv_clock_in_add_img_or_video://添加图片或者视频按钮
                // The picker is a shared singleton, so its settings are reapplied on every tap
                // before the grid opens with request code 0.
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
                imagePicker.setShowCamera(true);  //显示拍照按钮
                imagePicker.setCrop(true);        //允许裁剪（单选才有效）
                imagePicker.setSaveRectangle(true); //是否按矩形区域保存
                imagePicker.setSelectLimit(1);    //选中数量限制
                imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取最小边）
                imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取最小边）
                imagePicker.setOutPutX(1000);     //保存文件的宽度。单位像素
                imagePicker.setOutPutY(1000);     //保存文件的高度。单位像素
                imagePicker.setMultiMode(true);
                Intent i = new Intent(this, ImageGridActivity.class);
                startActivityForResult(i, 0);
                break;
            case R.id.iv_published_clock_in_del://删除按钮
                // Removes the selection only; the file stays in storage. A set video path takes
                // precedence over photos.
                if (mVideoPath != null) {
                    mVideoPath = null;
                    mVideoImgPath = null;
                    ivVideo.setImageBitmap(null);
                } else {
                    if (photos != null && !photos.isEmpty()) {
                        photos.clear();
                        photos = null;
                        mImgPath = null;
                        ivPhoto.setImageBitmap(null);
                    }
                }
                // Runs for both branches, so the preview block hides even when nothing was
                // selected.
                rlImgOrVideo.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Ignores null or empty paths and otherwise opens the file through the system.
     */
    public void openView(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        SystemAppUtils.openFile(new File(path), this);
    }

    private void showNetError() {
        dismissLoading();
        ToastUtil.show(this, getResources().getString(R.string.NetError));
    }

    /**
     * Holds the activity only weakly; messages that arrive after it is gone or finishing are
     * dropped.
     */
    private static class PreviewHandler extends Handler {
        private WeakReference<CommunityCircleOfFriendsActivity> ref;

        PreviewHandler(CommunityCircleOfFriendsActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CommunityCircleOfFriendsActivity outer = ref.get();
            if (outer == null || outer.isFinishing()) return;
            switch (msg.what) {
                case -1:
                    outer.showNetError();
                    break;
                // Posts the string "1" on the default EventBus before tearing the screen down; the
                // click event is recorded after finish() is called.
                case 4:// 发表成功
                    EventBus.getDefault().post("1");
                    outer.dismissLoading();
                    outer.etContent.setText("");
                    outer.ivPhoto.setImageBitmap(null);
                    outer.closeInputMethod();
                    ToastUtil.show(outer.mContext, "发表成功");
                    outer.finish();
                    outer.clickEventCallBack(outer.getString(R.string.ST120_Have_a_punch_Published_successfully));
                    break;
                case 102://上传失败
                    ToastUtil.show(outer.getBaseContext(), "上传失败");
                    outer.dismissLoading();
                    break;
                case 103:
                    outer.dismissLoading();
                    // For 103 the server's error text is expected in msg.obj as a String.
                    String errordetails = (String) msg.obj;
                    ToastUtil.show(outer.getBaseContext(), errordetails);
                    break;
                case 5:
                case 6:
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    try {
                        JSONObject object = jsonObject.getJSONObject("obj");
                        String imgurl = null;
                        String videoUrl = object.has("videoUrl") ? object.getString("videoUrl") : object.getString("imageUrl");
                        if (object.has("imageUrl")) {
                            imgurl = object.getString("imageUrl");
                        }
                        // Publishes the trimmed text with the URLs, width and height, and passes
                        // the same static handler to the publish call.
                        CommunityApi.publishedClockInInfo(CommonData.PUBLISHED_CLOCK_IN_INFO, outer.settingManager.getMainUid(), outer.etContent.getText().toString().trim(), videoUrl, imgurl, "", object.getString("width"), object.getString("height"), CommunityCircleOfFriendsActivity.handler);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 is the picker; only its first item is used because the limit is one.
        if (requestCode == 0) {
            if (data != null) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // getSerializableExtra can return null here, so images would have to be present
                // for this call to work.
                if (!images.isEmpty()) {
                    String path = images.get(0).path;
                    String mimeType = images.get(0).mimeType;
                    if (TextUtils.isEmpty(path)) {
                        return;
                    }
                    // Pictures and GIFs replace the photo list; anything else is treated as a
                    // video. Earlier path fields are not cleared, so imageAndVideo decides what
                    // gets uploaded.
                    if (BitmapUtil.isPicture(path, mimeType) || BitmapUtil.isGifFile(path)) {
                        photos = new ArrayList<>();
                        photos.add(path);
                        photos(photos);
                        imageAndVideo = 0;
                    } else {
                        videoPath(path);
                        imageAndVideo = 1;
                    }
                }

            }
        } else if (requestCode == 3002) {
            // Only an event is posted when the picture preview returns; its result data is not
            // read.
            EventBus.getDefault().post("EVENT_STRING_ACTIVITY_OPENED");
        }
    }
}
