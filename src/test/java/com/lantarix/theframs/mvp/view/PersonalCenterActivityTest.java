/*
 * Builds two screens straight from Robolectric with no login or backend and checks one action on
 * each: the personal centre's head picture starts the details screen for a result, and the
 * head-select screen's cancel closes it.
 */
package com.lantarix.theframs.mvp.view;

import com.lantarix.theframs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.lantarix.theframs.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PersonalCenterActivity and ChangeHeadSelectActivity: registered, started by nothing in the app. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterActivityTest {

    @Test
    public void headPictureOpensTheNameAndHeadScreenForItsResult() {
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        tap(centre.findViewById(R.id.user_header));
        ShadowActivity.IntentForResult started = shadowOf(centre).getNextStartedActivityForResult();
        assertEquals(ChangePersonalDetailsActivity.class.getName(), started.intent.getComponent().getClassName());
        // The exact request code is part of what is checked, so the result can be matched when it
        // comes back.
        assertEquals(667, started.requestCode);
    }

    @Test
    public void headSelectCancelCloses() {
        ChangeHeadSelectActivity select = Robolectric.buildActivity(ChangeHeadSelectActivity.class).setup().get();
        tap(select.findViewById(R.id.cancel));
        assertTrue(select.isFinishing());
    }
}
