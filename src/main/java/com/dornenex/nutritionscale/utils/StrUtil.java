/*
 * Declares an empty public utility class with no members.
 */
package com.dornenex.nutritionscale.utils;

public class StrUtil {
}
