/*
 * Binds each team member to a row. The portrait URL is loaded through Glide as a circle, or a
 * default head is shown when the URL is empty. The nickname, today's sunshine, team size and team
 * sunshine are then filled as text.
 */
package com.lantarix.theframs.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantarix.theframs.R;
import com.lantarix.theframs.mvp.model.bean.MyTeamResultBean;

import java.util.List;

public class MyTeamAdapter extends BaseQuickAdapter<MyTeamResultBean.DataBean, BaseViewHolder> {
    public MyTeamAdapter(int layoutResId, @Nullable List<MyTeamResultBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTeamResultBean.DataBean item) {


			/*

		     getGroupCount: 团队人数 ,

		    getNickname: 昵称 ,

		    getPortrait: 头像 ,

		    getSunshineGroup: 团队阳光 ,

		    getSunshineToday: 今日阳光 ,
			 */
        ImageView picView = helper.getView(R.id.head_icon);
        // An empty portrait loads nothing and shows the default head, not a recycled row's avatar.
        if (!item.getPortrait().equals("")) {
            // Circle crop with both disk and memory caches off, so each bind fetches the portrait
            // again rather than reusing a stored copy.
            RequestOptions mRequestOptions = RequestOptions.circleCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true);
            Glide.with(mContext).load(item.getPortrait()).apply(mRequestOptions).into(picView);
        } else {
            // Clearing first cancels any load still pending for this recycled ImageView, so a late
            // result cannot overwrite the default head.
            Glide.with(mContext).clear(picView);
            picView.setImageResource(R.mipmap.morentouxiang);
        }
        helper.setText(R.id.nickName, item.getNickname());
        helper.setText(R.id.today_sun_number, item.getSunshineToday());
        // The count is an int, so joining it with "" keeps setText from reading it as a string
        // resource id.
        helper.setText(R.id.team_people_number, item.getGroupCount() + "");
        helper.setText(R.id.team_sun_number, item.getSunshineGroup());

    }
}
