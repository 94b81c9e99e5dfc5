// Stand-in for ZoomPreviewPicture (com.ycjiang:imgepreviewlibrary), which the registry does not serve: one
// picture of a preview gallery.
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    /** Where the thumbnail stands on screen, or null. */
    Rect getBounds();

    int getIndex();

    @Nullable
    String getVideoUrl();
}
