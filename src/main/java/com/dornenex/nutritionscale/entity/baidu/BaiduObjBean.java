/*
 * Holds a recognition result: a log id, a count and a list of ResultBean entries, each with a root
 * category text, a keyword, a double score and a nested BaikeInfoBean. BaikeInfoBean declares no
 * fields, so it carries no data and its toString always returns "BaikeInfoBean{}". It is an inner
 * class rather than a static one, so creating one needs an enclosing ResultBean instance. The
 * outer toString prints only the list, or "null" when it is missing. Each entry prints its
 * category, item and similarity with Chinese labels and leaves baike_info out.
 */
package com.dornenex.nutritionscale.entity.baidu;

import java.util.List;

public class BaiduObjBean {

    public long log_id;
    public int result_num;
    public List<ResultBean> result;

    public long getLog_id() {
        return log_id;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public int getResult_num() {
        return result_num;
    }

    public void setLog_id(long log_id) {
        this.log_id = log_id;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setResult_num(int result_num) {
        this.result_num = result_num;
    }

    @Override
    public String toString() {
        return "" + result;
    }

    public static class ResultBean {

        public String root;
        public String keyword;
        public double score;
        public BaikeInfoBean baike_info;

        public BaikeInfoBean getBaike_info() {
            return baike_info;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getRoot() {
            return root;
        }

        public double getScore() {
            return score;
        }

        public void setBaike_info(BaikeInfoBean baike_info) {
            this.baike_info = baike_info;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setRoot(String root) {
            this.root = root;
        }

        public void setScore(double score) {
            this.score = score;
        }

        @Override
        public String toString() {
            return "类型: " + root + "    物品: " + keyword + "  相似度: " + score + "\n";
        }

        public class BaikeInfoBean {
            @Override
            public String toString() {
                return "BaikeInfoBean{" +
                        '}';
            }
        }
    }
}
