/*
 * Shows exercise videos as rows with a rounded image, a name, and a line of calories per number of
 * minutes. Tapping a row asks NutritionApi for that video's course detail. The Handler given to
 * the constructor is passed to that call together with the course id. Rows come from the list
 * given to the AutoRVAdapter superclass, and every row uses item_sport_advice_layout.
 */
package com.dornenex.nutritionscale.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DecodeFormat;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.SportAdviceBean;

import java.util.List;

import unnamed.AutoViewHolder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import unnamed.NutritionApi;
import unnamed.RoundCornerTransform;

public class SportAdviceAdapter extends AutoRVAdapter {

    public Context context;
    public Handler handler;
    public RequestOptions requestOptions;

    public SportAdviceAdapter(Context context, List<SportAdviceBean.ObjBean.VideoBean> list, Handler handler) {
        super(context, list);
        this.context = context;
        this.handler = handler;
        // Rounded corners come from RoundCornerTransform with a value of 5. The placeholder is shared
        // by loading and error.
        requestOptions = (RequestOptions) new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.mipmap.img_zwt)
                .error(R.mipmap.img_zwt)
                .transform(new RoundCornerTransform(context, 5))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .lock();
    }

    @Override
    public void onBindItem(AutoViewHolder holder, int position) {
        final SportAdviceBean.ObjBean.VideoBean video = (SportAdviceBean.ObjBean.VideoBean) dataList.get(position);
        if (video != null) {
            ImageView view = (ImageView) holder.getView(R.id.ivSport);
            String imageUrl = video.getImageUrl();
            // With no URL nothing is loaded, and the view shows the placeholder.
            if (!TextUtils.isEmpty(imageUrl)) {
                Glide.with(context)
                        .load(imageUrl).apply(requestOptions).into(view);
            } else {
                // Clearing cancels any load pending from the row's previous item, so it cannot
                // replace the placeholder set next.
                Glide.with(context).clear(view);
                view.setImageResource(R.mipmap.img_zwt);
            }
            holder.getTextView(R.id.tvSportName).setText(video.getName());
            // A null kcal becomes "", so the line starts with the kcal label alone.
            String kcal = video.getKcal() == null ? "" : video.getKcal();
            // The kcal text is cut at its first dot, if it has one. For example, "123.45" gives "123"
            // followed by the kcal label.
            int kcalDot = kcal.indexOf(".");
            String kcal1 = (kcalDot < 0 ? kcal : kcal.substring(0, kcalDot)) + context.getString(R.string.kcal);
            // The minutes text is cut at its dot, keeping whole minutes. For example, a total time
            // of 150 gives 2, whether the division yields 2 or 2.5.
            String minutes = Float.toString(video.getTotalTime() / 60);
            String s = kcal1 + "/" + minutes.substring(0, minutes.indexOf(".")) + "分钟";
            holder.getTextView(R.id.tvSportNum).setText(s);

            // The listener uses the video captured at bind time, so it requests the course of the
            // entry shown in this row.
            holder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NutritionApi.getCourseDetail(context, video.getCourseId(), handler);
                }
            });

        }
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_sport_advice_layout;
    }
}
