// Stand-in for BGAQRCode-Android's ZBarView (cn.bingoogolapple:bga-qrcode-zbar), which the registry does
// not serve. Decodes the preview frames with the real ZXing core (the zbar native library is not
// available) for the code types set with setType.
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ZBarView extends QRCodeView {

    private final MultiFormatReader mReader = new MultiFormatReader();

    public ZBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setType(BarcodeType.HIGH_FREQUENCY, null);
    }

    /** Chooses the code types looked for; customFormats is used with BarcodeType.CUSTOM. */
    public void setType(BarcodeType barcodeType, List<BarcodeFormat> customFormats) {
        // The formats here are ZXing's BarcodeFormat values, not the zbar format class that the
        // library's zbar view takes in setType.
        List<BarcodeFormat> formats = new ArrayList<>();
        switch (barcodeType == null ? BarcodeType.ALL : barcodeType) {
            case ONE_DIMENSION:
                formats.add(BarcodeFormat.CODE_128);
                formats.add(BarcodeFormat.CODE_39);
                formats.add(BarcodeFormat.CODE_93);
                formats.add(BarcodeFormat.EAN_13);
                formats.add(BarcodeFormat.EAN_8);
                formats.add(BarcodeFormat.UPC_A);
                formats.add(BarcodeFormat.UPC_E);
                formats.add(BarcodeFormat.ITF);
                formats.add(BarcodeFormat.CODABAR);
                break;
            case TWO_DIMENSION:
                formats.add(BarcodeFormat.QR_CODE);
                formats.add(BarcodeFormat.DATA_MATRIX);
                formats.add(BarcodeFormat.PDF_417);
                formats.add(BarcodeFormat.AZTEC);
                break;
            case ONLY_QR_CODE:
                formats.add(BarcodeFormat.QR_CODE);
                break;
            case ONLY_CODE_128:
                formats.add(BarcodeFormat.CODE_128);
                break;
            case ONLY_EAN_13:
                formats.add(BarcodeFormat.EAN_13);
                break;
            case HIGH_FREQUENCY:
                formats.add(BarcodeFormat.QR_CODE);
                formats.add(BarcodeFormat.EAN_13);
                formats.add(BarcodeFormat.UPC_A);
                formats.add(BarcodeFormat.CODE_128);
                break;
            case CUSTOM:
                if (customFormats != null) formats.addAll(customFormats);
                break;
            default:
                break;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (!formats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        }
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        mReader.setHints(hints);
    }

    @Override
    protected String processData(byte[] data, int width, int height) {
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            Result result;
            try {
                result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (Exception first) {
                // a bar code turned with the phone reads across the other axis
                byte[] rotated = new byte[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        rotated[x * height + height - y - 1] = data[x + y * width];
                    }
                }
                PlanarYUVLuminanceSource turned = new PlanarYUVLuminanceSource(rotated, height, width, 0, 0, height, width, false);
                result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(turned)));
            }
            return result == null ? null : result.getText();
        } catch (Exception e) {
            return null;
        } finally {
            mReader.reset();
        }
    }
}
