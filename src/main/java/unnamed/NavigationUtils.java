/*
 * Static helpers for the distribution screens. They open activities through ActivityNavigator,
 * hold one shared Api client, add a crop-and-round transform to Glide requests, and turn platform
 * codes into display names. The balance withdrawal helper reads data that MineFragment keeps in a
 * static field, so it stays idle until that field is filled.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.dornenex.common.net.NetHttps;
import com.dornenex.distribution.Api;
import com.dornenex.distribution.alipay.AliPayBindActivity;
import com.dornenex.distribution.export.ExportProduceActivity;
import com.dornenex.distribution.export.ExportProduceH5Vo;
import com.dornenex.distribution.mine.vo.MinePagerDataVo;
import com.dornenex.distribution.rightcenter.RightsCenterActivity;
import com.dornenex.distribution.withdraw.WithDrawActivity;
import com.dornenex.nutritionscale.business.mine.MineFragment;

public final class NavigationUtils {
   /**
    * Built once when the class is first loaded, from the configured base URL; getApi hands out
    * this same instance.
    */
   public static final Api api = NetHttps.buildApi(ServerConfig.getBaseUrl(), Api.class);

   public static final Api getApi() {
      return api;
   }

   public static <T> RequestBuilder<T> applyRoundedCorners(RequestBuilder<T> request, int radius) {
      // CenterCrop runs first so the image fills its target, then RoundedCorners rounds that
      // cropped result using a pixel radius.
      return request.transform(new CenterCrop(), new RoundedCorners(radius));
   }

   public static void openWithdraw(final Context context) {
      ActivityNavigator.startActivityFromContext(context, WithDrawActivity.class);
   }

   public static void openExportProduce(final Context context, final ExportProduceH5Vo vo) {
      final Intent intent = new Intent();
      // The value object rides along as an extra under this key, so the screen that reads it must
      // use the same key.
      intent.putExtra("exportProduceVo", vo);
      ActivityNavigator.startActivityWithIntentFromContext(context, ExportProduceActivity.class, intent);
   }

   /**
    * Does nothing for a null fragment; otherwise the result comes back to the fragment under
    * RightsCenterActivity.TOP_LEVEL.
    */
   public static void openRightsCenter(final Fragment fragment) {
      final Intent intent;
      if (fragment != null) {
         // The intent carries no extras.
         intent = new Intent();
         ActivityNavigator.startFragmentActivityForResult(fragment, RightsCenterActivity.class, intent, RightsCenterActivity.TOP_LEVEL);
      }

   }

   public static void openAliPayBind(final Activity activity) {
      ActivityNavigator.startActivityByClass(activity, AliPayBindActivity.class, false);
   }

   public static void openBalanceWithdrawal(final Context context) {
      // Uses the page data MineFragment keeps statically, which is null until that fragment has
      // loaded it.
      final MinePagerDataVo dataVo = MineFragment.minePagerDataVo;
      // Skips quietly when the data, its general URL holder, or the withdrawal URL is null or
      // empty, since TextUtils.isEmpty treats null as empty.
      if (dataVo != null && dataVo.getGeneralUrl() != null && !TextUtils.isEmpty(dataVo.getGeneralUrl().getBalanceWithdrawalUrl())) {
         ShopRouter.openShop(context, dataVo.getGeneralUrl().getBalanceWithdrawalUrl());
      }

   }

   /**
    * Codes 1 to 4 each have their own name, while 0 and every other value, such as 5 or -1, give
    * the same name.
    */
   public static String getPlatformName(int platform) {
      String name;
      if (platform != 0) {
         if (platform != 1) {
            if (platform != 2) {
               if (platform != 3) {
                  if (platform != 4) {
                     name = "淘宝";
                  } else {
                     name = "唯品会";
                  }
               } else {
                  name = "苏宁易购";
               }
            } else {
               name = "京东";
            }
         } else {
            name = "拼多多";
         }
      } else {
         name = "淘宝";
      }

      return name;
   }
}
