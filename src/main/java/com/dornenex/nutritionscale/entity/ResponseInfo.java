/*
 * Declares an empty class with no fields or methods beyond Object's own.
 */
package com.dornenex.nutritionscale.entity;

public class ResponseInfo {
}
