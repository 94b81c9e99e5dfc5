// Stand-in for ZoomPreviewPicture (com.ycjiang:imgepreviewlibrary), which the registry does not serve: one
// page of the preview gallery. It shows the picture of the IThumbViewInfo in its "key_item" argument
// (loaded with Glide) on a black background, animates it in and out, and a tap closes the gallery.
package com.previewlibrary.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.wight.SmoothImageView;

public class BasePhotoFragment extends Fragment {
    public static final String KEY_PATH = "key_item";
    public static final String KEY_TRANS_PHOTO = "is_trans_photo";

    protected IThumbViewInfo beanViewInfo;
    protected SmoothImageView imageView;
    protected View rootView;
    protected boolean isTransPhoto;

    public static BasePhotoFragment getInstance(Class<? extends BasePhotoFragment> fragmentClass, IThumbViewInfo item, boolean transPhoto) {
        BasePhotoFragment fragment;
        try {
            fragment = fragmentClass.newInstance();
        } catch (Exception e) {
            fragment = new BasePhotoFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_PATH, item);
        bundle.putBoolean(KEY_TRANS_PHOTO, transPhoto);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        imageView = new SmoothImageView(inflater.getContext());
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView = root;
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            if (beanViewInfo == null) {
                beanViewInfo = args.getParcelable(KEY_PATH);
            }
            isTransPhoto = args.getBoolean(KEY_TRANS_PHOTO, false);
        }
        if (imageView != null && beanViewInfo != null && beanViewInfo.getUrl() != null) {
            // This stub always loads the picture with Glide, whereas the library hands loading to
            // the image loader that the app registers with its ZoomMediaLoader.
            Glide.with(this).load(beanViewInfo.getUrl()).into(imageView);
        }
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            });
            if (isTransPhoto) {
                transformIn();
            }
        }
    }

    public void transformIn() {
        if (imageView != null) {
            imageView.transformIn(null);
        }
    }

    public void transformOut(SmoothImageView.onTransformListener listener) {
        if (imageView != null) {
            imageView.transformOut(listener);
        } else if (listener != null) {
            listener.onTransformCompleted(SmoothImageView.Status.STATE_OUT);
        }
    }

    /** Sets the page's background darkness (0..255). */
    public void changeBg(int alpha) {
        if (rootView != null) {
            rootView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        }
    }
}
