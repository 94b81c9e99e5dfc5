/*
 * Runs a camera screen that turns a captured photo or an album pick into an image for
 * AiProcessActivity. initViews keeps the screen on, registers for EventBus and shows a loading
 * dialog. initData reads the scan source, configures the shared ImagePicker and attaches the
 * camera listeners. A capture is saved to a file, and both captures and album picks (request 3) go
 * through compressAndCrop, then openProcessPage. A process-page result (request 2) is forwarded to
 * this screen's caller, which then finishes. A string event can also close the screen.
 */
package com.dornenex.nutritionscale.business.ai.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import butterknife.Bind;

import com.cjt2325.cameralibrary.AiCameraView;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.view.GlideImageLoader;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import com.cjt2325.cameralibrary.listener.JCameraListener;
import unnamed.ConfirmDialog;
import me.shaohui.advancedluban.OnCompressListener;
import me.shaohui.advancedluban.Luban;
import unnamed.ImageUtils;
import unnamed.LocationSettingsUtils;
import unnamed.LogUtils;
import unnamed.PermissionRequester;
import unnamed.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AICameraActivity extends BaseActivity
{

    /**
     * Set by the ViewBinder and set to null again by its unbind, which is why the lifecycle
     * methods check it for null.
     */
    @Bind(R.id.jcameraview)
    public AiCameraView jcameraview;
    /**
     * 当前扫描来源
     */
    public int scanSource = -1;

    @Override
    public int getLayoutId2()
    {
        return R.layout.activity_ai_camera;
    }

    /**
     * Empty body: this screen applies no status-bar styling.
     */
    @Override
    public void initStatusBarStyle()
    {

    }
    private void initWindow()
    {
        // Keeps the display awake while the camera preview is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);



        // isRegistered(this) is checked first, so register(this) runs once per instance; onDestroy
        // undoes it with unregister(this).
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //显示进度条
        showLoadingDialog(null);

    }

    @Override
    public void initViews()
    {
        initWindow();

    }

    @Override
    public void onPermissionGranted(String permissionName)
    {
        super.onPermissionGranted(permissionName);

        // Only a CAMERA grant triggers the extra resume; other granted permissions reach only the
        // super call.
        if (permissionName.equalsIgnoreCase(Manifest.permission.CAMERA)){
            // Calling onResume again posts the task that runs onResume() on the camera view and
            // dismisses the loading dialog once the camera permission is granted.
            onResume();
        }


    }

    @Override
    public void initData()
    {
        initFromIntent();

    }

    @Override
    public void initEvents()
    {

    }

    @Override
    public void onPermissionDenied(String permissionName)
    {
        super.onPermissionDenied(permissionName);
        // Only CAMERA denials on API 23 and above are handled here. Other denials, and CAMERA
        // denials on older versions, get nothing beyond super.
        if(permissionName.equals(Manifest.permission.CAMERA)&&Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)){
                // 已下发“不再提醒”要求
                // 提示框提示用户在设置中开启相机权限
                String title = getString(R.string.turnOnCameralimit);
                String content = getString(R.string.opentheCamerapermissiontousethesoftwarenormally);
                showCommonDialog(title, content, getString(R.string.setting), new ConfirmDialog.CommonDialogCloseListener()
                {
                    @Override
                    public void onClose(Dialog dialog, boolean confirm)
                    {
                        // Confirming opens the settings screen and leaves this activity open.
                        // Cancelling finishes it and shows the prohibited toast. The dialog is
                        // dismissed in both cases.
                        if (confirm)
                        {
                            // 设置权限
                            LocationSettingsUtils.openSettings(AICameraActivity.this);
                        }else{
                            finish();
                            ToastUtils.showToastRes(AICameraActivity.this,R.string.camera_privileges_are_prohibited);
                        }
                        dialog.dismiss();
                    }
                });

            }else{
                //弹框提示禁止相机权限功能受限
                finish();
                ToastUtils.showToastRes(this,R.string.camera_privileges_are_prohibited);
            }
        }
    }

    /**
     * 压缩图片并打开处理页面
     */
    public final void compressAndCrop(String outPutFilePath)
    {
        // A null or empty path returns without opening anything.
        if(TextUtils.isEmpty(outPutFilePath)) return;
        Luban compressor = Luban.compress(this, new File(outPutFilePath));
        // Limits given to Luban: a size cap and a 1280 x 800 bound. putGear(3) chooses the
        // library's compression mode.
        compressor.setMaxSize(500);
        compressor.setMaxWidth(1280);
        compressor.setMaxHeight(800);
        compressor.putGear(3);
        // Every outcome opens the process page. On success it uses the compressed file's path if
        // that path is non-empty, and otherwise the original. On error it uses the original,
        // uncompressed file.
        compressor.launch(new OnCompressListener()
                       {
                           @Override
                           public void onStart()
                           {
                           }

                           @Override
                           public void onSuccess(File file)
                           {
                               if(file!=null){
                                   String filePath = file.getPath();
                                   if(!TextUtils.isEmpty(filePath)){
                                       openProcessPageStatic(AICameraActivity.this, filePath);                                       return;
                                   }
                               }
                               openProcessPageStatic(AICameraActivity.this, outPutFilePath);
                           }

                           @Override
                           public void onError(Throwable error)
                           {
                               openProcessPageStatic(AICameraActivity.this, outPutFilePath);
                           }
                       });
    }

    public final void initFromIntent()
    {
        Intent intent = getIntent();
        if(intent!=null){
            // The default of 1 applies when the extra is missing, so such a launch uses the
            // startActivity branch in openProcessPage.
            scanSource = intent.getIntExtra("KEY_STRING_CODE_FROM_AI_SCAN_HOME",1);
        }
        configImagePicker();
        setupCameraListeners();
        requestCameraPermission();
    }

    public final void configImagePicker()
    {
        //图片选择器
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setStyle(CropImageView.Style.CIRCLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
        imagePicker.setMultiMode(false);
    }

    public final void setupCameraListeners()
    {
        jcameraview.setActivity(this);
        jcameraview.setJCameraLisenter(new JCameraListener()
        {
            @Override
            public void captureSuccess(Bitmap bitmap)
            {
                // The capture is written to a file first, so it takes the same compress-and-open
                // path as an album image.
                String savedPath = ImageUtils.saveToSaveDir(bitmap, context);
                AICameraActivity.cropFromCapture(AICameraActivity.this, savedPath);
            }

            // Video recording results are ignored.
            @Override
            public void recordSuccess(String url, Bitmap firstImage)
            {

            }
        });


        // The left control closes the screen with RESULT_CANCELED and no data.
        jcameraview.setLeftClickListener(() -> {
            AICameraActivity.this.setResult(RESULT_CANCELED);
            AICameraActivity.this.finish();
        });
        jcameraview.setOpenAlbumClickListener(() -> {
            // All four permissions must be granted before the album opens. If any is refused, a
            // toast is shown and the camera stays active.
            new PermissionRequester(this).
                    permissions(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                    .onResult(isAllGranted -> {
                        if (isAllGranted) {
                            // The same call onPause makes; onResume() runs on return through
                            // onActivityResult or onResume.
                            jcameraview.onPause();
                            Intent intent = new Intent(this, ImageGridActivity.class);
                            intent.putExtra("TAKE", false);
                            // Request code 3 is handled by the first case in onActivityResult.
                            startActivityForResult(intent, 3);
                        }else {
                            ToastUtils.showToast(getString(R.string.Please_go_to_authorization));
                        }
                    });
        });
    }

    /**
     * Static helper used by the capture listener, which hands the saved path to compressAndCrop.
     */
    public static void cropFromCapture(AICameraActivity activity, String outFilePath){
        activity.compressAndCrop(outFilePath);
    }

    /**
     * Static helper used from the Luban callbacks, which hands the chosen path to openProcessPage.
     */
    public static void openProcessPageStatic(AICameraActivity activity, String outFilePath){
        activity.openProcessPage(outFilePath);
    }

    public final void openProcessPage(String outFilePath)
    {
        if (!TextUtils.isEmpty(outFilePath))
        {
            // The decoded, rotated image goes to the next screen through ImageUtils' cached bitmap
            // rather than the intent, which carries only scanSource.
            Bitmap bitMap = ImageUtils.loadRotatedBitmap(outFilePath);
            ImageUtils.setCachedBitmap(bitMap);
            Intent intent = new Intent(this, AiProcessActivity.class);
            intent.putExtra("KEY_STRING_CODE_FROM_AI_SCAN_HOME",this.scanSource);
            // On Lollipop and above, source 1 starts the page with a shared-element transition
            // named "share" on the camera view. Source 2 does the same but waits for a result
            // under code 2, and any other value starts nothing. On older versions, 1 uses
            // startActivity and every other value uses request 2.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                if(scanSource == 1){
                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this,
                                                                                       Pair.create(jcameraview, "share")).toBundle());
                }else if(scanSource == 2){
                    startActivityForResult(intent,2, ActivityOptions.makeSceneTransitionAnimation(this,
                                                                                                                    Pair.create(jcameraview, "share")).toBundle());
                }
            } else
            {
                if(scanSource == 1){
                    startActivity(intent);
                }else{
                    startActivityForResult(intent,2);
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case 3://相册返回
                // Only a picker items result with data is processed. An empty list does nothing,
                // and a non-empty list sends its first path through compressAndCrop.
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {// 相册选中
                    if (data != null) {
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        if(!images.isEmpty()) {
                            String outFilePath = images.get(0).path;
                            compressAndCrop(outFilePath);
                        }
                    }
                }else {
                    // For any other album result, onResume() is called on the camera view, as
                    // onResume does.
                    if (jcameraview != null) jcameraview.onResume();
                }
                break;

            case 2:
                // Only RESULT_OK with data is forwarded. The barcode list is copied unchanged into
                // this screen's own OK result before it finishes. Any other result leaves the
                // camera screen open.
                if(resultCode == Activity.RESULT_OK)
                {
                    if (data != null)
                    {
                        ArrayList<String> barcodes = data.getStringArrayListExtra("KEY_STRING_CODE_FROM_AI_SCAN");
                        Intent intent = new Intent();
                        intent.putStringArrayListExtra("KEY_STRING_CODE_FROM_AI_SCAN", barcodes);
                        setResult(Activity.RESULT_OK,intent);
                        finish();
                    }
                }
                break;
        }

    }


    @Override
    public void onDestroy()
    {
        // Undoes the register(this) call from initWindow before super.onDestroy.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread. Only this exact string finishes the screen, and any other
     * String event on the bus is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event)
    {
        if(event.equals("EVENT_STRING_OF_FINISH_AISCAN_ACTIVITY")){
            finish();
        }
    }
    @Override
    public void onPause()
    {
        super.onPause();
        // Pauses the camera view each time the activity pauses, including before the album opens.
        if (jcameraview != null) jcameraview.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Waits 500 ms before the camera view's onResume() and dismissing the loading dialog; this
        // also runs after the manual onResume call on permission grant.
        new Handler().postDelayed(() -> {
            LogUtils.debug("###onResume()");
            if (jcameraview != null) jcameraview.onResume();
            dismissLoadingDialog();
        },500);
    }

}
