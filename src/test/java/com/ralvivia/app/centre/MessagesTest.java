package com.ralvivia.app.centre;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvivia.app.AppTestBase;
import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.activity.user.MessageDetailsActivity;
import com.ralvivia.app.ddyh.activity.user.MessageTypeActivity;
import com.ralvivia.app.ddyh.activity.user.MyMessageActivity;
import com.ralvivia.app.stub.CentreRoutes;
import com.ralvivia.app.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Message types with unread dots, a type's messages, one message's detail, then read. */
public class MessagesTest extends AppTestBase {

    @Test
    public void typeThenMessageThenDetailMarksItRead() throws Exception {
        StubServer.User user = signIn();
        int unreadBefore = server.routes(CentreRoutes.class).unreadCount(user);

        final MessageTypeActivity types = Robolectric.buildActivity(MessageTypeActivity.class).setup().get();
        final ListView typeList = types.findViewById(R.id.lv_msg);
        waitUntil(() -> typeList.getAdapter() != null && typeList.getAdapter().getCount() == 2);
        View typeRow = typeList.getAdapter().getView(0, null, typeList);
        assertEquals("系统消息", ((TextView) typeRow.findViewById(R.id.tv_message_type)).getText().toString());
        assertEquals(View.VISIBLE, typeRow.findViewById(R.id.iv_msg_point).getVisibility());
        typeRow.findViewById(R.id.item_ll).performClick();
        Intent toMessages = shadowOf(types).getNextStartedActivity();
        assertEquals(MyMessageActivity.class.getName(), toMessages.getComponent().getClassName());
        assertEquals("1", toMessages.getStringExtra("typeBean"));

        final MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class, toMessages).setup().get();
        final ListView messageList = messages.findViewById(R.id.lv_msg);
        waitUntil(() -> messageList.getAdapter() != null && messageList.getAdapter().getCount() == 2);
        View messageRow = messageList.getAdapter().getView(0, null, messageList);
        assertEquals("服务时间调整", ((TextView) messageRow.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("客服服务时间调整为每天 09:00-21:00。", ((TextView) messageRow.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, messageRow.findViewById(R.id.iv_msg_point).getVisibility());
        messageRow.findViewById(R.id.item_ll).performClick();
        Intent toDetail = shadowOf(messages).getNextStartedActivity();
        assertEquals(MessageDetailsActivity.class.getName(), toDetail.getComponent().getClassName());

        final MessageDetailsActivity detail = Robolectric.buildActivity(MessageDetailsActivity.class, toDetail).setup().get();
        final TextView title = detail.findViewById(R.id.tv_title);
        waitUntil(() -> "服务时间调整".equals(title.getText().toString()));
        assertEquals("2026-12-10 10:00:00", ((TextView) detail.findViewById(R.id.tv_date)).getText().toString());
        WebView page = detail.findViewById(R.id.wv_content);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<p>客服服务时间调整为每天 09:00-21:00。</p>"));
        assertEquals(unreadBefore - 1, server.routes(CentreRoutes.class).unreadCount(user));

        // Back on the list (it reloads on resume) the message has lost its dot; its sibling keeps it.
        final MyMessageActivity again = Robolectric.buildActivity(MyMessageActivity.class, toMessages).setup().get();
        final ListView againList = again.findViewById(R.id.lv_msg);
        waitUntil(() -> againList.getAdapter() != null && againList.getAdapter().getCount() == 2);
        assertEquals(View.GONE, againList.getAdapter().getView(0, null, againList).findViewById(R.id.iv_msg_point).getVisibility());
        assertEquals(View.VISIBLE, againList.getAdapter().getView(1, null, againList).findViewById(R.id.iv_msg_point).getVisibility());
    }

    @Test
    public void typeDotGoesWhenAllItsMessagesAreRead() throws Exception {
        signIn();
        Intent intent = new Intent().putExtra("mId", "201")
                .setClassName("com.ralvivia.app", MessageDetailsActivity.class.getName());
        final MessageDetailsActivity detail = Robolectric.buildActivity(MessageDetailsActivity.class, intent).setup().get();
        final TextView title = detail.findViewById(R.id.tv_title);
        waitUntil(() -> "回收流程说明".equals(title.getText().toString()));

        final MessageTypeActivity types = Robolectric.buildActivity(MessageTypeActivity.class).setup().get();
        final ListView typeList = types.findViewById(R.id.lv_msg);
        waitUntil(() -> typeList.getAdapter() != null && typeList.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, typeList.getAdapter().getView(0, null, typeList).findViewById(R.id.iv_msg_point).getVisibility());
        assertEquals(View.GONE, typeList.getAdapter().getView(1, null, typeList).findViewById(R.id.iv_msg_point).getVisibility());
    }

    @Test
    public void loggedOutListShowsTheServersMessage() throws Exception {
        Robolectric.buildActivity(MyMessageActivity.class, new Intent().putExtra("typeBean", "1")).setup();
        waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
