/*
 * Routes shop links to a native page through AlibcManager, an in-app web page in
 * WebTitlePagerActivity, another installed app, or an event that shows the shop tab. openByType
 * picks a route from a string link type and openByCode from an int code, and each falls back on
 * the other. The web-page methods use the shop URL stored in UserPrefs when no path is given.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dornenex.ali.AlibcManager;
import com.dornenex.nutritionscale.business.shop.h5.WebTitlePagerActivity;
import com.dornenex.nutritionscale.business.shop.vo.AlibcDetailVo;

import org.greenrobot.eventbus.EventBus;

import java.net.URL;

public class ShopRouter {
    /**
     * 解析详情数据，在淘宝中打开商品详情
     */
    public static void openDetail(String json, Activity context) {
        // A null parse result means nothing is opened.
        AlibcDetailVo vo = JsonUtils.fromJson(json, AlibcDetailVo.class);
        if (vo != null) {
            checkNotEmpty(vo.getItemDetailUrl(), context);
        }
    }

    // 链接非空时在淘宝中打开
    public static void checkNotEmpty(String goodId, Activity context) {
        openAlibcPage(goodId, context, null);
    }


    public static void openAlibcPage(String url, Activity context, AlibcManager.OpenCallback callback) {
        // Null or empty URLs are dropped here without notice, so checkNotEmpty and openDetail need
        // no check of their own.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        AlibcManager.getInstance().openNative(context, url, callback);
    }

    public static void openByType(Context context, String url, String linkType) {
        // linkType must not be null, since equals is called on it.
        if (linkType.equals("0")) {
            checkNotEmpty(url, ActivityNavigator.findActivity(context));
        } else if (linkType.equals("3")) {
            openByCode(context, 3, url);
        } else if (linkType.equals("1")) {
            if (ShareManager.getInstance().isAppInstalled(context, "com.xunmeng.pinduoduo")) {
                try {

                    String link = "pinduoduo://com.xunmeng.pinduoduo";
                    URL host = new URL(url);
                    link += host.getFile();
                    Uri uri = Uri.parse(link);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// URL Scheme 跳转
                    context.startActivity(intent);
                    return;
                } catch (Exception exception) {

                }
            } else {
                ToastUtils.show("请安装拼多多");
            }
            // Reached when the app is missing or building or starting the scheme intent threw, so
            // the link opens through WebLinkHelper instead.
            openByCode(context, 4, url);
        } else {//跳转京东页面

            // Every other link type ends here: without that app the link opens as a titled web
            // page, otherwise JdLinkHelper gets the URL and the raw type.
            if (!ShareManager.getInstance().isAppInstalled(context, "com.jingdong.app.mall")) {
                openByCode(context, 3, url);
                return;
            }

            JdLinkHelper.open(context, url, linkType);
        }
    }

    /**
     * 打开官方商城
     */
    public static void openShopForResult(Activity activity, int goodId, int requestCode) {
        String shopLink = UserPrefs.getInstance().getShoppingUrl();
        // Nothing opens when no shop URL is stored; otherwise the good id becomes a path segment,
        // as in base/12.
        if (!TextUtils.isEmpty(shopLink)) {
            Intent intent = new Intent(activity, WebTitlePagerActivity.class);
            intent.putExtra("shop", shopLink + "/" + goodId);
            intent.putExtra("isGoodsDetail", 1);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 打开官方商城
     */
    public static void openShop(Context context, String path) {
        String shopLink = (!TextUtils.isEmpty(path)) ? path : UserPrefs.getInstance().getShoppingUrl();
        Intent intent = new Intent(context, WebTitlePagerActivity.class);
        intent.putExtra("shop", shopLink);

        Activity activity = ActivityNavigator.findActivity(context);
        // An Activity found from the context goes through ActivityNavigator; otherwise the plain
        // context starts the intent.
        if (activity != null) {
            ActivityNavigator.startActivityWithIntent(activity, WebTitlePagerActivity.class, intent, false);

        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 打开官方商城
     */
    public static void openShopWithTitle(Context context, String path, boolean isShowTitle) {
        String shopLink = (!TextUtils.isEmpty(path)) ? path : UserPrefs.getInstance().getShoppingUrl();
        Intent intent = new Intent(context, WebTitlePagerActivity.class);
        intent.putExtra("shop", shopLink);
        intent.putExtra("isShowTitle", isShowTitle);

        Activity activity = ActivityNavigator.findActivity(context);
        if (activity != null) {
            ActivityNavigator.startActivityWithIntent(activity, WebTitlePagerActivity.class, intent, false);

        } else {
            context.startActivity(intent);
        }
    }


    /**
     * Codes: 0 shop web page, 1 event for the shop tab, 2 native page only when an Activity is
     * found, 3 titled web page, any other WebLinkHelper.
     */
    public static void openByCode(Context context, int type, String path) {
        if (type == 0) {
            ShopRouter.openShop(context, TextUtils.isEmpty(path) ? UserPrefs.getInstance().getShoppingUrl() : path);
        } else if (type == 1) {
            EventBus.getDefault().post("EVENT_STRING_SHOW_TAB_SHOP");
        } else if (type == 2) {
            Activity activity = ActivityNavigator.findActivity(context);
            if (activity != null) {
                ShopRouter.checkNotEmpty(path, activity);
            }
        } else if (type == 3) {
            ShopRouter.openShopWithTitle(context, path, true);
        } else {
            WebLinkHelper.openLink(context, path);
        }
    }
}
