package com.dornenex.nutritionscale.events;

/**
 * 关于EventBean表格中的事件定义
 */
public interface UserEvent {

    // 埋点事件ID
    /**
     * 食事计划
     */
    String FOOD_PLAN = "FOOD_PLAN";
    /**
     * 首页点击第一个图标次数
     */
    String ST01_ICON_TIMES = "ST01_ICON_TIMES";
    /**
     * 新用户首次设置用户详情
     */
    String ST03_NEW_USER_DETAIL = "ST03_NEW_USER_DETAIL";
    /**
     * 进入首页停留时间
     */
    String ST05_HOMEPAGE_DURATION = "ST05_HOMEPAGE_DURATION";
    /**
     * 称重报告页点击次数
     */
    String ST06_WEIGHT_REPORT_TIMES = "ST06_WEIGHT_REPORT_TIMES";

    /**
     * 称重报告页面停留时间
     */
    String ST07_LATEST_REPORT_DURATION = "ST07_LATEST_REPORT_DURATION";

    /**
     * 食事计划页点击次数
     */
    String ST08_FOOD_PLAN_TIMES = "ST08_FOOD_PLAN_TIMES";
    /**
     * 食事计划页面停留时间
     */
    String ST09_FOOD_PLAN_DURATION = "ST09_FOOD_PLAN_DURATION";
    /**
     * 食事计划记录早餐次数
     */
    String ST10_FOOD_PLAN_BREAKFAST_TIMES = "ST10_FOOD_PLAN_BREAKFAST_TIMES";
    /**
     * 食事计划记录午餐次数
     */
    String ST11_FOOD_PLAN_LAUNCH_TIMES = "ST11_FOOD_PLAN_LAUNCH_TIMES";
    /**
     * 食事计划记录晚餐次数
     */
    String ST12_FOOD_PLAN_DINNER_TIMES = "ST12_FOOD_PLAN_DINNER_TIMES";
    /**
     * 食事计划记录加餐次数
     */
    String ST13_FOOD_PLAN_MEAL_TIMES = "ST13_FOOD_PLAN_MEAL_TIMES";
    /**
     * 食事计划一键添加次数
     */
    String ST16_FOOD_PLAN_ONEKEY_ADD_TIMES = "ST16_FOOD_PLAN_ONEKEY_ADD_TIMES";
    /**
     * 食事计划点击换一换次数
     */
    String ST17_FOOD_PLAN_CHANGE_TIMES = "ST17_FOOD_PLAN_CHANGE_TIMES";
    /**
     * 当日详情点击次数
     */
    String ST18_FOOD_PLAN_TODAY_DETAIL = "ST18_FOOD_PLAN_TODAY_DETAIL";

    /**
     * 称重计划  立即吗我 点击次数
     */
    String ST21_LW_PLAN_TIMES = "ST21_LW_PLAN_TIMES";
    /**
     * 称重计划  页面停留时间
     */
    String ST22_LW_PLAN_DURATION = "ST22_LW_PLAN_DURATION";
    /**
     * 称重计划 目标体重 目标周期 目标热量的各自点击次数
     */
    String ST23_LW_PLAN_TARGET_DETAIL = "ST23_LW_PLAN_TARGET_DETAIL";
    /**
     * 时间周期  个人页面的总时间 ，开始启动时间 减脂计划结束时间
     *
     */
    String ST24_LW_PLAN_PERIOD_DETAIL = "ST24_LW_PLAN_PERIOD_DETAIL";
    /**
     * 称重计划  参加人数
     */
    String ST25_LW_PLAN_ATTEND_COUNT = "ST25_LW_PLAN_ATTEND_COUNT";

    /**
     * 饮食建议点击次数
     */
    String ST27_DINNER_ADVICE_TIMES = "ST27_DINNER_ADVICE_TIMES";

    /**
     * 运动建议点击次数
     */
    String ST28_SPORT_ADVICE_TIMES = "ST28_SPORT_ADVICE_TIMES";

    /**
     * 体重趋势点击次数
     */
    String ST29_WEIGHT_TREND_TIMES = "ST29_WEIGHT_TREND_TIMES";

