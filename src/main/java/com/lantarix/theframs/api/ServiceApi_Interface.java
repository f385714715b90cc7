/*
 * Declares the HTTP endpoints of the app's backend for Retrofit, which generates an implementation
 * that turns each method into a request and each JSON reply into the named result bean, using
 * whatever converter the Retrofit instance is built with. Calling a method sends nothing: the
 * returned Call runs only on execute() or enqueue(), and each Call can be run once. Nearly every
 * endpoint is a POST whose body the caller builds as an okhttp RequestBody, so the caller sets
 * both its fields and its content type. Signed-in endpoints take the session token as a "token"
 * header. Several endpoints are declared more than once with different result beans, so one server
 * reply can feed several screens.
 */
package com.lantarix.theframs.api;

import com.lantarix.theframs.mvp.model.bean.AlipayResultBean;
import com.lantarix.theframs.mvp.model.bean.CancelBuyResultBean;
import com.lantarix.theframs.mvp.model.bean.CancelSaleResultBean;
import com.lantarix.theframs.mvp.model.bean.ChangeAlipayResultBean;
import com.lantarix.theframs.mvp.model.bean.ChangeLoginPwdResultBean;
import com.lantarix.theframs.mvp.model.bean.ChangeNameAndHeadResultBean;
import com.lantarix.theframs.mvp.model.bean.ChangePayPwdResultBean;
import com.lantarix.theframs.mvp.model.bean.ComplaintsResultBean;
import com.lantarix.theframs.mvp.model.bean.CurrentVersionResultBean;
import com.lantarix.theframs.mvp.model.bean.ExchangeMarketResultBean;
import com.lantarix.theframs.mvp.model.bean.ExchangeReleaseBuyResultBean;
import com.lantarix.theframs.mvp.model.bean.ExchangeUserSearchResultBean;
import com.lantarix.theframs.mvp.model.bean.ForgetPassResultBean;
import com.lantarix.theframs.mvp.model.bean.FriendOrchardResultBean;
import com.lantarix.theframs.mvp.model.bean.GoodsListResultBean;
import com.lantarix.theframs.mvp.model.bean.InitGuoyuanResultBean;
import com.lantarix.theframs.mvp.model.bean.LoginBean;
import com.lantarix.theframs.mvp.model.bean.LoginResultBean;
import com.lantarix.theframs.mvp.model.bean.MyDealBuyResultBean;
import com.lantarix.theframs.mvp.model.bean.MyDealDetailResultBean;
import com.lantarix.theframs.mvp.model.bean.MyDealInDealResultBean;
import com.lantarix.theframs.mvp.model.bean.MyDealSaleResultBean;
import com.lantarix.theframs.mvp.model.bean.MyGoldResultBean;
import com.lantarix.theframs.mvp.model.bean.MyTeamDividendResultBean;
import com.lantarix.theframs.mvp.model.bean.MyTeamResultBean;
import com.lantarix.theframs.mvp.model.bean.NoticeResultBean;
import com.lantarix.theframs.mvp.model.bean.OnBuyResultBean;
import com.lantarix.theframs.mvp.model.bean.OnDownloadPayPicResultBean;
import com.lantarix.theframs.mvp.model.bean.OnSaleResultBean;
import com.lantarix.theframs.mvp.model.bean.OrchardDetailsResultBean;
import com.lantarix.theframs.mvp.model.bean.ProblemFeedbackResultBean;
import com.lantarix.theframs.mvp.model.bean.RealNameResultBean;
import com.lantarix.theframs.mvp.model.bean.RefreshResultBean;
import com.lantarix.theframs.mvp.model.bean.RegisterResultBean;
import com.lantarix.theframs.mvp.model.bean.ReleaseSaleResultBean;
import com.lantarix.theframs.mvp.model.bean.SendFruitsResultBean;
import com.lantarix.theframs.mvp.model.bean.TaskCollectResultBean;
import com.lantarix.theframs.mvp.model.bean.TaskExchangeResultBean;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressResultBean;
import com.lantarix.theframs.mvp.model.bean.TaskSelectResultBean;
import com.lantarix.theframs.mvp.model.bean.TaskWormGrassResultBean;
import com.lantarix.theframs.mvp.model.bean.VegetealFriendListResultBean;
import com.lantarix.theframs.mvp.model.bean.VegetealResultBean;
import com.lantarix.theframs.mvp.model.bean.VerificationCodeReslutBean;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public  interface ServiceApi_Interface {
   /**
    * Interface fields are implicitly public, static and final. The value ends in "/", which
    * Retrofit demands of a base URL, so any new value must keep that trailing slash.
    */
   public static final String HOST_URL = "http://203.0.113.1:8081/";

    //获取短信验证接口
    @POST("/user/sendSMS")
    Call<VerificationCodeReslutBean> getCall(@Body RequestBody requestBody);

    /**
     * Unlike getCall, which POSTs a caller-built body to /user/sendSMS, this sends a GET with no
     * body and no token. The phone number goes out as an encoded query parameter, so phone "123"
     * gives /sendSMS/updatePayPwd?phone=123, and a null phone drops the parameter entirely. Both
     * replies are read into VerificationCodeReslutBean.
     */
    @GET("/sendSMS/updatePayPwd")
    Call<VerificationCodeReslutBean> getPyCall(@Query("phone") String phone);

    //修改支付密码
    @POST("/user/updatePayPwd")
    Call<ChangePayPwdResultBean> changePayPwd1(@Header("token") String token, @Body RequestBody requestBody);

    //修改登录密码
    @POST("/user/updateLoginPwd")
    Call<ChangeLoginPwdResultBean> changeLoginPwd(@Body RequestBody requestBody);

    //登录
    @POST("/user/login")
    Call<LoginResultBean> userLogin1(@Body RequestBody requestBody);

    //获取当前版本
    @POST("/user/version")
    Call<CurrentVersionResultBean> currentVersion1(@Body RequestBody requestBody);

    //    发布求购
    @POST("/goods/saveSeekToPurchase")
    Call<ExchangeReleaseBuyResultBean> releaseBuy1(@Header("token")
                                                          String token, @Body RequestBody paramBody);

    //    发布出售
    @POST("/goods/saveGoods")
    Call<ReleaseSaleResultBean> releaseSale1(@Header("token") String token, @Body RequestBody paramBody);

    //    行情
    @POST("/order/quotation")
    Call<ExchangeMarketResultBean> market1(@Header("token") String token, @Body RequestBody paramBody);

    //    用户搜索
    @POST("/goods/v2/goodsList")
    Call<ExchangeUserSearchResultBean> userSearch1(@Header("token") String token, @Body RequestBody paramBody);

    //    刷新
    @POST("/user/refresh")
    Call<RefreshResultBean> refresh1(@Header("token") String token, @Body RequestBody paramBody);

    /**
     * cut_orchard1, initOrchardOne and taskInProgress1 all POST to /farms/task/doing, and the
     * choice of method decides whether the same reply is read as TaskInProgressResultBean or
     * InitGuoyuanResultBean, so a change to that reply's fields touches both beans. Likewise
     * myDealInDeal1 and myDealFinish share /order/orderList and one bean, so the in-progress and
     * finished lists differ only by what the caller puts in the body. taskHistory1 reuses
     * TaskInProgressResultBean for /farms/task/finish.
     */
    @POST("/farms/task/doing")
    Call<TaskInProgressResultBean> cut_orchard1(@Header("token") String token, @Body RequestBody paramBody);

    //    花果园
    @POST("/farms/task/doing")
    Call<InitGuoyuanResultBean> initOrchardOne(@Header("token") String token, @Body RequestBody paramBody);

    //    我的金豆
    @POST("/purse/goldBeanJournal")
    Call<MyGoldResultBean> myGoldBean(@Header("token") String token, @Body RequestBody paramBody);

    //    我的出售
    @POST("/goods/goodsList")
    Call<MyDealSaleResultBean> myDealSale1(@Header("token") String token, @Body RequestBody paramBody);

    //    我的购买
    @POST("/goods/seekToPurchaseList")
    Call<MyDealBuyResultBean> myDealBuy1(@Header("token") String token, @Body RequestBody paramBody);

    //    进行中交易
    @POST("/order/orderList")
    Call<MyDealInDealResultBean> myDealInDeal1(@Header("token") String token, @Body RequestBody paramBody);

    // 已完成交易
    @POST("/order/orderList")
    Call<MyDealInDealResultBean> myDealFinish(@Header("token") String token, @Body RequestBody paramBody);

    //订单详情
    @POST("/order/detail")
    Call<MyDealDetailResultBean> myDealDetail(@Header("token") String token, @Body RequestBody paramBody);


    //    取消出售
    @POST("/goods/cancelForSell")
    Call<CancelSaleResultBean> cancelSale(@Header("token") String token, @Body RequestBody paramBody);
    //    取消求购
    @POST("/goods/cancel")
    Call<CancelBuyResultBean> cancelBuy(@Header("token") String token, @Body RequestBody paramBody);

    //    出售下单
    @POST("/goods/toSell")
    Call<OnSaleResultBean> onSale(@Header("token") String token, @Body RequestBody paramBody);

    //    求购下单
    @POST("/goods/buyGoods")
    Call<OnBuyResultBean> onBuy1(@Header("token") String token, @Body RequestBody paramBody);

    //    上传支付凭证或取消
    @POST("/order/uploadVoucherOrCanael")
    Call<OnDownloadPayPicResultBean> onDownloadPayPic(@Header("token") String token, @Body RequestBody paramBody);

    //    在线申诉
    @POST("/order/uploadAppeaImgs")
    Call<ComplaintsResultBean> onlineComplaint(@Header("token") String token, @Body RequestBody paramBody);

    //    消息通知
    @POST("/notice/list")
    Call<NoticeResultBean> notice1(@Header("token") String token, @Body RequestBody paramBody);
//    问题反馈
    @POST("/user/feedback")
    Call<ProblemFeedbackResultBean> problemFeedback1(@Header("token") String token, @Body RequestBody paramBody);
//    任务-水果子任务列表
    @POST("/farms/task/select")
    Call<TaskSelectResultBean> taskSelect1(@Header("token") String token, @Body RequestBody paramBody);
//    任务-执行任务
    @POST("/farms/task/doTask")
    Call<TaskWormGrassResultBean> taskWormGrass1(@Header("token") String token, @Body RequestBody paramBody);
//    任务-水果子任务兑换
    @POST("/farms/task/exchange")
    Call<TaskExchangeResultBean> taskExchange1(@Header("token") String token, @Body RequestBody paramBody);
//    任务-正在进行
    @POST("/farms/task/doing")
    Call<TaskInProgressResultBean> taskInProgress1(@Header("token") String token, @Body RequestBody paramBody);
//    任务-历史任务
    @POST("/farms/task/finish")
    Call<TaskInProgressResultBean> taskHistory1(@Header("token") String token, @Body RequestBody paramBody);
//    任务-收集
    @POST("/farms/collect")
    Call<TaskCollectResultBean> collect1(@Header("token") String token, @Body RequestBody paramBody);
//获取我的团队
    @POST("user/group")
    Call<MyTeamResultBean> myTeam1(@Header("token") String token, @Body RequestBody paramBody);
//    我的团队-我的团队分红
    @POST("user/goldBeanJournalReward")
    Call<MyTeamDividendResultBean> myTeamDividend1(@Header("token") String token, @Body RequestBody paramBody);
//    获取账号信息
    @POST("/purse/payInfo")
    Call<ChangeAlipayResultBean> queryAlipay1(@Header("token") String token, @Body RequestBody paramBody);
//    添加账号信息
    @POST("/purse/savePayInfo")
    Call<AlipayResultBean> addAlipay1(@Header("token") String token, @Body RequestBody paramBody);
//    修改头像和昵称
    @POST("/user/updateUserInfo")
    Call<ChangeNameAndHeadResultBean> changeNameAndHead(@Header("token") String token, @Body RequestBody paramBody);
//    查看水果凭证
    @POST("/order/checkVoucher")
    Call<SendFruitsResultBean> sendFruitsBean(@Header("token") String headers, @Body RequestBody paramBody);
//    偷取水果
    @POST("/farms/steal")
    Call<VegetealResultBean> vegeteal(@Header("token") String headers, @Body RequestBody paramBody);
//    获取可偷取好友列表
    @POST("/farms/userListForSteal")
    Call<VegetealFriendListResultBean> vegetealFriendList1(@Header("token") String headers, @Body RequestBody paramBody);
//    获取可偷取好友花果园列表

    @POST("/farms/farmsSteal")
    Call<FriendOrchardResultBean> FriendGuoyuan1(@Header("token") String headers, @Body RequestBody paramBody);
//    实名认证
    @POST("/user/verifyIdCard")
    Call<RealNameResultBean> realName1(@Header("token") String headers, @Body RequestBody paramBody);
//    获取果苗详情
    @POST("/farms/detail")
    Call<OrchardDetailsResultBean> orchardDetails1(@Header("token") String headers, @Body RequestBody paramBody);
    /**
     * Same endpoint as userSearch1, but the reply is read into GoodsListResultBean instead of
     * ExchangeUserSearchResultBean. The parameter named RequestBody is only a parameter name and
     * is still of type RequestBody.
     */
    @POST("/goods/v2/goodsList")
    Call<GoodsListResultBean>goodsList(@Header("token")String headers,@Body RequestBody RequestBody);
//    旧接口，表单提交
    @FormUrlEncoded
    @POST("/user/register")
    Call<LoginBean> userRegister(@FieldMap Map<String,String> parmes);
    @FormUrlEncoded
    @POST("/user/register")
    Call<LoginBean> userLogin(@Field("phone") String phone,@Field("code") String code
            ,@Field("loginPwd") String loginPwd,@Field("payPwd") String payPwd
    ,@Field("inviteCode") String inviteCode);
    /**
     * A third way to reach /user/register, with a caller-built body instead of form fields and a
     * RegisterResultBean reply, so the caller sets both the fields and the content type.
     */
    @POST("/user/register")
    Call<RegisterResultBean> userRegister1(@Body RequestBody parmes);
//    忘记登录密码
    @POST("/user/forgetLoginPwd")
    Call<ForgetPassResultBean> forgetPassw(@Body RequestBody parmes);
}
