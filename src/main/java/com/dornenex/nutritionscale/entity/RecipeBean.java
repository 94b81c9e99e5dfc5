/*
 * Holds a recipe reply in the msg/status/tips envelope, with obj carrying the dish name, image
 * address, condiment strings, ordered step objects and tips. Each toString prints a subset of the
 * fields for logging, and nested objects print through their own toString.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

/**
 * Reply of the dish recipe (RECIPE_URL): the dish name and picture, its ingredients (condiments),
 * the numbered steps and a tip.
 */
public class RecipeBean {

    public int msg;
    public boolean status;
    public String tips;
    public ObjBean obj;

    public int getMsg() {
        return msg;
    }

    public boolean isStatus() {
        return status;
    }

    public String getTips() {
        return tips;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * This leaves out tips, and obj prints through ObjBean.toString, or as "null" when it is
     * unset.
     */
    @Override
    public String toString() {
        return "RecipeBean{msg=" + msg + ", status=" + status + ", obj=" + obj + '}';
    }

    public static class ObjBean {
        /**
         * name has no getter and is read from the field.
         */
        public String name;
        public String image_url;
        public List<String> condiments;
        public List<RecipeStepsBean> recipe_steps;
        public String tips;

        public String getImage_url() {
            return image_url;
        }

        public List<String> getCondiments() {
            return condiments;
        }

        public List<RecipeStepsBean> getRecipe_steps() {
            return recipe_steps;
        }

        public String getTips() {
            return tips;
        }

        /**
         * This leaves out image_url and tips, and the lists print through List.toString, which
         * calls RecipeStepsBean.toString on each step.
         */
        @Override
        public String toString() {
            return "ObjBean{name='" + name + "', condiments=" + condiments + ", recipe_steps=" + recipe_steps + '}';
        }

        public static class RecipeStepsBean {
            /**
             * step has no getter and is printed only by toString, so readers use the field; list
             * order and step numbers are not checked against each other.
             */
            public int step;
            public String content;
            public String image_url;

            public String getContent() {
                return content;
            }

            public String getImage_url() {
                return image_url;
            }

            @Override
            public String toString() {
                // This leaves out image_url, so a logged step shows only its number and text.
                return "RecipeStepsBean{step=" + step + ", content='" + content + "'}";
            }
        }
    }
}
