package com.galrizo.mall;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

/**
 * The members' message board: it pages back through older messages; a message, a reply and a
 * like each show once the board reloads; empty texts are refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class VipChatTest extends VipTestSupport {

    @Test
    public void boardPagesSendsRepliesAndLikes() throws Exception {
        logIn("13800000000", "123456");
        VipApplyFirstActivity vip = vipHomeFromMineTab();
        vip.findViewById(R.id.rl_vip_msg).performClick();
        final VipChatActivity chat = open(vip, VipChatActivity.class);
        final RecyclerView list = (RecyclerView) chat.findViewById(R.id.recyclerview);
        EditText edit = (EditText) chat.findViewById(R.id.edit_vip_chat);

        // ten of the twelve messages, the newest last; a pull brings the older two, then no more
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("@周宁 同意，面料讲座很实用。", text(row(list, 9), R.id.text_chat_content));
        pullDown(chat);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("大家好，新会员报到。", text(row(list, 0), R.id.text_chat_content));
        pullDown(chat);
        waitFor(() -> "已加载全部留言内容".equals(lastToast()));

        send(edit, "");
        assertEquals("请输入发送内容", lastToast());
        send(edit, "周末的新品预览会有人去吗？");
        waitFor(() -> list.getAdapter().getItemCount() == 10
                && "周末的新品预览会有人去吗？".equals(text(row(list, 9), R.id.text_chat_content)));
        assertEquals("林晓", text(row(list, 9), R.id.text_name));
        assertEquals("", edit.getText().toString());

        // 周宁's message, one above the reply to it
        row(list, 7).findViewById(R.id.text_reply).performClick();
        assertEquals("回复周宁", edit.getHint().toString());
        send(edit, "");
        assertEquals("请回复发送内容", lastToast());
        send(edit, "我也报名了下一期。");
        waitFor(() -> "回复成功".equals(lastToast())
                && "@周宁 我也报名了下一期。".equals(text(row(list, 9), R.id.text_chat_content)));
        assertEquals("发起讨论", edit.getHint().toString());

        // the message sent above is now one row up; nobody has liked it yet
        assertEquals("0", text(row(list, 8), R.id.text_zan_num));
        row(list, 8).findViewById(R.id.layout_zan).performClick();
        waitFor(() -> "1".equals(text(row(list, 8), R.id.text_zan_num)));
    }

    private static void send(EditText edit, String content) {
        edit.setText(content);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /**
     * A pull to refresh: the board's refresh listener runs when the spinner has settled. That
     * happens while the screen is drawn, which Robolectric does not do, so it is called here.
     */
    private static void pullDown(VipChatActivity chat) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(chat.findViewById(R.id.recycler_swipe))).onRefresh();
    }
}
