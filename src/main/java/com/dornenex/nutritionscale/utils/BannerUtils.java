/*
 * Fills a carousel widget from banner data. Each item's image URL has its shrink style query
 * removed and a resize-to-banner-height query added; then the widget is set to autoplay with a
 * scale transition, custom page holders and a click handler that records an analytics event.
 * setBannerList also keeps each item's link so that a click can open it in the in-app web view,
 * while setBanner only records the click.
 */
package com.dornenex.nutritionscale.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.BannerResponseSuccess;
import com.dornenex.nutritionscale.ui.community.CommunityWebViewActivity;
import com.dornenex.nutritionscale.entity.home.ShopBannerBean;
import com.dornenex.nutritionscale.view.CustomBannerViewHolder;
import com.dornenex.nutritionscale.view.CustomShopBannerViewHolder;
import com.ms.banner.Banner;
import com.ms.banner.Transformer;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.holder.HolderCreator;
import com.ms.banner.listener.OnBannerClickListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * banner Utils
 */
public class BannerUtils {

    public static void setBannerList(final Context context, final Banner banner, final List<BannerResponseSuccess.ObjBean.ListBean> bannerList) {
        if (banner == null){
            return;
        }
        List<String> images = new ArrayList<>();
        final List<String> links = new ArrayList<>();

        // bannerList must be non-null, since its size() is read without a check.
        for (int i = 0; i < bannerList.size(); i++) {
            String imageUrl = bannerList.get(i).getImageUrl();
            // The shrink style is removed first so that the resize query added below is the only
            // processing query on the URL.
            if (!TextUtils.isEmpty(imageUrl) && imageUrl.contains("?x-oss-process=style/shrink")){
                imageUrl = imageUrl.replace("?x-oss-process=style/shrink", "");
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                // Example: 'a.jpg?x-oss-process=style/shrink' on a banner 300 px tall becomes
                // 'a.jpg?x-oss-process=image/resize,h_300'. getHeight() is 0 until the view has
                // been laid out, which yields h_0.
                imageUrl = imageUrl + "?x-oss-process=image/resize,h_" + banner.getHeight();
                LogUtil.d("banner imageUrl = " + imageUrl);
                images.add(imageUrl);
                // A link is added only alongside a kept image, so the link at index n belongs to
                // page n even when items with empty URLs are skipped.
                links.add(bannerList.get(i).getLink());
            }
        }

        // The offscreen limit equals the page count, so every page stays created once it has been
        // shown.
        banner.setAutoPlay(true)
                .setOffscreenPageLimit(images.size())
                .setBannerStyle(0)
                .setBannerAnimation(Transformer.Scale)
                .setPages(images, new HolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        return new CustomBannerViewHolder();
                    }
                })
                .setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void onBannerClick(int position) {
                        //position是从0开始
                        String s = links.get(position);
                        // A '#' or empty link opens nothing, but the analytics event below is
                        // still recorded for every click.
                        if (!TextUtils.equals(s, "#")) {
                            LogUtil.d("banner = " + s);
                            if (!TextUtils.isEmpty(s)){
                                Intent intent = new Intent(context, CommunityWebViewActivity.class);
                                intent.putExtra("banner", s);
                                context.startActivity(intent);
                            }
                        }
                        // 点击banner统计
                        MobclickAgent.onEvent(context, context.getString(R.string.ST82_play_banner_TIMES));
                    }
                }).start();
    }

    public static void setBanner(final Context context, final Banner banner, final List<ShopBannerBean.ObjBean> shopBannerList) {
        if (banner == null) {
            return;
        }
        List<String> images = new ArrayList<>();

        // shopBannerList must be non-null. These items carry no links, so only images are
        // collected, and a click only records the event.
        for (int i = 0; i < shopBannerList.size(); i++) {
            String imageUrl = shopBannerList.get(i).getImageUrl();
            if (!TextUtils.isEmpty(imageUrl) && imageUrl.contains("?x-oss-process=style/shrink")) {
                imageUrl = imageUrl.replace("?x-oss-process=style/shrink", "");
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                imageUrl = imageUrl + "?x-oss-process=image/resize,h_" + banner.getHeight();
                LogUtil.d("banner imageUrl = " + imageUrl);
                images.add(imageUrl);
            }
        }

        banner.setAutoPlay(true)
                .setOffscreenPageLimit(images.size())
                .setBannerStyle(0)
                .setBannerAnimation(Transformer.Scale)
                .setPages(images, new HolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        return CustomShopBannerViewHolder.getInstance();
                    }
                })
                .setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void onBannerClick(int position) {
                        // 点击banner统计
                        MobclickAgent.onEvent(context, context.getString(R.string.ST82_play_banner_TIMES));
                    }
                }).start();
    }

}
