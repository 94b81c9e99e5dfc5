// Stand-in for ZoomPreviewPicture (com.ycjiang:imgepreviewlibrary), which the registry does not serve:
// collects the pictures and options of a preview gallery and starts GPreviewActivity. The methods carry
// the one-letter names the app's callers use (a = from,
// b = isDisableDrag, c = setCurrentIndex, d = setData, e = setDrag, f = setFullscreen,
// g = setSingleFling, h = setType, i = setUserFragment, j = start).
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.view.BasePhotoFragment;

import java.util.ArrayList;
import java.util.List;

public final class GPreviewBuilder {

    public enum IndicatorType {
        Dot, Number
    }

    static final String KEY_IMAGE_PATHS = "imagePaths";
    static final String KEY_POSITION = "position";
    static final String KEY_TYPE = "type";
    static final String KEY_DRAG = "isDrag";
    static final String KEY_DISABLE_DRAG = "isDisableDrag";
    static final String KEY_FULLSCREEN = "isFullscreen";
    static final String KEY_SINGLE_FLING = "isSingleFling";
    static final String KEY_CLASS_NAME = "className";

    private final Activity mContext;
    private final Intent intent = new Intent();

    private GPreviewBuilder(Activity activity) {
        mContext = activity;
    }

    /** from */
    public static GPreviewBuilder a(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    /** setData */
    public <T extends IThumbViewInfo> GPreviewBuilder d(List<T> imgUrls) {
        intent.putParcelableArrayListExtra(KEY_IMAGE_PATHS, new ArrayList<IThumbViewInfo>(imgUrls));
        return this;
    }

    /** setUserFragment */
    public GPreviewBuilder i(Class<? extends BasePhotoFragment> className) {
        intent.putExtra(KEY_CLASS_NAME, className);
        return this;
    }

    /** setCurrentIndex */
    public GPreviewBuilder c(int currentIndex) {
        intent.putExtra(KEY_POSITION, currentIndex);
        return this;
    }

    /** setType */
    public GPreviewBuilder h(IndicatorType type) {
        intent.putExtra(KEY_TYPE, type);
        return this;
    }

    /** setDrag */
    public GPreviewBuilder e(boolean isDrag) {
        intent.putExtra(KEY_DRAG, isDrag);
        return this;
    }

    /** isDisableDrag */
    public GPreviewBuilder b(boolean isDisable) {
        intent.putExtra(KEY_DISABLE_DRAG, isDisable);
        return this;
    }

    /** setFullscreen */
    public GPreviewBuilder f(boolean isFullscreen) {
        intent.putExtra(KEY_FULLSCREEN, isFullscreen);
        return this;
    }

    /** setSingleFling */
    public GPreviewBuilder g(boolean isSingleFling) {
        intent.putExtra(KEY_SINGLE_FLING, isSingleFling);
        return this;
    }

    /** start */
    public void j() {
        intent.setClass(mContext, GPreviewActivity.class);
        mContext.startActivity(intent);
        mContext.overridePendingTransition(0, 0);
    }
}
