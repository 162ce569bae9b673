/*
 * Round-trips chat rows through the Room database and its DAO, covering per-partner history, the
 * last message, the partner list and clearing.
 */
package app.chat;

import static org.junit.Assert.*;

import androidx.room.Room;

import app.model.RecordEntity;

import com.selvatra.moroccodatingapp.ChatMessageDatabase;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatStoreTest {

    /**
     * Maps a chat line onto RecordEntity: count takes the partner id, label takes the text, and
     * active records whether the line was sent.
     */
    public static RecordEntity message(int otherId, String text, boolean sent) {
        RecordEntity value = new RecordEntity();
        value.count = otherId;
        value.label = text;
        value.active = sent;
        return value;
    }

    @Test
    public void storesAndReadsChatsThroughRoom() {
        // allowMainThreadQueries lets the test call the DAO directly; otherwise Room rejects
        // queries on the main thread.
        ChatMessageDao dao = Room.databaseBuilder(RuntimeEnvironment.getApplication(), ChatMessageDatabase.class, "chat_db")
                .allowMainThreadQueries().build().getChatMessageDao();
        // A partner with no messages gives null, not an empty string.
        assertNull(dao.getLastMessage(7));

        dao.insert(message(7, "hi", true), message(7, "hello", false));
        dao.insert(message(9, "salam", true));

        List<RecordEntity> chat = dao.getMessagesForUser(7);
        assertEquals(2, chat.size());
        assertEquals("hi", chat.get(0).label);
        assertTrue(chat.get(0).active);
        assertFalse(chat.get(1).active);
        // Ids come from the autoincrement key, so the row inserted later has the larger id.
        assertTrue(chat.get(1).id > chat.get(0).id);
        assertEquals("hello", dao.getLastMessage(7));
        // The expected partner list is 9 then 7.
        assertEquals(List.of(9, 7), dao.getOtherIds());

        dao.deleteAll();
        assertTrue(dao.getOtherIds().isEmpty());
        assertNull(dao.getLastMessage(9));
    }
}
