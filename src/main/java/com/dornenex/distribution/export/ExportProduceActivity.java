/*
 * Shows a product's share material and shares or exports the images the user selects. The material
 * is a horizontal selectable image gallery, a share text, an editable note and a price line.
 * initData reads an ExportProduceH5Vo from the intent and asks the presenter to load the product;
 * onProduceLoaded then fills the views, caches the product and resizes the text area to the
 * remaining screen height. Selection lives in ExportProduceAdapter as a set of positions, and
 * position 0 is shared as a capture of imagePreviewView rather than by its URL. The views used for
 * sizing are found in onPostCreate, and onDestroy clears the cached product.
 */
package com.dornenex.distribution.export;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.distribution.export.vo.ExportProduceImagePreviewModel;
import com.dornenex.distribution.export.widget.DistributionImagePreviewView;
import com.dornenex.distribution.export.widget.ImagePeivewFragment;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.mvp.b2.BaseMvpActivity;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import unnamed.BadgeUtils;
import unnamed.ColorUtils;
import unnamed.EventBusHelper;
import unnamed.EventTracker;
import unnamed.ExportCallback;
import unnamed.ExportProduceCache;
import unnamed.ExportProducePresenter;
import unnamed.ExportProduceView;
import com.bumptech.glide.Glide;
import unnamed.ImageOptions;
import unnamed.ImageUtils;
import unnamed.NavigationUtils;
import unnamed.PermissionRequester;
import unnamed.ScreenUtils;
import unnamed.ShareManager;
import unnamed.StatusBarHelper;
import unnamed.ToastUtils;

public class ExportProduceActivity extends BaseMvpActivity<ExportProduceView, ExportProducePresenter> implements ExportProduceView {

    public TextView tklCopy;
    public FrameLayout tklStatusLayout;
    public TextView tklText;
    public EditText tklInput;
    public CheckBox tklStatus;

    public TextView galleryTotal;
    public TextView adPrice;

    public ExportProduceAdapter galleryAdapter;
    /**
     * Last loaded product; null until onProduceLoaded, and each handler that reads it checks for
     * null first.
     */
    public ExportProduceVo produceVo;
    /**
     * Created in initView and refreshed by bindData on each load; it is the capture source for
     * image 0 and is also passed to exportImages.
     */
    public DistributionImagePreviewView imagePreviewView;

    /**
     * These three are set in onPostCreate and measured by adjustShareContentHeight; they are null
     * before then.
     */
    public LinearLayout topLayout;
    public LinearLayout shareLayout;
    public View titleLayout;

    public LoadingLayout loadingLayout;
    /**
     * Static accessor for the loading layout, for code that holds only an activity reference.
     */
    public static LoadingLayout loadingLayoutOf(ExportProduceActivity activity) {
        return activity.loadingLayout;
    }

    @Override
    public ExportProducePresenter createPresenter() {
        return new ExportProducePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.distribution_activity_export_produce;
    }

