// Stand-in for the photo picker of ImagePicker (com.zzti.fengyongge.imagepicker), which the registry does
// not serve: lets the user choose up to "limit" images with the system's picker, copies them to local
// files and returns their paths in the "photos" extra (an ArrayList<String>) with RESULT_OK.
package com.zzti.fengyongge.imagepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Opens the system's image picker, with several picks allowed when limit is above 1, and
 * onActivityResult copies at most limit of the returned URIs into cache files and returns their
 * paths; with no picker app, or when nothing was copied, it gives RESULT_CANCELED.
 */
public class PhotoSelectorActivity extends Activity {

    public static final String KEY_MAX = "limit";
    public static final String KEY_PHOTOS = "photos";
    private static final int REQUEST_PICK = 0x6E01;

    private int limit = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        limit = Math.max(1, getIntent().getIntExtra(KEY_MAX, 9));
        // After a recreation the picker has already been started, so it is not started a second
        // time.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (limit > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<String> photos = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<Uri> uris = new ArrayList<>();
            if (data.getClipData() != null) {
                ClipData clip = data.getClipData();
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            for (Uri uri : uris) {
                if (photos.size() >= limit) break;
                String path = copy(uri, photos.size());
                if (path != null) photos.add(path);
            }
        }
        if (photos.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable(KEY_PHOTOS, photos);
            result.putExtras(bundle);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    private String copy(Uri uri, int index) {
        File dir = new File(getCacheDir(), "photos");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File target = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            return null;
        }
        return target.getAbsolutePath();
    }
}
