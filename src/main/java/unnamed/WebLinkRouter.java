/*
 * Dispatches an action from a web page by its string type code. The actions are sharing, opening
 * WeChat, shop pages, navigation screens, event tracking, a web view reload or logout. link
 * carries the payload: for some codes it is passed on as it is, and for others it is parsed as
 * JSON and fields such as url, number or itemDetailUrl are read from it. Codes 9996 and 9997, and
 * any code not listed, do nothing.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dornenex.common.net.BaseVo;
import com.dornenex.distribution.export.ExportProduceH5Vo;
import com.dornenex.nutritionscale.business.shop.vo.H5LinkVo;
import com.dornenex.nutritionscale.business.shop.webview.MyWebView;

import java.util.HashMap;
import java.util.Map;
import okhttp3.Call;

public class WebLinkRouter
{

    public static void handleLink(MyWebView webView, Activity activity, String type, String link,
                                  Fragment fragment)
    {
        // Six share codes go to the same call, and the type is passed on with the link.
        if (TextUtils.equals(type, "8")
                || TextUtils.equals(type, "9")
                || TextUtils.equals(type, "10")
                || TextUtils.equals(type, "11")
                || TextUtils.equals(type, "14")
                || TextUtils.equals(type, "15")
        )
        {
            ShareManager.getInstance().shareByJson(activity, link, type);
        } else if (TextUtils.equals(type, "13"))
        {
            try
            {
                // WeChat is opened through its weixin scheme; if no app handles it, startActivity
                // throws and the toast says WeChat is not installed.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("weixin://"));
                activity.startActivity(intent);
            } catch (Exception e)
            {
                e.printStackTrace();
                ToastUtils.show("未安装微信");
            }
        } else if (TextUtils.equals(type, "1010"))
        {
            // Codes 1010, 502, 503, 1011 and 1012 ignore an empty link instead of opening a page.
            if (!TextUtils.isEmpty(link))
            {
                ShopRouter.openDetail(link, activity);
            }
        } else if (TextUtils.equals(type, "502")
                || TextUtils.equals(type, "503"))
        {
            if (!TextUtils.isEmpty(link))
            {
                ShopRouter.checkNotEmpty(link, activity);
            }
        } else if (TextUtils.equals(type, "1011"))
        {
            if (!TextUtils.isEmpty(link))
            {
                ShopRouter.openShop(activity, link);
            }
        } else if (TextUtils.equals(type, "1012"))
        {
            if (!TextUtils.isEmpty(link))
            {
                // For 1012 the link is JSON holding its own type and link, and a null parse result
                // is skipped.
                H5LinkVo vo = JsonUtils.fromJson(link, H5LinkVo.class);
                if (vo != null)
                {
                    ShopRouter.openByCode(activity, vo.getType(), vo.getLink());
                }
            }
        } else if (TextUtils.equals(type, "9997")
                || TextUtils.equals(type, "9996")
        )
        {
            // 这两种类型不做处理
        }else if (TextUtils.equals(type, "201"))
        {
            // Parsing errors are caught and only logged, so a bad link shows the user nothing.
            try
            {
                JSONObject jsonObject = JSON.parseObject(link);
                ShopRouter.openByCode(activity, 0, jsonObject.getString("url"));
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(type, "202"))
        {
            // Code 202 refreshes the web view before opening the url. WebView calls must run on
            // the main thread, so on any other thread the refresh is posted to the view.
            if (webView != null)
            {
                if (Looper.myLooper() == Looper.getMainLooper())
                {
                    webView.onResume();
                    webView.reload();
                } else
                {
                    webView.post(() ->
                    {
                        webView.onResume();
                        webView.reload();
                    });
                }
            }

            // The url is opened even when webView is null.
            try
            {
                JSONObject jsonObject = JSON.parseObject(link);
                ShopRouter.openByCode(activity, 0, jsonObject.getString("url"));
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(type, "1001"))
        {
            JSONObject jsonObject = JSON.parseObject(link);
            EventTracker.track(jsonObject.getString("number"));
        } else if (TextUtils.equals(type, "601"))
        {
            // Codes 601 to 604 differ only in the type string, "1" to "4", passed along with
            // itemDetailUrl.
            JSONObject jsonObject = JSON.parseObject(link);
            ShopRouter.openByType(activity, jsonObject.getString("itemDetailUrl"), "1");
        } else if (TextUtils.equals(type, "602"))
        {
            JSONObject jsonObject = JSON.parseObject(link);
            ShopRouter.openByType(activity, jsonObject.getString("itemDetailUrl"), "2");
        } else if (TextUtils.equals(type, "603"))
        {
            JSONObject jsonObject = JSON.parseObject(link);
            ShopRouter.openByType(activity, jsonObject.getString("itemDetailUrl"), "3");
        } else if (TextUtils.equals(type, "604"))
        {
            JSONObject jsonObject = JSON.parseObject(link);
            ShopRouter.openByType(activity, jsonObject.getString("itemDetailUrl"), "4");
        } else if (TextUtils.equals(type, "205"))
        {
            // Codes 205 and 206 ignore link. Code 206 is the only branch that uses fragment.
            NavigationUtils.openWithdraw(activity);
        } else if (TextUtils.equals(type, "206"))
        {
            NavigationUtils.openRightsCenter(fragment);
        } else if (TextUtils.equals(type, "204"))
        {
            if (!TextUtils.isEmpty(link))
            {
                // For 204 the link is parsed straight into ExportProduceH5Vo, and a null result is
                // skipped.
                ExportProduceH5Vo exportProduceH5Vo = JSON.parseObject(link, ExportProduceH5Vo.class);
                if (exportProduceH5Vo != null)
                {
                    NavigationUtils.openExportProduce(activity, exportProduceH5Vo);
                }
            }
        } else if (TextUtils.equals(type, "16"))
        {
            //退出登录
            Map<String, String> paramMap = new HashMap<>();
            // The phone number is read from UserPrefs when the action runs, not cached.
            paramMap.put("phone", UserPrefs.getInstance().getPhoneNumber());
            // Posts the stored phone number to the logout endpoint. Only a successful response
            // sends "EVENT_STRING_LOG_OUT" through EventBus.getDefault().post, and a failure sends nothing.
            NutritionApi.postRequest(ApiUrls.getBaseUrl() + "/lefu/user/logout", paramMap, new JsonResponseCallback<BaseVo>(BaseVo.class)
            {
                @Override
                public void onError(Call call, Exception e, int id)
                {
                }

                @Override
                public void onResponse(BaseVo entity, int id)
                {

                    EventBus.getDefault().post("EVENT_STRING_LOG_OUT");
                }
            });
        }
    }
}
