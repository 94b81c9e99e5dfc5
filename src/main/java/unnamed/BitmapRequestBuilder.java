/*
 * Static factories that each create a fresh BitmapRequestBuilder and apply exactly one setting
 * through the matching setter inherited from BaseRequest, returning what that setter returns; the
 * generic parameter of BaseRequest is what lets these setters hand back a BitmapRequestBuilder.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

/**
 * A BitmapRequestBuilder that can set transformations and resource class on the request.
 */
public class BitmapRequestBuilder extends BaseRequest<BitmapRequestBuilder> {
    @CheckResult
    @NonNull
    public static BitmapRequestBuilder ofTransform(@NonNull Transformation<Bitmap> transformation) {
        return new BitmapRequestBuilder().transform(transformation);
    }

    @CheckResult
    @NonNull
    public static BitmapRequestBuilder ofClass(@NonNull Class<?> resourceClass) {
        return new BitmapRequestBuilder().setResourceClass(resourceClass);
    }

    @CheckResult
    @NonNull
    public static BitmapRequestBuilder ofOptions(@NonNull RequestOptions options) {
        return new BitmapRequestBuilder().setOptions(options);
    }

    @CheckResult
    @NonNull
    public static BitmapRequestBuilder ofFormat(@NonNull DecodeFormat format) {
        return new BitmapRequestBuilder().setFormat(format);
    }

}