    /**
     * 热量趋势点击次数
     */
    String ST30_HOT_TREND_TIMES = "ST30_HOT_TREND_TIMES";

    /**
     * 汇总页面-历史体重点击次数
     */
    String ST31_HISTORY_WEIGHT_TIMES = "ST31_HISTORY_WEIGHT_TIMES";

    /**
     * 汇总页面-历史体脂率点击次数
     */
    String ST32_HISTORY_FAT_RATE_TIMES = "ST32_HISTORY_FAT_RATE_TIMES";

    /**
     * 汇总页面-历史水份记录点击次数
     */
    String ST33_HISTORY_WATER_RATE_TIMES = "ST33_HISTORY_WATER_RATE_TIMES";

    /**
     * 汇总页面-历史肌肉量点击次数
     */
    String ST34_HISTORY_MULSCEL_TIMES = "ST34_HISTORY_MULSCEL_TIMES";

    /**
     * 汇总页面-历史BMI点击次数
     */
    String ST35_HISTORY_BMI_TIMES = "ST35_HISTORY_BMI_TIMES";

    /**
     * 上秤页点击次数
     */
    String ST36_ON_SCALE_TIMES = "ST36_ON_SCALE_TIMES";
    /**
     * 上秤页面停留时间
     */
    String ST37_ON_SCALE_PAGE_DURATION = "ST37_ON_SCALE_PAGE_DURATION";

    /**
     * 开始称重按钮点击次数
     */
    String ST38_ON_SCALE_WEIGHT_TIMES = "ST38_ON_SCALE_WEIGHT_TIMES";

    /**
     * 游戏点击次数
     */
    String ST39_PLAY_TIMES = "ST39_PLAY_TIMES";
    /**
     * 游戏页面停留时间
     */
    String ST40_PLAY_DURATION = "ST40_PLAY_DURATION";
    /**
     * 领取游戏积分点击
     */
    String ST41_PLAY_CHECK_TIMES = "ST41_PLAY_CHECK_TIMES";
    /**
     * 个人页面-进入首页停留时间
     */
    String ST42_MY_PAGE_DURATION = "ST42_MY_PAGE_DURATION";
    /**
     * 个人页面-三大区域各自点击次数（我的信息、我的种子用户、我的设备、用户绑定）
     */
    String ST43_MY_INFO_TIMES = "ST43_MY_INFO_TIMES";
    /**
     * 个人页面-我的设备点击次数
     */
    String ST44_MY_BIND_SET_TIMES = "ST44_MY_BIND_SET_TIMES";
    /**
     * 个人页面-减脂记录点击次数
     */
    String ST45_MY_LW_RECORD_TIMES = "ST45_MY_LW_RECORD_TIMES";
    /**
     * 个人页面-我的种子用户点击次数
     */
    String ST46_MY_FAMILY_TIMES = "ST46_MY_FAMILY_TIMES";

    /**
     * 个人页面-链接开发者点击次数
     */
    String ST47_MY_LINK_DEVELOPER_TIMES = "ST47_MY_LINK_DEVELOPER_TIMES";
    /**
     * 个人页面-常见问题 点击次数
     */
    String ST48_MY_FAQ_TIMES = "ST48_MY_FAQ_TIMES";
    /**
     * 个人页面-关于 点击次数
     */
    String ST49_MY_ABOUT_TIMES = "ST49_MY_ABOUT_TIMES";


    /**
     * 减脂计划放弃次数
     */
    String ST52_LW_PLAN_ABORT_COUNT = "ST52_LW_PLAN_ABORT_COUNT";


    /**
     * 个人页面-去商城点击次数
     */
    String ST56_MY_GOTO_SHOPPING_COUNT = "ST56_MY_GOTO_SHOPPING_COUNT";

    /**
     * 人工智能入口点击商城点击事件
     */
    String ST57_MAIN_AI_ENTRY = "ST57_MAIN_AI_ENTRY";

    /**
     * home工具icon扫描点击事件
     */
    String ST60_MAIN_SCAN = "ST60_MAIN_SCAN";

}
