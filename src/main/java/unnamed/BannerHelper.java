/*
 * Builds and starts an auto-playing image carousel from a list of banner beans, in two variants
 * that share the same URL handling. Each bean's image URL has one fixed style suffix removed and
 * gets a resize-by-height query that uses the view's current pixel height. Beans without an image
 * URL are dropped. The shop variant only logs and records a fixed analytics event on click. The
 * other variant keeps a list of links parallel to the kept images and opens a web page for the
 * clicked one. Both set up the view fully before calling start().
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.shop.h5.WebTitlePagerActivity;
import com.dornenex.nutritionscale.entity.BannerResponseSuccess;
import com.dornenex.nutritionscale.entity.home.ShopBannerBean;
import com.ms.banner.Banner;
import com.ms.banner.Transformer;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.holder.HolderCreator;
import com.ms.banner.listener.OnBannerClickListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BannerHelper {

    /**
     * Returns without touching the view when it is null; banners is read without a null check, so
     * it must be non-null.
     */
    public static void showShopBanners(final Context context, Banner banner, final List<ShopBannerBean.ObjBean> banners) {
        // banner为空时不处理
        if (banner == null) {
            return;
        }

        List<String> list = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            String imageUrl = banners.get(i).getImageUrl();

            // Removes the fixed style suffix so that only one processing query is left on the URL
            // once the resize query is appended below.
            if (!TextUtils.isEmpty(imageUrl) && imageUrl.contains("?x-oss-process=style/shrink")) {
                imageUrl = imageUrl.replace("?x-oss-process=style/shrink", "");
            }

            // Only non-empty URLs are kept, so list can be shorter than banners and page positions
            // follow list, not banners. With a view 300 px high, a URL ending in .jpg gets
            // ?x-oss-process=image/resize,h_300 appended; before layout getHeight() is 0 and that
            // 0 is used as-is.
            if (!TextUtils.isEmpty(imageUrl)) {

                // 按banner的高度缩放图片
                String resizeUrl = imageUrl + "?x-oss-process=image/resize,h_" + banner.getHeight();
                LogUtils.log("banner imageUrl = " + resizeUrl);
                list.add(resizeUrl);
            }
        }
        banner.setAutoPlay(true);
        // Keeps every page alive off screen, so the limit grows with the number of kept images.
        banner.setOffscreenPageLimit(list.size());
        banner.setBannerStyle(0);
        banner.setBannerAnimation(Transformer.Scale);

        // Each page gets a new BannerImageHolder, which shows one URL from list.
        banner.setPages(list, new HolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerImageHolder();
            }
        });

        // A click only logs the fixed tag and records it as an analytics event, and the position
        // is ignored; when BaseApplication.isPushEnabled is set, the tag is also shown as a toast.
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                String tag = "ST125";
                LogUtils.log("Event tag = " + tag);
                if (!TextUtils.isEmpty(tag)) {
                    MobclickAgent.onEvent(context, tag);
                    if (BaseApplication.isPushEnabled) {
                        ToastUtils.show(context, tag);
                    }
                }
            }
        });
        // Called last, so the carousel starts with its pages, style and listener already in place.
        banner.start();
    }

    //显示轮播图
    public static void showBanners(final Context context, Banner banner, final List<BannerResponseSuccess.ObjBean.ListBean> banners) {
        // banner为空时不处理
        if (banner == null) {
            return;
        }

        List<String> list = new ArrayList<>();
        // Holds each kept bean's link at the same index as its image in list, which lets the click
        // listener map a page position straight to a link.
        final List<String> links = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            String imageUrl = banners.get(i).getImageUrl();

            if (!TextUtils.isEmpty(imageUrl) && imageUrl.contains("?x-oss-process=style/shrink")) {
                imageUrl = imageUrl.replace("?x-oss-process=style/shrink", "");
            }

            if (!TextUtils.isEmpty(imageUrl)) {

                // 按banner的高度缩放图片
                String resizeUrl = imageUrl + "?x-oss-process=image/resize,h_" + banner.getHeight();
                LogUtils.log("banner imageUrl = " + resizeUrl);
                list.add(resizeUrl);
                // Added only together with an image URL; adding it for skipped beans would shift
                // every later link onto the wrong page. Example: beans [A without image, B] give
                // list [B's url] and links [B's link], so position 0 opens B.
                links.add(banners.get(i).getLink());
            }
        }
        banner.setAutoPlay(true);
        banner.setOffscreenPageLimit(list.size());
        banner.setBannerStyle(0);
        banner.setBannerAnimation(Transformer.Scale);
        banner.setPages(list, new HolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerImageHolder();
            }
        });

        // 设置点击事件
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                String banner1 = links.get(position);
                // A link of "#" opens nothing, and neither does an empty or null one; any other
                // link is passed to WebTitlePagerActivity under the "shop" extra.
                if (!TextUtils.equals(banner1, "#")) {
                    // 广告图
                    LogUtils.log("banner = " + banner1);
                    if (!TextUtils.isEmpty(banner1)) {
                        Intent intent = new Intent(context, WebTitlePagerActivity.class);
                        intent.putExtra("shop", banner1);
                        context.startActivity(intent);
                    }
                }
                // The click event is recorded on every click, whether or not a page was opened.
                MobclickAgent.onEvent(context, context.getString(R.string.ST82_play_banner_TIMES));
            }
        });
        banner.start();
    }

}
