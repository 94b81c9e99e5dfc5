/*
 * Caches each child view of a row in a SparseArray keyed by id, so rebinding a recycled row skips
 * findViewById; the typed getters only narrow the cast done by getView.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of AutoRVAdapter: finds the row's child views by id once and keeps them.
 */
public class AutoViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public AutoViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        // An id not found in the row is cached as null, so the lookup repeats on every call for
        // that id.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is not checked here; asking for the wrong view type fails with
        // ClassCastException where the caller assigns the result.
        return (T) view;
    }

    public TextView getTextView(int id) {
        return getView(id);
    }

    public ImageView getImageView(int id) {
        return getView(id);
    }

    public Button getButton(int id) {
        return getView(id);
    }

    public View getItemView() {
        return itemView;
    }

    public View getRootView() {
        return itemView;
    }
}
