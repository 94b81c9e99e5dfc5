package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.dornenex.distribution.export.ExportProduceVo;
import com.dornenex.distribution.export.vo.ExportProduceImagePreviewModel;
import com.dornenex.distribution.export.widget.DistributionImagePreviewView;

import java.util.ArrayList;
import java.util.List;

/**
 * Export screen: loads the user's share data of a goods item (pictures, prices, share text and
 * link) and saves the picked pictures to the gallery; the first picture is saved as the rendered
 * preview card with its QR code.
 */
public class ExportProducePresenter extends MvpPresenter<ExportProduceView> {

    public void loadProduce(String goodsId, String platform) {
        NavigationUtils.getApi().getShareGoodsUrl(UserPrefs.getInstance().getMainUserId(), goodsId, platform)
                .subscribe(new DataObserver<ExportProduceVo>(this) {
                    @Override
                    public void onSuccess(ExportProduceVo vo, int msgCode) {
                        if (viewReference.get() != null && vo != null) {
                            viewReference.get().onProduceLoaded(vo);
                        }
                    }
                });
    }

    /**
     * The card is drawn here, on the main thread; the pictures are fetched and written on a worker
     * thread, and the callback hears the outcome on the main thread.
     */
    public void exportImages(List<ExportProduceImagePreviewModel> images, DistributionImagePreviewView previewView,
                             final Activity activity, final ExportCallback callback) {
        final int total = images.size();
        Bitmap card = null;
        final List<String> urls = new ArrayList<>();
        for (ExportProduceImagePreviewModel image : images) {
            if (image.getIndex() == 0) {
                card = ImageUtils.captureFullScreen(activity, previewView);
            } else {
                urls.add(image.getImgUrl());
            }
        }
        final Bitmap cardBitmap = card;
        final Context context = activity.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                int saved = 0;
                if (cardBitmap != null && ImageUtils.saveBitmapToGallery(context, cardBitmap)) {
                    saved++;
                }
                for (String url : urls) {
                    FutureTarget<Bitmap> target = null;
                    try {
                        target = Glide.with(context).asBitmap().load(url).submit();
                        Bitmap bitmap = target.get();
                        if (ImageUtils.saveBitmapToGallery(context, bitmap)) {
                            saved++;
                        }
                    } catch (Exception e) {
                        LogUtils.error("export image failed: " + url + " " + e);
                    } finally {
                        if (target != null) {
                            Glide.with(context).clear(target);
                        }
                    }
                }
                final int count = saved;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (count == total) {
                            callback.onExportSuccess(count);
                        } else {
                            callback.onExportFail(count, total);
                        }
                    }
                });
            }
        }).start();
    }
}
