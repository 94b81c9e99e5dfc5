// Stand-in for BGAQRCode-Android (cn.bingoogolapple:bga-qrcode-zbar), which the registry does not serve:
// the scan frame drawn over the camera preview, a square in the middle with a tip text below it.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

public class ScanBoxView extends View {
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mFrame = new Rect();
    private String mQRCodeTipText = "将二维码放入框内，即可自动扫描";
    private String mBarCodeTipText = "将条码放入框内，即可自动扫描";
    private boolean mIsBarcode;

    public ScanBoxView(Context context) {
        super(context);
        mMaskPaint.setColor(0x33000000);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        mTipPaint.setColor(Color.WHITE);
        mTipPaint.setTextAlign(Paint.Align.CENTER);
        mTipPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public Rect getFramingRect() {
        int size = (int) (Math.min(getWidth(), getHeight()) * 0.65f);
        int height = mIsBarcode ? size / 2 : size;
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - height) / 2;
        mFrame.set(left, top, left + size, top + height);
        return mFrame;
    }

    public String getTipText() {
        return mIsBarcode ? mBarCodeTipText : mQRCodeTipText;
    }

    public void setIsBarcode(boolean isBarcode) {
        mIsBarcode = isBarcode;
        invalidate();
    }

    /**
     * This scan box draws only a dimmed mask, a white border and a centred tip, with no corner
     * marks or moving scan line, both of which the library's scan box draws.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = getFramingRect();
        canvas.drawRect(0, 0, getWidth(), frame.top, mMaskPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), mMaskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, mMaskPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, mMaskPaint);
        canvas.drawRect(frame, mBorderPaint);
        canvas.drawText(getTipText(), getWidth() / 2f, frame.bottom + mTipPaint.getTextSize() * 2, mTipPaint);
    }
}
