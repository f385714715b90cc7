/*
 * Declares the View callbacks and Presenter requests for adding and looking up an Alipay account:
 * AliPayBean and ChangeAlipayBean go into the Presenter, the View declares callbacks that receive
 * AlipayResultBean or ChangeAlipayResultBean, and failure() carries no data.
 */
package com.lantarix.theframs.mvp.contarct;

import com.lantarix.theframs.base.BasePresenter;
import com.lantarix.theframs.base.BaseView;
import com.lantarix.theframs.mvp.model.bean.AliPayBean;
import com.lantarix.theframs.mvp.model.bean.AlipayResultBean;
import com.lantarix.theframs.mvp.model.bean.ChangeAlipayBean;
import com.lantarix.theframs.mvp.model.bean.ChangeAlipayResultBean;

public interface AlipayContract {
    interface View extends BaseView {
         void addAlipayResult(AlipayResultBean data);     //添加支付宝
         void changeAlipayResult(ChangeAlipayResultBean data); //查询支付宝
         void failure();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void addAlipay(AliPayBean aliPayBean);
        public abstract void queryAlipay(ChangeAlipayBean changeAlipayBean);
    }
}
