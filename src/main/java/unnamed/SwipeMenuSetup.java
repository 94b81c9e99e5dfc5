package unnamed;

import android.graphics.Color;
import android.view.ViewGroup;

import com.dornenex.nutritionscale.R;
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
        // Runs for every view type and adds exactly one item, to the right menu only. Its width
        // comes from the dimens_70dp resource.
        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                int width = recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.dimens_70dp);
                SwipeMenuItem deleteItem = new SwipeMenuItem(com.alibaba.mtl.log.a_2.getContext());
                deleteItem.k(Color.RED);
                deleteItem.n(Color.WHITE);
                deleteItem.m("删除");
                deleteItem.o(width);
                deleteItem.l(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.a(deleteItem);
            }
        });
        recyclerView.setItemViewSwipeEnabled(true);

        recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                menuBridge.a();
                int adapterPosition = menuBridge.b();
                if (listener != null) {
                    listener.onItemDelete(adapterPosition);
                }
            }
        });
    }
}
