package unnamed;

import android.content.Context;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dornenex.nutritionscale.R;

/**
 * Shared Glide options: round avatars whose placeholder and error image follow the user's sex
 * (1 = male), goods images with rounded corners, and a plain default.
 */
public class ImageOptions {

    public static final RequestOptions DEFAULT = new RequestOptions()
            .format(DecodeFormat.PREFER_RGB_565)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    /**
     * Avatar options for the user in the preferences; kept in the memory cache.
     */
    public static RequestOptions avatarOptions(UserPrefs prefs) {
        return avatar(prefs.getSex(), false);
    }

    public static RequestOptions getAvatarOptions(UserPrefs prefs) {
        return avatarOptions(prefs);
    }

    public static RequestOptions forUser(UserPrefs prefs) {
        return avatarOptions(prefs);
    }

    public static RequestOptions headImageOptions(UserPrefs prefs) {
        return avatarOptions(prefs);
    }

    public static RequestOptions create(UserPrefs prefs) {
        return avatarOptions(prefs);
    }

    /**
     * Avatar options for a given sex (1 = male); skips the memory cache.
     */
    public static RequestOptions getAvatarOptions(int sex) {
        return avatar(sex, true);
    }

    /**
     * Goods image: centre-cropped with 5dp corners, the default goods picture while loading or
     * on failure.
     */
    public static RequestOptions create(Context context) {
        int radius = Math.max(1, (int) (5 * context.getResources().getDisplayMetrics().density + 0.5f));
        return new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.mipmap.shop_home_ic_goods_default)
                .error(R.mipmap.shop_home_ic_goods_default)
                .transform(new CenterCrop(), new RoundedCorners(radius))
                .dontAnimate();
    }

    private static RequestOptions avatar(int sex, boolean skipMemoryCache) {
        int placeholder = sex == 1 ? R.mipmap.nan_select : R.mipmap.nu_select;
        return new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(placeholder)
                .error(placeholder)
                .skipMemoryCache(skipMemoryCache)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .circleCrop();
    }
}
