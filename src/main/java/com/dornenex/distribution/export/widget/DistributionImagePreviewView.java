package com.dornenex.distribution.export.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornenex.distribution.export.ExportProduceVo;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.utils.DisplayUtil;

import java.util.List;

import unnamed.ExportProduceCache;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import unnamed.NavigationUtils;
import unnamed.QrCodeHelper;
import com.bumptech.glide.RequestBuilder;

/**
 * Preview card that inflates its own layout and fills it from the ExportProduceVo held in
 * ExportProduceCache. The constructors only inflate the views and record the QR view's size after
 * its first layout. Callers must invoke bindData to load the product. bindData sets the texts,
 * starts an asynchronous Glide load of the first image and finally draws the QR code through
 * setCodeImg.
 */
public class DistributionImagePreviewView extends LinearLayout {

    /**
     * Shows the original price; bindData adds a strike-through to its paint.
     */
    public TextView originalPriceView;

    public ImageView shopIconView;
    public TextView platformView;

    public TextView couponAmountView;

    public TextView itemNameView;

    public TextView couponPriceView;

    public ExportProduceVo product;
    public ImageView qrCodeView;
    /**
     * Pixel size of qrCodeView, captured by the first global layout pass; both stay 0 until then.
     */
    public int codeWidth, codeHeight;

    public DistributionImagePreviewView(Context context) {
        this(context, null);
    }

    public DistributionImagePreviewView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DistributionImagePreviewView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        View view = inflate(context, R.layout.distribution_image_preview_fragment, this);
        originalPriceView = view.findViewById(R.id.distribution_image_preview_id_original_price);
        shopIconView = view.findViewById(R.id.distribution_image_preview_id_shop_icon);
        platformView = view.findViewById(R.id.distribution_image_preview_id_platform);
        itemNameView = view.findViewById(R.id.distribution_image_preview_id_itemName);
        couponPriceView = view.findViewById(R.id.distribution_image_preview_id_coupon_price);
        couponAmountView = view.findViewById(R.id.distribution_image_preview_id_couponAmount);
        qrCodeView = view.findViewById(R.id.distribution_image_preview_id_qr_code);
        // Runs once: it records the QR view's measured size on the first layout pass and then
        // removes itself, so later layouts do not change codeWidth and codeHeight.
        qrCodeView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                codeWidth = qrCodeView.getWidth();
                codeHeight = qrCodeView.getHeight();
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * Draws the QR code for the product-info URL at the recorded size, then overlays the app
     * launcher icon on it.
     */
    private void setCodeImg(ExportProduceVo vo) {
        if (qrCodeView != null) {
            // Layout not measured yet: fall back to a fixed size
            if (codeWidth <= 0) {
                codeWidth = codeHeight = DisplayUtil.dpToPx(qrCodeView.getContext(), 80);
            }
            // With a null product or an empty URL, nothing is drawn and the view keeps whatever
            // image its layout defines.
            if (vo != null && codeWidth > 0 && codeHeight > 0 && !TextUtils.isEmpty(vo.getProductsInfoUrl())) {
                Bitmap bitmap = QrCodeHelper.encodeQrCode(vo.getProductsInfoUrl(), codeWidth, codeHeight, "UTF-8", "Q", "3", Color.BLACK, Color.WHITE);
                // When encodeQrCode returns null, the view is left unchanged.
                if (bitmap != null) {
                    bitmap = QrCodeHelper.overlayLogo(bitmap, BitmapFactory.decodeResource(getResources(), com.jph.takephoto.R.mipmap.ic_launcher), 0.2f);
                    qrCodeView.setImageBitmap(bitmap);
                }
            }
        }
    }

    /**
     * Reads the cached product and fills every part of the card; if the cache holds nothing, the
     * card is left as inflated.
     */
    public void bindData() {
        // shopIconView is null only when inflation in initViews did not find it, so nothing is
        // bound then.
        if (shopIconView == null) return;
        product = ExportProduceCache.get();
        if (product != null) {
            List<String> imgs = product.getImageUrl();
            if (imgs != null && !imgs.isEmpty()) {
                String url = imgs.get(0);
                // The image loads asynchronously, so the icon can appear after the texts and QR
                // code are already shown.
                RequestBuilder builder = Glide.with(this.getContext()).asBitmap();
                builder.load(url);
                ((RequestBuilder) builder.skipMemoryCache(false)).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        shopIconView.setImageBitmap(bitmap);
                    }
                });
            }
            // ORs in the strike-through flag so the paint's other flags are kept.
            originalPriceView.getPaint().setFlags(originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            String platformName = NavigationUtils.getPlatformName(product.getPlatform());
            platformView.setText(platformName);
            // Pads the item name with four spaces per character of the platform name, plus four
            // more; a two-character platform name gives twelve leading spaces.
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < platformName.length(); i++) {
                sb.append("    ");
            }
            itemNameView.setText(sb.toString() + "    " + product.getItemName());
            // Plain string concatenation of the Double: a goodsCouponPrice of 20.0 shows as
            // "券后价¥20.0".
            String couponPirce = "券后价" + "¥" + product.getGoodsCouponPrice();
            String goodsPriceStr = "原价" + "¥" + product.getGoodsPrice();
            String couponAmounPrice = "¥" + product.getCouponAmount();

            couponPriceView.setText(couponPirce);
            originalPriceView.setText(goodsPriceStr);
            couponAmountView.setText(couponAmounPrice);

            // Called last, after the texts, so the QR code uses the product already read from the
            // cache.
            setCodeImg(product);
        }
    }


}
