/*
 * Binds the body-fat detail include layout: a scale entry, a service entry and a list of
 * recommended goods. The constructor inflates the layout into the container and wires every click,
 * then bindData stores a RecommendIncludeVo and fills the list. Each click opens a target through
 * ShopRouter and logs an EventTracker code. Clicks read the stored RecommendIncludeVo, so before
 * bindData runs they only log the event.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.home.bodydetail.RecommendIncludeVo;

import java.util.List;

@SuppressWarnings({"unused", "ConstantConditions", "deprecation"})
public class RecommendIncludeView implements BaseQuickAdapter.OnItemClickListener {
    public View rootView;

    public View scaleView;
    public View serviceView;
    public View recycleLayout;
    public RecyclerView recyclerView;

    public RecommendIncludeVo recommendInclude;
    public RecommendItemAdapter adapter;

    public RecommendIncludeView(ViewGroup container) {
        // Passing true attaches the inflated layout to the container at once, so rootView is the
        // container itself and the views are looked up inside it.
        rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_body_fat_detail_include, container, true);
        initViews();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is looked up by adapter position; an item with an empty detail link opens
        // nothing but the click is still tracked.
        RecommendIncludeVo.Item item = (RecommendIncludeVo.Item) adapter.getItem(position);
        if (item != null && !StringUtils.isEmpty(item.getItemDetailUrl())) {
            ShopRouter.openByType(view.getContext(), item.getItemDetailUrl(), item.getPlatform() + "");
        }
        EventTracker.track("ST165");
    }

    public final void onViewClick(View v) {
        // Only the scale view, the service view and the list title are routed here; any other id
        // does nothing.
        switch (v.getId()) {
            case R.id.include_scale:
                openScalePage(v.getContext());
                break;
            case R.id.include_service:
                openNutritionService(v.getContext());
                break;
            case R.id.include_recycle_layout_id_title:
                openHomeBackPage(v.getContext());
                break;
        }
    }

    public void initViews() {
        scaleView = rootView.findViewById(R.id.include_scale);
        serviceView = rootView.findViewById(R.id.include_service);
        // The service detail child opens the same service target as the whole service view.
        rootView.findViewById(R.id.include_service_id_detail).setOnClickListener(v -> openNutritionService(v.getContext()));
        recycleLayout = rootView.findViewById(R.id.include_recycle_layout);

        View llRecycleTitle = rootView.findViewById(R.id.include_recycle_layout_id_title);

        recyclerView = rootView.findViewById(R.id.include_recycle_layout_id_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        adapter = new RecommendItemAdapter();
        recyclerView.setAdapter(adapter);
        // This object handles item clicks, so onItemClick gets the adapter and position of the
        // tapped row.
        adapter.setOnItemClickListener(this);


        scaleView.setOnClickListener(this::onViewClick);
        serviceView.setOnClickListener(this::onViewClick);
        llRecycleTitle.setOnClickListener(this::onViewClick);
    }

    public final void openHomeBackPage(Context context) {
        if (recommendInclude != null) {
            // nonNull replaces a missing link before routing, and the code 0 is passed the same
            // way for all three entry points.
            ShopRouter.openByCode(context, 0, StringUtils.nonNull(recommendInclude.getHomeBack()));
        }
        EventTracker.track("ST164");
    }

    public final void openNutritionService(Context context) {
        if (recommendInclude != null) {
            ShopRouter.openByCode(context, 0, StringUtils.nonNull(recommendInclude.getNutritionService()));
        }
        EventTracker.track("ST162");
    }

    public final void openScalePage(Context context) {
        if (recommendInclude != null) {
            ShopRouter.openByCode(context, 0, StringUtils.nonNull(recommendInclude.getByScaleUrl()));
        }
        EventTracker.track("ST161");
    }

    public void setScaleVisible(boolean visible) {
        scaleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setServiceVisible(boolean visible) {
        serviceView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRecommendItems(List<RecommendIncludeVo.Item> items) {
        // Null and empty lists both hide the whole list section; the adapter still receives the
        // list as given.
        boolean isVisible = items != null && !items.isEmpty();
        recycleLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        adapter.setNewData(items);
    }

    public void bindData(RecommendIncludeVo data) {
        this.recommendInclude = data;
        // With null data the stored value becomes null and the list keeps whatever it showed
        // before.
        if (recommendInclude != null) {
            setRecommendItems(recommendInclude.getRecommendGoodsList());
        }
    }

    public static class RecommendItemAdapter extends BaseQuickAdapter<RecommendIncludeVo.Item, BaseViewHolder> {

        public RecommendItemAdapter() {
            // Each row is inflated from the item layout and filled by convert.
            super(R.layout.fragment_body_fat_detail_include_item);
        }

        @Override
        public void convert(BaseViewHolder helper, RecommendIncludeVo.Item item) {
            helper.setText(R.id.include_item_id_title, StringUtils.nonNull(item.getItemName()));
            helper.setText(R.id.include_item_id_sub, StringUtils.nonNull(item.getShopTitle()));
            ImageView coverView = helper.getView(R.id.include_item_id_cover);
            // Cover images are centre-cropped, then rounded with radius 5 before being shown.
            Glide.with(coverView).load(StringUtils.nonNull(item.getItemUrl())).transform(new CenterCrop(), new RoundedCorners(5)).into(coverView);
        }
    }
}
