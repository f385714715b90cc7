/*
 * Robolectric tests of the order detail screen for the buyer and the seller, the online complaint
 * screen and the complaint view. They build on the trade helpers from MyDealActivityTest and
 * MainFragment2Test. order creates a locked order, and myDeals, tab and open walk the UI from the
 * main screen to an order. picture and photoAcrossRecreation answer the picture dialog by writing
 * a real JPEG where the screen looks for it and delivering the activity result. The tests check
 * panels, countdowns, toasts, the clipboard and images as an order goes from locked to paid,
 * released, cancelled or under complaint.
 */
package com.lantarix.theframs.mvp.view;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.lantarix.theframs.BackendRule;
import com.lantarix.theframs.Host;
import com.lantarix.theframs.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import backend.StandInBackend;

import com.lantarix.theframs.fragment.MainFragment2Test;

import static com.lantarix.theframs.fragment.MainFragment2Test.BUYER;
import static com.lantarix.theframs.fragment.MainFragment2Test.SELLER;
import static com.lantarix.theframs.fragment.MainFragment2Test.latest;
import static com.lantarix.theframs.fragment.MainFragment2Test.login;
import static com.lantarix.theframs.fragment.MainFragment2Test.mainTab;
import static com.lantarix.theframs.fragment.MainFragment2Test.page;
import static com.lantarix.theframs.fragment.MainFragment2Test.popup;
import static com.lantarix.theframs.Host.row;
import static com.lantarix.theframs.Host.tap;
import static com.lantarix.theframs.fragment.MainFragment2Test.text;
import static com.lantarix.theframs.fragment.MainFragment2Test.trader;
import static com.lantarix.theframs.fragment.MainFragment2Test.type;
import static com.lantarix.theframs.mvp.view.MyDealActivityTest.post;
import static com.lantarix.theframs.mvp.view.MyDealActivityTest.pay;
import static com.lantarix.theframs.mvp.view.MyDealActivityTest.take;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order detail (buyer and seller), the online complaint and the complaint view. */
@RunWith(RobolectricTestRunner.class)
public class MyDealDetailActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** The seller opens a sell offer and the buyer takes this one: an order, locked; the buyer stays logged in. */
    static void order(int goodsId) throws Exception {
        // Each call posts a new sell offer (unit price 2, count 5) and then takes goodsId. Callers
        // must pass the id that offer receives: 1 on the first call in a test, 2 on the second.
        login(SELLER);
        post(false, "2", 5);
        login(BUYER);
        take(false, goodsId);
    }

    /** Logs in, opens "me", then my deals, as a user would. */
    public static MyDealActivity myDeals(StandInBackend b, String phone) throws Exception {
        // Index 3 opens the "me" tab here, and three_lay is the my-deals entry on it.
        MainActivity main = mainTab(b, phone, 3);
        tap(main.findViewById(R.id.three_lay));
        MyDealActivity deals = Host.next(main, MyDealActivity.class);
        Host.settle(b);
        return deals;
    }

    /** A tab's page of my deals (selected first). */
    public static View tab(StandInBackend b, MyDealActivity deals, int index, Class<? extends Fragment> type) throws Exception {
        ((TabLayout) deals.findViewById(R.id.my_deal_tab)).getTabAt(index).select();
        // Settling after selecting the tab lets the page load its list before page looks it up.
        Host.settle(b);
        return page(deals, type);
    }

    /** Opens the first order in trading: the detail screen, or the complaint view for one under complaint. */
    static <T extends Activity> T open(StandInBackend b, String phone, Class<T> type) throws Exception {
        MyDealActivity deals = myDeals(b, phone);
        View trading = tab(b, deals, 2, MyDealInTradingFragment.class);
        // Only the first in-trading row is opened, so callers make sure the order they want comes
        // first. The screen that opens depends on the order's state, hence the type parameter.
        tap(row(trading.findViewById(R.id.my_deal_in_trading_list), 0).findViewById(R.id.my_deal_in_deal_item));
        T screen = Host.next(deals, type);
        Host.settle(b);
        return screen;
    }

    /** Answers the picture dialog: the camera (a photo written where the app asked) or the gallery (a picture file). */
    static void picture(Activity screen, boolean camera) throws Exception {
        // For the camera, the photo must exist at the file named by EXTRA_OUTPUT, found under
        // external storage by its last path segment. For the gallery, a temporary file's Uri is
        // returned as the result data.
        tap(ShadowDialog.getLatestDialog().findViewById(camera ? R.id.tv_take_photo : R.id.tv_select_pic));
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        File file = camera
                ? new File(Environment.getExternalStorageDirectory(), ((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment())
                : File.createTempFile("pic", ".jpg");
        // A blank 64 by 48 RGB JPEG is enough for the screen to decode and show a bitmap.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        // The camera result carries no data, so the screen has to read the file it asked for.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, camera ? new Intent() : new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void buyerUploadsTheVoucherAndTheSellerReleases() throws Exception {
        StandInBackend b = backend.get();
        trader(b, SELLER, "100");
        trader(b, BUYER, "0");
        b.addNotice("开市", "");
        // order(1) leaves the buyer logged in with order 1 locked.
        order(1);

        MyDealDetailActivity detail = open(b, BUYER, MyDealDetailActivity.class);
        assertEquals("购买订单", text(detail, R.id.top_title_info));
        // Right after the order is made, the pay countdown must read between 00:50:00 and
        // 00:59:59. After upload, the release countdowns must read between 23:50:00 and 23:59:59.
        assertTrue(text(detail, R.id.remaining_time_pay).matches("00:5\\d:\\d\\d"));
        tap(detail.findViewById(R.id.on_download_pay_pic_btn));
        // Confirming with no picture chosen only toasts a prompt. Cancelling the confirm popup
        // must restore the window alpha to 1.
        tap(popup().findViewById(R.id.tip_sure_download));
        assertEquals("请上传支付凭证", Host.toast());
        tap(popup().findViewById(R.id.tip_cancel_download));
        assertEquals(1f, detail.getWindow().getAttributes().alpha, 0f);
        tap(detail.findViewById(R.id.pay_pic));
        picture(detail, true);
        // After the photo, pay_pic holds a decoded BitmapDrawable instead of the layout's image.
        assertTrue(((ImageView) detail.findViewById(R.id.pay_pic)).getDrawable() instanceof BitmapDrawable);
        tap(detail.findViewById(R.id.on_download_pay_pic_btn));
        tap(popup().findViewById(R.id.tip_sure_download));
        Host.settle(b);
        assertEquals("上传成功！", Host.toast());
        // A successful upload shows the after-payment panel and starts the release countdown.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.on_download_pay_later).getVisibility());
        assertTrue(text(detail, R.id.remaining_time_pass).matches("23:5\\d:\\d\\d"));
        tap(detail.findViewById(R.id.big_pic));
        // Tapping the enlarged picture closes it, leaving its view GONE.
        tap(popup().findViewById(R.id.big_show));
        assertEquals(View.GONE, popup().getVisibility());
        tap(detail.findViewById(R.id.copybtn));
        // Copy puts "pay" followed by the other trader's phone on the clipboard and toasts it. The
        // buyer copies the seller's text and the seller later copies the buyer's.
        assertEquals("pay" + SELLER + "已复制", Host.toast());
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("pay" + SELLER, clip.getPrimaryClip().getItemAt(0).getText().toString());

        // open goes through myDeals, which logs in as the given user, so the same order is now
        // seen from the selling side.
        detail = open(b, SELLER, MyDealDetailActivity.class);
        assertEquals("出售订单", text(detail, R.id.top_title_info));
        assertTrue(text(detail, R.id.sale_remaining_time_passtime).matches("23:5\\d:\\d\\d"));
        tap(detail.findViewById(R.id.copybtn));
        assertEquals("pay" + BUYER + "已复制", Host.toast());
        tap(detail.findViewById(R.id.send_fruit_bean));
        tap(popup().findViewById(R.id.tip_sure_send_fruits_bean));
        Host.settle(b);
        assertEquals("果豆发送成功！", Host.toast());
        // Releasing the beans finishes the detail screen.
        assertTrue(detail.isFinishing());
    }

    /** The detail of order 1 as this user sees it: each panel visible (V) or gone (G). */
    static String panels(StandInBackend b, String phone) throws Exception {
        login(phone);
        // Building the screen straight from an intent with orderId 1 skips the list, so a user who
        // has no part in the order can be checked too.
        MyDealDetailActivity detail = Robolectric.buildActivity(MyDealDetailActivity.class,
                new Intent().putExtra("orderId", "1")).setup().get();
        Host.settle(b);
        StringBuilder seen = new StringBuilder();
        for (int id : new int[]{R.id.on_download_pay_before, R.id.on_download_pay_later, R.id.sale_on_download_pay_before,
                R.id.sale_on_download_pay_after, R.id.bottom_pic_lay, R.id.pay_pic, R.id.big_pic}) {
            // One letter per panel in the listed order, then the title. For example, the buyer of
            // a locked order gets "VGGGVVG": the pay-before panel, the bottom bar and pay_pic are
            // visible.
            seen.append(detail.findViewById(id).getVisibility() == View.VISIBLE ? 'V' : 'G');
        }
        return seen + " " + text(detail, R.id.top_title_info);
    }

    @Test
    public void panelsFollowTheSideAndTheStatus() throws Exception {
        StandInBackend b = backend.get();
        trader(b, SELLER, "100");
        trader(b, BUYER, "0");
        Host.register(b, "13900000023", MainFragment2Test.PWD, "");
        order(1);
        String none = RuntimeEnvironment.getApplication().getString(R.string.order_detail);
        assertEquals("VGGGVVG 购买订单", panels(b, BUYER));
        assertEquals("GGVGGVG 出售订单", panels(b, SELLER));
        // A registered user outside the order sees only pay_pic, under the generic order-detail
        // title.
        assertEquals("GGGGGVG " + none, panels(b, "13900000023"));
        login(BUYER);
        pay("1");
        // After payment, the buyer sees the after-payment panel, the bottom bar and big_pic
        // instead of pay_pic. The seller sees the after-payment sale panel with the bottom bar and
        // big_pic.
        assertEquals("GVGGVGV 购买订单", panels(b, BUYER));
        assertEquals("GGGVVGV 出售订单", panels(b, SELLER));
        // No order 9 was created, so its load fails and the screen toasts the failure text.
        Robolectric.buildActivity(MyDealDetailActivity.class, new Intent().putExtra("orderId", "9")).setup();
        Host.settle(b);
        assertEquals("网络请求失败！", Host.toast());
    }

    @Test
    public void buyerCancelsAndTheSellerComplainsWithPictures() throws Exception {
        StandInBackend b = backend.get();
        trader(b, SELLER, "100");
        trader(b, BUYER, "0");
        b.addNotice("开市", "");
        order(1);
        MyDealDetailActivity detail = open(b, BUYER, MyDealDetailActivity.class);
        // The buyer cancels the locked order from the detail screen, and success finishes that
        // screen.
        tap(detail.findViewById(R.id.buy_info_cancel_order));
        tap(popup().findViewById(R.id.tip_sure_order));
        Host.settle(b);
        assertEquals("取消成功！", Host.toast());
        assertTrue(detail.isFinishing());

        // A second order is made and paid, so the seller has something to complain about. With
        // order 1 cancelled, order 2 is the first row open finds.
        order(2);
        pay("2");
        detail = open(b, SELLER, MyDealDetailActivity.class);
        tap(detail.findViewById(R.id.sale_complain));
        tap(popup().findViewById(R.id.tip_sure));
        OnlineComplaintsActivity complaint = Host.next(detail, OnlineComplaintsActivity.class);
        // Submitting with empty text is refused with a toast.
        tap(complaint.findViewById(R.id.submit_complaints));
        assertEquals("申诉内容不能为空！", Host.toast());
        // Each of the three picture slots is filled through the gallery branch of picture.
        for (int img : new int[]{R.id.img_one, R.id.img_two, R.id.img_three}) {
            tap(complaint.findViewById(img));
            picture(complaint, false);
        }
        type(complaint, R.id.edit_problem, "买家付款不到账");
        tap(complaint.findViewById(R.id.submit_complaints));
        Host.settle(b);
        assertEquals("申诉成功！", Host.toast());
        // After a successful complaint, opening the order again starts ComplaintOrderActivity
        // instead of the detail screen.
        assertTrue(complaint.isFinishing());

        ComplaintOrderActivity view = open(b, SELLER, ComplaintOrderActivity.class);
        assertEquals("买家付款不到账", text(view, R.id.complaint_answer));
        for (int img : new int[]{R.id.complaint_pic_one, R.id.complaint_pic_two, R.id.complaint_pic_three}) {
            // the pictures loaded from the backend, in place of the layout's
            assertEquals(-1, shadowOf(((ImageView) view.findViewById(img)).getDrawable()).getCreatedFromResId());
        }
    }

    /** Takes a photo with the camera while the system recreates the screen; gives the new screen. */
    static <T extends Activity> T photoAcrossRecreation(ActivityController<T> screen, int button) throws Exception {
        tap(screen.get().findViewById(button));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo));
        // The capture intent is read before recreation, because the result must answer the request
        // the old instance made.
        Intent asked = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        File file = new File(Environment.getExternalStorageDirectory(), ((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        // Recreating between the request and the result means the photo shows only if the new
        // instance still knows where it was written.
        screen.recreate();
        shadowOf(screen.get()).receiveResult(asked, Activity.RESULT_OK, new Intent());
        return screen.get();
    }

    @Test
    public void aPhotoSurvivesTheScreensRecreationAndPicturesWaitForTheOrder() throws Exception {
        StandInBackend b = backend.get();
        trader(b, SELLER, "100");
        trader(b, BUYER, "0");
        order(1);
        Intent one = new Intent().putExtra("orderId", "1");
        // Both screens are built straight from an intent for order 1, without going through the
        // list.
        MyDealDetailActivity detail = photoAcrossRecreation(Robolectric.buildActivity(MyDealDetailActivity.class, one).setup(), R.id.pay_pic);
        // -1 means the drawable is the decoded photo, not a resource from the layout.
        assertEquals(-1, shadowOf(((ImageView) detail.findViewById(R.id.pay_pic)).getDrawable()).getCreatedFromResId());
        OnlineComplaintsActivity complaint = photoAcrossRecreation(Robolectric.buildActivity(OnlineComplaintsActivity.class, one).setup(), R.id.img_two);
        assertEquals(-1, shadowOf(((ImageView) complaint.findViewById(R.id.img_two)).getDrawable()).getCreatedFromResId());

        // the complaint view of an order it could not load: its pictures do nothing
        ComplaintOrderActivity view = Robolectric.buildActivity(ComplaintOrderActivity.class, new Intent().putExtra("orderId", "9")).setup().get();
        Host.settle(b);
        // The newest popup or dialog must be the same object after both taps, which shows that
        // neither tap opened one.
        Object before = latest();
        tap(view.findViewById(R.id.pay_pic));
        tap(view.findViewById(R.id.complaint_pic_one));
        assertSame(before, latest());
    }
}
