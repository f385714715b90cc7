/*
 * Checks the feedback screen reached from the me tab: an empty submit only toasts and sends
 * nothing, while a filled one is sent, toasts success and closes the screen.
 */
package com.lantarix.theframs.mvp.view;

import android.widget.EditText;

import com.lantarix.theframs.BackendRule;
import com.lantarix.theframs.Host;
import com.lantarix.theframs.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lantarix.theframs.Host.tap;
import static com.lantarix.theframs.fragment.MainFragment4Test.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProblemFeedbackActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void emptyTextToastsThenSendingToastsAndCloses() throws Exception {
        ProblemFeedbackActivity feedback = open(loginToMe(backend, "13900000900"), R.id.feedback,
                ProblemFeedbackActivity.class);
        // The count of backend answers is read first, so an unchanged count proves the empty
        // submit made no request.
        int sent = backend.get().answered();
        tap(feedback.findViewById(R.id.submit_problem));
        assertEquals(feedback.getString(R.string.please_input_you_want_to_feedback_problem), Host.toast());
        assertEquals(sent, backend.get().answered());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.edit_problem)).setText("果园的阳光没有到账");
        tap(feedback.findViewById(R.id.submit_problem));
        // Settling lets the send come back before the success toast and the closing are checked.
        Host.settle(backend.get());
        assertEquals(feedback.getString(R.string.feedback_problem_success), Host.toast());
        assertTrue(feedback.isFinishing());
    }
}
