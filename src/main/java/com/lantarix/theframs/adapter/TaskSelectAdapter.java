/*
 * Lists exchangeable task offers. The type (1 to 6) picks only the garden name and icon. The
 * getSunshine, getCastGoldBean, getTimes, getTaskTimes and getGetGoldBean values all come from the
 * bean. Each row's exchange button is registered for child clicks.
 */
package com.lantarix.theframs.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantarix.theframs.R;
import com.lantarix.theframs.mvp.model.bean.TaskSelectResultBean;

import java.util.List;

/**
 * 加载任务兑换列表
 */
public class TaskSelectAdapter extends BaseQuickAdapter<TaskSelectResultBean.DataBean,BaseViewHolder> {


    public TaskSelectAdapter(int layoutResId, @Nullable List<TaskSelectResultBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskSelectResultBean.DataBean item) {
        // Other type values set neither the name nor the icon, so a reused row keeps those from
        // its last item.
        int guoyuanType = item.getType();
        if (guoyuanType == 1) {
            helper.setText(R.id.guoyuan_name, "葡萄园");
            helper.setImageResource(R.id.guoyuan_icon, R.mipmap.putao);
        } else if (guoyuanType == 2) {
            helper.setText(R.id.guoyuan_name, "荔枝园");
            helper.setImageResource(R.id.guoyuan_icon, R.mipmap.lizhi);
        } else if (guoyuanType == 3) {
            helper.setText(R.id.guoyuan_name, "灵芝园");
            helper.setImageResource(R.id.guoyuan_icon, R.mipmap.lingzhi);
        } else if (guoyuanType == 4) {
            helper.setText(R.id.guoyuan_name, "人参果园");
            helper.setImageResource(R.id.guoyuan_icon, R.mipmap.renshenguo);
        } else if (guoyuanType == 5) {
            helper.setText(R.id.guoyuan_name, "蟠桃园");
            helper.setImageResource(R.id.guoyuan_icon, R.mipmap.pantao);
        } else if (guoyuanType == 6) {
            helper.setText(R.id.guoyuan_name, "天山雪莲");
            helper.setImageResource(R.id.guoyuan_icon, R.mipmap.tianshanxuelian);
        }
        // Each value is joined onto an empty string so setText receives text; given a bare int,
        // BaseViewHolder would treat it as a string resource id.
        helper.setText(R.id.task_select_sunshine_number,""+item.getSunshine());
        helper.setText(R.id.task_select_trunk_number,""+item.getCastGoldBean());
        helper.setText(R.id.convertible_number,""+item.getTimes());
        helper.setText(R.id.task_quantity_info,""+item.getTaskTimes());
        helper.setText(R.id.task_select_jiangli_number,""+item.getGetGoldBean());
        // Taps reach the adapter's item-child click callback with the row position.
        helper.addOnClickListener(R.id.task_exchange_btn);
    }
}
