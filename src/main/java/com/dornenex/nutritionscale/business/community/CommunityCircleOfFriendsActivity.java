/*
 * Lets the user attach one photo or one video, add up to 100 characters of text, and publish both
 * as a clock-in post. Media arrives either from the launch intent in initData or from the picker
 * in onActivityResult. showPhotos or showVideo then previews it and fills the shared fields
 * imagePath, videoPath, videoThumbFile and mediaType, which are read later. Tapping the title
 * bar's right text compresses a non-GIF image and then calls uploadClockInfo, which sends the
 * file. The static MessageHandler gets the upload reply (codes 5/6) and calls publishClockIn with
 * the returned URLs; on code 4 it clears the form and finishes the activity.
 */
package com.dornenex.nutritionscale.business.community;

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

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.community.communityfragment.base.CommunityBaseActivity;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.view.GlideImageLoader;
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

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityNavigator;
import unnamed.ApiUrls;
import unnamed.CommunityApi;
import unnamed.ColorUtils;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import unnamed.ImageUtils;
import unnamed.LogUtils;
import unnamed.TitleBar;
import unnamed.ToastUtils;

/**
 * 类描述：朋友圈发布界面
 */
public class CommunityCircleOfFriendsActivity extends CommunityBaseActivity {

    @Bind(R.id.etContent)
    public EditText etContent;
    @Bind(R.id.ivPhoto)
    public ImageView ivPhoto;
    @Bind(R.id.progress)
    public LinearLayout progress;
    @Bind(R.id.ivVideo)
    public ImageView ivVideo;
    @Bind(R.id.tvTextNum)
    public TextView tvTextNum;
    @Bind(R.id.iv_clock_in_add_img_or_video)
    public ImageView ivClockInAddImgOrVideo;
    @Bind(R.id.iv_published_clock_in_del)
    public ImageView ivPublishedClockInDel;
    @Bind(R.id.rl_img_or_video)
    public RelativeLayout rlImgOrVideo;

    public String videoPath;//视屏本地地址
    public String imagePath;//图片本地地址
    /**
     * Stays 0 until a video is shown, and only uploadClockInfo reads it to choose which file to
     * send.
     */
    public int mediaType;//需要上传的类型 0是图片 1是视频

    /**
     * Stays null until showVideo saves a thumbnail, and it is also null when that save fails;
     * uploadClockInfo refuses a video while it is null.
     */
    public File videoThumbFile;//视屏缩略图
    public ArrayList<String> photos;//图片集合

    /**
     * Static and replaced in each initData call; the publish call in case 5/6 passes this field,
     * not the receiving instance, so its reply goes to whichever handler was set last.
     */
    public static MessageHandler handler;

    @Override
    public int getLayoutId() {
        return R.layout.circleoffriendsactivity;
    }

    /**
     * Holds the activity only through a WeakReference, so a queued message does not keep a
     * finished activity alive.
     */
    public static class MessageHandler extends Handler {
        public WeakReference<CommunityCircleOfFriendsActivity> activityReference;

