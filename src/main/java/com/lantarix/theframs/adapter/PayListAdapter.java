/*
 * Fills rows of a goods list from goods content beans. Each bind loads the poster's portrait as a
 * circle with Glide and writes the nickname, unit price and count. It registers the row's action
 * button for child clicks. The context passed to the constructor is the one Glide is bound to.
 */
package com.lantarix.theframs.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantarix.theframs.R;
import com.lantarix.theframs.mvp.model.bean.GoodsListResultBean;
import com.lantarix.theframs.util.CameraUtils;

import java.util.List;

/**
 * 商城 求购列表
 */
public class PayListAdapter extends BaseQuickAdapter<GoodsListResultBean.DataBean.GoodsContentsBean,BaseViewHolder> {
    private Bitmap orc_bitmap;

    /**
     * Because it is declared here as well, this field hides the superclass's own mContext, so
     * convert uses the context handed to the constructor.
     */
    private Context mContext;
    public PayListAdapter(int layoutResId, @Nullable List<GoodsListResultBean.DataBean.GoodsContentsBean> data,Context mContext) {
        super(layoutResId, data);
        this.mContext=mContext;

    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListResultBean.DataBean.GoodsContentsBean item) {
        //加载用户头像
        ImageView picView= helper.getView(R.id.paylist_head_pic);
        // With no disk cache and the memory cache skipped, every bind fetches and decodes the
        // portrait afresh, so a changed avatar at the same address shows on the next scroll.
        RequestOptions mRequestOptions= RequestOptions.circleCropTransform().
                diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);

        Glide.with(mContext)
                .load(item.getPortrait())
                .apply(mRequestOptions)
                .into(picView);
        helper.setText(R.id.search_paylist_username,item.getNickname());
        helper.setText(R.id.search_paylist_unit_price,item.getUnitPrice());
        // Appending an empty string turns the count into text before it reaches setText.
        helper.setText(R.id.search_paylist_number,item.getCount()+"");
       helper.addOnClickListener(R.id.ower_sale);

    }
    //通过所给路径识别图片并显示
    private void displayImage(String imagePath, ImageView iv) {

        if (!TextUtils.isEmpty(imagePath)){
            orc_bitmap = CameraUtils.comp(BitmapFactory.decodeFile(imagePath));
            CameraUtils.ImgUpdateDirection(imagePath,orc_bitmap,iv);
        }else {
            iv.setImageResource(R.mipmap.morentouxiang);

        }
    }
}
