/*
 * Response with two picture lists under obj. list entries take all their fields from
 * CommunityFind.CarouselListBean; sportCarouseList entries carry only an imageUrl.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

/**
 * Community banners: the find-page carousel and the exercise-course pictures.
 */
public class BannerResponseSuccess {
    /**
     * Here msg is a number and status a boolean, unlike CarouselBanner's numeric status.
     */
    public int msg;
    public boolean status;
    public String tips;
    public ObjBean obj;

    public boolean isStatus() {
        return status;
    }

    public String getTips() {
        return tips;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        public List<ListBean> list;
        public List<SportCarouseListBean> sportCarouseList;

        public List<ListBean> getList() {
            return list;
        }

        public List<SportCarouseListBean> getSportCarouseList() {
            return sportCarouseList;
        }

        /**
         * Declares nothing itself; every field is inherited.
         */
        public static class ListBean extends CommunityFind.CarouselListBean {
        }

        public static class SportCarouseListBean {
            public String imageUrl;

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}
