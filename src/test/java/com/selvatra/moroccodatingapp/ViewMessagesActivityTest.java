/*
 * Robolectric test of the messages screen. It seeds chat rows into the Room database chat_db,
 * likes 101 and 102 and blocks 104, then builds the screen again. The list must show users with
 * chats first, then liked users without a chat, each user once and with blocked users left out.
 * Each chat row previews its latest message, and a row click starts MessageActivity with that
 * profile.
 */
package com.selvatra.moroccodatingapp;

import static com.selvatra.moroccodatingapp.ViewProfileActivityTest.*;
import static app.chat.ChatStoreTest.message;
import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.room.Room;

import app.ads.AdRotationTest;
import app.ads.rotation.DpUtils;
import app.chat.ChatMessageDao;
import app.model.UserProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewMessagesActivityTest {

    @Before
    public void setUp() {
        resetAds();
        DpUtils.profileMap.clear();
        for (int id = 101; id <= 104; id++) {
            DpUtils.profileMap.put(id, profile(id, "U" + id, 24));
        }
    }

    /**
     * Reads the text of the TextView with the given id inside one list row.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void chatsThenLikesWithoutBlockedOpenChat() {
        ViewMessagesActivity a = Robolectric.setupActivity(ViewMessagesActivity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_chats).getVisibility());
        Context c = RuntimeEnvironment.getApplication();
        // allowMainThreadQueries lets the inserts run directly on the test thread; the database is
        // closed again before the screen is set up a second time.
        ChatMessageDatabase db = Room.databaseBuilder(c, ChatMessageDatabase.class, "chat_db")
                .allowMainThreadQueries().build();
        ChatMessageDao dao = db.getChatMessageDao();
        dao.insert(message(102, "hi", true), message(102, "see you", true), message(103, "salam", true), message(104, "spam", true));
        db.close();
        AppState.likeUser(c, 101);
        AppState.likeUser(c, 102);
        // 104 has a message but is blocked, so its chat must not appear; 102 is both liked and in
        // a chat yet must appear only once, giving 3 rows.
        AppState.blockUser(c, 104);
        a = Robolectric.setupActivity(ViewMessagesActivity.class);
        idle(100);
        assertEquals(View.GONE, a.findViewById(R.id.no_chats).getVisibility());
        ListView list = a.findViewById(R.id.messages_list);
        assertEquals(3, list.getChildCount());
        // 103 comes before 102 although 102's messages were inserted first, and 102 previews its
        // latest text, "see you" rather than "hi"; 101 is liked but has no messages, so its
        // preview is empty.
        String[][] rows = {{"U103", "salam"}, {"U102", "see you"}, {"U101", ""}};
        for (int i = 0; i < 3; i++) {
            assertEquals(rows[i][0], text(list.getChildAt(i), R.id.name));
            assertEquals(rows[i][1], text(list.getChildAt(i), R.id.chat1));
        }
        list.getChildAt(1).performClick();
        UserProfile opened = (UserProfile) next(a, MessageActivity.class).getSerializableExtra("profile");
        assertEquals(102, (int) opened.getUserId());
        // As on the likes screen, the ad installed after the first click must be shown once by the
        // second click, which must still open the chat.
        AdRotationTest.ReadyAd ad = readyAdEveryClick();
        list.getChildAt(0).performClick();
        assertEquals(103, (int) ((UserProfile) next(a, MessageActivity.class).getSerializableExtra("profile")).getUserId());
        assertEquals(1, ad.shown);
    }
}
