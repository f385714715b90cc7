/*
 * Binds each of the user's sell orders to a row showing id, unit price, count, total and creation
 * time, with the cancel button and the whole row as child-click targets.
 */
package com.lantarix.theframs.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantarix.theframs.R;
import com.lantarix.theframs.mvp.model.bean.MyDealSaleResultBean;

import java.util.List;

public class MyDealSaleAdapter extends BaseQuickAdapter<MyDealSaleResultBean.DataBean.ContentBean, BaseViewHolder> {
    public MyDealSaleAdapter(int layoutResId, @Nullable List<MyDealSaleResultBean.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyDealSaleResultBean.DataBean.ContentBean item) {
        // The numeric id and count are joined with "" so setText treats them as text, not as
        // string resource ids.
        helper.setText(R.id.my_deal_sale_order_id, item.getId() + "");
        helper.setText(R.id.my_deal_sell_unit_price, item.getUnitPrice());
        helper.setText(R.id.my_deal_sell_count, item.getCount() + "");
        helper.setText(R.id.my_sell_sell_total_price, item.getAmountPrice());
        helper.setText(R.id.my_deal_sell_create_time, item.getCreateTime());



        /**
         * 取消卖出的点击
         */
        helper.addOnClickListener(R.id.cancel_sell);
        // The whole row is a second child-click target, so the adapter's listener must tell it
        // from cancel_sell by view id.
        helper.addOnClickListener(R.id.my_deal_sale_item);

    }
}
