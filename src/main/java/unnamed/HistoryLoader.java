package unnamed;

import android.text.TextUtils;

import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Brings a user's body records from the backend into the local store (all marked uploaded), for a
 * first start on this phone, then tells the screens that the records changed.
 */
public class HistoryLoader {

    public void load(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        HttpClient.post(ApiUrls.HISTORY_DATA_URL, params, new JsonResponseCallback<HistoricalResult>(HistoricalResult.class) {
            @Override
            public void onResponse(HistoricalResult response, int id) {
                if (response == null || !response.isStatus() || response.getObj() == null) {
                    return;
                }
                List<HistoricalResult.ObjBean.ListBean> list = response.getObj().getList();
                if (list == null || list.isEmpty()) {
                    return;
                }
                // "uid" comes as the account's uid, while it keys the local row: as
                // HistoryUtils.importWeightRecords, the account's records are replaced, each under
                // a local key of its own after the last stored one, oldest first.
                FatDataRepository.deleteFatDataByAccountUid(uid);
                long lastUid = FatDataRepository.getLastUid();
                list = HistoryUtils.sortByCreateTime(list);
                for (HistoricalResult.ObjBean.ListBean bean : list) {
                    bean.setUid(++lastUid);
                    bean.setIsOnline(0);
                }
                FatDataRepository.saveFatDataList(list);
                EventBus.getDefault().post("ADD_OR_DELETE_FAT_DATA");
            }
        });
    }
}
