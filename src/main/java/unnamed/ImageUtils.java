/*
 * Static image helpers that load and EXIF-rotate bitmaps from files, compress images through
 * Luban, render views into bitmaps, scale them, and write JPEGs to an app folder or to the
 * gallery. View capture runs from captureFullScreen or captureViewOfSize to captureDrawingCache,
 * and then to createBitmapFromView, which does the drawing. A single static cachedBitmap slot is
 * shared by every caller through its getter, its setter and recycleCachedBitmap. Failures are
 * mostly printed and reported as null, false or 0 rather than thrown.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.dornenex.nutritionscale.R;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * @ Description : This class for load/edit/save image file.
 */
public class ImageUtils {
    /**
     * Resolved once, when the class loads: the external storage root if media is mounted at that
     * moment, otherwise the fixed /mnt/sdcard path. savePicDir is derived from it.
     */
    public static final String storageDir = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";
    /**
     * setCachedBitmap only swaps this reference, while recycleCachedBitmap recycles whatever is
     * held and empties the slot.
     */
    public static Bitmap cachedBitmap;
    public static final String savePicDir = storageDir +"/kcal/savePic";

    public static Drawable loadDrawable(Context context, int resId) {
        try {
            Drawable attachedDrawable = context.getResources().getDrawable(resId);
            // Bounds are set to the drawable's minimum size so it can be drawn without the caller
            // sizing it. Any failure, such as an unknown id, is printed and yields null.
            attachedDrawable.setBounds(0,0,attachedDrawable.getMinimumWidth(),attachedDrawable.getMinimumHeight());
            return attachedDrawable;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void copyFile(String oldPath, String newPath){
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            // A missing source file does nothing and reports nothing. An existing target file is
            // overwritten.
            if(oldfile.exists()){
                try (InputStream is = new FileInputStream(oldPath);
                     FileOutputStream fs = new FileOutputStream(newPath)) {
                    byte[] buffer = new byte[1024];
                    // Copies in 1024-byte chunks and prints the running total, so a 2500-byte file
                    // prints 1024, 2048 and 2500.
                    while((byteread =is.read(buffer))!=-1){
                        bytesum +=byteread;
                        System.out.println(bytesum);
                        fs.write(buffer,0,byteread);
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
    }

    /**
     * @Description : build cache from view, save it to bitmap and return this bitmap.
     * @Param : [view]
     * @Return : android.graphics.Bitmap
     **/
    public static Bitmap buildViewCache(View view) {
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * @Description : create the rotated bitmap from local file.
     * @Param : [path]
     * @Return : android.graphics.Bitmap
     **/
    public static Bitmap loadRotatedBitmap(String path){
        // Returns null for a null or empty path, and also when the EXIF data cannot be read, even
        // if the bitmap itself decoded.
        if (!TextUtils.isEmpty(path)) {
            Bitmap bitmap = loadBitmap(path);
            ExifInterface exif = null;
            try {
                exif = new ExifInterface(path);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (exif != null) {
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                int degrees;

                // Only the three pure rotations are handled. Flipped, transposed, normal and
                // undefined orientations leave the bitmap unrotated.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degrees = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degrees = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degrees = 270;
                        break;
                    default:
                        degrees = 0;
                }

                if (degrees != 0 && bitmap != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degrees);
                    // A 90 or 270 degree turn swaps the dimensions, so a 4000x3000 decode comes
                    // back as 3000x4000.
                    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
                return bitmap;
            }
        }
        return null;
    }

    public interface PathCallback {
        void onSuccess(String path);
    }

    public static void compressImage(Context context, String path, PathCallback callback) {
        // GIFs are rejected with a toast before compression, and the callback is not called for
        // them.
        if (isGifPath(path)) {
            ToastUtils.show(context.getString(R.string.unsupportgif));
            return;
        }

        Luban compressor = Luban.compress(context, new File(path));
        compressor.setMaxSize(500);
        compressor.setMaxHeight(1280);
        compressor.setMaxWidth(1280);
        compressor.putGear(3);
        compressor.launch(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // The callback fires only with a non-empty output path. A null file, an empty path
                // and onError all end in the same failure toast, without calling the callback.
                if (file != null) {
                    String outPath = file.getPath();
                    if (!TextUtils.isEmpty(outPath)) {
                        callback.onSuccess(outPath);
                        return;
                    }
                }
                ToastUtils.show(context.getString(R.string.srl_footer_failed));
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(context.getString(R.string.srl_footer_failed));
            }
        });
    }

    public static long getFileSize(File file){
        long size = 0;
        FileInputStream fS = null;
        // A missing file reports 0, and so does a stream that cannot be opened.
        if (!file.exists()) {
            return 0;
        }
        try {
            fS = new FileInputStream(file);
            // The size is the stream's available() count, an int widened to long.
            size = fS.available();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != fS) {
                try {
                    fS.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return size;
    }

    public static Bitmap getCachedBitmap(){
        return cachedBitmap;
    }

    public static boolean isGifPath(String path){
        if (path != null) {
            // Matches the extension anywhere in the string, and only in all-lowercase or
            // all-uppercase, so "a.gif.txt" counts and "a.Gif" does not.
            return path.contains(".gif") || path.contains(".GIF");
        }
        return false;
    }

    public static boolean isImagePath(String filepath, String url) {
        if (filepath == null && url == null) {
            return false;
        }

        // A non-null filepath decides the result alone and url is then ignored. Matching on
        // filepath needs the leading dot.
        if (filepath != null) {
            return filepath.contains(".png") || filepath.contains(".jif") || filepath.contains(".jpg") ||
                   filepath.contains(".bmp") || filepath.contains(".jpeg") || filepath.contains(".webp");
        } else if (url != null) {
            return url.contains("png") || url.contains("jif") || url.contains("jpg") ||
                   url.contains("bmp") || url.contains("jpeg") || url.contains("webp");
        }

        return false;
    }

    /**
     * Create the screenshot of the given view.
     */
    public static Bitmap captureViewOfSize(View view, int width, int height) {
        // Lays out at the requested size, then measures with an exact width but at most the given
        // height, and lays out again at the measured size. Content shorter than height therefore
        // yields a shorter bitmap.
        view.layout(0, 0, width, height);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                     View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return captureDrawingCache(view);
    }

    /**
     * Convert file to bitmap.
     */
    public static Bitmap loadBitmap(String file) {
        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(file);
    }

    /**
     * Render the given view at the size of the screen.
     * @param activity : activity context.
     */
    public static Bitmap captureFullScreen(Activity activity, View view) {
        WindowManager wm = (WindowManager) activity.getWindowManager();
        final DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // The display's width and height in pixels become the capture size, so the view is laid
        // out to the screen's width and at most its height.
        return captureViewOfSize(view, metrics.widthPixels, metrics.heightPixels);
    }

    public static void setCachedBitmap(Bitmap cachedBitmap){
        ImageUtils.cachedBitmap = cachedBitmap;
    }

    public static void recycleCachedBitmap() {
        if (cachedBitmap != null) {
            // Clearing the slot after recycling keeps getCachedBitmap from returning the bitmap
            // just recycled.
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

    public static String saveToSaveDir(Bitmap cacheBmp, Context ctx) {
        // The name is fixed, so each call overwrites the same aiscan.jpg in savePicDir.
        String fileName = "aiscan";
        try {
            File path = new File(savePicDir);
            if(!path.exists()){
                path.mkdirs();
            }
            File file = new File(path, fileName + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // Writes a JPEG at quality 100. The try-with-resources closes the stream before
                // the media scanner is asked to index the file.
                cacheBmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            }

            // insert file to system.
            final Uri fileUri = Uri.fromFile(file);
            ctx.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));

            // Returns the saved file's path. After any exception it returns null; a failed mkdirs
            // shows up as the file failing to open.
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @Description : save bitmap file.
     * @Param : [mContext, cacheBmp]
     * @Return : boolean
     **/
    public static boolean saveBitmapToGallery(Context mContext, Bitmap cacheBmp){
        // The file name is the current time in milliseconds. From Android Q the MediaStore route
        // is used and this method returns whether it wrote the file.
        String fileName = System.currentTimeMillis() + ".jpg";
        String photoLocation;
        // Xiaomi must match in lowercase exactly, while Huawei matches in any case. Both put the
        // file in DCIM/Camera; every other brand saves it directly in DCIM.
        String atOnce = Build.BRAND;
        if (atOnce.equals("xiaomi")) {
            photoLocation = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName;
        } else if (atOnce.equalsIgnoreCase("Huawei")) {
            photoLocation = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName;
        } else{
            photoLocation = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + fileName;
        }
        // From Android Q the file-path route is skipped, and the MediaStore route decides the
        // result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            return saveBitmapViaMediaStore(mContext,fileName,cacheBmp);
        }
        File photoFile = new File(photoLocation);
        // A file already at that path is deleted first. The millisecond name makes a clash
        // possible only for two saves in the same millisecond.
        if (photoFile.exists())
            photoFile.delete();
        try {
            FileOutputStream fos = new FileOutputStream(photoFile);
            // When compress reports failure, the stream is closed and false is returned without
            // registering anything.
            if (cacheBmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                fos.flush();
                fos.close();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA,photoFile.getAbsolutePath());
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }else{
                    // Registers the written file with the MediaStore under fileName, and then a
                    // scan broadcast is sent for the same path.
                    MediaStore.Images.Media.insertImage(mContext.getContentResolver(), photoFile.getAbsolutePath(), fileName, null);
                }

                LogUtil.log("###saveBitmap(): fileName=" + photoLocation);
                String fileScanLocation = Uri.fromFile(photoFile).getPath();
                LogUtil.log("###saveBitmap(): uri fileName=" + fileScanLocation);
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + fileScanLocation)));
                return true;
            }
            fos.close();
            return false;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            LogUtil.log("###saveBitmap(): FileNotFoundException e=" + e.toString());
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.log("###saveBitmap(): IOException e=" + e.toString());
        }
        // Reached only after a file-not-found or I/O exception, which is logged.
        return false;
    }

    /**
     * @Description : save bitmap via media store.
     * @Param : [mContext, fileName, cacheBmp]
     * @Return : boolean
     **/
    public static boolean saveBitmapViaMediaStore(Context mContext, String fileName, Bitmap cacheBmp){
        // RELATIVE_PATH exists only from Android Q, so older releases set DATA to the public
        // Pictures directory. Returns false when the insert, the stream or the write fails.
        try{
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME,fileName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                values.put(MediaStore.Images.Media.RELATIVE_PATH,"DCIM/");
            }else{
                values.put(MediaStore.Images.Media.DATA, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
            }
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/JPEG");
            // The insert returns the content Uri to write into. A null Uri skips the write and the
            // method returns false.
            Uri external = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (external != null){
                try (OutputStream outputStream = mContext.getContentResolver().openOutputStream(external)) {
                    // A null stream or a failed compress also gives false. The try block closes
                    // the stream in every case.
                    if (outputStream != null && cacheBmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)){
                        outputStream.flush();
                        return true;
                    }
                }
            }
        }catch (Exception e){

        }
        return false;
    }

    public static Bitmap createBitmapFromView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();

        Bitmap bmp = null;
        // A view not yet laid out, with zero width or height, yields null instead of a bitmap.
        if (w > 0 && h > 0) {
            // ARGB_8888 takes 4 bytes per pixel, so 1080x1920 needs 8,294,400 bytes.
            bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bmp);
            // Filling with white first makes transparent parts of the view come out white rather
            // than transparent.
            c.drawColor(Color.WHITE);
            view.layout(0, 0, w, h);
            view.draw(c);
        }
        return bmp;
    }

    public static Bitmap captureDrawingCache(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        // The drawing-cache settings above do not feed the result. The bitmap comes from
        // createBitmapFromView drawing the view directly, and the cache is then discarded.
        Bitmap bitmap = createBitmapFromView(view);
        view.destroyDrawingCache();
        return bitmap;
    }

    /**
     * @Description: scale bitmap resource into the target.
     * @Param: [sourceBitmap, dstWidth, dstHeight]
     * @Return: android.graphics.Bitmap
     **/
    public static Bitmap scaleBitmap(Bitmap sourceBitmap, int dstWidth, int dstHeight) {
        int originWidth =  sourceBitmap.getWidth();
        int originHeihgt = sourceBitmap.getHeight();

        Matrix matrix = new Matrix();
        // Each axis gets its own float scale factor, so 400x200 scaled to 100x100 gives 0.25 and
        // 0.5. Aspect ratio is kept only when the targets share it.
        matrix.postScale((float) dstWidth/originWidth,(float) dstHeight/originHeihgt);
        return Bitmap.createBitmap(sourceBitmap,0,0, originWidth, originHeihgt,matrix,true);
    }

}
