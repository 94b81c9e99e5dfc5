/*
 * Shared constants: four int load-result codes (success 1, fail 2, no data 3, no more data 4) and
 * string keys for login type, body-fat data, unit switching, refresh notices, meal slots,
 * registration and interaction messages. Every string equals its constant's name except WX_LOGIN,
 * whose value is WeChat_LOGIN, so code that compares against the literal text must use that value.
 */
package com.dornenex.nutritionscale.constants;

public interface Configs {

    int LOAD_FAIL = 0x2;
    int LOAD_SUCCESS = 0x1;
    int LOAD_NO_DATA = 0x3;
    int LOAD_NO_MORE_DATA = 0x4;

    String QQ_LOGIN = "QQ_LOGIN";
    String WX_LOGIN = "WeChat_LOGIN";

    String BODY_FAT_DATA = "BODY_FAT_DATA";
    String BODY_WEIGHT_UNIT_SWITCH = "BODY_WEIGHT_UNIT_SWITCH";

    String REFRESH_USER_DATA = "REFRESH_USER_DATA";
    String REFRESH_MINE_DATA = "REFRESH_MINE_DATA";
    String NO_DATA_MORE = "NO_DATA_MORE";
    /**
     * 供两个fragment刷新后调用，
     */
    String REFRESH_TWO_RECENTLY_DATA = "REFRESH_TWO_RECENTLY_DATA";
    String ADD_OR_DELETE_FAT_DATA = "ADD_OR_DELETE_FAT_DATA";
    String ADD_OR_DELETE_USER = "ADD_OR_DELETE_USER";

    String FOOD_PLAN_BREAKFAST = "FOOD_PLAN_BREAKFAST";
    String FOOD_PLAN_LUNCH = "FOOD_PLAN_LUNCH";
    String FOOD_PLAN_DINNER = "FOOD_PLAN_DINNER";
    String FOOD_PLAN_MEAL = "FOOD_PLAN_MEAL";

    //通知运动界面刷新数据
    String REFRESH_SPORT_DATA = "REFRESH_SPORT_DATA";

    String REFRESH_CURVE_DATA = "REFRESH_CURVE_DATA";

    /**
     * 根据发现的关注，点赞事件来刷新数据
     */
    String REFRESH_FIND_COMMUNITYFRAGMENT_DATA = "REFRESH_FIND_COMMUNITYFRAGMENT_DATA";

    String REGISTER_SUCCESS = "REGISTER_SUCCESS";

    /**
     * 互动消息
     */
    String ONE_ONE_ONE = "ONE_ONE_ONE";//点赞

    String ONE_ONE_TWO = "ONE_ONE_TWO";//关注

    String ONE_ONE_THREE = "ONE_ONE_THREE";//评论

    String ONE_ONE_FOUR = "ONE_ONE_FOUR";//回复
}
