package com.dornenex.distribution.export.widget;

import com.previewlibrary.GPreviewActivity;

/**
 * Uses the library's preview activity unchanged under this class name.
 */
public class ImagePreviewAcitivty extends GPreviewActivity {
}
