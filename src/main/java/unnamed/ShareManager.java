/*
 * Wraps the UMeng social share SDK to send single images, nine-image grids and web links to QQ,
 * Qzone, WeChat friends, Moments, WeChat favorites and Sina Weibo, and shows a bottom-sheet picker
 * of targets. Each platform method checks that the activity is still alive, fills a fresh
 * ShareParams with platform and content, and hands it to one of four builders (shareMedia,
 * shareWebPage, shareWebPageOptionalThumb, shareImagesGrid). Every builder creates a ShareAction
 * wired to the one shared shareListener, which turns the SDK result into a toast. The QQ grid and
 * QQ web shares first pass through requestStoragePermission, and shareByJson and shareByType route
 * a parsed ShareBean to a web share by a numeric type string.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.ShareBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * 社交分享管理器
 * 提供社交平台分享功能，支持QQ、QQ空间、微信、微信朋友圈、微信收藏、新浪微博
 * 支持图片分享和网页分享
 */
public class ShareManager {

    /**
     * Lazily created singleton; being public and non-final, code elsewhere can also read or
     * replace it directly.
     */
    public static ShareManager instance;

    // 关闭回调
    public OnDismissCallback dismissCallback;
    /**
     * Both dismiss callbacks are read at the moment a sheet built by setupPopupListeners closes,
     * dismissCallback first, so whatever is assigned then is what runs; showShareDialogDirect
     * never invokes either of them.
     */
    public OnDialogDismissCallback dialogDismissCallback;

    /**
     * Returns the one instance, creating it on the first call; the second null check inside the
     * lock stops a thread that waited for the lock from building another instance after the first
     * thread finished.
     */
    public static ShareManager getInstance() {
        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }

