// Stand-in for Banner (com.ms:banner), which the registry does not serve: makes and fills the view of one
// page.
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
