package com.ralvivia.app.centre;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvivia.app.AppTestBase;
import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.activity.MyWebViewActivity;
import com.ralvivia.app.ddyh.activity.user.HelpCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The FAQ list (stype 14), and a tapped answer opens in the web page. */
public class HelpCenterTest extends AppTestBase {

    @Test
    public void answerOpensInTheWebPage() throws Exception {
        final HelpCenterActivity activity = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.lv_help);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("多久能收到回收款？", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        list.performItemClick(row, 1, 1);
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(MyWebViewActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("多久能收到回收款？", next[0].getStringExtra("title"));
        assertTrue(next[0].getStringExtra("content").contains("一个工作日内"));
    }
}
