/*
 * Binds check-in posts (ClockInEntity) into feed rows for a BaseQuickAdapter list. Each row shows
 * the author's avatar, one picture or a video player, a day count, like and comment counts, up to
 * two comment previews and a horizontal strip of likers' avatars. The constructor builds two
 * locked, auto-cloning Glide option sets and converts the 194 dp and 36 dp size limits to pixels,
 * and convert reads them on every bind. Image URLs are rewritten by dropping a shrink style and
 * appending a resize-to-height query. The showFocusOn and recommendType fields, set through their
 * setters, decide which follow controls a row shows, so they should be set before rows are bound.
 */
package com.dornenex.nutritionscale.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.ClockInEntity;
import com.dornenex.nutritionscale.utils.DisplayUtil;
import com.dornenex.nutritionscale.view.WrapContentLinearLayoutManager;
import com.dornenex.nutritionscale.view.video.JZVFindVideo;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import unnamed.ImageUtils;
import unnamed.ClickEvent;
import unnamed.LogUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import unnamed.TimeUtils;
import unnamed.UserPrefs;

public class FindAttentionAdapter extends BaseQuickAdapter<ClockInEntity, BaseViewHolder> {

    public Activity activity;
    public RequestOptions headImageOptions;
    public RequestOptions imageOptions;
    public RoundedCorners memoryCache;
    public UserPrefs userConfig;
    /**
     * When true, every row hides the follow button and shows the more button, including rows for
     * the user's own posts.
     */
    public boolean showFocusOn = false;
    public int recommendType = 0;// 0 关注推荐 1推荐
    /**
     * Holds the likers' adapter of the row bound most recently; each bind that has likers replaces
     * it.
     */
    public CommentsPraiseListAdapter praiseAdapter;
    /**
     * Pixel height cap for feed pictures, used both in the resize query and as the request height;
     * the constructor replaces 1080 with 194 dp in pixels.
     */
    public int  maxImageHeight= 1080;
    /**
     * Height placed in the avatar resize query; the constructor replaces 72 with 36 dp in pixels.
     */
    public int headImageHeight= 72;
    /**
     * Points at the player of the row bound last; convert reassigns it before using it, so it only
     * refers to the current row within one bind.
     */
    public JZVFindVideo videoView;

    public FindAttentionAdapter(Activity activity, int width) {
        super(R.layout.findattentiom_item);
        this.activity = activity;
        userConfig = UserPrefs.getInstance(mContext);
        // Avatars get 30-pixel rounded corners from this transform.
        if (memoryCache == null) {
            int radius = 30;
            memoryCache = new RoundedCorners(radius);
        }
        RequestOptions fullRequestBuilder =
                new RequestOptions().format(DecodeFormat.PREFER_RGB_565);
        // autoClone makes later changes return a copy, and lock forbids changing this instance, so
        // the shared avatar options stay fixed across binds. The placeholder is picked once here
        // from the user's sex setting: 1 chooses nan_select and any other value chooses nu_select.
        // The load is forced to a 36 dp square.
        headImageOptions = (RequestOptions) ((RequestOptions) RequestOptions.bitmapTransform(memoryCache)
                .override(dp2px(36f), dp2px(36f))
                .placeholder(userConfig.getSex() == 1 ? R.mipmap.nan_select : R.mipmap.nu_select)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

                .autoClone()).lock();
        // Same autoClone and lock pairing: convert calls override on these options for each row.
        // That call yields a per-row copy, so it neither changes the shared options nor fails on
        // the locked instance.
        imageOptions =
                (RequestOptions) ((RequestOptions) ((RequestOptions) new RequestOptions().format(DecodeFormat.PREFER_RGB_565)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.mipmap.img_zwt)
                        .priority(Priority.HIGH))
                .autoClone()).lock();

