/*
 * Installs a single swipe-revealed delete action on a SwipeRecyclerView and turns a tap on it into
 * a position callback.
 */
package unnamed;

import android.graphics.Color;
import android.view.ViewGroup;

import com.dornenex.nutritionscale.R;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class SwipeMenuSetup {
    public interface SwipeItemDeleteListener {
        void onItemDelete(int position);
    }

    /**
     * Set up swipe menu and recyclerview.
     * @param recyclerView: target SwipeRecyclerView instance.
     * @param listener: interface for deleting an item.
     */
    public static void setupSwipeMenu(final SwipeRecyclerView recyclerView,
                                      final SwipeItemDeleteListener listener) {
        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // Builds the same red, full-height item labelled 删除 (delete) for every view type,
                // with its width taken from the dimens_70dp resource. The left menu stays empty.
                int width = recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.dimens_70dp);
                SwipeMenuItem deleteItem = new SwipeMenuItem(recyclerView.getContext());
                deleteItem.setBackgroundColor(Color.RED);
                deleteItem.setTextColor(Color.WHITE);
                deleteItem.setText("删除");
                deleteItem.setWidth(width);
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);
            }
        });
        recyclerView.setItemViewSwipeEnabled(true);

        recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // The menu is closed before the listener runs. Because the right menu has only one
                // item, any menu click is treated as delete without checking which item or side
                // was tapped.
                menuBridge.closeMenu();
                int adapterPosition = position;
                // A null listener leaves the menu closing with no other effect. The position is
                // passed on unchanged.
                if (listener != null) {
                    listener.onItemDelete(adapterPosition);
                }
            }
        });
    }
}
