/*
 * Binds each in-progress trade to a row. A buy or sell badge comes from comparing the stored user
 * id with the buyer and seller ids. The status code sets a status label, and the order fields are
 * filled as text. The whole row reports taps as a child click. The four TextView fields are not
 * touched by convert; every view is reached through the holder.
 */
package com.lantarix.theframs.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantarix.theframs.R;
import com.lantarix.theframs.mvp.model.bean.MyDealInDealResultBean;
import com.lantarix.theframs.util.SPUtils;

import java.util.List;

public class MyDealInDealAdapter extends BaseQuickAdapter<MyDealInDealResultBean.DataBean.ContentBean, BaseViewHolder> {
    private TextView finish;
    private TextView inTheComplaint;
    private TextView locked;
    private TextView toBeReleased;

    public MyDealInDealAdapter(int layoutResId, @Nullable List<MyDealInDealResultBean.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MyDealInDealResultBean.DataBean.ContentBean item) {
        //显示:是买入的还是出售的状态
        //登录的用户信息
        int userId = SPUtils.getInt("id", 0, mContext);
        int buyId = item.getBuyerId();
        int sellId = item.getSellerId();
        // The buyer is checked first, so a user listed as both gets the buy badge; matching
        // neither sets no badge.
        if (userId == buyId) {
            helper.setImageResource(R.id.my_deal_in_trading_state, R.mipmap.my_deal_buy_state_bg);
        } else if (userId == sellId) {
            helper.setImageResource(R.id.my_deal_in_trading_state, R.mipmap.my_deal_sell_state_bg);
        }

        //显示:当前状态（已锁定，待放行，申诉中，完成）
        int status = item.getStatus();
        // Statuses 1 to 3 set both label and colour: 1 is locked in yellow, 2 is awaiting release
        // in green, 3 is under complaint in red. Status 4 sets only the completed label, and other
        // codes set nothing.
        if (status == 1) {
            helper.setText(R.id.locked, "已锁定");
            helper.setTextColor(R.id.locked, Color.YELLOW);
        } else if (status == 2) {
            helper.setText(R.id.locked, "待放行");
            helper.setTextColor(R.id.locked, Color.GREEN);
        } else if (status == 3) {
            helper.setText(R.id.locked, "申诉中");
            helper.setTextColor(R.id.locked, Color.RED);
        } else if (status == 4) {
            helper.setText(R.id.locked, "完成");
        }


        //显示:功能数据
        helper.setText(R.id.my_deal_in_trading_order_id, item.getId() + "");
        helper.setText(R.id.my_deal_in_trading_unit_price, item.getUnitPrice());
        helper.setText(R.id.my_deal_in_trading_quantity, item.getCount() + "");
        helper.setText(R.id.my_deal_in_trading_rental, item.getAmountPrice());
        helper.setText(R.id.my_deal_in_trading_datetime, item.getCreateTime());

        // The whole row is the only child-click target here; the listener gets its position.
        helper.addOnClickListener(R.id.my_deal_in_deal_item);
    }
}
