/*
 * Callback that receives an integer result code and a result string.
 */
package com.dornenex.nutritionscale.inteface;

public interface ICommand {

    public void excuteCom(int result_code, String resultInfo);

}
