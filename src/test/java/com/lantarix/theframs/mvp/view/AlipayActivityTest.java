/*
 * Tests the payment-account screen, reached from the "me" tab through My deals and its
 * payment-term button. With nothing saved, the screen toasts and shows the add form. With an
 * account saved, it shows the account and an update button that swaps back to the add form. save
 * fills the three inputs, taps submit and returns the newest toast. Local validation toasts can
 * therefore be read without settling, while a sent save needs a settle before its toast appears.
 */
package com.lantarix.theframs.mvp.view;

import android.view.View;
import android.widget.EditText;

import com.lantarix.theframs.BackendRule;
import com.lantarix.theframs.Host;
import com.lantarix.theframs.R;
import com.lantarix.theframs.util.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lantarix.theframs.Host.tap;
import static com.lantarix.theframs.Host.text;
import static com.lantarix.theframs.fragment.MainFragment4Test.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AlipayActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** My deals (from the "me" tab), then its payment-term button. */
    private AlipayActivity alipay(MyDealActivity deals) throws Exception {
        // Settling after opening lets the screen's query for the saved account answer before the
        // test checks which layout is visible.
        tap(deals.findViewById(R.id.payment_term));
        AlipayActivity alipay = Host.next(deals, AlipayActivity.class);
        Host.settle(backend.get());
        return alipay;
    }

    private static String save(AlipayActivity alipay, String name, String phone, String account) {
        ((EditText) alipay.findViewById(R.id.ed_name_input)).setText(name);
        ((EditText) alipay.findViewById(R.id.ed_phone_input)).setText(phone);
        ((EditText) alipay.findViewById(R.id.ed_alipay_account_input)).setText(account);
        tap(alipay.findViewById(R.id.submit_alipay_info));
        return Host.toast();
    }

    @Test
    public void noneSavedAsksForItThenAddingAndEditingSaveAndClose() throws Exception {
        MyDealActivity deals = open(loginToMe(backend, "13900000700"), R.id.three_lay, MyDealActivity.class);
        // The query with nothing saved ends in a toast and the add layout.
        AlipayActivity alipay = alipay(deals);
        assertEquals("请添加支付宝信息", Host.toast());
        assertEquals(View.VISIBLE, alipay.findViewById(R.id.add_alipay_lay).getVisibility());
        save(alipay, "张三", "13900000799", "zhang@example.com");
        Host.settle(backend.get());
        assertEquals(alipay.getString(R.string.add_alipay_success), Host.toast());
        assertTrue(alipay.isFinishing());

        // The same deals screen is reused. Opening again queries the backend anew and now finds
        // the saved account.
        alipay = alipay(deals);
        View shown = alipay.findViewById(R.id.update_or_query_alipay_lay);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals("zhang@example.com", text(shown, R.id.tx_alipay_info));
        tap(alipay.findViewById(R.id.submit_alipay_info_update));
        assertEquals(View.GONE, shown.getVisibility());
        assertEquals(View.VISIBLE, alipay.findViewById(R.id.add_alipay_lay).getVisibility());
        // The account is changed to a phone number. After the save it is stored under the "aliPay"
        // preference.
        save(alipay, "张三", "13900000799", "13900000799");
        Host.settle(backend.get());
        assertTrue(alipay.isFinishing());
        assertEquals("13900000799", SPUtils.getString("aliPay", null, alipay));
        // the login phone, which the next auto-login sends, stays
        assertEquals("13900000700", SPUtils.getString("phone", null, alipay));
    }

    @Test
    public void emptyNamePhoneAndAccountHaveTheirToastsInOrder() throws Exception {
        AlipayActivity alipay = alipay(open(loginToMe(backend, "13900000701"), R.id.three_lay, MyDealActivity.class));
        // The backend's answered count is taken before the submissions. Since all three are
        // refused on the device, it must be unchanged after settling.
        int sent = backend.get().answered();
        // The checks run in the order name, phone, account. Each call fills one more field, so
        // each toast names the first field still empty.
        assertEquals(alipay.getString(R.string.please_input_username), save(alipay, "", "", ""));
        assertEquals(alipay.getString(R.string.please_input_userphone), save(alipay, "张三", "", ""));
        assertEquals(alipay.getString(R.string.please_input_alipay_account), save(alipay, "张三", "13900000799", ""));
        Host.settle(backend.get());
        assertEquals(sent, backend.get().answered());
        assertFalse(alipay.isFinishing());
    }
}
