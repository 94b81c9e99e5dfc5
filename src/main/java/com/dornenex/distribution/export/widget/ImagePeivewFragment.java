/*
 * Photo page for the preview library that puts the product preview card in place of the first
 * page. It reads its page index from the "key_item" argument. For index 0 it wraps the library's
 * photo view, hidden, inside the preview layout. It binds the card and closes the activity on tap,
 * and it skips the library's enter, exit and background-fade effects. Every other index behaves
 * like the plain BasePhotoFragment.
 */
package com.dornenex.distribution.export.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dornenex.nutritionscale.R;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.view.BasePhotoFragment;
import com.previewlibrary.wight.SmoothImageView;

public class ImagePeivewFragment extends BasePhotoFragment {

    public ViewGroup parentView;

    /**
     * Page position from the argument item; it stays 0 when no item is passed, so such a page is
     * treated as the preview page.
     */
    public int index;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        beanViewInfo = (IThumbViewInfo) getArguments().getParcelable("key_item");
        if (beanViewInfo != null) {
            index = beanViewInfo.getIndex();
        }
        // The first page shows the product preview instead of a photo
        if (index == 0) {
            parentView = (ViewGroup) inflater.inflate(R.layout.distribution_image_preview_fragment_layout, container, false);
            // The library's photo view is still created and added to the wrapper, but hidden, so
            // only the preview card is visible.
            View view = super.onCreateView(inflater, container, savedInstanceState);
            view.setVisibility(View.GONE);
            parentView.addView(view);
            return parentView;
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // For the preview page the base onViewCreated is not called, so the library's photo setup
        // does not run on the hidden view.
        if (index == 0) {
            DistributionImagePreviewView previewView = (DistributionImagePreviewView) parentView.findViewById(R.id.distribution_image_preview_id_layout);
            previewView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the card closes the whole preview activity.
                    getActivity().finish();
                }
            });
            previewView.bindData();
        } else super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void transformIn() {
        // The preview page has no zoom-in transition.
        if (index == 0) return;
        else super.transformIn();

    }

    @Override
    public void transformOut(SmoothImageView.onTransformListener position) {
        // No zoom-out transition on the preview page.
        if (index == 0) return;
        else super.transformOut(position);
    }

    @Override
    public void changeBg(int alpha) {
        // The preview page keeps its background opacity while the pager drags.
        if (index == 0) return;
        else super.changeBg(alpha);
    }
}
