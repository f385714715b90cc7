/*
 * Renders finished task records. The record's type, from 1 to 6, selects a garden name, an icon
 * and three fixed figures: sunshine, trunk and reward counts. The record's creation and finish
 * times fill the date fields. The figures are constant strings for each type and are not read from
 * the bean.
 */
package com.lantarix.theframs.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantarix.theframs.R;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressResultBean;

import java.util.List;

/**
 *加载任务历史列表
 */
public class TaskHistoryAdapter extends BaseQuickAdapter<TaskInProgressResultBean.DataBean,BaseViewHolder> {

    public TaskHistoryAdapter(int layoutResId, @Nullable List<TaskInProgressResultBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskInProgressResultBean.DataBean item) {
        // Only types 1 to 6 are handled. Any other value writes nothing to the name, icon or
        // figure views, so a recycled row keeps what its previous item set.
        int guoyuanType = item.getType();
        // Types 1 and 2 share the same figures (1 sunshine, 10 trunk, 11 reward) and differ only
        // in name and icon.
        if (guoyuanType == 1) {
            helper.setText(R.id.history_guoyuan_name, "葡萄园");
            helper.setText(R.id.history_sunshine_number, "1");
            helper.setText(R.id.trunk_number, "10");
            helper.setText(R.id.task_history_jiangli_number, "11");
            helper.setImageResource(R.id.in_progress_guoyuan_icon, R.mipmap.putao);
        } else if (guoyuanType == 2) {
            helper.setText(R.id.history_guoyuan_name, "荔枝园");
            helper.setText(R.id.history_sunshine_number, "1");
            helper.setText(R.id.task_history_jiangli_number, "11");
            helper.setText(R.id.trunk_number, "10");
            helper.setImageResource(R.id.in_progress_guoyuan_icon, R.mipmap.lizhi);
        } else if (guoyuanType == 3) {
            // From type 3 on, each step multiplies sunshine and trunk by ten (10/100, 100/1000,
            // 1000/10000, 10000/100000), while the reward grows from 120 to 140000.
            helper.setText(R.id.history_guoyuan_name, "灵芝园");
            helper.setImageResource(R.id.in_progress_guoyuan_icon, R.mipmap.lingzhi);
            helper.setText(R.id.history_sunshine_number, "10");
            helper.setText(R.id.task_history_jiangli_number, "120");
            helper.setText(R.id.trunk_number, "100");
        } else if (guoyuanType == 4) {
            helper.setText(R.id.history_guoyuan_name, "人参果园");
            helper.setText(R.id.history_sunshine_number, "100");
            helper.setText(R.id.task_history_jiangli_number, "1280");
            helper.setText(R.id.trunk_number, "1000");
            helper.setImageResource(R.id.in_progress_guoyuan_icon, R.mipmap.renshenguo);
        } else if (guoyuanType == 5) {
            helper.setText(R.id.history_guoyuan_name, "蟠桃园");
            helper.setText(R.id.history_sunshine_number, "1000");
            helper.setText(R.id.task_history_jiangli_number, "13500");
            helper.setText(R.id.trunk_number, "10000");
            helper.setImageResource(R.id.in_progress_guoyuan_icon, R.mipmap.pantao);
        } else if (guoyuanType == 6) {
            helper.setText(R.id.history_guoyuan_name, "天山雪莲");
            helper.setText(R.id.history_sunshine_number, "10000");
            helper.setText(R.id.task_history_jiangli_number, "140000");
            helper.setText(R.id.trunk_number, "100000");
            helper.setImageResource(R.id.in_progress_guoyuan_icon, R.mipmap.tianshanxuelian);
        }
        // String concatenation turns each time into text, and a null time appears as the word
        // null.
        helper.setText(R.id.start_date, "" + item.getCreateTime());
        helper.setText(R.id.end_date, "" + item.getFinishTime());

    }
}
