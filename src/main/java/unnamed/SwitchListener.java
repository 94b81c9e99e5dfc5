/*
 * Callback contract that receives BLE work-state changes paired with a device model, and
 * switch-state changes on their own.
 */
package unnamed;

import com.norveto.ppscale.business.state.PPBleSwitchState;
import com.norveto.ppscale.business.state.PPBleWorkState;
import com.norveto.ppscale.vo.PPDeviceModel;

public interface SwitchListener {
    void onWorkState(PPBleWorkState bleWorkState, PPDeviceModel deviceModel);
    void onSwitchState(PPBleSwitchState bleSwitchState);
}