        public MessageHandler(CommunityCircleOfFriendsActivity activity) {
            activityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final CommunityCircleOfFriendsActivity activity = activityReference.get();
            // Messages that arrive after the activity was collected or has begun finishing are
            // dropped without effect.
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    case 4://一般发表动态成功
                        EventBus.getDefault().post("1");
                        activity.dismissLoading();
                        activity.etContent.setText("");
                        activity.ivPhoto.setImageBitmap(null);
                        activity.hideKeyboard();
                        ToastUtils.show(activity.context, "发表成功");
                        activity.finish();
                        activity.trackEvent(activity.getString(R.string.ST120_Have_a_punch_Published_successfully));
                        break;
                    case 5://文件上传成功，继续发表
                    case 6:
                        // Expects msg.obj to be the reply JSONObject, with the payload nested
                        // under "obj".
                        JSONObject object = (JSONObject) msg.obj;
                        JSONObject jsonObject;
                        try {
                            jsonObject = object.getJSONObject("obj");
                            String imageUrl = null;
                            String videoUrl;
                            // With no "videoUrl" the image URL fills the video slot. For example,
                            // a reply holding only imageUrl "a.jpg" sends "a.jpg" both as videoUrl
                            // and as imageUrl.
                            if (jsonObject.has("videoUrl")) {
                                // 视频
                                videoUrl = jsonObject.getString("videoUrl");
                            } else {
                                //图片 和 gif
                                videoUrl = jsonObject.getString("imageUrl");
                            }
                            if (jsonObject.has("imageUrl")) {
                                imageUrl = jsonObject.getString("imageUrl");
                            }
                            LogUtils.i("devx_ imageUrl = " + imageUrl);
                            // Fallback size used when the reply has no width or height; the values
                            // travel as strings.
                            String image_width = "384";
                            String image_height = "512";
                            if (jsonObject.has("width")) {
                                image_width = jsonObject.getString("width");
                            }
                            if (jsonObject.has("height")) {
                                image_height = jsonObject.getString("height");
                            }
                            // The text is read and trimmed only now, so edits made while the
                            // upload runs are included in the post.
                            CommunityApi.publishClockIn(ApiUrls.PUBLISH_CLOCK_IN, activity.userPrefs.getMainUserId(), activity.etContent.getText().toString().trim(),
                                    videoUrl, imageUrl, "", image_width, image_height, handler);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 102://上传失败
                        ToastUtils.show(activity.getBaseContext(), "上传失败");
                        activity.dismissLoading();
                        break;
                    case 103://消息错误
                        activity.dismissLoading();
                        String errorMsg = (String) msg.obj;
                        ToastUtils.show(activity.getBaseContext(), errorMsg);
                        break;
                    case Constant.RESPONSE_ERROR://网络错误
                        // showNetError also dismisses the loading indicator.
                        activity.showNetError();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Created first so that every later upload or publish callback has a handler to post to.
        handler = new MessageHandler(this);
        videoPath = getIntent().getExtras().getString("videoPath");
        photos = getIntent().getExtras().getStringArrayList("photos");
        progress.setVisibility(View.GONE);
        if (photos != null && !photos.isEmpty()) {
            showPhotos(photos);
            mediaType = 0;
            LogUtils.i("devx_ photos = " + photos.size());
        }
        // Runs after the photo check, so when the intent carries both photos and a video,
        // mediaType ends as 1.
        if (!TextUtils.isEmpty(videoPath)) {
            showVideo(videoPath);
            mediaType = 1;
            LogUtils.i("devx_ mVideoPath = " + videoPath);
        }
        LogUtils.i("devx_  imageAndVideo = " + mediaType);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("打卡详情");
        titleBar.setLeftIcon(R.mipmap.back_writ);
        titleBar.setRightTextColor(ColorUtils.getColor(this, R.color.col_54c27b));
        titleBar.setRightText("发表");
        titleBar.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunityCircleOfFriendsActivity.this.hideKeyboard();
                CommunityCircleOfFriendsActivity.this.finish();
            }
        });
        titleBar.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only null is tested; a delete tap nulls both fields and so blocks publishing
                // until new media is picked.
                if (videoPath != null || photos != null) {
                    CommunityCircleOfFriendsActivity.this.showLoading("正在上传...");
                    LogUtils.i("mImgPath = " + imagePath);
                    // Only a non-empty, non-GIF imagePath goes through compression first; GIFs,
                    // and cases with no image path, go straight to uploadClockInfo.
                    if (!TextUtils.isEmpty(imagePath) && !ImageUtils.isGifPath(imagePath)) {
                        compressImage(imagePath);
                    } else {
                        uploadClockInfo();
                    }
                } else {
                    ToastUtils.show(CommunityCircleOfFriendsActivity.this, "请先选取要上传的图片或者视频！！！");
                }
            }
        });
    }

    @Override
    public void initListener() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Example: 30 characters gives "70/100" in the normal colour. Empty text and text
                // longer than 100 characters both take the else branch.
                if (!TextUtils.isEmpty(charSequence) && charSequence.length() <= 100) {
                    int num = 100 - charSequence.length();
                    tvTextNum.setText(num + "/100");
                    tvTextNum.setTextColor(getResources().getColor(R.color.textColor));
                } else {
                    tvTextNum.setText("最大可输入100字");
                    tvTextNum.setTextColor(getResources().getColor(R.color.data_deep_red));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    public final void hideKeyboard() {
        // Any exception during focus or service lookup is only printed, so closing the screen
        // never fails because of the keyboard.
        try {
            View currentFocus = getCurrentFocus();
            //如果window上view获取焦点 && view不为空
            if (currentFocus != null) {
                //拿到view的token 不为空
                IBinder windowToken = currentFocus.getWindowToken();
                if (windowToken != null) {
                    //拿到InputMethodManager
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                        imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 压缩图片
     */
    public final void compressImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Shrinks the file so it fits within 1280×1280 pixels, with a size cap of 2048 and gear 3
        // passed to the library; onSuccess or onError then continues with the upload.
        Luban compressor = Luban.compress(this, new File(path));
        compressor.setMaxSize(2048);
        compressor.setMaxWidth(1280);
        compressor.setMaxHeight(1280);
        compressor.putGear(3);
        compressor.launch(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                if (file != null) {
                    // Overwrites imagePath, so the file uploaded is the compressed one, and a
                    // later preview tap also opens that file.
                    imagePath = file.getPath();
                    if (!TextUtils.isEmpty(imagePath)) {
                        uploadClockInfo();
                    } else {
                        hideLoading();
                    }
                } else {
                    hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the uncompressed imagePath, if one is set, is uploaded instead.
                if (!TextUtils.isEmpty(imagePath)) {
                    uploadClockInfo();
                } else {
                    hideLoading();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:  //选取照片
                if (data != null) {
                    // Reads the picker's result list under "extra_result_items" and uses only its
                    // first item.
                    ArrayList<ImageItem> arrayList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (!arrayList.isEmpty()) {
                        String path = arrayList.get(0).path;
                        String getRoot = arrayList.get(0).mimeType;
                        if (!TextUtils.isEmpty(path)) {
                            // Anything that is not an image or a GIF by path and MIME type is
                            // handled as a video.
                            if (ImageUtils.isImagePath(path, getRoot) || ImageUtils.isGifPath(path)) {
                                photos = new ArrayList<>();
                                photos.add(path);
                                showPhotos(photos);
                                // Picking an image leaves videoPath as it was, and picking a video
                                // leaves photos as they were; mediaType alone decides what
                                // uploadClockInfo sends.
                                mediaType = 0;
                                LogUtils.i("devx_ photos = " + photos.size());
                            } else {
                                showVideo(path);
                                mediaType = 1;
                                LogUtils.i("devx_ mVideoPath = " + videoPath);
                            }
                            LogUtils.i("devx_  imageAndVideo = " + mediaType);
                        }
                    }
                }
                break;
            case Constant.RET_CODE_OF_PICTURE_PREVIEW_ACTIVITY:  //图片预览页返回
                EventBus.getDefault().post("EVENT_STRING_ACTIVITY_OPENED");
                break;
        }
    }

    @OnClick({R.id.ivPhoto, R.id.ivVideo, R.id.iv_clock_in_add_img_or_video, R.id.iv_published_clock_in_del})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ivPhoto:
                intent = new Intent(this, PicturePreviewActivity.class);
                intent.putExtra("KEY_PICTURE_PATH_NAME", imagePath);
                // Started for a result, so returning from the preview reaches the
                // RET_CODE_OF_PICTURE_PREVIEW_ACTIVITY case in onActivityResult, which posts an
                // event.
                ActivityNavigator.startActivityForResultWithIntent(this, PicturePreviewActivity.class, intent, Constant.RET_CODE_OF_PICTURE_PREVIEW_ACTIVITY);
                break;
            case R.id.ivVideo:
                if (videoPath != null && videoPath.length() > 0) {
                    intent = new Intent(this, VideoPreviewActivity.class);
                    intent.putExtra("KEY_VIDEO_PATH_NAME", videoPath);
                    startActivity(intent);
                }
                break;
            case R.id.iv_clock_in_add_img_or_video:  //添加图片视频
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
                imagePicker.setMultiMode(true);
                imagePicker.setCrop(true);                  //允许裁剪
                imagePicker.setShowCamera(true);            //显示拍照按钮
                // With a limit of 1 the picker returns a single item even in multi mode, which
                // matches onActivityResult using only index 0.
                imagePicker.setSelectLimit(1);             //选中数量限制
                imagePicker.setOutPutX(800);               //保存文件的宽度。单位像素
                imagePicker.setOutPutY(800);              //保存文件的高度。单位像素
                imagePicker.setFocusWidth(1000);             //裁剪框的宽度。单位像素
                imagePicker.setFocusHeight(1000);            //裁剪框的高度。单位像素
                imagePicker.setSaveRectangle(true);         //是否按矩形区域保存
                Intent im = new Intent(this, ImageGridActivity.class);
                startActivityForResult(im, 0);
                break;
            // Clears the whole selection, video and photos alike, and keeps the files on storage.
            // The container is hidden. imagePath, videoThumbFile and mediaType are left as
            // they are.
            case R.id.iv_published_clock_in_del:  //删除图片文件
                videoPath = null;
                ivVideo.setImageBitmap(null);
                photos = null;
                ivPhoto.setImageBitmap(null);
                rlImgOrVideo.setVisibility(View.GONE);
                break;
        }
    }

    public final String getCompressDir() {
        String file = Environment.getExternalStorageDirectory() + "/Luban/image/";
        // mkdirs returns false when the directory already exists; the result is ignored and the
        // path is returned in either case.
        if (new File(file).mkdirs()) {
        }
        return file;
    }

    public final void showPhotos(ArrayList<String> photoList) {
        if (photoList != null && !photoList.isEmpty()) {
            // Only the first path is used. imagePath keeps the original file; the Biscuit output
            // below serves only for display, while upload compression happens separately in
            // compressImage.
            imagePath = photoList.get(0);
            final String originalPath = imagePath;
            ivPublishedClockInDel.setVisibility(View.VISIBLE);
            rlImgOrVideo.setVisibility(View.VISIBLE);
            // The progress view stays up, and ivPhoto stays hidden, until the compression callback
            // fires.
            progress.setVisibility(View.VISIBLE);
            ivPhoto.setVisibility(View.GONE);
            ivVideo.setVisibility(View.GONE);
            Biscuit.Builder builder = Biscuit.with(this);
            builder.path(imagePath);
            builder.targetDir(getCompressDir());
            // Files below this threshold are passed through uncompressed by the library.
            builder.ignoreLessThan(100L);
            builder.listener(new OnCompressCompletedListener() {
                @Override
                public void onCompressCompleted(CompressResult result) {
                    // When compression produced no file, the original path is shown instead.
                    String shownPath = result.mSuccessPaths.isEmpty() ? originalPath : result.mSuccessPaths.get(0);
                    LogUtils.e("获取图片路径：" + shownPath);
                    progress.setVisibility(View.GONE);
                    ivPhoto.setVisibility(View.VISIBLE);
                    // The callback can arrive after the activity is gone, and Glide must not be
                    // given a destroyed activity.
                    if (!isDestroyed() && !isFinishing()) {
                        Glide.with(CommunityCircleOfFriendsActivity.this).load(shownPath).into(ivPhoto);
                        trackEvent(getString(R.string.ST119_Have_a_punch_Select_Image));
                    }
                }
            });
            builder.build().asyncCompress();
        } else {
            rlImgOrVideo.setVisibility(View.GONE);
            ivPublishedClockInDel.setVisibility(View.GONE);
        }
    }

    public final void showNetError() {
        dismissLoading();
        ToastUtils.show(this, getResources().getString(R.string.NetError));
    }

    /**
     * A video needs its thumbnail and an image its path, otherwise the upload fails at once. For
     * images, a placeholder File takes the thumbnail slot. Replies arrive in the handler as 5/6 or
     * as error codes.
     */
    public final void uploadClockInfo() {
        LogUtils.i("uplodeClockInfo mImgPath= " + imagePath + " mVideoImgPath = " + videoThumbFile + "  mVideoPath = " + videoPath);
        // Example: mediaType 0 with imagePath "/p.jpg" sends /p.jpg plus a placeholder thumbnail;
        // mediaType 1 with a null videoThumbFile shows "上传失败" instead.
        if (mediaType == 1 ? videoThumbFile != null : !TextUtils.isEmpty(imagePath)) {
            File videoFile = new File((mediaType == 1 ? videoPath : imagePath));
            File videoThumbnailFile = (mediaType == 1) ? videoThumbFile : new File("noVideoImgPath");
            CommunityApi.upLoadVideo(ApiUrls.UPLOAD_CLOCK_IN_FILE, videoFile, videoThumbnailFile, handler);
        } else {
            dismissLoading();
            ToastUtils.show(this, "上传失败");
        }
    }

    public final void showVideo(String path) {
        // Set before the thumbnail check, so videoPath holds the path even when no thumbnail can
        // be made and the container is hidden.
        videoPath = path;
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
        if (bitmap != null) {
            ivPhoto.setVisibility(View.GONE);
            ivVideo.setVisibility(View.VISIBLE);
            rlImgOrVideo.setVisibility(View.VISIBLE);
            ivVideo.setImageBitmap(bitmap);
            // May be null if the JPEG could not be written, which later makes uploadClockInfo fail
            // for this video.
            videoThumbFile = saveBitmapToFile(bitmap);
            ivPublishedClockInDel.setVisibility(View.VISIBLE);
        } else {
            rlImgOrVideo.setVisibility(View.GONE);
            ivPublishedClockInDel.setVisibility(View.GONE);
        }
    }

    /**
     * 将Bitmap保存为jpg图片文件
     */
    public static File saveBitmapToFile(Bitmap bitmap) {
        if (bitmap == null)
            return null;
        File file = new File(Environment.getExternalStorageDirectory(), "Boohee");
        if (!file.exists()) {
            file.mkdir();
        }
        // The file is named after the current time in milliseconds, so each call writes a new
        // file.
        String fName = System.currentTimeMillis() + ".jpg";
        File f = new File(file, fName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(f);
            // Quality 100 is the highest JPEG setting the compress call accepts.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Only failure to open the file yields null; the finally block still flushes and
            // closes any stream that was opened.
            return null;
        } finally {
            if (out != null) {
                try {
                    out.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return f;
    }
}
