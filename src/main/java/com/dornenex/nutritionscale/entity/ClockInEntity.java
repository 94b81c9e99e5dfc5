package com.dornenex.nutritionscale.entity;

import java.util.List;

public class ClockInEntity {

    public static class CommentListBean {
    }
}
