/*
 * Shows one picture whose path or URL arrives in the KEY_PICTURE_PATH_NAME intent extra. Glide
 * downloads it to a local file while a progress dialog is showing. When the file is ready, a GIF
 * plays in a GifImageView. Any other image, or a GIF that fails to decode, goes into the zoomable
 * SubsamplingScaleImageView with EXIF orientation. That view's zoom and pan state is saved into
 * the instance bundle and handed back when the activity is recreated. onDestroy deletes the
 * downloaded file and releases the dialog and the GIF drawable.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.utils.BitmapUtil;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 图片浏览器.
 */

public class PicturePreviewActivity extends AppCompatActivity {

    /**
     * Bundle key for the zoom and pan ImageViewState; it is written only when the view has a state
     * to save.
     */
    private final static String BUNDLE_STATE = "ImageViewState";
    /**
     * Intent extra key through which callers pass the image path or URL; it is read once in
     * onCreate and passed straight to Glide.
     */
    public final static String KEY_PICTURE_PATH_NAME = "KEY_PICTURE_PATH_NAME";

    private Context context;
    private ProgressDialog progressDialog;
    private SubsamplingScaleImageView imageView;
    private GifDrawable gifDrawable;
    private GifImageView gifImageView;
    /**
     * File delivered by Glide's download, kept so onDestroy can delete it; it stays null if the
     * download never completes.
     */
    private File imageCacheFile;
    private String imagePathName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_preview);

        context = PicturePreviewActivity.this;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.picture_preview_loading));
        // The dialog is dismissed in onResourceReady or, if it is still showing, in onDestroy.
        progressDialog.show();

        ImageView title_left_imageview = (ImageView) findViewById(R.id.title_left_imageview);
        title_left_imageview.setVisibility(View.VISIBLE);
        title_left_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PicturePreviewActivity.this.finish();
            }
        });

        TextView title_middle_textview = (TextView) findViewById(R.id.title_middle_textview);
        title_middle_textview.setText(R.string.picture_preview_title);
        title_middle_textview.setVisibility(View.VISIBLE);

        imageView = (SubsamplingScaleImageView) findViewById(R.id.imageView);
        // The static viewer starts visible and the GIF view hidden, until the downloaded file
        // decides which of the two is used.
        imageView.setVisibility(View.VISIBLE);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        gifImageView.setVisibility(View.GONE);

        ImageViewState state = null;
        // A saved state exists only when the activity is being recreated; on first launch it is
        // null and the image opens at its default scale.
        if (savedInstanceState != null && savedInstanceState.containsKey(BUNDLE_STATE)) {
            state = (ImageViewState) savedInstanceState.getSerializable(BUNDLE_STATE);
        }

        imagePathName = getIntent().getStringExtra(KEY_PICTURE_PATH_NAME);

        // Copied into a final local so the anonymous callback can capture it.
        final ImageViewState finalState = state;
        Glide.with(this)
                .load(imagePathName)
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        progressDialog.dismiss();
                        imageCacheFile = resource;
                        // The viewer is chosen from the requested path through
                        // BitmapUtil.isGifFile, not from the downloaded bytes.
                        if (BitmapUtil.isGifFile(imagePathName)) { // gif.
                            imageView.setVisibility(View.GONE);
                            gifImageView.setVisibility(View.VISIBLE);

                            try {
                                gifDrawable = new GifDrawable(resource);
                            } catch (IOException e) {
                                e.printStackTrace();
                                // Not decodable as a GIF, so show the file in the static viewer.
                                imageView.setVisibility(View.VISIBLE);
                                gifImageView.setVisibility(View.GONE);
                                // ORIENTATION_USE_EXIF rotates the image by its EXIF tag, so
                                // photos taken sideways show upright.
                                imageView.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);
                                // Passing finalState restores the scale and centre from before
                                // recreation; a null state means the default view.
                                imageView.setImage(ImageSource.uri(resource.getAbsolutePath()), finalState);
                                return;
                            }
                            gifImageView.setImageDrawable(gifDrawable);
                        } else { // other type picture.
                            imageView.setVisibility(View.VISIBLE);
                            gifImageView.setVisibility(View.GONE);

                            imageView.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);
                            imageView.setImage(ImageSource.uri(resource.getAbsolutePath()), finalState);
                        }
                    }
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // getState is null before an image has loaded, so nothing is saved then and onCreate falls
        // back to a null state.
        if (imageView.getState() != null) {
            outState.putSerializable(BUNDLE_STATE, imageView.getState());
        }
    }

    @Override
    protected void onDestroy() {

        // Removes the downloaded file from disk when the viewer closes.
        if (imageCacheFile != null) { // delete cache image.
            imageCacheFile.delete();
            imageCacheFile = null;
        }

        // Dismissing a dialog that is still showing before the window goes away keeps it from
        // outliving the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        imageView = null;
        gifImageView = null;
        imagePathName = null;
        // recycle frees the GIF's native frame buffers; the drawable must not be drawn afterwards,
        // which is why the field is nulled next.
        if (gifDrawable != null) {
            gifDrawable.recycle();
        }
        gifDrawable = null;

        // Replaces the content with the view_null layout, detaching both image views before
        // super.onDestroy runs.
        setContentView(R.layout.view_null);

        super.onDestroy();
    }
}
