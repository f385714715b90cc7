/*
 * Binds each gold-bean income record to a row, showing its description, creation time and amount
 * exactly as the bean holds them, with no formatting or click handling. It shares its bean type
 * with GoldBeanExpendAdapter and differs only in the view ids it fills.
 */
package com.lantarix.theframs.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantarix.theframs.R;
import com.lantarix.theframs.mvp.model.bean.MyGoldResultBean;

import java.util.List;

public class GoldBeanIncomeAdapter extends BaseQuickAdapter<MyGoldResultBean.DataBean.ContentBean, BaseViewHolder> {
    public GoldBeanIncomeAdapter(int layoutResId, @Nullable List<MyGoldResultBean.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGoldResultBean.DataBean.ContentBean item) {

        helper.setText(R.id.income_info, item.getContent());
        helper.setText(R.id.income_datetime, item.getCreateTime());
        helper.setText(R.id.income_num, item.getAmount());


    }
}
