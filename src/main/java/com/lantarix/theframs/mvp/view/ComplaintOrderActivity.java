/*
 * Shows one complained order: its deal figures, the other party's contact and payment account, the
 * payment voucher, and the complaint text with up to three complaint images. initData takes
 * orderId from the starting Intent and asks the presenter for the detail. myDealDetailResult fills
 * the views and keeps the answer. Taps on the voucher or a complaint image then open it enlarged
 * in a LiWindow popup. The other two contract callbacks do nothing here.
 */
package com.lantarix.theframs.mvp.view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lantarix.theframs.R;
import com.lantarix.theframs.base.BaseMainActivity;
import com.lantarix.theframs.mvp.contarct.MyDealDetailContract;
import com.lantarix.theframs.mvp.model.bean.MyDealDetailBean;
import com.lantarix.theframs.mvp.model.bean.MyDealDetailResultBean;
import com.lantarix.theframs.mvp.model.bean.OnDownloadPayPicResultBean;
import com.lantarix.theframs.mvp.model.bean.SendFruitsResultBean;
import com.lantarix.theframs.mvp.presenter.MyDealDetailPresenter;
import com.lantarix.theframs.util.Back;
import com.lantarix.theframs.util.LiWindow;
import com.lantarix.theframs.util.ToastUtils;

public class ComplaintOrderActivity extends BaseMainActivity<MyDealDetailContract.Presenter> implements MyDealDetailContract.View {


    @BindView(R.id.complaint_order_return)
    ImageButton complaintOrderReturn;
    @BindView(R.id.copybtn)
    ImageView copybtn;
    @BindView(R.id.order_id_info)
    TextView orderIdInfo;
    @BindView(R.id.deal_unit_price_info)
    TextView dealUnitPriceInfo;
    @BindView(R.id.total_price_info)
    TextView totalPriceInfo;
    @BindView(R.id.deal_count_info)
    TextView dealCountInfo;
    @BindView(R.id.deal_time_info)
    TextView dealTimeInfo;
    @BindView(R.id.buy_or_sale_name)
    TextView buyOrSaleName;
    @BindView(R.id.buy_or_sale_phone)
    TextView buyOrSalePhone;
    @BindView(R.id.buy_or_sale_alipay_info)
    TextView buyOrSaleAlipayInfo;
    @BindView(R.id.pay_pic)
    ImageView payPic;
    @BindView(R.id.complaint_answer)
    TextView complaintAnswer;
    @BindView(R.id.complaint_pic_one)
    ImageView complaintPicOne;
    @BindView(R.id.complaint_pic_two)
    ImageView complaintPicTwo;
    @BindView(R.id.complaint_pic_three)
    ImageView complaintPicThree;
    @BindView(R.id.complaint_info_tx)
    TextView complaintInfoTx;

