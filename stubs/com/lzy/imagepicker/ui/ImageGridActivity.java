// Stand-in for ImagePicker 0.6.x (com.lzy.widget:imagepicker), which the registry does not serve. The
// picking screen: it lets the user choose images with the system's picker (with the camera offered when
// ImagePicker.isShowCamera(), or the camera alone when started with "TAKE" = true), copies them to local
// files, crops a single image to the picker's output size when isCrop() is on, and returns the items in
// ImagePicker.EXTRA_RESULT_ITEMS with result code ImagePicker.RESULT_CODE_ITEMS.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's own screen, which draws an in-app grid of gallery images with a camera cell
 * and opens a crop screen the user adjusts, this stub hands picking to the system's content picker
 * or camera app and crops with no user input.
 */
public class ImageGridActivity extends Activity {

    public static final String EXTRAS_TAKE_PICKERS = "TAKE";

    private static final int REQUEST_PICK = 0x1A01;
    private static final String STATE_CAMERA_URI = "camera_uri";

    private ImagePicker imagePicker;
    private Uri mCameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePicker = ImagePicker.getInstance();
        if (savedInstanceState != null) {
            mCameraUri = savedInstanceState.getParcelable(STATE_CAMERA_URI);
            return;
        }
        boolean take = getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false);
        Intent request;
        if (take) {
            request = cameraIntent();
        } else {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            if (imagePicker.isMultiMode() && imagePicker.getSelectLimit() > 1) {
                pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            request = pick;
            if (imagePicker.isShowCamera()) {
                Intent camera = cameraIntent();
                if (camera != null) {
                    request = Intent.createChooser(pick, null);
                    request.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
                }
            }
        }
        if (request == null) {
            cancel();
            return;
        }
        try {
            startActivityForResult(request, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            cancel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_CAMERA_URI, mCameraUri);
    }

    private Intent cameraIntent() {
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            mCameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            mCameraUri = null;
        }
        if (mCameraUri != null) {
            camera.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
            camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        return camera;
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK) {
            discardCameraUri();
            cancel();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        Bitmap thumbnail = null;
        if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        if (uris.isEmpty()) {
            if (mCameraUri != null) {
                uris.add(mCameraUri);
            } else if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                thumbnail = (Bitmap) data.getExtras().get("data");
            }
        } else {
            discardCameraUri();
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        // The library stops the user at getSelectLimit() while choosing; here the system picker
        // may return more, and URIs past the limit are dropped in the order they came.
        int limit = imagePicker.isMultiMode() ? Math.max(1, imagePicker.getSelectLimit()) : 1;
        for (Uri uri : uris) {
            if (items.size() >= limit) break;
            ImageItem item = copyToFile(uri, items.size());
            if (item != null) items.add(item);
        }
        if (thumbnail != null) {
            ImageItem item = saveBitmap(thumbnail, new File(pickerDir(), "IMG_" + System.currentTimeMillis() + ".jpg"));
            if (item != null) items.add(item);
        }
        if (items.isEmpty()) {
            cancel();
            return;
        }
        if (imagePicker.isCrop() && !imagePicker.isMultiMode() && items.size() == 1) {
            ImageItem cropped = crop(items.get(0));
            if (cropped != null) {
                items.set(0, cropped);
            }
        }
        imagePicker.clearSelectedImages();
        imagePicker.getSelectedImages().addAll(items);
        Intent result = new Intent();
        result.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, result);
        finish();
    }

    private void discardCameraUri() {
        if (mCameraUri != null) {
            try {
                getContentResolver().delete(mCameraUri, null, null);
            } catch (Exception ignored) {
                // the camera row may already be gone
            }
            mCameraUri = null;
        }
    }

    private File pickerDir() {
        File dir = new File(getCacheDir(), "ImagePicker");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private ImageItem copyToFile(Uri uri, int index) {
        File file = new File(pickerDir(), "IMG_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            return null;
        }
        if (file.length() == 0) {
            file.delete();
            return null;
        }
        ImageItem item = describe(file);
        String type = null;
        try {
            type = getContentResolver().getType(uri);
        } catch (Exception ignored) {
            type = null;
        }
        if (type != null) {
            item.mimeType = type;
        }
        return item;
    }

    private ImageItem describe(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        ImageItem item = new ImageItem();
        item.name = file.getName();
        item.path = file.getAbsolutePath();
        item.size = file.length();
        item.width = options.outWidth;
        item.height = options.outHeight;
        item.mimeType = options.outMimeType != null ? options.outMimeType : "image/jpeg";
        item.addTime = System.currentTimeMillis();
        return item;
    }

    private ImageItem saveBitmap(Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return null;
        }
        return describe(file);
    }

    /** Cuts the middle of the image to the crop frame's shape and scales it to the output size. */
    private ImageItem crop(ImageItem item) {
        int outX = Math.max(1, imagePicker.getOutPutX());
        int outY = Math.max(1, imagePicker.getOutPutY());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= outX * 2 && bounds.outHeight / (sample * 2) >= outY * 2) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap source = BitmapFactory.decodeFile(item.path, options);
        if (source == null) {
            return null;
        }
        // The library lets the user move a focusWidth by focusHeight crop frame and can make it a
        // circle; here the frame only sets the aspect ratio of a centred rectangular cut.
        float frameRatio = imagePicker.getFocusHeight() > 0
                ? imagePicker.getFocusWidth() / (float) imagePicker.getFocusHeight() : 1f;
        int w = source.getWidth();
        int h = source.getHeight();
        int cropW = w;
        int cropH = Math.round(w / frameRatio);
        if (cropH > h) {
            cropH = h;
            cropW = Math.round(h * frameRatio);
        }
        Bitmap cut = Bitmap.createBitmap(source, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
        Bitmap scaled = Bitmap.createScaledBitmap(cut, outX, outY, true);
        File dir = imagePicker.getCropCacheFolder(this);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return saveBitmap(scaled, new File(dir, "IMG_CROP_" + System.currentTimeMillis() + ".jpg"));
    }
}
