/*
 * Shows the details of one trade order, whose id arrives in the "orderId" intent extra, and lets
 * the viewer act on it. initData sends a detail request through the presenter; myDealDetailResult
 * fills the text views and hands the order to setStatusView, which compares the stored user id
 * with the buyer and seller ids to pick the title, the visible panels and the countdowns for
 * status 1 or 2. onViewClicked opens confirmation popups whose buttons send cancel, voucher-upload
 * or send-fruits requests, answered in onDownloadPayPicResult and sendFruitsRresult. The voucher
 * photo path runs from the pay_pic tap through the permission request, the camera or gallery,
 * onActivityResult and displayImage, which leaves the Base64 image in base64Pic for the upload
 * confirmation to send.
 */
package com.lantarix.theframs.mvp.view;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lantarix.theframs.R;
import com.lantarix.theframs.base.BaseMainActivity;
import com.lantarix.theframs.mvp.contarct.MyDealDetailContract;
import com.lantarix.theframs.mvp.model.bean.MyDealDetailBean;
import com.lantarix.theframs.mvp.model.bean.MyDealDetailResultBean;
import com.lantarix.theframs.mvp.model.bean.OnDownloadPayPicBean;
import com.lantarix.theframs.mvp.model.bean.OnDownloadPayPicResultBean;
import com.lantarix.theframs.mvp.model.bean.SendFruitsBean;
import com.lantarix.theframs.mvp.model.bean.SendFruitsResultBean;
import com.lantarix.theframs.mvp.presenter.MyDealDetailPresenter;
import com.lantarix.theframs.util.AlertDialog;
import com.lantarix.theframs.util.BitmapUtils;
import com.lantarix.theframs.util.CameraUtils;
import com.lantarix.theframs.util.CountDownTimerUtilsTwo;
import com.lantarix.theframs.util.LiWindow;
import com.lantarix.theframs.util.SPUtils;
import com.lantarix.theframs.util.SizeUtils;
import com.lantarix.theframs.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Implements the contract's View side, so the four overridden result methods below are the
 * callbacks for the requests this screen sends through mPresenter.
 */
