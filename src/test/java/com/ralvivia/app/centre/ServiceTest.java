package com.ralvivia.app.centre;

import android.widget.TextView;

import com.ralvivia.app.AppTestBase;
import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.activity.user.ServiceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The service contacts; a failed reply reaches the screen. */
public class ServiceTest extends AppTestBase {

    @Test
    public void contactsAreShown() throws Exception {
        ServiceActivity activity = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        final TextView tel = activity.findViewById(R.id.tv_tel);
        waitUntil(() -> "400-800-1234".equals(tel.getText().toString()));
        assertEquals("800012345", ((TextView) activity.findViewById(R.id.tv_qq)).getText().toString());
        assertEquals("service_desk_01", ((TextView) activity.findViewById(R.id.tv_wechat)).getText().toString());
        assertEquals("每天 09:00-21:00", ((TextView) activity.findViewById(R.id.tv_service_time)).getText().toString());
    }

    @Test
    public void failedReplyShowsTheServersMessage() throws Exception {
        server.on("center/member/getlianxi", c -> c.fail("客服信息暂不可用"));
        Robolectric.buildActivity(ServiceActivity.class).setup();
        waitUntil(() -> "客服信息暂不可用".equals(ShadowToast.getTextOfLatestToast()));
    }
}
