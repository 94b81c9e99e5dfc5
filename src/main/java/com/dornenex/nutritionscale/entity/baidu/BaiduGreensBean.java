/*
 * Holds a dish-recognition result: a log id, a result count and a list of ResultBean entries, each
 * with a dish name, calorie text, a has-calorie flag and probability text. Calorie and probability
 * are Strings, so callers must parse them before doing any arithmetic, and nothing keeps
 * result_num equal to the list size. The outer toString is "" + result, which gives "null" for a
 * missing list and otherwise the list's bracketed form. That form calls each entry's toString,
 * which prints one line with Chinese labels for calorie, dish name and confidence.
 */
package com.dornenex.nutritionscale.entity.baidu;

import java.util.List;

public class BaiduGreensBean {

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

        public String calorie;
        public String name;
        public boolean has_calorie;
        public String probability;

        public String getCalorie() {
            return calorie;
        }

        public String getName() {
            return name;
        }

        public String getProbability() {
            return probability;
        }

        public boolean isHas_calorie() {
            return has_calorie;
        }

        public void setCalorie(String calorie) {
            this.calorie = calorie;
        }

        public void setHas_calorie(boolean has_calorie) {
            this.has_calorie = has_calorie;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProbability(String probability) {
            this.probability = probability;
        }

        @Override
        public String toString() {
            return "卡路里: " + calorie + "   菜名：" + name + "   置信度：'" + probability + "\n";
        }
    }
}
