/*
 * Adds nothing to JPushMessageReceiver; every callback keeps its inherited behaviour.
 */
package com.dornenex.nutritionscale.receiver;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushReceiver2 extends JPushMessageReceiver {



}
