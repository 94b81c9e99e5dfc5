/*
 * Lets praise code set the count, state and praising users' images, and read the target user,
 * phone number, resource id and type.
 */
package com.dornenex.nutritionscale.inteface;

import java.util.List;

public interface IPraiseInfo {
    public void setPraiseCount(int count);

    public int getPraiseState();

    public void setPraiseState(int praiseState);

    public void setPraiseUserImageArr(List<String> userImageList);

    public long getToUserInfoId();

    public String getToPhoneNum();

    public long getResourceId();

    public int getType();
}
