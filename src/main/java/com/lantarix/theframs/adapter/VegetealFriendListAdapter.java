/*
 * Binds friend beans into rows that show a circular portrait, the nickname and one of two state
 * views chosen by the bean's getCanSteal flag. Only the go_state view is registered for child
 * clicks.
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
import com.lantarix.theframs.mvp.model.bean.VegetealFriendListResultBean;

import java.util.List;

/**
 * 好友列表
 */
public class VegetealFriendListAdapter extends BaseQuickAdapter<VegetealFriendListResultBean.DataBean,BaseViewHolder> {

    public VegetealFriendListAdapter(int layoutResId, @Nullable List<VegetealFriendListResultBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VegetealFriendListResultBean.DataBean item) {
        //加载用户头像
        ImageView picView= helper.getView(R.id.friend_head_pic);
        RequestOptions mRequestOptions= RequestOptions.circleCropTransform().
                diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);

        // mContext is not declared in this class, so this is the one inherited from
        // BaseQuickAdapter, since the constructor takes no context.
        Glide.with(mContext)
                .load(item.getPortrait())
                .apply(mRequestOptions)
                .into(picView);
        helper.setText(R.id.friend_nickname,item.getNickname());
        int canState=item.getCanSteal();
        // Flag 0 shows no_state and hides go_state, and 1 does the reverse. Any other value
        // changes neither, leaving a recycled row as it was.
        if (canState==0){
            helper.setVisible(R.id.no_state,true);
            helper.setVisible(R.id.go_state,false);
        }else if (canState==1){
            helper.setVisible(R.id.no_state,false);
            helper.setVisible(R.id.go_state,true);
        }
        helper.addOnClickListener(R.id.go_state);
    }
}
