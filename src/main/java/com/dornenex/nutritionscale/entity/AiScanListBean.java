/*
 * A plain data holder for a paged food list: an outer envelope with an int msg code, a status
 * flag, tips text and an untyped webError wraps an ObjBean that carries a food name, paging
 * numbers and a list of ListBean entries. Every field is public and also has a getter and setter,
 * so callers can fill or read it either way. No method validates or defaults anything: unset ints
 * stay 0 and unset objects stay null. The toString methods nest, so printing the outer bean prints
 * the ObjBean and, through it, every ListBean in the list.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

public class AiScanListBean {

    /**
     * msg is an int code, not text, and is stored and printed exactly as given.
     */
    public int msg;
    public boolean status;
    public ObjBean obj;
    public String tips;
    /**
     * Typed as Object, so whatever value is assigned is kept without conversion and printed
     * through its own toString.
     */
    public Object webError;

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public Object getWebError() {
        return webError;
    }

    public void setWebError(Object webError) {
        this.webError = webError;
    }

    @Override
    public String toString() {
        // String concatenation turns a null obj, tips or webError into the text "null" instead of
        // throwing.
        return "AiScanListBean{" +
                "msg=" + msg +
                ", status=" + status +
                ", obj=" + obj +
                ", tips='" + tips + '\'' +
                ", webError=" + webError +
                '}';
    }

    /**
     * The page itself: pageNo, totalPage and pageSize stay 0 until set, and list stays null rather
     * than empty, so callers must check it before iterating.
     */
    public static class ObjBean {

        public String foodName;
        public int pageNo;
        public int totalPage;
        public int pageSize;
        public List<ListBean> list;

        public String getFoodName() {
            return foodName;
        }

        public void setFoodName(String foodName) {
            this.foodName = foodName;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        @Override
        public String toString() {
            // The list is rendered by List.toString, which calls ListBean.toString for each
            // element; a null list prints as "null".
            return "ObjBean{" +
                    "foodName='" + foodName + '\'' +
                    ", pageNo=" + pageNo +
                    ", totalPage=" + totalPage +
                    ", pageSize=" + pageSize +
                    ", list=" + list +
                    '}';
        }

        /**
         * One food entry of the page; energ_kcal and endible are Strings, so any arithmetic on
         * them needs parsing by the caller.
         */
        public static class ListBean {

            public int foodId;
            public String shrt_desc;
            public String endible;
            public String energ_kcal;
            public String thumb_image_url;
            public String code;
            /**
             * isLiquid and healthLight are plain ints with no range checks here; whatever value
             * the filler supplies is kept.
             */
            public int isLiquid;
            public int healthLight;

            public int getFoodId() {
                return foodId;
            }

            public void setFoodId(int foodId) {
                this.foodId = foodId;
            }

            public String getShrt_desc() {
                return shrt_desc;
            }

            public void setShrt_desc(String shrt_desc) {
                this.shrt_desc = shrt_desc;
            }

            public String getEndible() {
                return endible;
            }

            public void setEndible(String endible) {
                this.endible = endible;
            }

            public String getEnerg_kcal() {
                return energ_kcal;
            }

            public void setEnerg_kcal(String energ_kcal) {
                this.energ_kcal = energ_kcal;
            }

            public String getThumb_image_url() {
                return thumb_image_url;
            }

            public void setThumb_image_url(String thumb_image_url) {
                this.thumb_image_url = thumb_image_url;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public int getIsLiquid() {
                return isLiquid;
            }

            public void setIsLiquid(int isLiquid) {
                this.isLiquid = isLiquid;
            }

            public int getHealthLight() {
                return healthLight;
            }

            public void setHealthLight(int healthLight) {
                this.healthLight = healthLight;
            }

            @Override
            public String toString() {
                // Strings are wrapped in single quotes and ints are not, so a null string shows as
                // 'null'.
                return "ListBean{" +
                        "foodId=" + foodId +
                        ", shrt_desc='" + shrt_desc + '\'' +
                        ", endible='" + endible + '\'' +
                        ", energ_kcal='" + energ_kcal + '\'' +
                        ", thumb_image_url='" + thumb_image_url + '\'' +
                        ", code='" + code + '\'' +
                        ", isLiquid=" + isLiquid +
                        ", healthLight=" + healthLight +
                        '}';
            }
        }
    }
}
