/*
 * Shows one picture, named by the KEY_PICTURE_PATH_NAME extra, with a progress dialog while it
 * loads. Glide downloads the source to a local File. For a GIF path the file is decoded into a
 * GifDrawable for the animated view; otherwise, or when GIF decoding fails, it goes to the
 * zoomable SubsamplingScaleImageView with EXIF orientation. Zoom and pan state is saved in the
 * instance bundle and reapplied when the image is set after recreation.
 */
package com.dornenex.nutritionscale.business.community;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.dornenex.nutritionscale.R;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.ImageUtils;
import com.bumptech.glide.request.transition.Transition;
import pl.droidsonroids.gif.GifDrawable;

public class PicturePreviewActivity extends AppCompatActivity {

    public SubsamplingScaleImageView imageView;
    public GifImageView gifImageView;
    public GifDrawable gifDrawable;
    public ProgressDialog loadingDialog;
    public String picturePath;
    /**
     * File handed back by Glide's download; it is deleted in onDestroy.
     */
    public File cachedFile;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_preview);

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.picture_preview_loading));
        // The dialog stays up until the loader delivers the file or fails. It is dismissed in
        // onResourceReady, onLoadFailed or onDestroy.
        loadingDialog.show();

        ImageView leftImageView = (ImageView) findViewById(R.id.title_left_imageview);
        leftImageView.setVisibility(View.VISIBLE);
        leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView middleTextView = (TextView) findViewById(R.id.title_middle_textview);
        middleTextView.setText(R.string.picture_preview_title);
        middleTextView.setVisibility(View.VISIBLE);

        imageView = (SubsamplingScaleImageView) findViewById(R.id.imageView);
        // The static viewer starts visible and the GIF view hidden; onResourceReady swaps them for
        // GIF paths.
        imageView.setVisibility(View.VISIBLE);
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        gifImageView.setVisibility(View.GONE);

        final ImageViewState imageViewState;
        // A fresh start, or a saved bundle without the key, loads with no restored state;
        // onSaveInstanceState writes the key only when the view had a state.
        if (savedInstanceState == null || !savedInstanceState.containsKey("ImageViewState")) {
            imageViewState = null;
        } else {
            imageViewState = (ImageViewState) savedInstanceState.getSerializable("ImageViewState");
        }

        Intent intent = getIntent();
        picturePath = intent.getStringExtra("KEY_PICTURE_PATH_NAME");
        // downloadOnly yields the file on disk rather than a decoded image, so each viewer reads
        // the file itself.
        Glide.with(this).load(picturePath).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Null check because onDestroy clears this field when the dialog is still showing.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                loadingDialog.dismiss();
                cachedFile = resource;
                // GIF handling is decided from the original path string, not from the downloaded
                // file's contents.
                if (ImageUtils.isGifPath(picturePath)) {
                    imageView.setVisibility(View.GONE);
                    gifImageView.setVisibility(View.VISIBLE);
                    try {
                        gifDrawable = new GifDrawable(resource);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Not decodable as a GIF, so the file is shown in the static viewer.
                        imageView.setVisibility(View.VISIBLE);
                        gifImageView.setVisibility(View.GONE);
                        imageView.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);
                        imageView.setImage(ImageSource.uri(resource.getAbsolutePath()), imageViewState);
                        return;
                    }
                    gifImageView.setImageDrawable(gifDrawable);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    gifImageView.setVisibility(View.GONE);
                    // EXIF orientation rotates photos the way the camera recorded them;
                    // imageViewState restores the previous zoom and center when present.
                    imageView.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);
                    imageView.setImage(ImageSource.uri(resource.getAbsolutePath()), imageViewState);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (cachedFile != null) {
            // Removes the downloaded file when the screen is destroyed.
            cachedFile.delete();
            cachedFile = null;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            // The dialog field is set to null only if the dialog was still showing; a dismissed
            // dialog keeps its reference.
            loadingDialog = null;
        }
        imageView = null;
        gifImageView = null;
        picturePath = null;
        if (gifDrawable != null) {
            // recycle frees the GIF's native bitmap memory.
            gifDrawable.recycle();
            gifDrawable = null;
        }
        // Swaps in an empty layout before super.onDestroy, so the preview views are detached from
        // the window.
        setContentView(R.layout.view_null);

        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (imageView.getState() != null) {
            outState.putSerializable("ImageViewState", imageView.getState());
        }
    }
}
