/*
 * Binds a friend's orchards to rows. The type picks the icon and name. The status chooses between
 * an unripe view with a countdown and a ripe view with steal controls. The row's countdown lives
 * in the TestViewHolder field and is cancelled at the start of every bind, before either branch
 * runs, so only the current item's timer keeps running. Only a ripe orchard with canSteal 1
 * registers the go_steal child click.
 */
package com.lantarix.theframs.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantarix.theframs.R;
import com.lantarix.theframs.TestViewHolder;
import com.lantarix.theframs.mvp.model.bean.FriendOrchardResultBean;
import com.lantarix.theframs.util.CountDownTimerUtilsTwo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class FriendOrchardAdapter extends BaseQuickAdapter<FriendOrchardResultBean.DataBean, TestViewHolder> {
    public FriendOrchardAdapter(int layoutResId, @Nullable List<FriendOrchardResultBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(TestViewHolder helper, FriendOrchardResultBean.DataBean item) {

        //type：1：葡萄；2：荔枝；3：灵芝；4：人参果；5:蟠桃；6:天山雪莲，
        //canSteal:0:不能偷--则不显示；1：可以偷--则显示
        int type = item.getType();
        int canSteal = item.getCanSteal();
        // Types 1 to 6 each set icon and name; any other value sets neither.
        if (type == 1) {
            helper.setImageResource(R.id.friend_guoyuan_icon, R.mipmap.putao);
            helper.setText(R.id.friend_guoyuan_name, "葡萄园");
        } else if (type == 2) {
            helper.setImageResource(R.id.friend_guoyuan_icon, R.mipmap.lizhi);
            helper.setText(R.id.friend_guoyuan_name, "荔枝园");
        } else if (type == 3) {
            helper.setImageResource(R.id.friend_guoyuan_icon, R.mipmap.lingzhi);
            helper.setText(R.id.friend_guoyuan_name, "灵芝园");
        } else if (type == 4) {
            helper.setImageResource(R.id.friend_guoyuan_icon, R.mipmap.renshenguo);
            helper.setText(R.id.friend_guoyuan_name, "人参果园");
        } else if (type == 5) {
            helper.setImageResource(R.id.friend_guoyuan_icon, R.mipmap.pantao);
            helper.setText(R.id.friend_guoyuan_name, "蟠桃园");
        } else if (type == 6) {
            helper.setImageResource(R.id.friend_guoyuan_icon, R.mipmap.tianshanxuelian);
            helper.setText(R.id.friend_guoyuan_name, "天山雪莲");
        }
        //    status：状态:1：收获；2：萌芽；3：生长；4：成熟。
        //未成熟--倒计时
        int statu = item.getStatus();
        if (helper.countDownTimerUtils != null) {
            // A recycled row's earlier countdown stops and its button shows the steal label again.
            helper.countDownTimerUtils.cancel();
            helper.setText(R.id.go_steal, mContext.getString(R.string.steal));
        }
        // Every status other than 4 counts as unripe, including 1 and 2, and shows the go_steal
        // view, which is also the countdown's target.
        if (statu != 4) {
            helper.setVisible(R.id.chengshu, false);
            helper.setVisible(R.id.weichengshu, true);
            helper.setVisible(R.id.go_steal, true);
            //倒计时功能
            //resTime：收获时间:格式(yyyy-MM-dd HH:mm:ss)
            String resTime = item.getResTime();
            // An empty or unparsable resTime leaves 0, which is before now, so that row gets no
            // countdown.
            SimpleDateFormat sdfRes = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long resTimeMillis = 0;
            try {
                resTimeMillis = sdfRes.parse(resTime).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long nowTimeMillis = System.currentTimeMillis();
            if (resTimeMillis > nowTimeMillis) {
                final TextView view = helper.getView(R.id.go_steal);
                // The timer runs on the go_steal view itself for the remaining milliseconds,
                // ticking every 1000 ms; 90 minutes left gives 5400000 ms.
                helper.countDownTimerUtils = new CountDownTimerUtilsTwo(view, resTimeMillis - nowTimeMillis, 1000);
                helper.countDownTimerUtils.start();
            }
        } else {
            helper.setVisible(R.id.weichengshu, false);
            helper.setVisible(R.id.chengshu, true);
            //status 成熟-- canSteal:0:不能偷--则不显示；1：可以偷--则显示
            if (canSteal == 0) {
                helper.setVisible(R.id.go_steal, false);
                helper.setVisible(R.id.no_go_steal, true);
                helper.setVisible(R.id.no_go_steal_tip, true);
            } else if (canSteal == 1) {
                helper.setVisible(R.id.go_steal, true);
                helper.setVisible(R.id.no_go_steal, false);
                helper.setVisible(R.id.no_go_steal_tip, false);
                helper.addOnClickListener(R.id.go_steal);
            }
        }
    }
}
