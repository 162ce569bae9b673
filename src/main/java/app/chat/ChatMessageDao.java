/*
 * Room data-access interface for the ChatMessage table. It reads a contact's messages or only the
 * newest one, lists the distinct contact ids, and inserts or clears rows. getChatProfiles joins
 * that id list with the in-memory DpUtils.profileMap, so it only returns profiles already loaded
 * into that map.
 */
package app.chat;

import app.ads.rotation.DpUtils;
import app.model.RecordEntity;
import app.model.UserProfile;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface ChatMessageDao {

    @Query("SELECT * FROM ChatMessage WHERE otherId = :otherId")
    List<RecordEntity> getMessagesForUser(int otherId);

    @Query("DELETE FROM ChatMessage")
    void deleteAll();

    @Query("SELECT distinct otherId FROM ChatMessage ORDER BY chatId DESC")
    List<Integer> getOtherIds();

    @Insert
    void insert(RecordEntity... messages);

    /**
     * The highest chatId counts as the newest message.
     */
    @Query("SELECT chatMessage FROM ChatMessage WHERE otherId = :otherId ORDER BY chatId DESC LIMIT 1")
    String getLastMessage(int otherId);

    /**
     * The users with chats, newest first, as loaded profiles; ids without one are left out.
     */
    default List<UserProfile> getChatProfiles() {
        List<UserProfile> profiles = new ArrayList<>();
        for (Integer otherId : getOtherIds()) {
            // containsKey is checked first because get on a missing id would put a null into the
            // result.
            if (DpUtils.profileMap.containsKey(otherId)) {
                profiles.add(DpUtils.profileMap.get(otherId));
            }
        }
        return profiles;
    }
}
