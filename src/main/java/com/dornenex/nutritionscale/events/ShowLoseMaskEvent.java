package com.dornenex.nutritionscale.events;

/**
 * 给home页面显示占位图用的
 */
public class ShowLoseMaskEvent {
}
