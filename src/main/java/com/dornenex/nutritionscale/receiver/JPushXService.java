/*
 * Adds nothing to JCommonService; the service runs only on inherited behaviour.
 */
package com.dornenex.nutritionscale.receiver;

import cn.jpush.android.service.JCommonService;

public class JPushXService  extends JCommonService {



}
