/*
 * Renders tasks still running. The type, 1 to 6, picks a garden name, an icon and fixed strings
 * for sunshine, total reward and daily reward. The remaining count is worked out from the item's
 * task times against 30. Each daily figure is the total reward divided by 30; for type 5, 13500 /
 * 30 = 450.
 */
package com.lantarix.theframs.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantarix.theframs.R;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressResultBean;

import java.util.List;

/**
 *加载进行中的任务列表
 */
public class TaskInProgressAdapter extends BaseQuickAdapter<TaskInProgressResultBean.DataBean,BaseViewHolder> {
    public TaskInProgressAdapter(int layoutResId, @Nullable List<TaskInProgressResultBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskInProgressResultBean.DataBean item) {
        // Values outside 1 to 6 leave the name, icon and figures untouched, so a recycled row
        // shows its previous item's values.
        int guoyuanType = item.getType();
        if (guoyuanType == 1) {
            helper.setText(R.id.in_progress_guoyuan_name, "葡萄园");
            helper.setText(R.id.sunshine_number, "1");
            helper.setText(R.id.reward_fruit_bean_number, "11");
            // 0.37 is 11 / 30 rounded to two places, and the type 4 and 6 figures, 42.67 and
            // 4666.67, are rounded the same way.
            helper.setText(R.id.everyday_reward_fruit_bean_number, "0.37");
            helper.setImageResource(R.id.in_progress_guoyuan_icon, R.mipmap.putao);
        } else if (guoyuanType == 2) {
            helper.setText(R.id.in_progress_guoyuan_name, "荔枝园");
            helper.setText(R.id.sunshine_number, "1");
            helper.setText(R.id.reward_fruit_bean_number, "11");
            helper.setText(R.id.everyday_reward_fruit_bean_number, "0.37");
            helper.setImageResource(R.id.in_progress_guoyuan_icon, R.mipmap.lizhi);
        } else if (guoyuanType == 3) {
            helper.setText(R.id.in_progress_guoyuan_name, "灵芝园");
            helper.setImageResource(R.id.in_progress_guoyuan_icon, R.mipmap.lingzhi);
            helper.setText(R.id.sunshine_number, "10");
            helper.setText(R.id.reward_fruit_bean_number, "120");
            helper.setText(R.id.everyday_reward_fruit_bean_number, "4");
        } else if (guoyuanType == 4) {
            helper.setText(R.id.in_progress_guoyuan_name, "人参果园");
            helper.setText(R.id.sunshine_number, "100");
            helper.setText(R.id.reward_fruit_bean_number, "1280");
            helper.setText(R.id.everyday_reward_fruit_bean_number, "42.67");
            helper.setImageResource(R.id.in_progress_guoyuan_icon, R.mipmap.renshenguo);
        } else if (guoyuanType == 5) {
            helper.setText(R.id.in_progress_guoyuan_name, "蟠桃园");
            helper.setText(R.id.sunshine_number, "1000");
            helper.setText(R.id.reward_fruit_bean_number, "13500");
            helper.setText(R.id.everyday_reward_fruit_bean_number, "450");
            helper.setImageResource(R.id.in_progress_guoyuan_icon, R.mipmap.pantao);
        } else if (guoyuanType == 6) {
            helper.setText(R.id.in_progress_guoyuan_name, "天山雪莲");
            helper.setText(R.id.sunshine_number, "10000");
            helper.setText(R.id.reward_fruit_bean_number, "140000");
            helper.setText(R.id.everyday_reward_fruit_bean_number, "4666.67");
            helper.setImageResource(R.id.in_progress_guoyuan_icon, R.mipmap.tianshanxuelian);
        }

        // Remaining is 30 minus the times already counted. A task with 12 times shows 18, one with
        // 30 shows 0, and a count above 30 would give a negative figure.
        int shenyu=30-item.getTaskTimes();
        // Prefixing an empty string passes text, not an int, to setText.
        helper.setText(R.id.task_remaining_number,""+shenyu);
    }
}
