/*
 * Robolectric tests for the one-to-one chat screen. Each test opens MessageActivity for a profile
 * built from JSON and drives it through the chat view's own input box and send button. Results are
 * checked twice: in the on-screen ListView and in the Room store read through the DAO, so what is
 * shown and what is stored must agree. setUp caches the user's name before any activity opens,
 * because the scripted reply asserted later is formatted with "Amina", the first word of that
 * name. Timed behaviour such as the typing subtitle and delayed replies is advanced by idling the
 * main looper instead of waiting in real time.
 */
package com.selvatra.moroccodatingapp;

import static app.chat.ChatStoreTest.message;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.room.Room;

import com.github.bassaer.chatmessageview.model.Message;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.List;

import app.chat.ChatMessageDao;
import app.model.RecordEntity;
import app.model.UserProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    Context app = RuntimeEnvironment.getApplication();
    ChatMessageDao dao;

    /**
     * Depth-first search that also tests the root itself and visits children in index order, so
     * with several matches the first one in that order wins; it returns null when nothing matches.
     * The chat view holds one EditText and one ImageButton, and RatePromptTest uses the same
     * helper on dialog decor views.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    static ChatMessageDao dao(Context c) {
        // allowMainThreadQueries lets the test call the DAO synchronously on the test thread;
        // without it Room rejects queries run on the main thread.
        return Room.databaseBuilder(c, ChatMessageDatabase.class, "chat_db").allowMainThreadQueries().build().getChatMessageDao();
    }

    @Before
    public void setUp() {
        dao = dao(app);
        // commit rather than apply, so the name is written before any activity reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("cachedName", "Amina Benali").commit();
    }

    /**
     * Gson fills UserProfile from its JSON field names. setup() runs create, start and resume, so
     * the policy dialog and the stored history are already in place when this returns.
     */
    MessageActivity open(int id) {
        UserProfile p = new Gson().fromJson("{\"name\":\"Salma\",\"id\":" + id
                + ",\"age\":24,\"url\":\"file:///android_asset/photos/101.png\"}", UserProfile.class);
        return Robolectric.buildActivity(MessageActivity.class, new Intent(app, MessageActivity.class).putExtra("profile", p)).setup().get();
    }

    /**
     * Goes through the real UI path: it sets the text, then clicks send. It returns the message
     * list so callers can count entries, including the case where nothing was added.
     */
    static ListView send(MessageActivity a, String text) {
        find(a.chatView, EditText.class).setText(text);
        find(a.chatView, ImageButton.class).performClick();
        return a.chatView.getMessageView();
    }

    static String shown(ListView list, int i) {
        return ((Message) list.getItemAtPosition(i)).text;
    }

    @Test
    public void policyOnceHistoryAndSending() {
        // Two messages belong to user 101 and one to 102, so loading history must filter by id.
        // The boolean becomes the stored active flag: true for what the user sent, false for a
        // reply (see the asserts at the end of each test).
        dao.insert(message(101, "Salam Salma", true), message(101, "Salam!", false), message(102, "Hi", true));
        MessageActivity a = open(101);
        AlertDialog policy = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(policy.isShowing());
        assertEquals(a.getString(R.string.chat_responsibly), shadowOf(policy).getTitle());
        // Sending empty text adds nothing: the list still holds only 101's two stored messages,
        // and the DAO still has two rows.
        ListView list = send(a, "");
        assertEquals(2, list.getCount());
        assertEquals("Salam Salma", shown(list, 0));
        assertEquals("Salam!", shown(list, 1));
        assertEquals(2, dao.getMessagesForUser(101).size());

        // A real message is appended as item 2, the input is cleared, and it is stored as the
        // third row with active set.
        send(a, "How are you?");
        assertEquals(3, list.getCount());
        assertEquals("How are you?", shown(list, 2));
        assertEquals("", a.chatView.getInputText());
        RecordEntity last = dao.getMessagesForUser(101).get(2);
        assertTrue(last.label.equals("How are you?") && last.active);

        // Reopening the chat after dismissing the dialog creates no new dialog, since the latest
        // dialog is still the same object.
        policy.dismiss();
        open(101);
        assertSame(policy, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void repliesOnlyAfterFourMessages() {
        MessageActivity a = open(101);
        // Four sends followed by ten seconds of looper time leave exactly four items, so no reply
        // arrives within the first four messages.
        for (int i = 0; i < 4; i++) send(a, "Hi " + i);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(4, a.chatView.getMessageView().getCount());
        // whether a chat replies is random (a third never do): try further chats, bounded
        for (int id = 101; ; a = open(++id)) {
            // Caps the search at ids 101 to 139, so an unlucky run fails instead of looping
            // forever.
            assertTrue(id < 140);
            send(a, "Salam");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
            // A non-null subtitle within 1.3 s of sending means the typing indicator started for
            // this chat.
            if (a.getSupportActionBar().getSubtitle() != null) break;
        }
        ListView list = a.chatView.getMessageView();
        assertEquals("  " + a.getString(R.string.typing), a.getSupportActionBar().getSubtitle());
        int n = list.getCount();
        // Four more seconds let the reply land: exactly one item appears at index n, and the
        // subtitle is reset to an empty string, not to null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(n + 1, list.getCount());
        String hello = a.getString(R.string.hello_0, "Amina");
        assertEquals(hello, shown(list, n));
        assertEquals("", a.getSupportActionBar().getSubtitle().toString());
        // The reply is stored under the profile's id as the newest row with active false, which
        // marks it as incoming.
        List<RecordEntity> stored = dao.getMessagesForUser(a.profile.getUserId());
        RecordEntity reply = stored.get(stored.size() - 1);
        assertTrue(reply.label.equals(hello) && !reply.active);
    }
}
