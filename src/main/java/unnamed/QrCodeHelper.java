/*
 * Renders text into a QR code bitmap and can overlay a centered logo on such a bitmap.
 * encodeQrCode passes optional hints to the ZXing QRCodeWriter and copies the resulting bit matrix
 * into an ARGB pixel array using the two given colors. It returns a new bitmap, or null for empty
 * text, negative sizes or a WriterException. overlayLogo draws the code onto a fresh bitmap, then
 * draws the logo scaled to a fraction of the code's size around its center.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeHelper {

    public static Bitmap encodeQrCode(
            String url, int widthPix, int heightPix, String character_set, String error_correction,
            String margin_set, int blackColor, int whiteColor) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (widthPix < 0 || heightPix < 0) {
            return null;
        }

        try {
            /** 1.设置二维码相关配置,生成BitMatrix(位矩阵)对象 */
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            // Each hint is added only when its string is non-empty; otherwise that setting is left
            // out of the hints.
            if (!TextUtils.isEmpty(character_set)) {
                // 字符转码格式设置
                hints.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            if (!TextUtils.isEmpty(error_correction)) {
                // 容错级别设置
                hints.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            }
            if (!TextUtils.isEmpty(margin_set)) {
                // 空白边距设置
                hints.put(EncodeHintType.MARGIN, margin_set);
            }

            BitMatrix bitMatrix = new QRCodeWriter()
                    .encode(url, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);

            /** 2.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
            int[] pixels = new int[widthPix * heightPix];
            // Pixels are stored row by row, so the index is y * widthPix + x; at width 200, the
            // module at x=5, y=2 lands in index 405.
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    //bitMatrix.get(x,y)返回true时用blackColor，false时用whiteColor
                    if (bitMatrix.get(x, y)) {
                        pixels[y * widthPix + x] = blackColor;
                    } else {
                        pixels[y * widthPix + x] = whiteColor;
                    }
                }
            }

            /** 3.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,之后返回Bitmap对象 */
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);

            //一次性设置所有像素
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);

            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only after a caught WriterException; any other exception from the writer reaches
        // the caller.
        return null;
    }

    /**
     * 二维码加上logo
     *
     * @param srcMatrix   二维码图片
     * @param logoMatrix  logo图片
     * @param scaleFactor 缩放因子
     */
    public static Bitmap overlayLogo(Bitmap srcMatrix, Bitmap logoMatrix, float scaleFactor) {

        if (srcMatrix == null) {
            return null;
        }

        // Without a logo, the source bitmap itself is returned, not a new one.
        if (logoMatrix == null) {
            return srcMatrix;
        }
        // 缩放因子
        if (scaleFactor < 0 || scaleFactor > 1) {
            // A factor outside 0 to 1 falls back to 0.2, so the logo spans a fifth of the code's
            // width and height.
            scaleFactor = 0.2f;
        }

        //获取原图片与水印图片的宽与高
        int srcWidth = srcMatrix.getWidth();
        int srcHeight = srcMatrix.getHeight();
        int logoWidth = logoMatrix.getWidth();
        int logoHeight = logoMatrix.getHeight();

        // 创建画布 画出原始图形
        Bitmap newModBitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newModBitmap);
        cv.drawBitmap(srcMatrix, 0, 0, null);

        // 计算画布缩放的宽高
        int centerWidth = srcWidth / 2;
        int centerHeight = srcHeight / 2;
        // Example: a 400 px code, factor 0.2 and a 100 px logo give scale 0.8, so the logo is
        // drawn 80 px wide.
        float scaleWidth = srcWidth * scaleFactor / logoWidth;
        float scaleHeight = srcHeight * scaleFactor / logoHeight;
        // 画出水印图像
        cv.scale(scaleWidth, scaleHeight, centerWidth, centerHeight);
        // logoWidth / 2 and logoHeight / 2 are integer divisions, so an odd-sized logo sits half a
        // pixel off center.
        cv.drawBitmap(logoMatrix, centerWidth - logoWidth / 2, centerHeight - logoHeight / 2, null);

        return newModBitmap;
    }

}
