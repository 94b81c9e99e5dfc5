/*
 * A subtype of CountBean that adds nothing and passes its six constructor arguments straight to
 * the parent constructor.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

public class AttentionBean extends CountBean{


    public AttentionBean(int commentCount, int praiseCount, int followCount, int fansCount, List<String> tags, List<ClockInEntity.CommentListBean> commentList) {
        super(commentCount, praiseCount, followCount, fansCount, tags, commentList);
    }
}
