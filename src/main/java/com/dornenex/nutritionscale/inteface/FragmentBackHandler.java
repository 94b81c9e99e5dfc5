/*
 * Declares one back-press callback that returns a boolean to its caller.
 */
package com.dornenex.nutritionscale.inteface;

/**
 * Fragment 中的返回事件传递给Activity
 */

public interface FragmentBackHandler {


    boolean onBackPressed();


}
