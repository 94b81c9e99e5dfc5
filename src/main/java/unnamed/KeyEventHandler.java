package unnamed;

import android.view.KeyEvent;

/**
 * A fragment that wants the key presses its activity receives.
 */
public interface KeyEventHandler {
    void handleKeyDown(int keyCode, KeyEvent event);
}
