package com.dornenex.nutritionscale.entity;

/**
 * One page of a user's followed users; same shape as a page of fans.
 */
public class GetUserFollowResponseSuccess extends GetUserFansResponseSuccess {
}
