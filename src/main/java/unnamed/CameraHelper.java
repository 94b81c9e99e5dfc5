package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.dornenex.nutritionscale.constants.Constant;

import java.io.File;

/**
 * Builds the picker a web page's file input opens: the gallery, with taking a photo offered beside
 * it. The photo goes to a new file in the app's picture folder; its Uri is handed back with the
 * intent, for a result that brings no data of its own.
 */
public class CameraHelper {

    public static final CameraHelper instance = new CameraHelper();

    public static CameraHelper getInstance() {
        return instance;
    }

    public interface CameraResultCallback {
        void onCameraResult(Intent intent, Uri imageUri);
    }

    public void openCamera(Context context, CameraResultCallback callback) {
        File dir = context.getExternalFilesDir("Pictures");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "Pictures");
        }
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri imageUri = FileProvider.getUriForFile(context, Constant.FILE_CONTENT_FILE_PROVIDER, file);

        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        pickIntent.setType("image/*");

        Intent chooser = Intent.createChooser(pickIntent, "Image Chooser");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{captureIntent});
        callback.onCameraResult(chooser, imageUri);
    }
}