    /**
     * 社交分享监听器
     */
    public UMShareListener shareListener = new UMShareListener() {
        // No feedback is shown when a share starts; the user only sees a toast from the result,
        // error or cancel callbacks below.
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The application context is used for every toast here, so the messages do not depend
            // on the activity that started the share.
            ToastUtils.show(BaseApplication.getInstance(), "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils.log("share_ t = " + t.toString());
            // Any error reported for Weibo is shown as the app not being installed, whatever t
            // says; shareImageToSina checks installation up front, but shareWebToSina does not, so
            // its failures end up here.
            if (platform == SHARE_MEDIA.SINA) {
                ToastUtils.show(BaseApplication.getInstance(), "请安装新浪微博App");
            } else {
                ToastUtils.show(BaseApplication.getInstance(), "分享失败");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show(BaseApplication.getInstance(), "取消分享");
        }
    };

    /**
     * 分享参数封装类
     */
    public static class ShareParams {
        /**
         * Plain holder filled by the share methods. Each path reads only some fields: image shares
         * read bitmap and description, web shares read link, title, description and either imageUrl
         * or bitmap, and grid shares read bitmap plus imageUrls.
         */
        public String link;
        /**
         * Read only by the two web builders as the card title; image and grid shares leave it
         * null.
         */
        public String title;
        public String description;
        /**
         * Thumbnail URL for shareWebPage; the web share methods set it only when it is non-empty,
         * except the Weibo one, which sets it as given.
         */
        public String imageUrl;
        /**
         * Full image for shareMedia, first grid entry for shareImagesGrid, and fallback thumbnail
         * for shareWebPageOptionalThumb.
         */
        public Bitmap bitmap;
        /**
         * Grid sources; only the first nine (or eight when bitmap is also set) reach the share.
         */
        public List<String> imageUrls;
        /**
         * Passed to ShareAction.setPlatform by every builder; each platform method sets it before
         * calling one.
         */
        public SHARE_MEDIA platform;

        public ShareParams() {
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public List<String> getImageUrls() {
            return imageUrls;
        }

        public void setImageUrls(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        public SHARE_MEDIA getPlatform() {
            return platform;
        }

        public void setPlatform(SHARE_MEDIA platform) {
            this.platform = platform;
        }

        /**
         * Has an empty body, so the mipmap passed by the image-share methods is stored nowhere;
         * shareMedia builds its thumbnail from bitmap instead.
         */
        public void setThumbResource(int mipmap) {
        }
    }

    /**
     * 分享到QQ - 单张图片
     * @param activity 宿主Activity
     * @param text 分享内容描述
     * @param bitmap 分享图片
     */
    public void shareImageToQq(Activity activity, String text, Bitmap bitmap) {
        // When the activity is null, destroyed or finishing, nothing is shared and no toast
        // appears; each platform method either opens with this same guard or delegates to one that
        // does.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        ShareParams shareParams = new ShareParams();
        shareParams.setDescription(text);
        shareParams.setBitmap(bitmap);
        shareParams.setThumbResource(com.jph.takephoto.R.mipmap.ic_launcher);
        shareParams.setPlatform(SHARE_MEDIA.QQ);
        shareMedia(activity, shareParams);
    }

    /**
     * 分享到微信 - 单张图片
     * @param activity 宿主Activity
     * @param title 分享标题（未使用）
     * @param bitmap 分享图片
     */
    public void shareImageToWeixin(Activity activity, String title, Bitmap bitmap) {
        // Delegates with an empty description, so the SDK receives an empty share text alongside
        // the image.
        shareImageToWeixinWithText(activity, title, "", bitmap);
    }

    /**
     * 分享到微信 - 单张图片带描述
     * @param activity 宿主Activity
     * @param title 分享标题（未使用）
     * @param description 分享描述
     * @param bitmap 分享图片
     */
    public void shareImageToWeixinWithText(Activity activity, String title, String description, Bitmap bitmap) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        ShareParams shareParams = new ShareParams();
        shareParams.setDescription(description);
        shareParams.setBitmap(bitmap);
        shareParams.setThumbResource(com.jph.takephoto.R.mipmap.ic_launcher);
        shareParams.setPlatform(SHARE_MEDIA.WEIXIN);
        shareMedia(activity, shareParams);
    }

    /**
     * 分享到微信朋友圈 - 单张图片
     * @param activity 宿主Activity
     * @param title 分享标题（未使用）
     * @param bitmap 分享图片
     */
    public void shareImageToWeixinCircle(Activity activity, String title, Bitmap bitmap) {
        // Same as the WeChat friends variant: an empty description becomes an empty share text.
        shareImageToWeixinCircleWithText(activity, title, "", bitmap);
    }

    /**
     * 分享到微信朋友圈 - 单张图片带描述
     * @param activity 宿主Activity
     * @param title 分享标题（未使用）
     * @param description 分享描述
     * @param bitmap 分享图片
     */
    public void shareImageToWeixinCircleWithText(Activity activity, String title, String description, Bitmap bitmap) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        ShareParams shareParams = new ShareParams();
        shareParams.setDescription(description);
        shareParams.setBitmap(bitmap);
        shareParams.setThumbResource(com.jph.takephoto.R.mipmap.ic_launcher);
        shareParams.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
        shareMedia(activity, shareParams);
    }

    /**
     * 分享到新浪微博 - 单张图片
     * @param activity 宿主Activity
     * @param title 分享标题（未使用）
     * @param description 分享描述
     * @param bitmap 分享图片
     */
    public void shareImageToSina(Activity activity, String title, String description, Bitmap bitmap) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        // The installation check comes before any params are built, so a missing Weibo app yields
        // a toast instead of reaching the SDK; if getPackageInfo throws, isAppInstalled returns
        // false and the same toast appears.
        if (!isAppInstalled(activity, "com.sina.weibo")) {
            ToastUtils.show(BaseApplication.getInstance(), "请安装新浪微博App");
            return;
        }

        ShareParams shareParams = new ShareParams();
        shareParams.setDescription(description);
        shareParams.setBitmap(bitmap);
        shareParams.setThumbResource(com.jph.takephoto.R.mipmap.ic_launcher);
        shareParams.setPlatform(SHARE_MEDIA.SINA);
        shareMedia(activity, shareParams);
    }

    /**
     * 检查应用是否已安装
     * @param context 应用上下文
     * @param pkgName 应用包名
     * @return 是否已安装
     */
    public final boolean isAppInstalled(Context context, String pkgName) {
        PackageInfo packageInfo;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which the catch turns into false; flags 0 requests no extra package details.
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return packageInfo != null;
    }

