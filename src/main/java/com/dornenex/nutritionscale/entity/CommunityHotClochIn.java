package com.dornenex.nutritionscale.entity;

import java.util.List;

/**
 * One page of the hot check-in list shown on the find page.
 */
public class CommunityHotClochIn {
    public ContentBean content;

    public static class ContentBean {
        public List<ResultsBean> results;

        public static class ResultsBean extends CommunityList.ContentBean.PageBeanBean.ResultsBean {
        }
    }
}
