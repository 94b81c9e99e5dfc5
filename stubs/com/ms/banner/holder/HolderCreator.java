// Stand-in for Banner (com.ms:banner), which the registry does not serve.
package com.ms.banner.holder;

public interface HolderCreator<VH extends BannerViewHolder> {
    VH createViewHolder();
}
