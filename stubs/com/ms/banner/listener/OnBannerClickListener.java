// Stand-in for Banner (com.ms:banner), which the registry does not serve. position counts from 0.
package com.ms.banner.listener;

public interface OnBannerClickListener {
    void onBannerClick(int position);
}
