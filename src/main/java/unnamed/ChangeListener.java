package unnamed;

import androidx.annotation.NonNull;

/**
 * Item arguments are declared non-null in both callbacks.
 */
public interface ChangeListener {

    void onAdded(@NonNull Item  item);

    void onRemoved(@NonNull Item item);
}
