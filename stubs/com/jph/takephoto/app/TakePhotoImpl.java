// Stand-in for TakePhoto (com.jph.takephoto:takephoto_library), which the registry does not serve. Takes a
// photo with the camera app or picks images with the system picker, copies them to local files (the
// requested output file for a single image), crops to the CropOptions (middle part, aspect or size) and
// compresses to the CompressConfig, then reports a TResult to the listener.
package com.jph.takephoto.app;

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

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class TakePhotoImpl implements TakePhoto {
    private static final int REQUEST_CAPTURE = 0x7A01;
    private static final int REQUEST_PICK = 0x7A02;

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private Uri cameraUri;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    private TakePhotoOptions takePhotoOptions;
    private int limit = 1;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable("outPutUri");
            cameraUri = savedInstanceState.getParcelable("cameraUri");
            cropOptions = (CropOptions) savedInstanceState.getSerializable("cropOptions");
            compressConfig = (CompressConfig) savedInstanceState.getSerializable("compressConfig");
            limit = savedInstanceState.getInt("limit", 1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("outPutUri", outPutUri);
        outState.putParcelable("cameraUri", cameraUri);
        outState.putSerializable("cropOptions", cropOptions);
        outState.putSerializable("compressConfig", compressConfig);
        outState.putInt("limit", limit);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        takePhotoOptions = options;
    }

    @Override
    public void onPickMultiple(int limit) {
        this.limit = Math.max(1, limit);
        cropOptions = null;
        outPutUri = null;
        pick(true);
    }

    @Override
    public void onPickFromGallery() {
        limit = 1;
        cropOptions = null;
        outPutUri = null;
        pick(false);
    }

    @Override
    public void onPickFromDocuments() {
        onPickFromGallery();
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        limit = 1;
        this.outPutUri = outPutUri;
        cropOptions = options;
        pick(false);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        limit = 1;
        this.outPutUri = outPutUri;
        cropOptions = null;
        capture();
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        limit = 1;
        this.outPutUri = outPutUri;
        cropOptions = options;
        capture();
    }

    private void pick(boolean multiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (multiple && limit > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        start(intent, REQUEST_PICK);
    }

    private void capture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            cameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            cameraUri = null;
        }
        if (cameraUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        start(intent, REQUEST_CAPTURE);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(new ArrayList<TImage>()), "no app to take or pick the image");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            deleteCameraUri();
            listener.takeCancel();
            return;
        }
        List<Uri> sources = new ArrayList<>();
        Bitmap thumbnail = null;
        TImage.FromType fromType = requestCode == REQUEST_CAPTURE ? TImage.FromType.CAMERA : TImage.FromType.OTHER;
        if (requestCode == REQUEST_CAPTURE) {
            if (cameraUri != null) {
                sources.add(cameraUri);
            } else if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                thumbnail = (Bitmap) data.getExtras().get("data");
            }
        } else if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount() && i < limit; i++) {
                sources.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            sources.add(data.getData());
        }
        ArrayList<TImage> images = new ArrayList<>();
        try {
            for (int i = 0; i < sources.size(); i++) {
                File target = targetFile(sources.size() == 1, i);
                copy(sources.get(i), target);
                images.add(TImage.of(target.getAbsolutePath(), fromType));
            }
            if (thumbnail != null) {
                File target = targetFile(true, 0);
                save(thumbnail, target, 90);
                images.add(TImage.of(target.getAbsolutePath(), fromType));
            }
            deleteCameraUri();
            if (images.isEmpty()) {
                listener.takeFail(TResult.of(images), "no image was returned");
                return;
            }
            if (cropOptions != null) {
                for (TImage image : images) {
                    crop(image);
                }
            }
            if (compressConfig != null) {
                for (TImage image : images) {
                    compress(image);
                }
            }
            listener.takeSuccess(TResult.of(images));
        } catch (Exception e) {
            listener.takeFail(TResult.of(images), e.toString());
        }
    }

    private void deleteCameraUri() {
        if (cameraUri != null) {
            try {
                activity.getContentResolver().delete(cameraUri, null, null);
            } catch (Exception ignored) {
                // already gone
            }
            cameraUri = null;
        }
    }

    private File targetFile(boolean single, int index) {
        if (single && outPutUri != null && "file".equals(outPutUri.getScheme()) && outPutUri.getPath() != null) {
            File file = new File(outPutUri.getPath());
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            return file;
        }
        File dir = new File(activity.getCacheDir(), "takephoto");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + "_" + index + ".jpg");
    }

    private void copy(Uri uri, File target) throws java.io.IOException {
        try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new java.io.IOException("cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    private static void save(Bitmap bitmap, File target, int quality) throws java.io.IOException {
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
    }

    /** Cuts the middle of the image to the aspect (or output size) of the crop options. */
    private void crop(TImage image) throws java.io.IOException {
        Bitmap source = BitmapFactory.decodeFile(image.getOriginalPath());
        if (source == null) {
            return;
        }
        float ratio;
        if (cropOptions.getAspectX() > 0 && cropOptions.getAspectY() > 0) {
            ratio = cropOptions.getAspectX() / (float) cropOptions.getAspectY();
        } else if (cropOptions.getOutputX() > 0 && cropOptions.getOutputY() > 0) {
            ratio = cropOptions.getOutputX() / (float) cropOptions.getOutputY();
        } else {
            return;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int cropW = w;
        int cropH = Math.round(w / ratio);
        if (cropH > h) {
            cropH = h;
            cropW = Math.round(h * ratio);
        }
        Bitmap cut = Bitmap.createBitmap(source, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
        if (cropOptions.getOutputX() > 0 && cropOptions.getOutputY() > 0) {
            cut = Bitmap.createScaledBitmap(cut, cropOptions.getOutputX(), cropOptions.getOutputY(), true);
        }
        save(cut, new File(image.getOriginalPath()), 95);
        image.setCropped(true);
    }

    /** Scales the image down to maxPixel and lowers the JPEG quality until it fits maxSize. */
    private void compress(TImage image) throws java.io.IOException {
        String path = image.getOriginalPath();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0) {
            return;
        }
        int maxPixel = compressConfig.getMaxPixel();
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxPixel) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxPixel > 0 && longest > maxPixel) {
            float scale = maxPixel / (float) longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        int quality = 95;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File dir = new File(activity.getCacheDir(), "takephoto/compress");
        dir.mkdirs();
        File target = compressConfig.isEnableReserveRaw() ? new File(dir, "C_" + new File(path).getName()) : new File(path);
        try (OutputStream file = new FileOutputStream(target)) {
            out.writeTo(file);
        }
        image.setCompressPath(target.getAbsolutePath());
        image.setCompressed(true);
    }
}
