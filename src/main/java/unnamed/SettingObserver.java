/*
 * Forwards each change notification to a SettingListener together with the slot and key fixed at
 * construction; a null callback ignores changes.
 */
package unnamed;

import android.database.ContentObserver;

public class SettingObserver extends ContentObserver {

    public SettingListener callback;
    public int slot;
    public String key;

    public SettingObserver(SettingListener callback, int slot, String key) {
        // No Handler is passed, so onChange is not posted to a Handler.
        super(null);
        this.callback = callback;
        this.slot = slot;
        this.key = key;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (callback != null) {
            callback.onSettingChanged(this.slot, this.key);
        }
    }
}
