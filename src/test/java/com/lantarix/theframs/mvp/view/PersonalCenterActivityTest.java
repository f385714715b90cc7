package com.lantarix.theframs.mvp.view;

import com.lantarix.theframs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.lantarix.theframs.fragment.MainFragment4Test.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PersonalCenterActivity and ChangeHeadSelectActivity: registered, started by nothing in the app. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterActivityTest {

    @Test
    public void headPictureOpensTheNameAndHeadScreenForItsResult() {
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        click(centre.findViewById(R.id.user_header));
        ShadowActivity.IntentForResult started = shadowOf(centre).getNextStartedActivityForResult();
        assertEquals(ChangePersonalDetailsActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(667, started.requestCode);
    }

    @Test
    public void headSelectOnlyCancelDoesSomething() {
        ChangeHeadSelectActivity select = Robolectric.buildActivity(ChangeHeadSelectActivity.class).setup().get();
        click(select.findViewById(R.id.take_photos));
        click(select.findViewById(R.id.open_photo_select));
        assertNull(shadowOf(select).getNextStartedActivity());
        assertFalse(select.isFinishing());
        click(select.findViewById(R.id.cancel));
        assertTrue(select.isFinishing());
    }
}