public class MyDealDetailActivity extends BaseMainActivity<MyDealDetailContract.Presenter>
        implements MyDealDetailContract.View {
    @BindView(R.id.in_deal_order_info_return)
    ImageButton inDealOrderInfoReturn;
    @BindView(R.id.top_title_info)
    TextView topTitleInfo;
    @BindView(R.id.sale_complain)
    Button saleComplain;
    @BindView(R.id.deal_unit_price_info)
    TextView dealUnitPriceInfo;
    @BindView(R.id.total_price_info)
    TextView totalPriceInfo;
    @BindView(R.id.deal_count_info)
    TextView dealCountInfo;
    @BindView(R.id.deal_time_info)
    TextView dealTimeInfo;
    @BindView(R.id.buy_and_sale_info)
    TextView buyAndSaleInfo;
    @BindView(R.id.buy_or_sale_name)
    TextView buyOrSaleName;
    @BindView(R.id.buy_or_sale_phone)
    TextView buyOrSalePhone;
    /**
     * The copy button copies whatever text this view shows, so it can only copy a value after
     * myDealDetailResult has filled it.
     */
    @BindView(R.id.buy_or_sale_alipay_info)
    TextView buyOrSaleAlipayInfo;
    @BindView(R.id.buy_info_cancel_order)
    Button buyInfoCancelOrder;
    @BindView(R.id.send_fruit_bean)
    Button sendFruitBean;
    @BindView(R.id.on_download_pay_pic_btn)
    Button onDownloadPayPicBtn;
    @BindView(R.id.order_id_info)
    TextView orderIdInfo;
    /**
     * Buyer panel shown only for status 1; its countdown runs in remainingTimePay.
     */
    @BindView(R.id.on_download_pay_before)
    RelativeLayout onDownloadPayBefore;
    @BindView(R.id.remaining_time_pay)
    TextView remainingTimePay;
    /**
     * Buyer panel shown only for status 2; its countdown runs in remainingTimePass.
     */
    @BindView(R.id.on_download_pay_later)
    RelativeLayout onDownloadPayLater;
    /**
     * Shows the voucher image URL in status 2; tapping it opens an enlarged copy in a popup.
     */
    @BindView(R.id.big_pic)
    ImageView bigPic;
    @BindView(R.id.remaining_time_pass)
    TextView remainingTimePass;
    /**
     * Visible in every handled case except the seller's status 1.
     */
    @BindView(R.id.bottom_pic_lay)
    RelativeLayout bottomPicLay;
    /**
     * Seller panel for status 2, with its countdown in saleRemainingTimePasstime.
     */
    @BindView(R.id.sale_on_download_pay_after)
    RelativeLayout saleOnDownloadPayAfter;
    @BindView(R.id.sale_remaining_time_passtime)
    TextView saleRemainingTimePasstime;
    /**
     * Seller panel for status 1, with its countdown in saleRemainingTimePay.
     */
    @BindView(R.id.sale_on_download_pay_before)
    RelativeLayout saleOnDownloadPayBefore;
    @BindView(R.id.sale_remaining_time_pay)
    TextView saleRemainingTimePay;
    /**
     * Tapping it starts the photo picker, and displayImage puts the chosen photo here; status 2
     * hides it in favour of bigPic.
     */
    @BindView(R.id.pay_pic)
    ImageView payPic;
    @BindView(R.id.copybtn)
    ImageView copybtn;
    /**
     * Both clipboard fields are set only in the copybtn branch of onViewClicked.
     */
    private ClipboardManager myClipboard;
    private ClipData myClip;
    /**
     * Each popup button field is reassigned whenever its popup is inflated, so it always refers to
     * the latest popup's button.
     */
    private Button noCancelOrderBtn;
    private Button onSureCancelOrderBtn;
    private Button cancelOnDownloadPayPicBtn;
    private Button sureOnDownloadPayPicBtn;
    private Button sureComplaintBtn;
    private Button cancelComplaintBtn;
    private Button sureSendFruitBtn;
    private Button cancelSendFruitBtn;
    /**
     * Read from the intent in initData and sent in every request and to the complaints screen; it
     * stays null if the extra is missing.
     */
    String orderId;
    /**
     * Built once in initData and reused to reload the details after a successful voucher upload.
     */
    MyDealDetailBean myDealDetailBean;
    /**
     * The latest response with code 200; the big_pic branch reads the voucher URL from it.
     */
    MyDealDetailResultBean myDealDetailResultBean;

    /**
     * The photo-source dialog; its click lambdas dismiss it through this field, which
     * builder.create() assigns before the dialog is shown.
     */
    AlertDialog dialog = null;
    /**
     * Created in initData; showTakePhotoDialog requests permissions through it.
     */
    RxPermissions rxPermissions;
    // 图片的路径
    private File outputImagepath;
    /**
     * Compressed bitmap of the most recently chosen photo.
     */
    private Bitmap orc_bitmap;
    /**
     * Base64 text of orc_bitmap; the upload confirmation refuses to send while it is null or
     * empty, and it keeps its value until another photo is decoded.
     */
    private String base64Pic;
    /**
     * Image view inside the most recently opened enlarged-voucher popup.
     */
    private ImageView big_show_pic;
    /**
     * Request codes for startActivityForResult, matched again in onActivityResult.
     */
    public static final int TAKE_PHOTO = 1;// 拍照
    public static final int SELECT_PHOTO = 2;// 相册选择


    /**
     * Created without a Looper argument, so it binds to the thread that constructs the activity;
     * the result callbacks post a message here just before calling finish().
     */
    Handler mhandler = new Handler();

    @Override
    protected int getLayout() {
        return R.layout.activity_my_deal_locked;
    }

    @Override
    protected MyDealDetailContract.Presenter onCreatePresenter() {
        return new MyDealDetailPresenter(this, this);
    }

    @Override
    protected boolean setEventBus() {
        return false;
    }

    // The screen may be recreated while the camera app is in front; the photo's path is kept across it.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onRestoreInstanceState; File is Serializable, so it
        // goes into the Bundle directly.
        outState.putSerializable("outputImagepath", outputImagepath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Without this, a TAKE_PHOTO result delivered after recreation would find outputImagepath
        // null.
        outputImagepath = (File) savedInstanceState.getSerializable("outputImagepath");
    }

    /**
     * Reads the order id, wraps it in the request bean kept for later reloads and sends the first
     * detail request.
     */
    @Override
    protected void initData() {
        // Built here so it exists before any pay_pic tap reaches showTakePhotoDialog.
        rxPermissions = new RxPermissions(this);
        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
        }
        myDealDetailBean = new MyDealDetailBean();
        myDealDetailBean.setOrderId(orderId);
        // The answer arrives in myDealDetailResult.
        mPresenter.myDealDetail(myDealDetailBean);

    }

    /**
     * Only a response with code 200 touches the views: it is stored in the field, its order fields
     * fill the text views, and setStatusView adjusts the layout; any other code shows a failure
     * toast.
     */
    @Override
    public void myDealDetailResult(MyDealDetailResultBean myDealDetailResultBean) {
        if (myDealDetailResultBean.getCode() == 200) {
            if (myDealDetailResultBean != null) {
                this.myDealDetailResultBean = myDealDetailResultBean;
                int type = myDealDetailResultBean.getData().getOrder().getType();
                // The status selects the case inside setStatusView.
                int status = myDealDetailResultBean.getData().getOrder().getStatus();

                //设置详情界面订单的内容信息
                dealUnitPriceInfo.setText(myDealDetailResultBean.getData().getOrder().getUnitPrice());
                orderIdInfo.setText(myDealDetailResultBean.getData().getOrder().getId());
                totalPriceInfo.setText(myDealDetailResultBean.getData().getOrder().getAmountPrice());
                // The count is turned into a String first, so setText(CharSequence) is used;
                // setText(int) would treat the number as a string resource id.
                dealCountInfo.setText("" + myDealDetailResultBean.getData().getOrder().getCount());
                dealTimeInfo.setText(myDealDetailResultBean.getData().getOrder().getCreateTime());

                //对方的信息
                buyOrSaleName.setText(myDealDetailResultBean.getData().getOrder().getUsername());
                // The counterparty block shows the order's username, seller phone and payment
                // account.
                buyOrSalePhone.setText(myDealDetailResultBean.getData().getOrder().getSellerPhone());
                buyOrSaleAlipayInfo.setText(myDealDetailResultBean.getData().getOrder().getAliPay());
                Log.e("create", "" + myDealDetailResultBean.getData().getOrder().getCreateTime());

                String create_time = myDealDetailResultBean.getData().getOrder().getCreateTime();

                // Layout and countdowns depend on the viewer's role and the status, so they are
                // set after the shared fields.
                setStatusView(status, myDealDetailResultBean);
            }
        } else {
            ToastUtils.showShortToast(this, "网络请求失败！");
        }
    }

    @Override
    public void failure() {

    }

    /**
     * With code 200, data 1 shows a toast, posts message 150 and closes the screen, while data 2
     * shows a toast and reloads the details so setStatusView redraws the panels; other data values
     * do nothing. Any other code shows the server's message.
     */
    @Override
    public void onDownloadPayPicResult(OnDownloadPayPicResultBean onDownloadPayPicResultBean) {
        if (onDownloadPayPicResultBean.getCode() == 200) {
            if (onDownloadPayPicResultBean.getData() == 1) {
                ToastUtils.showShortToast(this, "取消成功！");
                Message msg = Message.obtain();
                msg.what = 150;
                msg.obj = "取消订单";
                mhandler.sendMessage(msg);
                finish();
            } else if (onDownloadPayPicResultBean.getData() == 2) {
                ToastUtils.showShortToast(this, "上传成功！");
                // Reuses the bean from initData, which already carries orderId.
                mPresenter.myDealDetail(myDealDetailBean);
            }
        } else {
            ToastUtils.showShortToast(this, onDownloadPayPicResultBean.getMsg());
        }
    }

    /**
     * With code 200 it toasts, posts message 130 and closes the screen; otherwise it shows the
     * server's message and the screen stays open.
     */
    @Override
    public void sendFruitsRresult(SendFruitsResultBean sendFruitsResultBean) {
        if (sendFruitsResultBean.getCode() == 200) {
            ToastUtils.showShortToast(this, "果豆发送成功！");
            Message msg = Message.obtain();
            msg.what = 130;
            msg.obj = "已发送";
            mhandler.sendMessage(msg);
            finish();
        } else {
            ToastUtils.showShortToast(this, sendFruitsResultBean.getMsg());
        }
    }

    /**
     * The role comes from comparing the stored user id with the order's buyer id first and seller
     * id second; if neither matches, nothing changes, and a status other than 1 or 2 changes only
     * the title.
     */
    public void setStatusView(int status, MyDealDetailResultBean myDealDetailResultBean) {

        // Falls back to 0 when no id is stored under the "id" key.
        int userId = SPUtils.getInt("id", 0, this);
        int buyId = myDealDetailResultBean.getData().getOrder().getBuyerId();
        int sellId = myDealDetailResultBean.getData().getOrder().getSellerId();
        //买入
        if (userId == buyId) {
            topTitleInfo.setText("购买订单");
            switch (status) {
                // Status 1 for the buyer shows the pre-upload panel and counts down to one hour
                // after the order's create time.
                case 1:
                    bottomPicLay.setVisibility(View.VISIBLE);
                    onDownloadPayLater.setVisibility(View.GONE);
                    saleOnDownloadPayAfter.setVisibility(View.GONE);
                    saleOnDownloadPayBefore.setVisibility(View.GONE);

                    onDownloadPayBefore.setVisibility(View.VISIBLE);
                    Calendar calendar = Calendar.getInstance();
                    String create_time = myDealDetailResultBean.getData().getOrder().getCreateTime();
                    long systemTime = calendar.getTimeInMillis();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = null;
                    long createTimeTick = 0L;
                    try {
                        // Parsed with pattern yyyy-MM-dd HH:mm:ss in the device's default time
                        // zone; on ParseException createTimeTick stays 0, the test below fails and
                        // no countdown starts.
                        date = sdf.parse(create_time);
                        createTimeTick = date.getTime();
                        // Adds 3,600,000 ms: an order created at 10:00:00 and viewed at 10:20:00
                        // leaves 2,400,000 ms, which is 40 minutes.
                        createTimeTick = createTimeTick + (60 * 60 * 1000);
                        Log.e("1231566", "" + createTimeTick);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Once the deadline has passed no timer starts, and the view keeps whatever
                    // text it already had.
                    if (createTimeTick > systemTime) {
                        // Runs for the remaining milliseconds, ticking every 1000 ms, and writes
                        // into remainingTimePay.
                        CountDownTimerUtilsTwo countDownTimerTwo = new CountDownTimerUtilsTwo(remainingTimePay, createTimeTick - systemTime, 1000);
                        countDownTimerTwo.start();
                    }
                    break;
                // Status 2 for the buyer shows the voucher image and counts down to 24 hours after
                // the pay time.
                case 2:
                    bottomPicLay.setVisibility(View.VISIBLE);
                    onDownloadPayBefore.setVisibility(View.GONE);
                    saleOnDownloadPayAfter.setVisibility(View.GONE);
                    saleOnDownloadPayBefore.setVisibility(View.GONE);
                    onDownloadPayLater.setVisibility(View.VISIBLE);
                    bigPic.setVisibility(View.VISIBLE);
                    payPic.setVisibility(View.GONE);
                    String picUrl = myDealDetailResultBean.getData().getOrder().getVoucher();
                    // Glide loads the voucher URL asynchronously into bigPic.
                    Glide.with(this).load(picUrl).into(bigPic);

                    Calendar calendarPay = Calendar.getInstance();
                    String pay_time = myDealDetailResultBean.getData().getOrder().getPayTime();
                    long systemTimepay = calendarPay.getTimeInMillis();
                    SimpleDateFormat sdfPay = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date datePay = null;
                    long createTimeTickPay = 0L;
                    try {
                        datePay = sdfPay.parse(pay_time);
                        createTimeTickPay = datePay.getTime();
                        // Adds 86,400,000 ms, which still fits in int arithmetic: paid at 09:00:00
                        // and viewed at 15:00:00 the same day leaves 64,800,000 ms, or 18 hours.
                        createTimeTickPay = createTimeTickPay + (24 * 60 * 60 * 1000);
                        Log.e("1231566", "" + createTimeTickPay);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // As in status 1, a failed parse or an expired deadline means no timer.
                    if (createTimeTickPay > systemTimepay) {
                        CountDownTimerUtilsTwo countDownTimerTwoPay = new CountDownTimerUtilsTwo(remainingTimePass, createTimeTickPay - systemTimepay, 1000);
                        countDownTimerTwoPay.start();
                    }
                    break;
            }

            //卖出
        } else if (userId == sellId) {
            topTitleInfo.setText("出售订单");
            switch (status) {
                // Seller status 1 hides the whole bottom picture area and counts down one hour
                // from creation in saleRemainingTimePay.
                case 1:
                    bottomPicLay.setVisibility(View.GONE);
                    onDownloadPayBefore.setVisibility(View.GONE);
                    onDownloadPayLater.setVisibility(View.GONE);
                    saleOnDownloadPayAfter.setVisibility(View.GONE);
                    saleOnDownloadPayBefore.setVisibility(View.VISIBLE);
                    Calendar calendar = Calendar.getInstance();
                    String create_time = myDealDetailResultBean.getData().getOrder().getCreateTime();
                    long systemTime = calendar.getTimeInMillis();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = null;
                    long createTimeTick = 0L;
                    try {
                        date = sdf.parse(create_time);
                        createTimeTick = date.getTime();
                        // Same one-hour deadline as the buyer's status 1.
                        createTimeTick = createTimeTick + (60 * 60 * 1000);
                        Log.e("1231566", "" + createTimeTick);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (createTimeTick > systemTime) {
                        CountDownTimerUtilsTwo countDownTimerTwo = new CountDownTimerUtilsTwo(saleRemainingTimePay, createTimeTick - systemTime, 1000);
                        countDownTimerTwo.start();
                    }
                    break;
                // Seller status 2 mirrors the buyer's: voucher in bigPic and a 24-hour countdown
                // from the pay time.
                case 2:
                    bottomPicLay.setVisibility(View.VISIBLE);
                    onDownloadPayBefore.setVisibility(View.GONE);
                    onDownloadPayLater.setVisibility(View.GONE);
                    saleOnDownloadPayBefore.setVisibility(View.GONE);
                    saleOnDownloadPayAfter.setVisibility(View.VISIBLE);
                    bigPic.setVisibility(View.VISIBLE);
                    payPic.setVisibility(View.GONE);
                    String picUrl = myDealDetailResultBean.getData().getOrder().getVoucher();
                    Glide.with(this).load(picUrl).into(bigPic);
                    Calendar calendarPay = Calendar.getInstance();
                    String pay_time = myDealDetailResultBean.getData().getOrder().getPayTime();
                    long systemTimepay = calendarPay.getTimeInMillis();
                    SimpleDateFormat sdfPay = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date datePay = null;
                    long createTimeTickPay = 0L;
                    try {
                        datePay = sdfPay.parse(pay_time);
                        createTimeTickPay = datePay.getTime();
                        createTimeTickPay = createTimeTickPay + (24 * 60 * 60 * 1000);
                        Log.e("1231566", "" + createTimeTickPay);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (createTimeTickPay > systemTimepay) {
                        // Writes into the seller's own countdown view rather than
                        // remainingTimePass.
                        CountDownTimerUtilsTwo countDownTimerTwoPay = new CountDownTimerUtilsTwo(saleRemainingTimePasstime, createTimeTickPay - systemTimepay, 1000);
                        countDownTimerTwoPay.start();
                    }
                    break;
            }
        }
    }

    /**
     * A single handler for all eight bound ids; each popup branch inflates a new layout and new
     * listeners on every tap.
     */
    @OnClick({R.id.big_pic, R.id.pay_pic, R.id.in_deal_order_info_return, R.id.sale_complain, R.id.buy_info_cancel_order, R.id.send_fruit_bean, R.id.on_download_pay_pic_btn, R.id.copybtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.big_pic:
                // The enlarged popup loads the same voucher URL; tapping the image hides the
                // popup's root view instead of calling closePopupWindow.
                LiWindow big_show = new LiWindow(this);
                View bigShowView = LayoutInflater.from(this).inflate(R.layout.pic_big, null);
                big_show_pic = bigShowView.findViewById(R.id.big_show);
                big_show.showCenterPopupWindow(bigShowView);
                String picUrl = myDealDetailResultBean.getData().getOrder().getVoucher();
                Glide.with(this).load(picUrl).into(big_show_pic);
                big_show_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bigShowView.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.in_deal_order_info_return:
                finish();
                break;
            // The complaint popup's confirm button opens OnlineComplaintsActivity with this
            // orderId and closes the popup; cancel only closes it.
            case R.id.sale_complain:
                LiWindow complain = new LiWindow(this);
                View complainView = LayoutInflater.from(this).inflate(R.layout.order_tip, null);
                complain.showCenterPopupWindow(complainView);
                cancelComplaintBtn = complainView.findViewById(R.id.tip_cancel);
                sureComplaintBtn = complainView.findViewById(R.id.tip_sure);
                cancelComplaintBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        complain.closePopupWindow();
                    }
                });
                sureComplaintBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyDealDetailActivity.this, OnlineComplaintsActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                        complain.closePopupWindow();
                    }
                });
                break;
            // The cancel confirmation sends the same request type as the voucher upload, but with
            // result 1 and an empty voucher; the reply comes back through onDownloadPayPicResult.
            case R.id.buy_info_cancel_order:
                LiWindow cancalOrderDialog = new LiWindow(this);
                View cancalOrder = LayoutInflater.from(this).inflate(R.layout.cancel_order_tip, null);
                cancalOrderDialog.showCenterPopupWindow(cancalOrder);
                noCancelOrderBtn = cancalOrder.findViewById(R.id.tip_no_cancel_order);
                onSureCancelOrderBtn = cancalOrder.findViewById(R.id.tip_sure_order);
                noCancelOrderBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancalOrderDialog.closePopupWindow();
                    }
                });
                onSureCancelOrderBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OnDownloadPayPicBean onDownloadPayPicBean = new OnDownloadPayPicBean();
                        // The user id comes from the same stored "id" value setStatusView used,
                        // with 0 if none is stored.
                        onDownloadPayPicBean.setUserId(SPUtils.getInt("id", 0, MyDealDetailActivity.this));
                        onDownloadPayPicBean.setOrderId(orderId);
                        onDownloadPayPicBean.setResult(1);
                        onDownloadPayPicBean.setVoucher("");
                        mPresenter.onDownloadPayPic(onDownloadPayPicBean);
                        cancalOrderDialog.closePopupWindow();
                    }
                });
                break;
            // The send-fruits confirmation sends SendFruitsBean with result 2; sendFruitsRresult
            // handles the reply.
            case R.id.send_fruit_bean:

                LiWindow send_fruits = new LiWindow(this);
                View sendFruitsView = LayoutInflater.from(this).inflate(R.layout.send_fruits_bean_tip, null);
                send_fruits.showCenterPopupWindow(sendFruitsView);
                cancelSendFruitBtn = sendFruitsView.findViewById(R.id.tip_cancel_send_fruits_bean);
                sureSendFruitBtn = sendFruitsView.findViewById(R.id.tip_sure_send_fruits_bean);
                cancelSendFruitBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        send_fruits.closePopupWindow();
                    }
                });
                sureSendFruitBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SendFruitsBean sendFruitsBean = new SendFruitsBean();
                        sendFruitsBean.setUserId(SPUtils.getInt("id", 0, MyDealDetailActivity.this));
                        sendFruitsBean.setOrderId(orderId);
                        sendFruitsBean.setResult(2);
                        mPresenter.sendFruits(sendFruitsBean);
                        send_fruits.closePopupWindow();
                    }
                });
                break;
            // The upload confirmation sends result 2 with base64Pic as the voucher; on reply data
            // 2 the details are reloaded.
            case R.id.on_download_pay_pic_btn:
                LiWindow onDownloadDialog = new LiWindow(this);
                View onDownloadOrder = LayoutInflater.from(this).inflate(R.layout.on_download_pay_pic_tip, null);
                onDownloadDialog.showCenterPopupWindow(onDownloadOrder);
                cancelOnDownloadPayPicBtn = onDownloadOrder.findViewById(R.id.tip_cancel_download);
                sureOnDownloadPayPicBtn = onDownloadOrder.findViewById(R.id.tip_sure_download);
                cancelOnDownloadPayPicBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDownloadDialog.closePopupWindow();
                    }
                });
                sureOnDownloadPayPicBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A photo must first have been decoded by displayImage; an empty or null
                        // base64Pic keeps the popup open and shows a toast instead.
                        if (base64Pic != null && !base64Pic.equals("")) {
                            OnDownloadPayPicBean onDownloadPayPicBean = new OnDownloadPayPicBean();
                            onDownloadPayPicBean.setUserId(SPUtils.getInt("id", 0, MyDealDetailActivity.this));
                            onDownloadPayPicBean.setOrderId(orderId);
                            onDownloadPayPicBean.setResult(2);
                            onDownloadPayPicBean.setVoucher(base64Pic);
                            mPresenter.onDownloadPayPic(onDownloadPayPicBean);
                            onDownloadDialog.closePopupWindow();
                        } else {
                            ToastUtils.showShortToast(MyDealDetailActivity.this, "请上传支付凭证");
                        }
                    }
                });
                break;
            // Tapping the payment picture is the only entry into the photo flow.
            case R.id.pay_pic:
                showTakePhotoDialog();
                break;
            // Copies the displayed payment account as plain text under the label "text"; an empty
            // view shows a toast and leaves the clipboard untouched.
            case R.id.copybtn:
                myClipboard = (ClipboardManager) getSystemService(this.CLIPBOARD_SERVICE);
                String alipayInfo = buyOrSaleAlipayInfo.getText().toString();
                Log.e("alipay", "" + alipayInfo);
                if (alipayInfo.length() == 0) {
                    ToastUtils.showShortToast(this, "未获取到支付宝账号");
                } else {
                    myClip = ClipData.newPlainText("text", alipayInfo);
                    myClipboard.setPrimaryClip(myClip);
                    ToastUtils.showShortToast(this, alipayInfo + "已复制");
                }
                break;
        }
    }

    /**
     * RxPermissions emits a single boolean that is true only when both CAMERA and
     * WRITE_EXTERNAL_STORAGE are granted; only then is the 228 by 90 dp choice dialog built.
     */
    private void showTakePhotoDialog() {
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                                .addDefaultAnimation()
                                .setContentView(R.layout.dialog_take_photo)
                                .setWidthAndHeight(SizeUtils.dp2px(this, 228), SizeUtils.dp2px(this, 90))
                                .setCancelable(true)
                                .setOnClickListener(R.id.tv_take_photo, v -> {
                                    // 用时间戳命名文件名
                                    SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
                                    // Names follow the pattern yyyy_MM_dd_HH_mm_ss, so two photos
                                    // started within the same second share one path.
                                    String filename = timeStampFormat.format(new Date());
                                    // The file sits at the root of external storage, and the path
                                    // is kept in the field so onActivityResult and
                                    // onSaveInstanceState can reach it.
                                    outputImagepath = new File
                                            (Environment.getExternalStorageDirectory(), filename + ".jpg");

                                    // CameraUtils builds the capture intent aimed at that file, so
                                    // the camera result is read from the path rather than from the
                                    // returned intent.
                                    Intent takePhotoIntent = CameraUtils.getTakePhotoIntent(this, outputImagepath);
                                    startActivityForResult(takePhotoIntent, TAKE_PHOTO);
                                    // The camera choice dismisses the dialog after launching; the
                                    // gallery choice dismisses it first.
                                    dialog.dismiss();
                                })
                                .setOnClickListener(R.id.tv_select_pic, v -> {
                                    dialog.dismiss();
                                    Intent selectPhotoIntent = CameraUtils.getSelectPhotoIntent();
                                    startActivityForResult(selectPhotoIntent, SELECT_PHOTO);
                                });
                        // Assigned before show(), so the click lambdas can dismiss it.
                        dialog = builder.create();
                        dialog.show();
                    } else {
                        ToastUtils.showLongToast(this, "权限未开启");
                    }
                });

    }

    /**
     * For a non-empty path it decodes the file, compresses the bitmap, keeps its Base64 form for
     * the upload and shows it in iv; an empty path only shows a toast and leaves base64Pic as it
     * was.
     */
    private void displayImage(String imagePath, ImageView iv) {
        if (!TextUtils.isEmpty(imagePath)) {

            // BitmapFactory.decodeFile returns null when the file cannot be decoded.
            orc_bitmap = CameraUtils.comp(BitmapFactory.decodeFile(imagePath));
            base64Pic = BitmapUtils.bitmapToBase64(orc_bitmap);
            // CameraUtils puts the image into iv, using the original path for its orientation
            // step.
            CameraUtils.ImgUpdateDirection(imagePath, orc_bitmap, iv);
        } else {
            ToastUtils.showLongToast(this, "图片获取失败");
        }
    }

    /**
     * Results with any code other than RESULT_OK are ignored for both requests, so a cancelled
     * pick changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PHOTO:// 拍照
                if (resultCode == RESULT_OK) {
                    // The camera wrote to the file chosen in showTakePhotoDialog, so that stored
                    // path is decoded.
                    displayImage(outputImagepath.getAbsolutePath(), payPic);
                }
                break;
            case SELECT_PHOTO:// 从相册中选择
                if (resultCode == RESULT_OK) {
                    String imagePath = "";
                    // API 19 is Android 4.4, the first with document URIs: it and later versions
                    // use the KitKat path lookup.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 判断系统版本号
                        imagePath = CameraUtils.getImgeOnKitKatPath(data, this);
                    } else {// 4.4以下系统使用这个方法处理图片
                        imagePath = CameraUtils.getImageBeforeKitKatPath(data, this);
                    }
                    // An empty path from either lookup reaches displayImage, which then shows its
                    // failure toast.
                    displayImage(imagePath, payPic);
                }
                break;
        }
    }

}