    @Override
    public void initView() {
        setTitle(R.string.distribution_export_title);

        // Wraps the main layout so it can switch states: initData shows loading and
        // onCompleteResponse shows the content.
        loadingLayout = LoadingLayout.wrap(findViewById(R.id.distribution_export_id_layout));

        // The gallery adapter has to exist before a load result arrives, since onProduceLoaded and
        // the click handlers use it.
        setupGallery();
        tklCopy = (TextView) findViewById(R.id.distribution_export_id_content_tkl_copy);
        tklStatusLayout = (FrameLayout) findViewById(R.id.distribution_export_id_content_tkl_status_layout);
        tklCopy.setOnClickListener(this::onClick);

        galleryTotal = (TextView) findViewById(R.id.distribution_export_id_gallery_total);
        adPrice = (TextView) findViewById(R.id.distribution_export_id_ad_price);

        TextView download = (TextView) findViewById(R.id.distribution_export_id_gallery_download);
        download.setOnClickListener(this::onClick);
        galleryTotal.setOnClickListener(this::onClick);

        tklStatus = (CheckBox) findViewById(R.id.distribution_export_id_content_tkl_status);
        // Each toggle rebuilds the text from the product, appending a separator line and the goods
        // URL only when checked; before a product loads the toggle changes nothing.
        tklStatus.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
                if (produceVo != null) {
                    String text = produceVo.getShareContent();

                    if (isChecked) {
                        String tkl = "\n----------------------\n" + produceVo.getGoodsUrl();
                        tklText.setText(text + tkl);
                    } else {
                        tklText.setText(text);
                    }
                }
        });

        // tklText and tklInput are found here, after the checkbox listener is set; the listener
        // reads tklText only when it fires.
        setupTklViews();
        setupShareButtons();

        StatusBarHelper.apply(this);
        EventBusHelper.register(this);
        imagePreviewView = new DistributionImagePreviewView(this);
    }

    public final int measureHeight(View view) {
        // A MeasureSpec of 0 means UNSPECIFIED, so this gives the height the view wants with no
        // limit, whatever its current layout.
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }

    public final void setupGallery() {
        RecyclerView galleryLayout = (RecyclerView) findViewById(R.id.distribution_export_id_gallery_layout);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        galleryLayout.setLayoutManager(horizontalLayoutManager);
        galleryAdapter = new ExportProduceAdapter();
        galleryLayout.setAdapter(galleryAdapter);
        // Tapping a thumbnail opens the full-screen preview over all adapter items, starting at
        // the tapped position.
        galleryAdapter.setOnItemClickListener((adapter, view1, position) -> {
            openImagePreview(adapter.getData(), position);
        });
    }

    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.distribution_export_id_content_tkl_copy:
                if (produceVo != null) {
                    // Copies only the goods URL; the success toast and tracking event run even
                    // when no product has loaded.
                    String copyTkl = produceVo.getGoodsUrl();
                    ColorUtils.copyToClipboard(view.getContext(), copyTkl);
                }
                ToastUtils.showSuccess(view.getContext(), getString(R.string.distribution_export_tkl_copy_success));
                EventTracker.track("ST215");
                break;
            case R.id.distribution_export_id_gallery_download:
                // Storage permissions are requested first. Export runs only when both are granted
                // and at least one image is selected; a denial shows a hint asking the user to
                // authorize.
                new PermissionRequester(this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .callback(hasAll -> {
                            if (hasAll) {
                                List<ExportProduceImagePreviewModel> imageUrlList = galleryAdapter.getSelectedItems();
                                if (imageUrlList != null && !imageUrlList.isEmpty()) {
                                    presenter.exportImages(imageUrlList, imagePreviewView, this, new ExportCallback(this));
                                }
                            } else {
                                ToastUtils.showHint(getString(R.string.Please_go_to_authorization));
                            }
                        });
                // Tracked at tap time, before the permission result arrives.
                EventTracker.track("ST214");
                break;
            case R.id.distribution_export_id_gallery_total:

                // 判断是否已全选
                boolean isAllSelected = galleryAdapter.isAllSelected();
                // With no images, an empty selection equals an item count of zero, so the gallery
                // counts as all selected and the tap just clears.
                if (isAllSelected) {
                    // 已全选，执行取消全选
                    galleryAdapter.clearSelection();
                    galleryTotal.setText(R.string.distribution_export_gallery_total);
                } else {
                    // 未全选，执行全选
                    galleryAdapter.selectAll();
                    // The label switches to the other string on each toggle.
                    galleryTotal.setText(R.string.distribution_export_gallery_total_deselect);
                }
                EventTracker.track("ST213");
                break;
        }
    }

    @Override
    public void onProduceLoaded(ExportProduceVo produceVo) {
        this.produceVo = produceVo;
        // setNewData also resets the selection to just the first image.
        galleryAdapter.setNewData(produceVo.getImageUrl());
        String tmp = String.format(getString(R.string.distribution_export_ad_1), produceVo.getPromotionPrice() + "");
        adPrice.setText(tmp);
        // Stores the product in ExportProduceCache; onDestroy sets it back to null.
        ExportProduceCache.setProduce(produceVo);

        if (imagePreviewView != null) {
            imagePreviewView.bindData();
        }

        // Platform 0 gets the optional separator and URL plus the copy and checkbox controls. Any
        // other platform always gets the URL after a share-link label, with the copy control
        // hidden but keeping its space (INVISIBLE) and the checkbox area removed (GONE).
        if (produceVo.getPlatform() == 0) {
            if (tklStatus != null && tklStatus.isChecked()) {
                String tkl = "\n----------------------\n" + produceVo.getGoodsUrl();
                tklText.setText(produceVo.getShareContent() + tkl);
            } else {
                tklText.setText(produceVo.getShareContent());
            }

            tklCopy.setVisibility(View.VISIBLE);
            tklStatusLayout.setVisibility(View.VISIBLE);
        } else {
            String tkl = produceVo.getGoodsUrl();
            tklText.setText(produceVo.getShareContent() + "\n分享链接" + tkl);

            tklCopy.setVisibility(View.INVISIBLE);
            tklStatusLayout.setVisibility(View.GONE);
        }
        // Relies on titleLayout, topLayout and shareLayout having been found in onPostCreate.
        adjustShareContentHeight();
    }

    public final void setupShareButtons() {
        // Each of the three image buttons shares to its platform and logs its own tracking event.
        findViewById(R.id.distribution_export_id_share_wechat).
                setOnClickListener(v -> {
                    shareImages(SHARE_MEDIA.WEIXIN);
                    EventTracker.track("ST216");
                });

        findViewById(R.id.distribution_export_id_share_moment).
                setOnClickListener(v -> {
                    shareImages(SHARE_MEDIA.WEIXIN_CIRCLE);
                    EventTracker.track("ST217");
                });

        findViewById(R.id.distribution_export_id_share_qq).
                setOnClickListener(v -> {
                    shareImages(SHARE_MEDIA.QQ);
                    EventTracker.track("ST218");
                });

        findViewById(R.id.distribution_export_id_share_copy).
                setOnClickListener(v -> {
                    if (produceVo != null) {
                        // Copies the shown text plus the user's note on a new line; the toast and
                        // event only appear once a product has loaded.
                        CharSequence text = tklText.getText();
                        Editable input = tklInput.getText();
                        if (text != null) {
                            String shareText = text.toString();
                            if (input != null) {
                                shareText = shareText + "\n" + input.toString();
                            }
                            ColorUtils.copyToClipboard(this, shareText);
                        }
                        ToastUtils.showSuccess(this, getString(R.string.distribution_export_invite_copy_success));
                        EventTracker.track("ST219");
                    }
                });
    }

    public final void setupTklViews() {
        tklText = (TextView) findViewById(R.id.distribution_export_id_content_tkl_text);
        tklInput = (EditText) findViewById(R.id.distribution_export_id_input_tkl_text);
        tklText.setOnClickListener(v -> {
            // Tapping the share text moves focus into the note input with the cursor at its end;
            // if setting that selection throws, the cursor goes to position 0.
            if (tklInput != null && !tklInput.hasFocus()) {
                tklInput.requestFocus();
                try {
                    tklInput.setSelection(tklInput.getText().length());
                } catch (Exception e) {
                    tklInput.setSelection(0);
                }
            }
        });
    }

    public final void shareImages(SHARE_MEDIA type) {
        // Every share first copies the text to the clipboard and shows a toast, whatever then
        // happens with the images.
        copyShareText();

        List<ExportProduceImagePreviewModel> imageUrlList = galleryAdapter.getSelectedItems();
        if (imageUrlList != null && !imageUrlList.isEmpty()) {
            // Nine images is the limit; for example, 10 selected images show a hint and nothing is
            // shared.
            if (imageUrlList.size() <= 9) {
                List<String> urls = new ArrayList<>();
                Bitmap bp = null;
                for (int i = 0; i < imageUrlList.size(); i++) {
                    ExportProduceImagePreviewModel val = imageUrlList.get(i);
                    // Index 0 is not shared by URL but as a screen capture of imagePreviewView,
                    // passed as the bitmap, while the rest go as URL strings. Example: selecting
                    // 0, 2 and 5 gives one bitmap plus two URLs.
                    if (val.getIndex() == 0) {
                        bp = ImageUtils.captureFullScreen(this, imagePreviewView);
                    } else {
                        urls.add(val.getImgUrl());
                    }
                }

                // The share call is made when the selection resolves to at least one image:
                // the rendered preview, one or more URLs, or both.
                if (bp != null || !urls.isEmpty()) {
                    // Only the three platforms wired in setupShareButtons are handled; any other
                    // type does nothing.
                    if (type == SHARE_MEDIA.QQ) {
                        ShareManager.getInstance().shareImagesToQq(this, bp, urls);
                    } else if (type == SHARE_MEDIA.WEIXIN) {
                        ShareManager.getInstance().shareImagesToWeixin(this, bp, urls);
                    } else if (type == SHARE_MEDIA.WEIXIN_CIRCLE) {
                        ShareManager.getInstance().shareImagesToWeixinCircle(this, bp, urls);
                    }
                }
            } else {
                ToastUtils.showHint(getString(R.string.distribution_export_more_than_image));
            }
        } else {
            ToastUtils.showHint(getString(R.string.distribution_export_please_select_pic));
        }
    }

    public final void copyShareText() {
        String text = tklText.getText().toString();
        String input = tklInput.getText().toString();
        if (produceVo != null) {
            // Skipped before a product loads, yet the success toast still shows.
            ColorUtils.copyToClipboard(this, text + "\n" + input);
        }
        ToastUtils.showSuccess(this, getString(R.string.distribution_export_content_success));
    }

    public final void adjustShareContentHeight() {
        // Content height is what is left of the screen after the title bar, top block, share bar
        // and status bar, for example 2000 - 150 - 700 - 300 - 80 = 770 pixels.
        int windowHeight = ScreenUtils.getScreenHeight(this);
        int titleBarHeight = measureHeight(titleLayout);
        int topLayoutHeight = measureHeight(topLayout);
        int shareLayoutHeight = measureHeight(shareLayout);
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.distribution_export_id_share_content_layout);

        ViewGroup.LayoutParams rl = contentLayout.getLayoutParams();
        rl.height = windowHeight - titleBarHeight - topLayoutHeight - shareLayoutHeight - ScreenUtils.getStatusBarHeight(this);
        contentLayout.setLayoutParams(rl);
    }

    @Override
    public void initData() {
        // The extra is read under the key "exportProduceVo"; without it no load starts and the
        // loading state is never shown.
        ExportProduceH5Vo produceH5Vo = (ExportProduceH5Vo) getIntent().getSerializableExtra("exportProduceVo");
        if (produceH5Vo != null) {
            loadingLayout.showLoading();
            // The platform is sent as its decimal string, so 1 becomes "1".
            presenter.loadProduce(produceH5Vo.getGoodsId(), produceH5Vo.getPlatform() + "");
        }
    }

    @Override
    public void onBackPressed() {
        BadgeUtils.update(false, this);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        BadgeUtils.update(false, this);
        super.onDestroy();

        // Clears the shared cache so it stops holding this product once the page is gone.
        ExportProduceCache.setProduce(null);
    }

    @Override
    public void onCompleteResponse() {
        super.onCompleteResponse();
        // Ends the loading state started in initData.
        loadingLayout.showContent();
    }

    public static class ExportProduceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * Stores positions, not items; a HashSet keeps no order, so getSelectedItems returns them
         * in no set order.
         */
        public Set<Integer> selectedPositions = new HashSet<>();

        public ExportProduceAdapter() {
            super(R.layout.distribution_activity_export_gallery_item);
        }

        @Override
        public void setNewData(@Nullable List<String> data) {
            // Old positions are cleared before the new list arrives so indexes from the previous
            // list do not carry over; then the first image is selected by default.
            selectedPositions.clear();
            super.setNewData(data);
            setItemSelected(0, true);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            ImageView img = helper.getView(R.id.distribution_export_id_item_cover);
            NavigationUtils.applyRoundedCorners(Glide.with(img).load(item), 6)
                    .apply(ImageOptions.DEFAULT)
                    .into(img);

            // The label view is shown only on the first item, the one shared as a capture.
            helper.setVisible(R.id.distribution_export_id_item_text, (helper.getAdapterPosition() == 0));

            CheckBox statusView = helper.getView(R.id.distribution_export_id_item_status);
            int position = helper.getAdapterPosition();
            // If the holder still carries its previous listener, setChecked fires it. That
            // listener reads the holder's current position and the value already stored, so
            // setItemSelected finds nothing to change.
            statusView.setChecked(selectedPositions.contains(position));
            statusView.setOnCheckedChangeListener((compoundButton, b) -> {
                // The position is read at click time rather than captured at bind time, so it
                // still matches after items move.
                int pos = helper.getAdapterPosition();
                setItemSelected(pos, b);
            });
        }

        public Vector<ExportProduceImagePreviewModel> getSelectedItems() {
            Vector<ExportProduceImagePreviewModel> selectedItems = new Vector<>();

            if (!selectedPositions.isEmpty()) {
                for (Integer index : selectedPositions) {
                    // Each entry pairs the URL with its position, which shareImages needs in order
                    // to treat position 0 differently.
                    selectedItems.add(new ExportProduceImagePreviewModel(getItem(index), index));
                }
            }

            return selectedItems;
        }


        // 全选
        public void selectAll() {
            // Adds every index from 0 to itemCount - 1; the set ignores indexes already present.
            int itemCount = getItemCount();
            for (int i = 0; i < itemCount; i++) {
                selectedPositions.add(i);
            }
            notifyItemRangeChanged(0, itemCount);
        }

        // 检查是否已全选
        public boolean isAllSelected() {
            // Compares sizes only: with 4 items and positions {0,1,2,3} it is true, and with no
            // items and no selection it is also true.
            return selectedPositions.size() == getItemCount();
        }

        public void clearSelection() {
            selectedPositions.clear();
            notifyItemRangeChanged(0, getItemCount());
        }

        /**
         * Notifies only when membership actually changes. Set has only remove(Object), so the int
         * is boxed and the matching element is removed.
         */
        public final void setItemSelected(int position, boolean selected) {
            if (selected) {
                if (!selectedPositions.contains(position)) {
                    selectedPositions.add(position);
                    notifyItemChanged(position);
                }
            } else {
                if (selectedPositions.contains(position)) {
                    selectedPositions.remove(position);
                    notifyItemChanged(position);
                }
            }
        }
    }

    /**
     * 打开预览图片
     */
    public final void openImagePreview(List<String> list, int pos) {
        // Builds one preview entry per URL with its index equal to its list position, so pos from
        // the gallery click points at the same image.
        List<IThumbViewInfo> infoList = new ArrayList<>();
        int idx = 0;
        for (String urlValue : list) {
            ThumbViewInfo info = new ThumbViewInfo();
            info.setUrl(urlValue);
            info.setIndex(idx);
            infoList.add(info);
            idx++;
        }
        // ImagePeivewFragment renders each page; the preview is full screen, draggable and uses a
        // dot indicator.
        GPreviewBuilder.from(this)
                .setData(infoList)
                .setUserFragment(ImagePeivewFragment.class)
                .setFullscreen(true)
                .setCurrentIndex(pos)
                .setDrag(true)
                .setSingleFling(false)
                .isDisableDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Dot)//指示器类型
                .start();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Found once onCreate has finished; adjustShareContentHeight measures these.
        titleLayout = findViewById(R.id.title_layout);
        topLayout = (LinearLayout) findViewById(R.id.distribution_export_id_top_layout);
        shareLayout = (LinearLayout) findViewById(R.id.distribution_export_id_share_layout);
    }

    @Override
    public void initStatusBar() {

    }

    /**
     * Minimal preview entry: only url and index carry data, and the bounds and video URL are
     * always null.
     */
    public static class ThumbViewInfo implements IThumbViewInfo {
        public String url;
        public int index;

        public ThumbViewInfo() {
        }


        public void setIndex(int index) {
            this.index = index;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int getIndex() {
            return index;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public Rect getBounds() {
            return null;
        }

        @Nullable
        @Override
        public String getVideoUrl() {
            return null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes url then index; the Parcel constructor below must read them back in the same
         * order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
            dest.writeInt(this.index);
        }

        public ThumbViewInfo(Parcel in) {
            this.url = in.readString();
            this.index = in.readInt();
        }

        /**
         * Lets the preview library rebuild entries from a Parcel.
         */
        public static final Parcelable.Creator<ThumbViewInfo> CREATOR = new Parcelable.Creator<ThumbViewInfo>() {
            @Override
            public ThumbViewInfo createFromParcel(Parcel source) {
                return new ThumbViewInfo(source);
            }

            @Override
            public ThumbViewInfo[] newArray(int size) {
                return new ThumbViewInfo[size];
            }
        };
    }
}