    /**
     * 分享多媒体内容
     * @param activity 宿主Activity
     * @param shareParams 分享参数
     */
    public void shareMedia(Activity activity, ShareParams shareParams) {
        // Image and thumbnail are both wrapped from the same bitmap, so the preview matches the
        // full image.
        UMImage image = new UMImage(activity, shareParams.getBitmap());
        UMImage thumb = new UMImage(activity, shareParams.getBitmap());
        image.setThumb(thumb);
        // The description becomes the share text; title and link are not read on this path.
        new ShareAction(activity)
                .withMedia(image)
                .withText(shareParams.getDescription())
                .setPlatform(shareParams.getPlatform())
                .setCallback(shareListener)
                .share();
    }

    /**
     * 分享到QQ - 多张图片（宫格）
     * @param activity 宿主Activity
     * @param bitmap 额外图片（放在首位）
     * @param imageUrls 图片URL列表
     */
    public void shareImagesToQq(Activity activity, Bitmap bitmap, List<String> imageUrls) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        // Only the platform is set here; the image fields are filled inside the callback, which
        // may run later, after the user answers the permission prompt.
        ShareParams shareParams = new ShareParams();
        shareParams.setPlatform(SHARE_MEDIA.QQ);

        // 已有存储权限时才分享
        requestStoragePermission(activity, () -> {
            shareParams.setImageUrls(imageUrls);
            shareParams.setBitmap(bitmap);
            shareImagesGrid(activity, shareParams);
        });
    }

    /**
     * 请求存储权限的回调接口
     */
    public interface PermissionCallback {
        void onPermissionGranted();
    }

    @SuppressLint("CheckResult")
    public final void requestStoragePermission(Activity activity, PermissionCallback callback) {
        // Both read and write are requested together, but only WRITE_EXTERNAL_STORAGE is checked
        // to decide whether to ask at all.
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        
        try {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // The request goes through PermissionRequester's own fragment, which hands the
                // answer back here; the callback runs once the permissions are granted.
                new PermissionRequester((FragmentActivity) activity).request(permissions).subscribe(granted -> {
                    // A refusal just drops the callback, so the share never starts and no toast is
                    // shown.
                    if (granted) {
                        callback.onPermissionGranted();
                    }
                });
            } else {
                // Already granted: the callback runs synchronously, before
                // requestStoragePermission returns.
                callback.onPermissionGranted();
            }
        } catch (Exception e) {
            // 检查出错时仍继续执行回调
            e.printStackTrace();
            // For example, the cast to FragmentActivity throws ClassCastException when the host is
            // a plain Activity, and the share then goes ahead without asking.
            callback.onPermissionGranted();
        }
    }

    /**
     * 分享网页到QQ
     * @param activity 宿主Activity
     * @param title 分享标题
     * @param url 分享链接
     * @param description 分享描述
     * @param imageUrl 分享缩略图URL
     * @param bitmap 分享缩略图
     */
    public void shareWebToQq(Activity activity, String title, String url, String description, String imageUrl, Bitmap bitmap) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        ShareParams shareParams = new ShareParams();
        shareParams.setTitle(title);
        shareParams.setDescription(description);
        shareParams.setLink(url);
        shareParams.setPlatform(SHARE_MEDIA.QQ);

        // 已有存储权限时才分享
        requestStoragePermission(activity, () -> {
            // A non-empty imageUrl wins: the card thumbnail comes from that URL and bitmap is
            // ignored; a null or empty imageUrl switches to the bitmap thumbnail path instead.
            if (!TextUtils.isEmpty(imageUrl)) {
                shareParams.setImageUrl(imageUrl);
                shareWebPage(activity, shareParams);
            } else {
                shareParams.setBitmap(bitmap);
                shareWebPageOptionalThumb(activity, shareParams);
            }
        });
    }

    /**
     * 分享网页到QQ空间
     * @param activity 宿主Activity
     * @param title 分享标题
     * @param url 分享链接
     * @param description 分享描述
     * @param imageUrl 分享缩略图URL
     * @param bitmap 分享缩略图
     */
    public void shareWebToQzone(Activity activity, String title, String url, String description, String imageUrl, Bitmap bitmap) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        ShareParams shareParams = new ShareParams();
        shareParams.setTitle(title);
        shareParams.setDescription(description);
        shareParams.setLink(url);
        shareParams.setPlatform(SHARE_MEDIA.QZONE);

        // Same URL-over-bitmap choice as shareWebToQq, but the Qzone share is built right away
        // with no storage-permission step.
        if (!TextUtils.isEmpty(imageUrl)) {
            shareParams.setImageUrl(imageUrl);
            shareWebPage(activity, shareParams);
        } else {
            shareParams.setBitmap(bitmap);
            shareWebPageOptionalThumb(activity, shareParams);
        }
    }

    /**
     * 根据类型分享
     * @param activity 宿主Activity
     * @param shareBean 分享数据对象
     * @param type 分享类型：8=QQ, 9=微信, 10=朋友圈, 11=QQ空间, 14=微博, 15=微信收藏
     */
    public void shareByType(Activity activity, ShareBean shareBean, String type) {
        // 加载默认图标
        Bitmap thumb = BitmapFactory.decodeResource(activity.getApplicationContext().getResources(),
                com.jph.takephoto.R.mipmap.ic_launcher);

        // type is the receiver of equals, so a null type throws NullPointerException here, and any
        // code outside 8, 9, 10, 11, 14 and 15 matches no branch and shares nothing; the Weibo
        // code 14 is the only branch that passes no thumb bitmap, only imgUrl.
        if (type.equals("8")) {
            // 分享到QQ
            shareWebToQq(activity, shareBean.getTitle(), shareBean.getLink(),
                    shareBean.getDescription(), shareBean.getImgUrl(), thumb);
        } else if (type.equals("9")) {
            // 分享到微信
            shareWebToWeixin(activity, shareBean.getTitle(), shareBean.getLink(),
                    shareBean.getDescription(), shareBean.getImgUrl(), thumb);
        } else if (type.equals("10")) {
            // 分享到微信朋友圈
            shareWebToWeixinCircle(activity, shareBean.getTitle(), shareBean.getLink(),
                    shareBean.getDescription(), shareBean.getImgUrl(), thumb);
        } else if (type.equals("11")) {
            // 分享到QQ空间
            shareWebToQzone(activity, shareBean.getTitle(), shareBean.getLink(),
                    shareBean.getDescription(), shareBean.getImgUrl(), thumb);
        } else if (type.equals("14")) {
            // 分享到新浪微博
            shareWebToSina(activity, shareBean.getTitle(), shareBean.getLink(),
                    shareBean.getDescription(), shareBean.getImgUrl());
        } else if (type.equals("15")) {
            // 分享到微信收藏
            shareWebToWeixinFavorite(activity, shareBean.getTitle(), shareBean.getLink(),
                    shareBean.getDescription(), shareBean.getImgUrl(), thumb);
        }
    }

    /**
     * 通过JSON字符串分享
     * @param activity 宿主Activity
     * @param jsonStr 分享数据的JSON字符串
     * @param type 分享类型
     */
    public void shareByJson(Activity activity, String jsonStr, String type) {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called
        // from a thread that has one; parsing and sharing then run on a later turn of that loop,
        // so a JSON string that fastjson cannot parse throws there rather than back to the caller.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                ShareBean shareBean = JSON.parseObject(jsonStr, ShareBean.class);
                shareByType(activity, shareBean, type);
            }
        });
    }

    /**
     * 以网页形式分享
     * @param activity 宿主Activity
     * @param shareParams 分享参数
     */
    public void shareWebPage(Activity activity, ShareParams shareParams) {
        // Callers other than shareWebToSina pick this builder only for a non-empty imageUrl;
        // shareWebToSina uses it for any imageUrl it receives.
        UMWeb web = new UMWeb(shareParams.getLink());
        web.setTitle(shareParams.getTitle());
        web.setThumb(new UMImage(activity, shareParams.getImageUrl()));
        web.setDescription(shareParams.getDescription());
        new ShareAction(activity)
                .withMedia(web)
                .setPlatform(shareParams.getPlatform())
                .setCallback(shareListener)
                .share();
    }

    /**
     * 以网页形式分享（可选缩略图）
     * @param activity 宿主Activity
     * @param shareParams 分享参数
     */
    public void shareWebPageOptionalThumb(Activity activity, ShareParams shareParams) {
        UMWeb web = new UMWeb(shareParams.getLink());
        web.setTitle(shareParams.getTitle());
        // Without a bitmap the web card is sent with no thumbnail instead of one built from null.
        if (shareParams.getBitmap() != null) {
            web.setThumb(new UMImage(activity, shareParams.getBitmap()));
        }
        web.setDescription(shareParams.getDescription());
        new ShareAction(activity)
                .withMedia(web)
                .setPlatform(shareParams.getPlatform())
                .setCallback(shareListener)
                .share();
    }

    /**
     * 分享宫格图片
     * @param activity 宿主Activity
     * @param shareParams 分享参数
     */
    public void shareImagesGrid(Activity activity, ShareParams shareParams) {
        // The list holds the optional bitmap followed by exactly nine URL entries, so it has 9 or
        // 10 items and only the first nine are sent. Example: bitmap plus three URLs gives
        // [bitmap, u0, u1, u2, six empty], ten items, and the share uses bitmap, u0 to u2 and five
        // empty slots; without the bitmap it is u0 to u2 then six empty slots. With a bitmap and
        // nine URLs, u8 is the entry left out.
        List<UMImage> imageList = new ArrayList<>();
        
        // 添加位图
        if (shareParams.getBitmap() != null) {
            imageList.add(new UMImage(activity, shareParams.getBitmap()));
        }
        
        // 添加网络图片，不足9张时以空地址补齐
        List<String> urls = shareParams.getImageUrls();
        for (int i = 0; i < 9; i++) {
            // The null check comes first, so a null list yields nine empty entries instead of a
            // NullPointerException; an index past the list's size gets an empty string.
            if (urls != null && !urls.isEmpty() && urls.size() > i) {
                String url = urls.get(i);
                imageList.add(new UMImage(activity, url));
            } else {
                imageList.add(new UMImage(activity, ""));
            }
        }
        
        // withMedias takes nine fixed positions, which the padding loop guarantees exist; the
        // empty text means no caption goes with the grid.
        new ShareAction(activity)
                .withMedias(imageList.get(0), imageList.get(1), imageList.get(2),
                        imageList.get(3), imageList.get(4), imageList.get(5),
                        imageList.get(6), imageList.get(7), imageList.get(8))
                .setPlatform(shareParams.platform)
                .withText("")
                .setCallback(shareListener)
                .share();
    }

    /**
     * 分享多张图片到微信
     * @param activity 宿主Activity
     * @param bitmap 额外图片（放在首位）
     * @param imageUrls 图片URL列表
     */
    public void shareImagesToWeixin(Activity activity, Bitmap bitmap, List<String> imageUrls) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        // Unlike the QQ grid share, this one builds immediately without asking for storage
        // permission.
        ShareParams shareParams = new ShareParams();
        shareParams.setImageUrls(imageUrls);
        shareParams.setPlatform(SHARE_MEDIA.WEIXIN);
        shareParams.setBitmap(bitmap);
        shareImagesGrid(activity, shareParams);
    }

    /**
     * 分享网页到微信
     * @param activity 宿主Activity
     * @param title 分享标题
     * @param url 分享链接
     * @param description 分享描述
     * @param imageUrl 分享缩略图URL
     * @param bitmap 分享缩略图
     */
    public void shareWebToWeixin(Activity activity, String title, String url, String description, String imageUrl, Bitmap bitmap) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        ShareParams shareParams = new ShareParams();
        shareParams.setTitle(title);
        shareParams.setDescription(description);
        shareParams.setLink(url);
        shareParams.setPlatform(SHARE_MEDIA.WEIXIN);

        // Same thumbnail choice as shareWebToQq, without the permission step.
        if (!TextUtils.isEmpty(imageUrl)) {
            shareParams.setImageUrl(imageUrl);
            shareWebPage(activity, shareParams);
        } else {
            shareParams.setBitmap(bitmap);
            shareWebPageOptionalThumb(activity, shareParams);
        }
    }

    /**
     * 分享多张图片到微信朋友圈
     * @param activity 宿主Activity
     * @param bitmap 额外图片（放在首位）
     * @param imageUrls 图片URL列表
     */
    public void shareImagesToWeixinCircle(Activity activity, Bitmap bitmap, List<String> imageUrls) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        // Same immediate path as shareImagesToWeixin, with WEIXIN_CIRCLE as the target.
        ShareParams shareParams = new ShareParams();
        shareParams.setImageUrls(imageUrls);
        shareParams.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
        shareParams.setBitmap(bitmap);
        shareImagesGrid(activity, shareParams);
    }

    /**
     * 分享网页到微信朋友圈
     * @param activity 宿主Activity
     * @param title 分享标题
     * @param url 分享链接
     * @param description 分享描述
     * @param imageUrl 分享缩略图URL
     * @param bitmap 分享缩略图
     */
    public void shareWebToWeixinCircle(Activity activity, String title, String url, String description, String imageUrl, Bitmap bitmap) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        ShareParams shareParams = new ShareParams();
        shareParams.setTitle(title);
        shareParams.setDescription(description);
        shareParams.setLink(url);
        shareParams.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);

        // Same URL-over-bitmap thumbnail choice as the other web shares.
        if (!TextUtils.isEmpty(imageUrl)) {
            shareParams.setImageUrl(imageUrl);
            shareWebPage(activity, shareParams);
        } else {
            shareParams.setBitmap(bitmap);
            shareWebPageOptionalThumb(activity, shareParams);
        }
    }

    /**
     * 分享网页到微信收藏
     * @param activity 宿主Activity
     * @param title 分享标题
     * @param url 分享链接
     * @param description 分享描述
     * @param imageUrl 分享缩略图URL
     * @param bitmap 分享缩略图
     */
    public void shareWebToWeixinFavorite(Activity activity, String title, String url, String description, String imageUrl, Bitmap bitmap) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        ShareParams shareParams = new ShareParams();
        shareParams.setTitle(title);
        shareParams.setDescription(description);
        shareParams.setLink(url);
        shareParams.setPlatform(SHARE_MEDIA.WEIXIN_FAVORITE);

        // Same URL-over-bitmap thumbnail choice; WEIXIN_FAVORITE is the only difference from the
        // WeChat friends web share.
        if (!TextUtils.isEmpty(imageUrl)) {
            shareParams.setImageUrl(imageUrl);
            shareWebPage(activity, shareParams);
        } else {
            shareParams.setBitmap(bitmap);
            shareWebPageOptionalThumb(activity, shareParams);
        }
    }

    /**
     * 分享网页到新浪微博
     * @param activity 宿主Activity
     * @param title 分享标题
     * @param url 分享链接
     * @param description 分享描述
     * @param imageUrl 分享图片URL
     */
    public void shareWebToSina(Activity activity, String title, String url, String description, String imageUrl) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        ShareParams shareParams = new ShareParams();
        shareParams.setTitle(title);
        shareParams.setDescription(description);
        shareParams.setLink(url);
        shareParams.setPlatform(SHARE_MEDIA.SINA);
        // Weibo has no bitmap fallback: imageUrl goes straight to shareWebPage whether or not it
        // is empty, and unlike shareImageToSina there is no installation check, so a missing app
        // is reported through shareListener.onError.
        shareParams.setImageUrl(imageUrl);
        shareWebPage(activity, shareParams);
    }

    /**
     * 显示分享选择对话框
     * @param activity 宿主Activity
     * @param hasCancel 是否显示标题
     * @param listener 选择监听器
     */
    public void showShareDialog(Activity activity, boolean hasCancel, OnShareItemSelectedListener listener) {
        // hasCancel controls only the visibility of the rl_title view; the cancel button is always
        // wired in setupPopupListeners.
        BottomSheetDialog bottomSheet = new BottomSheetDialog(activity);
        bottomSheet.setCancelable(true);
        // The content view is set before any findViewById call, since the dialog looks views up in
        // this inflated layout and would otherwise return null, crashing on setVisibility.
        bottomSheet.setContentView(R.layout.share_pop_window);

        TextView title = bottomSheet.findViewById(R.id.rl_title);
        title.setVisibility(hasCancel ? View.VISIBLE : View.GONE);

        // 设置监听器
        setupPopupListeners(activity, listener, bottomSheet);
    }

    /**
     * 设置弹窗按钮监听器
     */
    public final void setupPopupListeners(Activity activity, OnShareItemSelectedListener listener, BottomSheetDialog bottomSheet) {
        // Each lookup assumes share_pop_window contains the id; a missing one gives null and a
        // NullPointerException when its click listener is set below.
        TextView tvWeixin = bottomSheet.findViewById(R.id.tvWeixihaoyou);
        TextView tvTimeline = bottomSheet.findViewById(R.id.tvPengyouquan);
        TextView tvQQ = bottomSheet.findViewById(R.id.tvQQ);
        TextView tvSina = bottomSheet.findViewById(R.id.tvWeibo);
        TextView tvCancel = bottomSheet.findViewById(R.id.tvCancel);

        Bitmap placeholderBitmap = BitmapFactory.decodeResource(activity.getApplicationContext().getResources(),
                com.jph.takephoto.R.mipmap.ic_launcher);

        // 监听关闭事件
        bottomSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissCallback != null) {
                    dismissCallback.onDismiss();
                }
                if (dialogDismissCallback != null) {
                    dialogDismissCallback.onDismiss();
                }
            }
        });

        // 微信好友
        tvWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions map as 0 = WeChat friends, 1 = Moments, 2 = QQ, 3 = Weibo. Every item
                // dismisses the sheet after notifying the listener.
                listener.onItemSelected(0);
                bottomSheet.dismiss();
            }
        });

        // 微信朋友圈
        tvTimeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 1 is Moments; as with every item, the listener is called before the
                // sheet is dismissed, so the dismiss callbacks run after the selection is handled.
                listener.onItemSelected(1);
                bottomSheet.dismiss();
            }
        });

        // QQ
        tvQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemSelected(2);
                bottomSheet.dismiss();
            }
        });

        // 微博
        tvSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemSelected(3);
                bottomSheet.dismiss();
            }
        });

        // 取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses: the listener gets no position, but the dismiss callbacks
                // still fire.
                bottomSheet.dismiss();
            }
        });

        // show() comes last so every listener is in place before the user can tap.
        bottomSheet.show();
    }

    /**
     * Two dismiss interfaces of the same shape, each invoked from its own field when a sheet from
     * setupPopupListeners closes.
     */
    public interface OnDismissCallback {
        void onDismiss();
    }

    public interface OnDialogDismissCallback {
        void onDismiss();
    }

    /**
     * Receives 0 to 3 from setupPopupListeners; the cancel button never produces a value.
     */
    public interface OnShareItemSelectedListener {
        void onItemSelected(int position);
    }

    /**
     * 显示分享选择弹窗，点击后以网页形式分享到对应平台
     */
    public void showShareDialogDirect(Activity activity, String title, String url, String description, String imageUrl) {
        // Unlike showShareDialog, this sheet starts a web share straight from each button and sets
        // no dismiss listener, so neither dismiss callback is called and the title view keeps its
        // layout visibility.
        BottomSheetDialog bottomSheet = new BottomSheetDialog(activity);
        bottomSheet.setCancelable(true);
        bottomSheet.setContentView(R.layout.share_pop_window);

        TextView tvWeixin = bottomSheet.findViewById(R.id.tvWeixihaoyou);
        TextView tvTimeline = bottomSheet.findViewById(R.id.tvPengyouquan);
        TextView tvQQ = bottomSheet.findViewById(R.id.tvQQ);
        TextView tvSina = bottomSheet.findViewById(R.id.tvWeibo);
        TextView tvCancel = bottomSheet.findViewById(R.id.tvCancel);

        // Decoded once when the sheet opens and reused as the fallback thumbnail by the WeChat,
        // Moments and QQ buttons when imageUrl is empty; the Weibo button takes no bitmap.
        Bitmap placeholderBitmap = BitmapFactory.decodeResource(activity.getApplicationContext().getResources(),
                com.jph.takephoto.R.mipmap.ic_launcher);

        // 微信好友
        tvWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWebToWeixin(activity, title, url, description, imageUrl, placeholderBitmap);
                bottomSheet.dismiss();
            }
        });

        // 微信朋友圈
        tvTimeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWebToWeixinCircle(activity, title, url, description, imageUrl, placeholderBitmap);
                bottomSheet.dismiss();
            }
        });

        // QQ
        tvQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QQ button goes through the storage-permission step, so its share may start
                // after the next line has already dismissed the sheet.
                shareWebToQq(activity, title, url, description, imageUrl, placeholderBitmap);
                bottomSheet.dismiss();
            }
        });

        // 微博
        tvSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Weibo button skips the installation check, so a missing app shows up only as
                // the error toast from shareListener.
                shareWebToSina(activity, title, url, description, imageUrl);
                bottomSheet.dismiss();
            }
        });

        // 取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
            }
        });

        bottomSheet.show();
    }
}
