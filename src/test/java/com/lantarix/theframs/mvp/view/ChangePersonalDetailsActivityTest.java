/*
 * Tests the personal-details screen opened from the head picture on the "me" tab. It changes the
 * nickname through a popup and the head picture through the chooser dialog or the camera, each
 * confirmed by a toast once the backend answers. Returning finishes with result code 667. The test
 * itself hands that result to MainActivity, after which the tab reloads the new nickname and the
 * stored portrait URL. A camera photo must still upload when the screen is recreated before the
 * camera's result arrives.
 */
package com.lantarix.theframs.mvp.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.lantarix.theframs.BackendRule;
import com.lantarix.theframs.Host;
import com.lantarix.theframs.R;
import com.lantarix.theframs.util.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import backend.StandInBackend;

import static com.lantarix.theframs.Host.tap;
import static com.lantarix.theframs.Host.text;
import static com.lantarix.theframs.fragment.MainFragment4Test.*;
import static com.lantarix.theframs.mvp.view.RealNameActivityTest.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Native graphics, as the start uses, so that the picked picture is decoded as on a phone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChangePersonalDetailsActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The nickname row is tapped and the newest PopupWindow the application has seen is returned,
     * which is the nickname editor.
     */
    private static PopupWindow nicknamePopup(ChangePersonalDetailsActivity details) {
        tap(details.findViewById(R.id.change_nick_lay));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void newNicknameAndHeadPictureReachTheMeTabOnReturn() throws Exception {
        MainActivity main = loginToMe(backend, "13900000800");
        ChangePersonalDetailsActivity details = open(main, R.id.user_header, ChangePersonalDetailsActivity.class);
        assertEquals("13900000800", text(details.getWindow().getDecorView(), R.id.personal_nick));
        PopupWindow popup = nicknamePopup(details);
        ((EditText) popup.getContentView().findViewById(R.id.ed_new_nickname)).setText("果园新人");
        // The confirm button sends the new nickname. After the answer the toast appears and the
        // popup is dismissed.
        tap(popup.getContentView().findViewById(R.id.update_nick_sure));
        Host.settle(backend.get());
        assertEquals("修改昵称成功！", Host.toast());
        assertFalse(popup.isShowing());

        // The head picture is changed through the photo helper shared with RealNameActivityTest,
        // then settled so the upload answer and its toast arrive.
        photo(details, R.id.change_head_lay, true);
        Host.settle(backend.get());
        assertEquals("修改头像成功！", Host.toast());

        tap(details.findViewById(R.id.img_personal_return));
        assertTrue(details.isFinishing());
        // The shadow records the code and intent passed to setResult. 667 is what this screen sets
        // on return.
        ShadowActivity result = shadowOf(details);
        assertEquals(667, result.getResultCode());
        // Robolectric does not deliver results between activities by itself. receiveResult passes
        // this screen's result to MainActivity, which then reloads the tab.
        shadowOf(main).receiveResult(details.getIntent(), result.getResultCode(), result.getResultIntent());
        Host.settle(backend.get());
        assertEquals("果园新人", text(me(main), R.id.nick_name));
        // The portrait preference must now hold a URL under the backend's image address, so the
        // uploaded picture replaced the default.
        assertTrue(SPUtils.getString("portrait", "", main).startsWith(StandInBackend.IMG_URL));
    }

    @Test
    public void cancelClosesTheNicknamePopupOnly() throws Exception {
        ChangePersonalDetailsActivity details = open(loginToMe(backend, "13900000801"), R.id.user_header,
                ChangePersonalDetailsActivity.class);
        PopupWindow popup = nicknamePopup(details);
        // Cancel only dismisses the popup; the details screen stays open.
        tap(popup.getContentView().findViewById(R.id.update_nick_cancel));
        assertFalse(popup.isShowing());
        assertFalse(details.isFinishing());
    }

    /** The screen is recreated while the camera app is in front; the photo taken is still uploaded. */
    @Test
    public void photoTakenAcrossRecreationIsUploaded() throws Exception {
        loginToMe(backend, "13900000802");
        // The screen is built directly after login rather than from the tab, so a controller is on
        // hand to recreate it.
        ActivityController<ChangePersonalDetailsActivity> screen =
                Robolectric.buildActivity(ChangePersonalDetailsActivity.class).setup();
        tap(screen.get().findViewById(R.id.change_head_lay));
        // The head row opens a dialog, and its take-photo entry starts the camera for a result.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo));
        Intent asked = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        // The camera intent names, in EXTRA_OUTPUT, the file the photo is to be written to.
        Uri out = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(Environment.getExternalStorageDirectory(), out.getLastPathSegment());
        // A 64 by 48 JPEG is written to that file in external storage, named by the URI's last
        // path segment, as the camera app would leave it.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        // recreate() replaces the activity instance, and the camera result goes to the new one
        // with the original request. The upload therefore depends on the output path surviving
        // recreation.
        shadowOf(screen.recreate().get()).receiveResult(asked, Activity.RESULT_OK, null);
        Host.settle(backend.get());
        assertEquals("修改头像成功！", Host.toast());
    }
}
