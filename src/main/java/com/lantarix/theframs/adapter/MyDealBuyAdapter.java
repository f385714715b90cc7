/*
 * Binds each of the user's buy orders to a row showing id, unit price, count, total and creation
 * time. The row offers two child clicks: the cancel button and the whole row.
 */
package com.lantarix.theframs.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantarix.theframs.R;
import com.lantarix.theframs.mvp.model.bean.MyDealBuyResultBean;

import java.util.List;

public class MyDealBuyAdapter extends BaseQuickAdapter<MyDealBuyResultBean.DataBean.ContentBean, BaseViewHolder> {
    public MyDealBuyAdapter(int layoutResId, @Nullable List<MyDealBuyResultBean.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyDealBuyResultBean.DataBean.ContentBean item) {

        // The id and count are numbers, so joining them with "" selects the CharSequence setText
        // rather than the resource-id overload.
        helper.setText(R.id.my_deal_buy_order_id, item.getId() + "");
        helper.setText(R.id.my_deal_buy_unit_price, item.getUnitPrice());
        helper.setText(R.id.my_deal_buy_count, item.getCount() + "");
        helper.setText(R.id.my_deal_buy_total_price, item.getAmountPrice());
        helper.setText(R.id.my_deal_buy_create_time, item.getCreateTime());

        // Both taps reach the adapter's single child-click listener, which must tell them apart by
        // view id.
        helper.addOnClickListener(R.id.my_deal_cancel_buy);
        helper.addOnClickListener(R.id.my_deal_buy_item);

    }
}
