/*
 * Binds each trade awaiting completion to a row. A buy or sell badge comes from comparing the
 * signed-in user id stored through SPUtils with the buyer and seller ids. Price, quantity, total
 * and time are then filled as given, and the row reports taps as a child click.
 */
package com.lantarix.theframs.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantarix.theframs.R;
import com.lantarix.theframs.mvp.model.bean.MyDealInDealResultBean;
import com.lantarix.theframs.util.SPUtils;

import java.util.List;

/**
 * 等待交易完成
 */
public class MyDealFinishAdapter extends BaseQuickAdapter<MyDealInDealResultBean.DataBean.ContentBean, BaseViewHolder> {
    public MyDealFinishAdapter(int layoutResId, @Nullable List<MyDealInDealResultBean.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MyDealInDealResultBean.DataBean.ContentBean item) {

        //显示:是买入的还是出售的状态
        //登录的用户信息
        int userId = SPUtils.getInt("id", 0, mContext);
        int buyId = item.getBuyerId();
        int sellId = item.getSellerId();
        // The buyer is checked first, so a user listed as both buyer and seller gets the buy
        // badge; matching neither sets no badge.
        if (userId == buyId) {
            helper.setImageResource(R.id.my_deal_yet_finish_state, R.mipmap.my_deal_buy_state_bg);
        } else if (userId == sellId) {
            helper.setImageResource(R.id.my_deal_yet_finish_state, R.mipmap.my_deal_sell_state_bg);
        }

        helper.setText(R.id.my_deal_yet_finish_unit_price, item.getUnitPrice());
        helper.setText(R.id.my_deal_yet_finish_quantity, item.getCount() + "");
        helper.setText(R.id.my_deal_yet_finish_rental, item.getAmountPrice());
        helper.setText(R.id.my_deal_yet_finish_datetime, item.getCreateTime());


        helper.addOnClickListener(R.id.finish_item);
    }
}