        // At density 3 these become about 582 px and 108 px, the exact rounding being
        // DisplayUtil's.
        maxImageHeight = DisplayUtil.dp2px(activity,194);
        headImageHeight = DisplayUtil.dp2px(activity,36);
    }

    /**
     * 像素转化
     *
     * @param dpValue
     * @return
     */
    public final int dp2px(float dpValue) {
        // Rounds half away from zero: at density 1.5, 12.5 dp gives 18.75 + 0.5, which truncates
        // to 19, and -1.2 dp at density 3 gives -3.6 - 0.5, which truncates to -4.
        final float scale = activity.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + (dpValue >= 0 ? 0.5f : -0.5f));
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        // Returns the adapter position as the id, so an item's id changes when items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public void convert(final BaseViewHolder holder, ClockInEntity item) {
        // Each bind re-points the videoView field at this row's player.
        videoView = (JZVFindVideo) holder.getView(R.id.jzvVideoK);
        // The author's avatar is loaded into ivDetailsAboutThePicture.
        ImageView baseImg = (ImageView) holder.getView(R.id.ivDetailsAboutThePicture);
        if (!TextUtils.isEmpty(item.getUserHeadImage())) {
            String headImage = item.getUserHeadImage();
            // Dropping the shrink style first leaves a single processing query:
            // 'a.jpg?x-oss-process=style/shrink' with headImageHeight 108 becomes
            // 'a.jpg?x-oss-process=image/resize,h_108'.
            if(headImage.contains("?x-oss-process=style/shrink")){
                headImage = headImage.replace("?x-oss-process=style/shrink", "");
            }
            String headImageUrl = headImage+"?x-oss-process=image/resize,h_" + headImageHeight ;
            LogUtils.debug("headImage = " + headImageUrl);
            Glide.with(mContext).load(headImageUrl)
                    .apply(headImageOptions).into(baseImg);
        } else {
            // A null model gives Glide nothing to fetch, and since no error or fallback image is
            // set, the view shows the sex-based placeholder instead of a recycled row's old
            // avatar.
            Glide.with(mContext).load((String) null)
                    .apply(headImageOptions).into(baseImg);
        }
        String videoImgUrl = item.getVideoImageUrl();
        String imgUrl = item.getHitCardImageUrl();
        // Only posts whose stored height exceeds the pixel cap get resized URLs; shorter ones load
        // their URLs unchanged, shrink style included.
        if(item.getHeight() > maxImageHeight){

            if(!TextUtils.isEmpty(videoImgUrl)){

                if(videoImgUrl.contains("?x-oss-process=style/shrink")){
                    videoImgUrl = videoImgUrl.replace("?x-oss-process=style/shrink", "");
                }
                videoImgUrl = videoImgUrl + "?x-oss-process=image/resize,h_" + maxImageHeight ;

            }
            if(!TextUtils.isEmpty(imgUrl)) {

                if(imgUrl.contains("?x-oss-process=style/shrink")){
                    imgUrl = imgUrl.replace("?x-oss-process=style/shrink", "");
                }
                // GIF paths keep their URL without the resize query; the video thumbnail has no
                // such exception.
                if(!ImageUtils.isGifPath(imgUrl)){
                    imgUrl = imgUrl + "?x-oss-process=image/resize,h_" + maxImageHeight;
                }
            }
        }
        // Sort 1 selects the video thumbnail and any other sort selects the check-in image. The
        // load target below splits differently: only sort 0 loads into ivShowTheFigure, and every
        // other sort loads into the player's thumbnail.
        String finish = item.getSort() == 1 ? videoImgUrl: imgUrl;
        LogUtils.debug("finish videoUrl = " + videoImgUrl + "\n imageUrl = " + imgUrl+" \n maxHeight = "+ maxImageHeight+" width = "+item.getWidth()+" height = "+item.getHeight()+" \n Sort = "+item.getSort());
        // override acts on an auto-cloned copy and sizes the request to the post's aspect at 194
        // dp tall. For example, width 1080 and height 1920 give 194 × 0.5625 = 109.125 dp wide,
        // with maxImageHeight as the pixel height.
        Glide.with(mContext).load(finish)
                .apply(imageOptions.override(DisplayUtil.dp2px(activity,(194*item.getWidth()/(item.getHeight()*1.0f))),maxImageHeight))
                .into(item.getSort() == 0?(ImageView) holder.getView(R.id.ivShowTheFigure):videoView.thumbImageView);
        holder.setText(R.id.tvName, item.getUserName());
        holder.setText(R.id.tvTime, TimeUtils.formatTime(item.getCreateTime()));
        // The day count sits inside two big tags, so it renders larger than the text around it.
        holder.setText(R.id.tvClockInTime, Html.fromHtml(("第") + "<big><big>" + item.getHitCardDays() + "</big></big>" + ("天打卡")));
        holder.setText(R.id.tvKnowledgeLike, item.getPraiseCount()+"");
        holder.setText(R.id.tvKnowledgeComments, item.getCommentCount()+"");
        holder.setText(R.id.tvContent,item.getContent()!=null && !item.getContent().equals("") ? item.getContent() : "");
        holder.setText(R.id.tv_total_comments,String.format(mContext.getString(R.string.total_comments), item.getCommentCount()+""));
        // BaseViewHolder.setGone shows the view when its flag is true and sets it GONE when false,
        // so each flag here reads as a visibility condition.
        holder.setGone(R.id.tvContent,item.getContent()!=null && !item.getContent().equals(""));
        //如果没有文字就隐藏
        holder.setGone(R.id.ivShowTheFigure, item.getSort() == 0);
        // The likers strip shows only for a non-zero praise count; its list is filled further
        // down, and only when the likers' image list is non-empty.
        holder.setGone(R.id.rl_praise_list, item.getPraiseCount() !=0);
        // This reduces to 'not the user's own post and showFocusOn false': someone else's post
        // shows the button while showFocusOn is false, and the user's own post never does.
        holder.setGone(R.id.tvFocusOn, !TextUtils.equals(userConfig.getMainUserId(), item.getUserInfoId()+"") && (TextUtils.equals(userConfig.getMainUserId(), item.getUserInfoId()+"") || !isShowFocusOn()));
        // The more button hides only on the user's own post while showFocusOn is false. Ids are
        // compared as strings, built by concatenating the entity's id with an empty string.
        holder.setGone(R.id.tvKnowledgeMore, !TextUtils.equals(userConfig.getMainUserId(), item.getUserInfoId()+"") || isShowFocusOn());

        holder.addOnClickListener(R.id.tvKnowledgeComments);
        holder.addOnClickListener(R.id.ll_comments);
        holder.addOnClickListener(R.id.tvKnowledgeLike);
        holder.addOnClickListener(R.id.ll_FocusOn);
        holder.addOnClickListener(R.id.ivDetailsAboutThePicture);
        holder.addOnClickListener(R.id.rl_praise_list);
        holder.addOnClickListener(R.id.tvKnowledgeMore);
        holder.addOnClickListener(R.id.ivShowTheFigure);
        TextView tvKnowledgeLike = (TextView) holder.getView(R.id.tvKnowledgeLike);
        // The like view is selected only for praise state 1.
        tvKnowledgeLike.setSelected(item.getPraiseState() == 1);
        // Follow state 0 takes details_tvtime_bg_color and every other state takes guanzhu_bg,
        // because both inner branches name the same drawable; the text color likewise splits only
        // on 0.
        holder.setBackgroundRes(R.id.tvFocusOn,item.getFollowState() == 0 ? R.drawable.details_tvtime_bg_color :
                        item.getFollowState() == 1 || item.getFollowState() == 3 ?R.drawable.guanzhu_bg :R.drawable.guanzhu_bg);
        holder.setTextColor(R.id.tvFocusOn,item.getFollowState() == 0 ?
                mContext.getResources().getColor(R.color.module_hot_immediatelyToParticipateIn) :
                item.getFollowState() == 1 || item.getFollowState() == 3?mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.white));
        // Type 0 labels the button by follow state (0 follow, 1 following, anything else mutual)
        // and hides the recommended badge. Any other type hides the follow button whatever the
        // rule above decided, and shows the badge.
        if(getRecommendType() ==0 ){
            holder.setText(R.id.tvFocusOn,item.getFollowState() == 0?"+关注" : item.getFollowState() == 1? "已关注" : "相互关注");
            holder.setGone(R.id.iv_recommended,false);
        }else {
            holder.setGone(R.id.tvFocusOn,false);
            holder.setVisible(R.id.iv_recommended,true);
        }

        try {
            // A new layout manager and likers adapter are built on every bind with a non-empty
            // likers list. A row whose list is empty keeps what its recycled RecyclerView last
            // showed, though the praise count above may hide the strip. Any exception here is
            // printed and the bind continues.
            if(item!=null && item.getPraiseUserImageArr()!=null && !item.getPraiseUserImageArr().isEmpty()){

                RecyclerView commentsPraiseRecyclerView = (RecyclerView) holder.getView(R.id.commentsPraiseRecyclerView);
                commentsPraiseRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext, WrapContentLinearLayoutManager.HORIZONTAL, false));
                praiseAdapter = new CommentsPraiseListAdapter(item.getPraiseUserImageArr(), activity);
                commentsPraiseRecyclerView.setAdapter(praiseAdapter);
                praiseAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<ClockInEntity.CommentListBean> commentlist = item.getCommentlist();
        TextView tvKnowledgeComments01 = (TextView) holder.getView(R.id.tv_comment1);
        TextView tvKnowledgeComments02 = (TextView) holder.getView(R.id.tv_comment2);
        // The comment block is hidden for a null or empty list.
        holder.getView(R.id.ll_comments).setVisibility(commentlist == null || commentlist.isEmpty() ? View.GONE : View.VISIBLE);
        if (commentlist != null && !commentlist.isEmpty()) {

            // One comment hides the second line; two or more fill both lines and the rest are
            // ignored. Each line reads name, full-width colon, content, and highlightUserName then
            // colors the name part.
            if (commentlist.size() == 1) {
                ClockInEntity.CommentListBean commentlistBean = commentlist.get(0);
                tvKnowledgeComments01.setText(commentlistBean.getUserName() + "：" + commentlistBean.getContent());
                tvKnowledgeComments02.setVisibility(View.GONE);
                highlightUserName(tvKnowledgeComments01);

            } else {
                ClockInEntity.CommentListBean commentlistBean = commentlist.get(0);
                tvKnowledgeComments01.setText(commentlistBean.getUserName() + "：" + commentlistBean.getContent());
                commentlistBean = commentlist.get(1);
                tvKnowledgeComments02.setText(commentlistBean.getUserName() + "：" + commentlistBean.getContent());
                tvKnowledgeComments02.setVisibility(View.VISIBLE);

                highlightUserName(tvKnowledgeComments01);
                highlightUserName(tvKnowledgeComments02);
            }
        }
        // The player shows only for sort 1, although sorts other than 0 and 1 still load their
        // picture into its thumbnail.
        videoView.setVisibility(item.getSort() == 1 ? View.VISIBLE : View.GONE);

        if(item.getSort() == 1 ) {
            // Sizes the player before setUp, which receives the check-in image URL as its source
            // with an empty title.
            setViewAspectSize(item,videoView);
            videoView.setUp(item.getHitCardImageUrl(),"",0);

            // The listener is set on this row's videoView and captures this holder, so a tap
            // reports the tapped row. Only the find tab's adapter has a header row, and the event
            // goes to the find tab's double-tap like, so only that adapter posts it, as the data
            // index below the header.
            videoView.setOnClickListener(new JZVFindVideo.ClickListener() {
                @Override
                public void onClick(View view) {
                    if (getHeaderLayoutCount() > 0) {
                        ClickEvent itemClickEvent = new ClickEvent(holder.getPosition() - 1);
                        EventBus.getDefault().post(itemClickEvent);
                    }
                }
            });
        }

    }

    public int getRecommendType() {
        return recommendType;
    }

    /**
     * Colors the text from its start through the first full-width colon: 'Ann：hi' gives indexOf 3
     * and colors 'Ann：'. With no colon the end is 0, so SpannableStringBuilder rejects the
     * zero-length exclusive span; the exception is caught and the text is set back uncolored. A
     * null view is ignored.
     */
    public final void highlightUserName(TextView tv){

        if (tv != null) {
            SpannableStringBuilder style = new SpannableStringBuilder(tv.getText().toString());
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#72798f"));
            try {
                style.setSpan(span, 0, tv.getText().toString().indexOf("：") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            tv.setText(style);
        }
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    public boolean isShowFocusOn() {
        return showFocusOn;
    }

    public void setShowFocusOn(boolean showFocusOn) {
        this.showFocusOn = showFocusOn;
    }


    /**
     * 设置item 流视频的宽高
     * @param item
     * @param itemView
     */
    public final void setViewAspectSize(ClockInEntity item, View itemView) {

        ViewGroup.LayoutParams viewGroup = itemView.getLayoutParams();
        // Fixes the player at 240 dp tall and derives the width from the post's aspect: at 720 px
        // tall, a 720 × 1280 post gives 720 × 720 / 1280 = 405 px wide.
        viewGroup.height = DisplayUtil.dp2px(activity, 240);
        viewGroup.width =(int) (viewGroup.height * item.getWidth()/(item.getHeight()*1.0f));
        itemView.setLayoutParams(viewGroup);

    }
}
