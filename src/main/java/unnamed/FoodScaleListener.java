package unnamed;

import com.norveto.ppscale.vo.LFFoodScaleGeneral;
import com.norveto.ppscale.vo.PPDeviceModel;

/**
 * Hears kitchen-scale readings: changing (onProcessData), locked (onLockedData), and a stored list
 * sent as JSON (onListData).
 */
public interface FoodScaleListener {
    void onProcessData(LFFoodScaleGeneral foodScaleGeneral, PPDeviceModel deviceModel);

    void onLockedData(LFFoodScaleGeneral foodScaleGeneral, PPDeviceModel deviceModel);

    void onListData(LFFoodScaleGeneral foodScaleGeneral, PPDeviceModel deviceModel, String listJson, boolean listJsonEncry);
}
