package com.ralvivia.app.centre;

import android.widget.EditText;

import com.ralvivia.app.AppTestBase;
import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.activity.user.FeedbackActivity;
import com.ralvivia.app.stub.CentreRoutes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Feedback is sent and stored; empty text is refused on the screen. */
public class FeedbackTest extends AppTestBase {

    @Test
    public void feedbackIsSentAndEmptyTextRefused() throws Exception {
        signIn();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        final CentreRoutes centre = server.routes(CentreRoutes.class);

        activity.findViewById(R.id.btn_commit).performClick();
        settle();
        assertEquals("说点什么呗", ShadowToast.getTextOfLatestToast());
        assertTrue(centre.feedback.isEmpty());

        ((EditText) activity.findViewById(R.id.et_feedback)).setText("估价页面希望能显示更多机型");
        activity.findViewById(R.id.btn_commit).performClick();
        waitUntil(() -> centre.feedback.size() == 1 && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content) != null);
        assertEquals("估价页面希望能显示更多机型", centre.feedback.get(0).get("lead").getAsString());
        assertEquals("提交成功，感谢您的反馈", ((android.widget.TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_dialog_content)).getText().toString());
    }
}
