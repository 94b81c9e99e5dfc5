package com.dornenex.nutritionscale.entity;

/**
 * Answer to a change of the weighing sign-in settings; msg "200" is success.
 */
public class CommunityweighingDataShow {
    public String msg;
    public String tips;
    public ContentBean content;

    public String getMsg() {
        return msg;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        public int exhibition;

        public int getExhibition() {
            return exhibition;
        }
    }
}
