/*
 * Binds each team dividend record to a row, turning the star level into a Chinese label and
 * showing the payout time and gold-bean amount exactly as given.
 */
package com.lantarix.theframs.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantarix.theframs.R;
import com.lantarix.theframs.mvp.model.bean.MyTeamDividendResultBean;

import java.util.List;

public class MyTeamDividendAdapter extends BaseQuickAdapter<MyTeamDividendResultBean.DataBean.ContentBean, BaseViewHolder> {
    public MyTeamDividendAdapter(int layoutResId, @Nullable List<MyTeamDividendResultBean.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTeamDividendResultBean.DataBean.ContentBean item) {

//                    createTime	派发时间
//                    glodBean	金豆
//                    level	星级
        int level = item.getLevel();
        // Levels 1 to 5 map to one-star through five-star labels; any other level sets no text in
        // level_info.
        if (level == 1) {
            helper.setText(R.id.level_info, "一星");
        } else if (level == 2) {
            helper.setText(R.id.level_info, "两星");
        } else if (level == 3) {
            helper.setText(R.id.level_info, "三星");
        } else if (level == 4) {
            helper.setText(R.id.level_info, "四星");
        } else if (level == 5) {
            helper.setText(R.id.level_info, "五星");
        }

        helper.setText(R.id.team_dividend_datetime, item.getCreateTime());
        // The gold-bean amount goes straight to setText with no formatting.
        helper.setText(R.id.team_dividend_num, item.getGlodBean());

    }
}
