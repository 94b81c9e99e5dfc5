/*
 * Pairs an attention status code with the position of a clicked list item, both stored as ints.
 */
package com.dornenex.nutritionscale.entity;

public class UserAttentionBean {

	/**
	 * 关注状态
	 */
	public  int  attentionStatus;

	/**
	 * 点击条目位置
	 */
	public  int  position;

    /**
     * Leaves both fields at 0, so a default bean cannot be told apart from one built with (0, 0).
     */
    public UserAttentionBean() {
	}

	public int getAttentionStatus() {
        return attentionStatus;
    }

    public int getPosition() {
        return position;
    }

    public void setAttentionStatus(int attentionStatus) {
        this.attentionStatus = attentionStatus;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "UserAttentionBean{" +
                "attentionStatus=" + attentionStatus +
                ", position=" + position +
                '}';
    }

    /**
     * Sets both values at once; the arguments take the status first, then the position.
     */
    public UserAttentionBean(int attentionStatus, int position) {
		this.attentionStatus = attentionStatus;
		this.position = position;
	}


}
