package com.dornenex.nutritionscale.constants;

/**
 * 减脂计划常量
 */
public class LoseConst {

    /**
     * 减脂计划状态
     */
    public static final class PlanStatus {
        /**
         * 减脂中
         */
        public static final int LOSEING = 0;
        /**
         * 完成
         */
        public static final int LOSW_FINISH = 1;
        /**
         * 系统结束
         */
        public static final int LOSE_SYS_COMPLETE = 2;
    }


}
