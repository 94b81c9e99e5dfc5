/*
 * Holds a hot label page under an int status and tips. labelType describes the label and its
 * people count, and pageBean holds totalPage and a results list. Each result carries only
 * hitCardId and imageUrl, fewer fields than the entries of CommunityList, so there is no sort
 * value to tell a video from a picture.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

/**
 * A hot label (topic) page in the old {status: 200, content} form: the label and a page of its posts.
 */
public class HotLabels {
    public int status;
    /**
     * The top level has only status and tips, with no msg field as in CommunityClockInDetails and
     * CommunityLike.
     */
    public String tips;
    public ContentBean content;

    public int getStatus() {
        return status;
    }

    public String getTips() {
        return tips;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        public LabelTypeBean labelType;
        public PageBeanBean pageBean;

        public LabelTypeBean getLabelType() {
            return labelType;
        }

        public PageBeanBean getPageBean() {
            return pageBean;
        }

        public static class LabelTypeBean {
            public String name;
            public String imageUrl;
            public String decompose;
            public String content;
            public int peopleCount;

            public String getName() {
                return name;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getDecompose() {
                return decompose;
            }

            public String getContent() {
                return content;
            }

            public int getPeopleCount() {
                return peopleCount;
            }
        }

        public static class PageBeanBean {
            /**
             * totalPage has no getter and is read from the public field.
             */
            public int totalPage;
            public List<ResultsBean> results;

            public List<ResultsBean> getResults() {
                return results;
            }

            public static class ResultsBean {
                public long hitCardId;
                public String imageUrl;

                public long getHitCardId() {
                    return hitCardId;
                }

                public String getImageUrl() {
                    return imageUrl;
                }
            }
        }
    }
}
