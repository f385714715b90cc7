/*
 * Binds goods content beans into rows of a second goods list, laid out like PayListAdapter: a
 * circular Glide-loaded portrait, nickname, unit price and count, with the row's trade button
 * registered for child clicks.
 */
package com.lantarix.theframs.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantarix.theframs.R;
import com.lantarix.theframs.mvp.model.bean.GoodsListResultBean;

import java.util.List;

/**
 *  商城 出售列表
 */
public class SaleListAdapter extends BaseQuickAdapter<GoodsListResultBean.DataBean.GoodsContentsBean,BaseViewHolder> {


    /**
     * Hides the superclass mContext, so Glide in convert is bound to this constructor-supplied
     * context.
     */
    private Context mContext;
    public SaleListAdapter(int layoutResId, @Nullable List<GoodsListResultBean.DataBean.GoodsContentsBean> data, Context context) {
        super(layoutResId, data);
        this.mContext=context;

    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListResultBean.DataBean.GoodsContentsBean item) {
        //加载用户头像
        ImageView picView= helper.getView(R.id.salelist_head_pic);
        // Caching is turned off on disk and in memory, so each rebind reloads the portrait.
        RequestOptions mRequestOptions= RequestOptions.circleCropTransform().
                diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);

        Glide.with(mContext)
                .load(item.getPortrait())
                .apply(mRequestOptions)
                .into(picView);
        helper.setText(R.id.search_salelist_username,item.getNickname());
        helper.setText(R.id.search_salelist_unit_price,item.getUnitPrice());
        helper.setText(R.id.search_salelist_number,item.getCount()+"");
       // Taps on this button are delivered through the adapter's item-child click callback with
       // the row position.
       helper.addOnClickListener(R.id.ower_buy);
    }
}
