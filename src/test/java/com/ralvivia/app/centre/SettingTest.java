package com.ralvivia.app.centre;

import android.content.Intent;

import com.ralvivia.app.AppTestBase;
import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.activity.MyWebViewActivity;
import com.ralvivia.app.ddyh.activity.user.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** About us (single page 2) and version notes (page 20) open in the web page. */
public class SettingTest extends AppTestBase {

    @Test
    public void aboutUsAndVersionNotesAreShown() throws Exception {
        final SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        activity.findViewById(R.id.ll_about_us).performClick();
        final Intent[] about = new Intent[1];
        waitUntil(() -> (about[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(MyWebViewActivity.class.getName(), about[0].getComponent().getClassName());
        assertEquals("关于我们", about[0].getStringExtra("title"));
        assertFalse(about[0].getStringExtra("content").isEmpty());

        settle();
        activity.findViewById(R.id.ll_version_desc).performClick();
        final Intent[] notes = new Intent[1];
        waitUntil(() -> (notes[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals("版本说明", notes[0].getStringExtra("title"));
        assertFalse(notes[0].getStringExtra("content").isEmpty());
        assertFalse(notes[0].getStringExtra("content").equals(about[0].getStringExtra("content")));
    }
}
