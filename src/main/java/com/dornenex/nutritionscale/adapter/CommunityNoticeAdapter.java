/*
 * Shows notice rows, each with the formatted creation time and the push content text, without
 * images or click forwarding.
 */
package com.dornenex.nutritionscale.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.MessageCenterNoticeResponseSuccess;

import java.util.List;

import unnamed.DateUtils;

public class CommunityNoticeAdapter extends BaseQuickAdapter<MessageCenterNoticeResponseSuccess.ObjBean.ListBean, BaseViewHolder> {

    public CommunityNoticeAdapter(@Nullable List<MessageCenterNoticeResponseSuccess.ObjBean.ListBean> dataList) {
        super(R.layout.connunity_msg_notice_rc_item, dataList);
    }

    @Override
    public void convert(BaseViewHolder helper, MessageCenterNoticeResponseSuccess.ObjBean.ListBean item) {

        // Uses the same time formatter as the other message-center lists, so every tab shows times
        // the same way.
        helper.setText(R.id.tvNoticeDayAndTime, DateUtils.formatMessageTime(item.getCreateTime()));
        helper.setText(R.id.tvNoticeConten, item.getPushContent());
    }
}
