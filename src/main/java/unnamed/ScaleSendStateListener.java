package unnamed;

import com.norveto.ppscale.vo.PPScaleSendState;

/**
 * Hears how a command written to the scale ended.
 */
public interface ScaleSendStateListener {
    void onSendState(PPScaleSendState state);
}
