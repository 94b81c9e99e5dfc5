/*
 * Supplies shared Glide RequestOptions for avatar, GIF, plain and product images, each built
 * lazily on first request and then kept in a static field. Every getter uses the same
 * double-checked pattern: test the field, lock on the class, test again, then build. Because the
 * cached object is returned on every later call, the arguments only shape the options built by the
 * first call to each getter. The two avatar getters and getGoodsImageOptions share the
 * roundedCorners field, so whichever of them runs first fixes its radius.
 */
package com.dornenex.nutritionscale.utils;

import android.content.Context;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.view.CustomRoundedCornersImageView.GlideRoundTransform;

public class GlideUtil {


    /**
     * Cache for getHeadOptions(SettingManager); stays null until that getter first runs.
     */
    private static RequestOptions mHeadRequestOptions;
    /**
     * Separate cache for getHeadOptions(int), so the two avatar variants with different
     * memory-cache settings don't overwrite each other.
     */
    private static RequestOptions mHeadRequestOptions2;
    private static RequestOptions gifRequestOptions;
    private static RequestOptions noErrImgRequestOptions;
    private static RequestOptions goodsImageOptions;
    private static RequestOptions goodsTitleOptions;
    /**
     * 圆角
     */
    private static RoundedCorners roundedCorners;

    /**
     * Placeholder and error image follow settingManager.getSex() as read at build time: 1 picks
     * nan_select, any other value picks nu_select. This variant keeps decoded avatars in the
     * memory cache.
     */
    public static RequestOptions getHeadOptions(SettingManager settingManager) {
        // Created with radius 30 only if no earlier getter has already set it;
        // getGoodsImageOptions would have set it to 10.
        if (roundedCorners == null) {
            synchronized (GlideUtil.class) {
                if (roundedCorners == null) {
                    roundedCorners = new RoundedCorners(30);
                }
            }
        }
        if (mHeadRequestOptions == null) {
            synchronized (GlideUtil.class) {
                if (mHeadRequestOptions == null) {

                    // RGB_565 decoding uses two bytes per pixel instead of four, halving bitmap
                    // memory at the cost of transparency.
                    RequestOptions centerCrop = new RequestOptions()
                            .format(DecodeFormat.PREFER_RGB_565);

                    // DiskCacheStrategy.RESOURCE stores only the transformed result, so a cached
                    // avatar is reused without decoding and cropping it again.
                    mHeadRequestOptions = centerCrop
                            .bitmapTransform(roundedCorners)
                            .placeholder(settingManager.getSex() == 1 ? R.mipmap.nan_select : R.mipmap.nu_select)
                            .error(settingManager.getSex() == 1 ? R.mipmap.nan_select : R.mipmap.nu_select)
                            .skipMemoryCache(false)//使用内存缓存
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//只缓存转换后的图
                            .dontAnimate()//不使用渐显动画
                            .centerCrop()
                            .circleCrop();
                }
            }
        }
        return mHeadRequestOptions;
    }

    /**
     * Same avatar options as the other overload but taking the sex code directly (1 picks
     * nan_select, other values nu_select) and skipping the memory cache.
     */
    public static RequestOptions getHeadOptions(int sex) {
        if (roundedCorners == null) {
            synchronized (GlideUtil.class) {
                if (roundedCorners == null) {
                    roundedCorners = new RoundedCorners(30);
                }
            }
        }
        if (mHeadRequestOptions2 == null) {
            synchronized (GlideUtil.class) {
                if (mHeadRequestOptions2 == null) {

                    RequestOptions centerCrop = new RequestOptions()
                            .format(DecodeFormat.PREFER_RGB_565);

                    mHeadRequestOptions2 = centerCrop
                            .bitmapTransform(roundedCorners)
                            .placeholder(sex == 1 ? R.mipmap.nan_select : R.mipmap.nu_select)
                            .error(sex == 1 ? R.mipmap.nan_select : R.mipmap.nu_select)
                            .skipMemoryCache(true)//跳过内存缓存
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//只缓存转换后的图
                            .dontAnimate()//不使用渐显动画
                            .centerCrop()
                            .circleCrop();
                }
            }
        }
        return mHeadRequestOptions2;
    }


    /**
     * 自定义加载gif图时显示的图
     */
    public static RequestOptions getGifRequestOptions() {
        // No transform is applied here; scalegit is shown both while loading and on failure.
        if (gifRequestOptions == null) {
            synchronized (GlideUtil.class) {
                if (gifRequestOptions == null) {
                    gifRequestOptions = new RequestOptions()
                            .format(DecodeFormat.PREFER_RGB_565)
                            .placeholder(R.mipmap.scalegit)
                            .skipMemoryCache(true)//跳过内存缓存
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//只缓存转换后的图
                            .dontAnimate()//不使用渐显动画
                            .error(R.mipmap.scalegit);
                }
            }
        }
        return gifRequestOptions;
    }

    /**
     * Sets only the decode format and cache policy, with no placeholder or error drawable.
     */
    public static RequestOptions getNoErrimgRequestOptions() {
        if (noErrImgRequestOptions == null) {
            synchronized (GlideUtil.class) {
                if (noErrImgRequestOptions == null) {
                    noErrImgRequestOptions = new RequestOptions()
                            .format(DecodeFormat.PREFER_RGB_565)
                            .skipMemoryCache(true)//跳过内存缓存
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);//只缓存转换后的图
                }
            }
        }
        return noErrImgRequestOptions;
    }

    /**
     * Placeholder and error both use shop_home_ic_goods_default; the context from the first call
     * is the one held by the cached GlideRoundTransform.
     */
    public static RequestOptions getGoodsImageOptions(Context context) {
        if (roundedCorners == null) {
            synchronized (GlideUtil.class) {
                if (roundedCorners == null) {
                    roundedCorners = new RoundedCorners(10);
                }
            }
        }
        if (goodsImageOptions == null) {
            synchronized (GlideUtil.class) {
                if (goodsImageOptions == null) {
                    RequestOptions requestOptions = new RequestOptions()
                            .format(DecodeFormat.PREFER_RGB_565)
                            .placeholder(R.mipmap.shop_home_ic_goods_default)
                            .error(R.mipmap.shop_home_ic_goods_default);
                    // CenterCrop runs first and GlideRoundTransform second, so the corners are
                    // rounded on the already cropped image.
                    goodsImageOptions = requestOptions.
                            transform(new CenterCrop(), new GlideRoundTransform(context, 5))
                            .dontAnimate();
                }
            }
        }
        return goodsImageOptions;
    }
    /**
     * Same crop-then-round chain as getGoodsImageOptions, but falls back to the bg_position_img
     * drawable instead of the product icon.
     */
    public static RequestOptions getGoodsTitleOptions(Context context) {
        if (goodsTitleOptions == null) {
            synchronized (GlideUtil.class) {
                if (goodsTitleOptions == null) {
                    RequestOptions requestOptions = new RequestOptions()
                            .format(DecodeFormat.PREFER_RGB_565)
                            .placeholder(R.drawable.bg_position_img)
                            .error(R.drawable.bg_position_img);
                    goodsTitleOptions = requestOptions.
                            transform(new CenterCrop(), new GlideRoundTransform(context, 5))
                            .dontAnimate();
                }
            }
        }
        return goodsTitleOptions;
    }
}
