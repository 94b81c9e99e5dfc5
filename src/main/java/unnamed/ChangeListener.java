/*
 * Receives a LifecycleListener each time one is added or removed; neither argument may be null.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.LifecycleListener;

public interface ChangeListener {

    void onAdded(@NonNull LifecycleListener  item);

    void onRemoved(@NonNull LifecycleListener item);
}
