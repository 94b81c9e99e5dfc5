/*
 * Adds no state or behaviour of its own. The constructor passes praise count, id, reading count,
 * comment count, image URLs and comment list straight to CountBean in that order.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

public class KnowledgeBean extends CountBean {

    public KnowledgeBean(int praiseCount, int knowledgeId, int readingQuantity, int commentCount, List<String> knowledgeImageUrl, List<ClockInEntity.CommentListBean> commentList) {
        super(praiseCount,knowledgeId,readingQuantity,commentCount,knowledgeImageUrl, commentList);
    }
}
