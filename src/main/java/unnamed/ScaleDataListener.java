package unnamed;

import com.dornenex.nutritionscale.entity.dbmodule.Device;
import com.norveto.ppscale.business.device.PPUnitType;

/**
 * 称重状态监听接口
 */
public interface ScaleDataListener {

    /**
     * Weight is passed in kilograms; unitStr and ppUnitType carry the display unit.
     */
    void onHoldingWeight(double kgWeight, String unitStr, String bleName, PPUnitType ppUnitType);

    void onStableWeight(double kgWeight, String unitStr, String bleName, PPUnitType ppUnitType, Device device);

    void onTimeout();

    /**
     * A reading of 5199 or more (in magnitude) that the scale cannot weigh.
     */
    void onWeightOutOfRange();

}
