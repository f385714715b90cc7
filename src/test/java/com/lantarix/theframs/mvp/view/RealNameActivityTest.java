/*
 * Checks real-name verification reached from the me tab. photo plays both sides of the camera or
 * gallery choice, writing a real JPEG where the screen reads it, and submit fills the form and
 * returns the latest toast. One test completes the form and sees the verified flag after a me-tab
 * refresh; the other walks each missing part in order and shows no request is sent.
 */
package com.lantarix.theframs.mvp.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;

import com.lantarix.theframs.BackendRule;
import com.lantarix.theframs.Host;
import com.lantarix.theframs.R;
import com.lantarix.theframs.util.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static com.lantarix.theframs.Host.tap;
import static com.lantarix.theframs.fragment.MainFragment4Test.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RealNameActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * An ID number the screen accepts; the refused number used below is also 18 digits, so the
     * check is not on length alone.
     */
    static final String ID = "11010519491231002X";

    /** Taps a view that offers "camera or gallery", picks one in the dialog and answers the started intent as the
     * camera / gallery app would, with a real JPEG where the code reads it. */
    static void photo(Activity screen, int id, boolean camera) throws Exception {
        tap(screen.findViewById(id));
        tap(ShadowDialog.getLatestDialog().findViewById(camera ? R.id.tv_take_photo : R.id.tv_select_pic));
        // The dialog choice must have started an activity for a result; its intent is answered
        // below.
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        File file = new File(Environment.getExternalStorageDirectory(), "picked.jpg");
        Intent answer = new Intent().setData(Uri.fromFile(file));
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
            // For the camera the screen names the output file itself, so the JPEG is written under
            // that name at the external storage root and the result carries no data, as a camera
            // app answers.
            Uri out = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            file = new File(Environment.getExternalStorageDirectory(), out.getLastPathSegment());
            answer = null;
        }
        // The storage directory may not exist yet in the test environment, so it is created before
        // writing.
        file.getParentFile().mkdirs();
        // A small 64 by 48 blank RGB image is enough, as long as it is a real JPEG the screen can
        // decode.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, answer);
    }

    private static String submit(RealNameActivity real, String name, String id) {
        ((EditText) real.findViewById(R.id.real_name_input)).setText(name);
        ((EditText) real.findViewById(R.id.id_number_input)).setText(id);
        tap(real.findViewById(R.id.save_realname_info));
        // Returns the toast shown after the tap, so each failed check can be asserted by its
        // message.
        return Host.toast();
    }

    @Test
    public void completeFormVerifiesClosesAndTheBackendReportsIt() throws Exception {
        MainActivity main = loginToMe(backend, "13900000300");
        RealNameActivity real = open(main, R.id.two_lay, RealNameActivity.class);
        // The front photo comes from the camera and the back one from the gallery, covering both
        // paths in one run.
        photo(real, R.id.linear_takpe_person, true);
        photo(real, R.id.linear_take_emblem, false);
        submit(real, "张三", ID);
        Host.settle(backend.get());
        assertEquals("实名认证成功！", Host.toast());
        assertTrue(real.isFinishing());
        pull(backend, me(main).findViewById(R.id.refresh), true);
        // The verified flag reaches preferences only through the me tab's refresh, not through the
        // verify call itself.
        assertEquals(1, SPUtils.getInt("isReal", 0, main));
    }

    /** Name, ID number, the 18-digit rule, front photo, back photo: each has its toast, in this order. */
    @Test
    public void eachMissingPartHasItsToastInOrder() throws Exception {
        RealNameActivity real = open(loginToMe(backend, "13900000301"), R.id.two_lay, RealNameActivity.class);
        // The answered count is the baseline for proving none of these submits reached the
        // backend.
        int sent = backend.get().answered();
        assertEquals("请输入姓名", submit(real, "", ""));
        assertEquals("请输入身份证号", submit(real, "张三", ""));
        assertEquals("请输入正确的身份证号", submit(real, "张三", "110105194912310021"));
        assertEquals("请拍摄正面照", submit(real, "张三", ID));
        // Only the front photo is given, so the next failure must be the back photo.
        photo(real, R.id.linear_takpe_person, false);
        assertEquals("请拍摄反面照", submit(real, "张三", ID));
        Host.settle(backend.get());
        assertEquals(sent, backend.get().answered());
        assertFalse(real.isFinishing());
    }
}
