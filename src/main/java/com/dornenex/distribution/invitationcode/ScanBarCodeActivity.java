/*
 * Scans a barcode or QR code with a ZBar camera view and returns the decoded text to the calling
 * screen. initView binds the views and registers this activity as the scanner's delegate. onStart
 * opens the camera and starts recognition for all barcode types, and onStop closes it. A
 * successful scan stops recognition, vibrates and finishes with RESULT_OK and the text under
 * "barcode". A camera error only shows a toast, and the back arrow finishes without setting a
 * result.
 */
package com.dornenex.distribution.invitationcode;

import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.mvp.b2.BaseMvpActivity;

import unnamed.ActivityNavigator;
import unnamed.LogUtil;
import unnamed.MvpPresenter;
import unnamed.ToastUtils;

public class ScanBarCodeActivity extends BaseMvpActivity implements QRCodeView.Delegate {
    @Bind(R.id.zbarview)
    public ZBarView mZBarView;
    @Bind(R.id.title_middle_textview)
    public TextView title_middle_textview;
    @Bind(R.id.title_left_imageview)
    public ImageView title_left_imageview;
    @Bind(R.id.v_bg)
    public View v_bg ;
    @Bind(R.id.title_bar)
    public RelativeLayout title_bar ;

    @Override
    public MvpPresenter createPresenter() {
        // No presenter; this screen has no presenter logic.
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // The delegate receives the success, brightness and camera-error callbacks below.
        mZBarView.setDelegate(this);
        title_middle_textview.setText("扫描二维码");
        title_left_imageview.setVisibility(View.VISIBLE);
        // A fully transparent colour lets the camera preview show through the title bar.
        title_bar.setBackgroundColor(0x00000000);
        v_bg.setVisibility(View.GONE);
    }

    public final void stopScanning() {
        if (mZBarView != null) {
            mZBarView.stopSpot();
        }
    }

    public final void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 ms as feedback for a successful scan.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Recognition is stopped first so that another decode cannot deliver a second result while
        // the activity is finishing.
        stopScanning();
        vibrate();
        LogUtil.info("result:" + result);
        Intent intent = new Intent();
        // The caller reads the scanned text from the "barcode" extra.
        intent.putExtra("barcode", result);
        setResult(RESULT_OK, intent);
        ActivityNavigator.finishWithTransition(this);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        mZBarView.getScanBoxView().getTipText();
        // The flashlight follows the ambient light: it turns on when the camera reports darkness
        // and off otherwise.
        if (isDark) {
            mZBarView.openFlashlight();
        } else {
            mZBarView.closeFlashlight();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtils.showToast("打开相机失败");
    }

    @OnClick({R.id.title_left_imageview})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview:
                ActivityNavigator.finishWithTransition(this);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.distribution_activity_scan_bar_code;
    }

    @Override
    public void onDestroy() {
        // The scanner is cleaned up before unbind, because unbind sets mZBarView to null.
        mZBarView.onDestroy();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        mZBarView.startCamera();
        mZBarView.changeToScanQRCodeStyle();

        // Accepts every barcode type; the second argument (hints) is null.
        mZBarView.setType(BarcodeType.ALL,null);
        mZBarView.startSpotAndShowRect();

    }

    @Override
    public void onStop() {
        // The camera is released when the screen is hidden. onStart reopens it, so scanning
        // restarts when the user returns.
        mZBarView.stopCamera();
        super.onStop();
    }
}
