/*
 * Keeps the local user table in step with the server's list of users for the signed-in account.
 * refresh reads the account uid from UserPrefs and posts it to the user-list endpoint. When the
 * reply's status is true, it merges each returned user into its stored row, or into a new row, and
 * saves it. The manager holds the application context of the context it was first built with, but
 * refresh uses the context passed to it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dornenex.nutritionscale.entity.ThirdPartyEntity;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;

import java.util.List;

import okhttp3.Call;

/**
 * The family of the signed-in account: refresh loads the account's users from the server and keeps
 * them in the local user table, main user first.
 */
public class FamilyManager {

    /**
     * Created by getInstance on its first call; later calls return this same object whatever
     * context they pass.
     */
    public static FamilyManager instance;

    public Context context;

    public FamilyManager(Context context) {
        // Only the application context is stored, so an Activity passed in is not kept alive by
        // this long-lived object.
        this.context = context.getApplicationContext();
    }

    public static FamilyManager getInstance(Context context) {
        if (instance == null) {
            instance = new FamilyManager(context);
        }
        return instance;
    }

    public void refresh(Context context) {
        String accountUid = UserPrefs.getInstance(context).getMainUserId();
        // With no signed-in account there is nothing to ask for, so no request is sent.
        if (TextUtils.isEmpty(accountUid)) {
            return;
        }
        PostRequestBuilder builder = HttpClientUtils.post();
        builder.url(ApiUrls.USER_LIST);
        builder.addParams("accountUid", accountUid);
        builder.build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.error("family refresh failed: " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject json = JSON.parseObject(response);
                // A reply whose status is false or missing leaves the user table unchanged.
                if (!json.getBooleanValue("status")) {
                    return;
                }
                List<ThirdPartyEntity.ObjBean.UserInfoBean> users = json.getJSONArray("obj").toJavaList(ThirdPartyEntity.ObjBean.UserInfoBean.class);
                for (ThirdPartyEntity.ObjBean.UserInfoBean bean : users) {
                    // An existing row is updated in place, so fields the reply does not carry keep
                    // their stored values; otherwise a fresh row is filled.
                    UserModel user = FatDataRepository.getUserByUid(bean.getUid());
                    if (user == null) {
                        user = new UserModel();
                    }
                    // Both uid and id take the server uid parsed as a number, e.g. "1024" gives
                    // uid 1024 and id 1024.
                    user.setUid(Long.parseLong(bean.getUid()));
                    user.setId(Long.parseLong(bean.getUid()));
                    user.setUserType(bean.getUserType());
                    user.setUserName(bean.getUserName());
                    // Sex is stored as text, e.g. 1 becomes "1".
                    user.setSex(bean.getSex() + "");
                    user.setAgeYear(bean.getAge());
                    user.setBheigth(bean.getHeightCm());
                    user.setTargetWeight((float) bean.getTargetWeightKg());
                    user.setPer_photo(bean.getHeadImage());
                    FatDataRepository.saveUser(user);
                }
            }
        });
    }
}
