/*
 * Checks the invitation screen for a logged-in user: the shown link and invite code, the QR code
 * drawn from the link with the logo at its centre, the enlarged code in a popup, the long press
 * that opens the link in a browser, and the two copy actions with their toasts. A second test
 * builds the screen with no login and checks that it only toasts and draws nothing.
 */
package com.lantarix.theframs.mvp.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lantarix.theframs.BackendRule;
import com.lantarix.theframs.Host;
import com.lantarix.theframs.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static com.lantarix.theframs.Host.tap;
import static com.lantarix.theframs.Host.text;
import static com.lantarix.theframs.fragment.MainFragment4Test.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode is needed so the QR bitmap holds real pixels that ZXing can decode and that
 * can be compared with the logo's pixel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyInvitationActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void linkCodeAndQrCodeEnlargeOpenAndCopy() throws Exception {
        MyInvitationActivity invite = open(loginToMe(backend, "13900000400"), R.id.my_invite, MyInvitationActivity.class);
        View screen = invite.getWindow().getDecorView();
        // Both the link text and the QR content must equal this link, whose last part is the
        // invite code shown below.
        String url = "http://203.0.113.1:8081/register?inviteCode=100001";
        assertEquals(url, text(screen, R.id.referral_links_info));
        assertEquals("100001", text(screen, R.id.invitecode));

        ImageView qr = invite.findViewById(R.id.code_show_image);
        Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int w = code.getWidth();
        int h = code.getHeight();
        // The ARGB pixels are copied out so RGBLuminanceSource can read them; the hybrid binarizer
        // and QRCodeReader then recover the encoded text.
        int[] pixels = new int[w * h];
        code.getPixels(pixels, 0, w, 0, 0, w, h);
        assertEquals(url, new QRCodeReader().decode(
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText());
        Bitmap logo = BitmapFactory.decodeResource(invite.getResources(), R.mipmap.logo_icon);
        // The centre pixel of the code must match the logo's centre pixel, which shows the logo is
        // drawn over the middle of the code.
        assertEquals(logo.getPixel(logo.getWidth() / 2, logo.getHeight() / 2), code.getPixel(w / 2, h / 2));

        tap(qr);
        PopupWindow big = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ImageView bigCode = big.getContentView().findViewById(R.id.big_code_show);
        // The popup shows the very same Bitmap instance, not a new rendering.
        assertSame(code, ((BitmapDrawable) bigCode.getDrawable()).getBitmap());
        tap(bigCode);
        // Tapping the enlarged code closes only the popup; the screen stays open.
        assertFalse(big.isShowing());
        assertFalse(invite.isFinishing());

        // A long press on the code must start a browsable ACTION_VIEW intent with the link.
        qr.performLongClick();
        Intent browser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url, browser.getDataString());
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));

        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        tap(screen.findViewById(R.id.copy_link));
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Each copy puts the value on the clipboard and toasts it followed by a fixed suffix.
        assertEquals(url + "已复制", Host.toast());
        tap(screen.findViewById(R.id.invitecode));
        assertEquals("100001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("100001邀请码已复制", Host.toast());

        tap(screen.findViewById(R.id.img_my_invitation_return));
        assertTrue(invite.isFinishing());
    }

    /** With no link saved, the screen says so and draws no code instead of crashing. */
    @Test
    public void missingLinkIsToldAndNoCodeIsDrawn() {
        // Built directly, with nothing saved from a login, so the screen has no link to show.
        MyInvitationActivity invite = Robolectric.buildActivity(MyInvitationActivity.class).setup().get();
        assertEquals("未获取到邀请码", Host.toast());
        // performLongClick returns false here because no long-press action is handled when no code
        // was drawn.
        assertFalse(invite.findViewById(R.id.code_show_image).performLongClick());
    }
}
