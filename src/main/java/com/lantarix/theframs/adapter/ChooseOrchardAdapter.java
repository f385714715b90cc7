/*
 * Binds each in-progress orchard task to a list row. The type picks the orchard name and icon. The
 * harvest time drives a per-row countdown. The status picks the stage label and whether the
 * countdown views show. Each TestViewHolder keeps its latest CountDownTimerUtilsTwo, and the old
 * one is cancelled before a new one is made on rebind. Every timer started is also stored in
 * countDownMap so cancelAllTimers can stop them together. Taps on the row are reported through the
 * orchard_item child click.
 */
package com.lantarix.theframs.adapter;

import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.SparseArray;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantarix.theframs.R;
import com.lantarix.theframs.TestViewHolder;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressResultBean;
import com.lantarix.theframs.util.CountDownTimerUtilsTwo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChooseOrchardAdapter extends BaseQuickAdapter<TaskInProgressResultBean.DataBean, TestViewHolder> {
    /**
     * Keyed by the countdown TextView's hashCode. A recycled view reuses its key, so put replaces
     * that row's older timer instead of adding a second entry.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    public ChooseOrchardAdapter(int layoutResId, @Nullable List<TaskInProgressResultBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final TestViewHolder helper, TaskInProgressResultBean.DataBean item) {
        //type：1：葡萄；2：荔枝；3：灵芝；4：人参果；5:蟠桃；6:天山雪莲;
        int guoyuanType = item.getType();
        // Types 1 to 6 each set both the name text and the icon; any other value writes neither.
        if (guoyuanType == 1) {
            //葡萄
            helper.setText(R.id.list_orchard_name, "葡萄园");
            helper.setImageResource(R.id.orchard_icon, R.mipmap.putao);
        } else if (guoyuanType == 2) {
            //荔枝
            helper.setText(R.id.list_orchard_name, "荔枝园");
            helper.setImageResource(R.id.orchard_icon, R.mipmap.lizhi);
        } else if (guoyuanType == 3) {
            //灵芝
            helper.setText(R.id.list_orchard_name, "灵芝园");
            helper.setImageResource(R.id.orchard_icon, R.mipmap.lingzhi);
        } else if (guoyuanType == 4) {
            //人参果
            helper.setText(R.id.list_orchard_name, "人参果园");
            helper.setImageResource(R.id.orchard_icon, R.mipmap.renshenguo);
        } else if (guoyuanType == 5) {
            //蟠桃
            helper.setText(R.id.list_orchard_name, "蟠桃园");
            helper.setImageResource(R.id.orchard_icon, R.mipmap.pantao);
        } else if (guoyuanType == 6) {
            //天山雪莲
            helper.setText(R.id.list_orchard_name, "天山雪莲");
            helper.setImageResource(R.id.orchard_icon, R.mipmap.tianshanxuelian);
        }
        //resTime：收获时间:格式(yyyy-MM-dd HH:mm:ss)
        String resTime = item.getResTime();
        // Parses in the device's default time zone. An empty string or one not in this pattern
        // throws ParseException and leaves resTimeMillis at 0, which is before now, so no
        // countdown starts.
        SimpleDateFormat sdfRes = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long resTimeMillis = 0;
        try {
            resTimeMillis = sdfRes.parse(resTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long nowTimeMillis = System.currentTimeMillis();
        // Only a harvest time in the future gets a countdown. A past or equal time stops the
        // holder's earlier timer, so a recycled row shows no other item's countdown.
        if (resTimeMillis > nowTimeMillis) {
            final TextView view = helper.getView(R.id.list_orchard_shouhuo_time);
            /*
             * 1、将以前的清空掉；
             *   2、然后在增加新数据；
             *
             * */
            if (helper.countDownTimerUtils != null) {
                helper.countDownTimerUtils.cancel();
            }
            // Duration is the remaining milliseconds with a 1000 ms tick: a harvest at 10:00:30
            // bound at 10:00:00 gives 30000 ms, about 30 ticks.
            helper.countDownTimerUtils = new CountDownTimerUtilsTwo(view, resTimeMillis - nowTimeMillis, 1000);
            helper.countDownTimerUtils.start();

            // Stores the same timer by view hash so cancelAllTimers can reach it without going
            // through the holders; entries stay here after they are cancelled.
            countDownMap.put(view.hashCode(), helper.countDownTimerUtils);
        } else if (helper.countDownTimerUtils != null) {
            helper.countDownTimerUtils.cancel();
        }
        //status状态 :1：收获；2：萌芽；3：生长；4：成熟;
        int statu = item.getStatus();
        // Statuses 2 and 4 hide the label and countdown text even if a timer was started above;
        // status 3 shows them only when resTime is non-empty.
        if (statu == 2) {
            helper.setText(R.id.list_orchard_state, "萌芽期");
            helper.setVisible(R.id.tv_text, false);
            helper.setVisible(R.id.list_orchard_shouhuo_time, false);
        } else if (statu == 3) {
            helper.setText(R.id.list_orchard_state, "生长期");
            if (item.getResTime().equals("")) {
                helper.setVisible(R.id.tv_text, false);
                helper.setVisible(R.id.list_orchard_shouhuo_time, false);
            } else {
                helper.setVisible(R.id.tv_text, true);
                helper.setVisible(R.id.list_orchard_shouhuo_time, true);
            }

        } else if (statu == 4) {
            helper.setText(R.id.list_orchard_state, "成熟期");
            helper.setVisible(R.id.tv_text, false);
            helper.setVisible(R.id.list_orchard_shouhuo_time, false);
        } else if (statu == 1) {
            //明天开始任务
            Calendar calendar = Calendar.getInstance();
            String createtTime = item.getCreateTime();
            SimpleDateFormat sdfCreate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Stays at 1970 when createtTime fails to parse, so the orchard shows as harvested.
            Date creatDate = new Date(0);
            try {
                creatDate = sdfCreate.parse(createtTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // created today: the task starts tomorrow
            Calendar createCalendar = Calendar.getInstance();
            createCalendar.setTime(creatDate);
            // Compares year, month and day rather than millis, so any creation time earlier today
            // counts: created at 00:05 and viewed at 23:50 the same day gives the tomorrow label,
            // while created yesterday at 23:59 gives harvested.
            if (createCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && createCalendar.get(Calendar.MONTH) == calendar.get(Calendar.MONTH) && createCalendar.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)) {
                helper.setText(R.id.list_orchard_state, "明天开始任务");
                helper.setVisible(R.id.tv_text, false);
                helper.setVisible(R.id.list_orchard_shouhuo_time, false);
            } else {
                helper.setText(R.id.list_orchard_state, "已收获");
                helper.setVisible(R.id.tv_text, false);
                helper.setVisible(R.id.list_orchard_shouhuo_time, false);
            }
        }
        // The whole row is a child-click target; the adapter's listener receives the position to
        // tell rows apart.
        helper.addOnClickListener(R.id.orchard_item);
    }

    /*
    删除局部布局复用的任务--即所有的一起取消
*/
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        Log.e("TAG", "size :  " + countDownMap.size());
        // Walks by index with keyAt because the keys are sparse view hash codes, not 0 to size-1.
        int length = countDownMap.size();
        for (int i = 0; i < length; i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id, so an item's id shifts when items before it are
        // inserted or removed.
        return position;
    }
}