    /**
     * Stays null when the starting Intent has no "orderId" extra, and is sent as it is.
     */
    String orderId;
    /**
     * Kept so that image taps can look up the voucher and complaint image addresses.
     */
    MyDealDetailResultBean myDealDetailResultBean;
    /**
     * Rebound to the image view of each newly inflated enlarged view.
     */
    private ImageView big_show_pic;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if(intent!=null){
            orderId=intent.getStringExtra("orderId");
        }
        MyDealDetailBean myDealDetailBean=new MyDealDetailBean();
        myDealDetailBean.setOrderId(orderId);
        mPresenter.myDealDetail(myDealDetailBean);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_complaint_order;
    }

    @OnClick({R.id.complaint_order_return, R.id.pay_pic, R.id.complaint_pic_one, R.id.complaint_pic_two, R.id.complaint_pic_three})
    public void onViewClicked(View view) {
        // The return button always works; every other tap is ignored until a detail answer has
        // been kept.
        if(view.getId()!=R.id.complaint_order_return&&myDealDetailResultBean==null){
            return;
        }
        switch (view.getId()) {
            case R.id.complaint_order_return:
                Back back=new Back();
                back.onBack();
                break;
            case R.id.pay_pic:
                // These taps read myDealDetailResultBean, which is assigned only by a
                // myDealDetailResult with code 200; before that they do nothing (above).
                showPic(myDealDetailResultBean.getData().getOrder().getVoucher());
                break;
            case R.id.complaint_pic_one:
                showPic(myDealDetailResultBean.getData().getOrderAppeaImgs().getImg1());
                break;
            case R.id.complaint_pic_two:
                showPic(myDealDetailResultBean.getData().getOrderAppeaImgs().getImg2());
                break;
            case R.id.complaint_pic_three:
                showPic(myDealDetailResultBean.getData().getOrderAppeaImgs().getImg3());
                break;
        }
    }

    @Override
    public void failure() {

    }

    @Override
    protected MyDealDetailContract.Presenter onCreatePresenter() {
        return new MyDealDetailPresenter(this, this);
    }

    @Override
    protected boolean setEventBus() {
        return false;
    }

    //点击显示投诉订单详情页面的买家、卖家交易的支付截图
    public void showPic(String url){
        // Each tap builds a new LiWindow and inflates a new view; the popup is shown first and
        // Glide fills the image when the load completes.
        LiWindow complaint_pic_one_show = new LiWindow(this);
        //获取自定义布局文件pic_big.xml的视图
        View picView = LayoutInflater.from(ComplaintOrderActivity.this).inflate(R.layout.pic_big, null);

        big_show_pic = picView.findViewById(R.id.big_show);
        complaint_pic_one_show.showCenterPopupWindow(picView);

        Glide.with(this).load(url).into(big_show_pic);
        // Tapping the enlarged image runs the same Back.onBack call as the screen's return button.
        big_show_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Back back=new Back();
                back.onBack();
            }
        });


    }

    @Override
    public void myDealDetailResult(MyDealDetailResultBean myDealDetailResultBean) {
        // A code other than 200 only toasts the server message, leaving the views and the kept
        // answer as they were.
        if(myDealDetailResultBean.getCode()==200){
            if(myDealDetailResultBean!=null){
                this.myDealDetailResultBean=myDealDetailResultBean;
                dealUnitPriceInfo.setText(myDealDetailResultBean.getData().getOrder().getUnitPrice());
                orderIdInfo.setText(myDealDetailResultBean.getData().getOrder().getId());
                totalPriceInfo.setText(myDealDetailResultBean.getData().getOrder().getAmountPrice());
                // The count is turned into text first, because TextView.setText with an int looks
                // up a string resource id.
                dealCountInfo.setText(myDealDetailResultBean.getData().getOrder().getCount()+"");
                dealTimeInfo.setText(myDealDetailResultBean.getData().getOrder().getCreateTime());
                buyOrSaleName.setText(myDealDetailResultBean.getData().getOrder().getUsername());
                buyOrSalePhone.setText(myDealDetailResultBean.getData().getOrder().getSellerPhone());
                buyOrSaleAlipayInfo.setText(myDealDetailResultBean.getData().getOrder().getAliPay());
                // The voucher address is loaded with no empty check, unlike the three complaint
                // images below.
                String picUrl=myDealDetailResultBean.getData().getOrder().getVoucher();
                Glide.with(this).load(picUrl).into(payPic);
                // The complaint text comes from the same image record that holds the three
                // complaint image addresses.
                complaintAnswer.setText(myDealDetailResultBean.getData().getOrderAppeaImgs().getContent());


                String picOne=myDealDetailResultBean.getData().getOrderAppeaImgs().getImg1();
                // A null or empty address leaves the view's layout image in place.
                if(picOne!=null&&!picOne.equals("")){
                    Glide.with(this).load(picOne).into(complaintPicOne);
                }

                String picTwo=myDealDetailResultBean.getData().getOrderAppeaImgs().getImg2();
                if(picTwo!=null&&!picTwo.equals("")){
                    Glide.with(this).load(picTwo).into(complaintPicTwo);
                }

                String picThree=myDealDetailResultBean.getData().getOrderAppeaImgs().getImg3();
                if(picThree!=null&&!picThree.equals("")){
                    Glide.with(this).load(picThree).into(complaintPicThree);
                }

            }



        }else {
            ToastUtils.showShortToast(this,myDealDetailResultBean.getMsg());
        }

    }

    //用于交易订单粗详情的支付截图的显示
    @Override
    public void onDownloadPayPicResult(OnDownloadPayPicResultBean onDownloadPayPicResultBean) {

    }

    /**
     * Empty here; this screen does not use the send-fruits result.
     */
    @Override
    public void sendFruitsRresult(SendFruitsResultBean sendFruitsResultBean) {

    }
}
