/*
 * Binds each notice content bean into one list row by writing its title and creation time into two
 * text views, and registers the row container for child clicks so taps on it reach the adapter's
 * item-child click callback.
 */
package com.lantarix.theframs.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantarix.theframs.R;
import com.lantarix.theframs.mvp.model.bean.NoticeResultBean;

import java.util.List;

/**
 * 公告列表项设置
 */
public class NoticeAdapter extends BaseQuickAdapter<NoticeResultBean.DataBean.ContentBean,BaseViewHolder> {

    public NoticeAdapter(int layoutResId, @Nullable List<NoticeResultBean.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeResultBean.DataBean.ContentBean item) {
        helper.setText(R.id.notice_title_info,item.getTitle())
         .setText(R.id.notice_date,item.getCreateTime());
        helper.addOnClickListener(R.id.notice_item);
    }
}
