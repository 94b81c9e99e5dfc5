package com.dornenex.nutritionscale.entity.lose;

/**
 * One entry of the "list" part of a plan's kcal list (KcalList.list). No caller reads its fields.
 */
public class SportList {
}
