/*
 * Fills one row per seller with a fixed head image, the nickname, the unit price and a thirty-day
 * count, and reports taps on the ower_sale view as a child click.
 */
package com.lantarix.theframs.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantarix.theframs.R;
import com.lantarix.theframs.mvp.model.bean.GoodsListResultBean;

import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<GoodsListResultBean.DataBean.GoodsContentsBean, BaseViewHolder> {
    public GoodsListAdapter(int layoutResId, @Nullable List<GoodsListResultBean.DataBean.GoodsContentsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListResultBean.DataBean.GoodsContentsBean item) {
        // Every row gets the same local head image; the item supplies no picture.
        helper.setImageResource(R.id.paylist_head_pic, R.mipmap.search_head);
        helper.setText(R.id.search_paylist_username, item.getNickname());
        helper.setText(R.id.search_paylist_unit_price, item.getUnitPrice());
        // Appending "" turns the int count into text; passed as a bare int, the library's setText
        // would read it as a string resource id.
        helper.setText(R.id.search_paylist_number, item.getDaysCount30() +"");
        helper.addOnClickListener(R.id.ower_sale);
    }
}
