package com.lantarix.theframs.mvp.view;

import android.content.ComponentName;
import android.os.Looper;

import com.lantarix.theframs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PersonalCenterActivity and ChangeHeadSelectActivity: registered, started by nothing in the app. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterActivityTest {

    @Test
    public void headPictureOpensTheNameAndHeadScreenForItsResult() throws Exception {
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        centre.getPackageManager().getActivityInfo(new ComponentName(centre, PersonalCenterActivity.class), 0);
        centre.findViewById(R.id.user_header).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(centre).getNextStartedActivityForResult();
        assertEquals(ChangePersonalDetailsActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(667, started.requestCode);
    }

    @Test
    public void headSelectOnlyCancelDoesSomething() throws Exception {
        ChangeHeadSelectActivity select = Robolectric.buildActivity(ChangeHeadSelectActivity.class).setup().get();
        select.getPackageManager().getActivityInfo(new ComponentName(select, ChangeHeadSelectActivity.class), 0);
        for (int id : new int[]{R.id.take_photos, R.id.open_photo_select}) {
            select.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(shadowOf(select).getNextStartedActivity());
        assertFalse(select.isFinishing());
        select.findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(select.isFinishing());
    }
}
