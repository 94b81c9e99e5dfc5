/*
 * Holds per-item counters, an image list and a comment list in one mutable object with public
 * fields and get/set pairs. The two constructors differ only in pageTag: the shorter one leaves it
 * at its initial value of 1. The two list getters never return null and hand back a new empty list
 * instead, but code that reads the public fields directly gets the raw value, which may be null.
 */
package com.dornenex.nutritionscale.entity;

import java.util.ArrayList;
import java.util.List;

public class CountBean {
    public int count;
    public int position;
    public int likeCount;
    public int checkCount;
    /**
     * Starts at 1. Only the seven-argument constructor, setPageTag or a direct field write changes
     * it.
     */
    public int pageTag = 1;
    //图片列表
    public List<String> imageList;
    //评论列表
    public List<ClockInEntity.CommentListBean> commentListBean;

    public CountBean(int count, int position, int likeCount, int checkCount, int pageTag,
                     List<String> imageList, List<ClockInEntity.CommentListBean> commentListBean) {
        this.count = count;
        this.position = position;
        this.likeCount = likeCount;
        this.checkCount = checkCount;
        this.pageTag = pageTag;
        this.imageList = imageList;
        this.commentListBean = commentListBean;
    }

    /**
     * Leaves pageTag at 1. For example, new CountBean(3, 0, 5, 2, images, comments) gives count 3,
     * position 0, likeCount 5, checkCount 2 and pageTag 1.
     */
    public CountBean(int count, int position, int likeCount, int checkCount,
                     List<String> imageList, List<ClockInEntity.CommentListBean> commentListBean) {
        this.count = count;
        this.position = position;
        this.likeCount = likeCount;
        this.checkCount = checkCount;
        this.imageList = imageList;
        this.commentListBean = commentListBean;
    }

    public int getCheckCount() {
        return checkCount;
    }

    public void setCheckCount(int checkCount) {
        this.checkCount = checkCount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public List<String> getImageList() {
        // When the field is null, each call returns a separate new list, so items added to that
        // list are not stored in this object. Use setImageList to keep them.
        return imageList == null ? new ArrayList<>() : imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public int getPageTag() {
        return pageTag;
    }

    public void setPageTag(int pageTag) {
        this.pageTag = pageTag;
    }

    public List<ClockInEntity.CommentListBean> getCommentListBean() {
        // Same null handling as getImageList: the fresh empty list is returned but not stored.
        return commentListBean == null ? new ArrayList<>() : commentListBean;
    }

    public void setCommentListBean(List<ClockInEntity.CommentListBean> commentListBean) {
        this.commentListBean = commentListBean;
    }

    @Override
    public String toString() {
        // pageTag is not part of this string, so two objects that differ only in pageTag print the
        // same.
        return "CountBean{" +
                "count=" + count +
                ", position=" + position +
                ", likeCount=" + likeCount +
                ", checkCount=" + checkCount +
                ", imageList=" + imageList +
                ", commentListBean=" + commentListBean +
                '}';
    }
}
