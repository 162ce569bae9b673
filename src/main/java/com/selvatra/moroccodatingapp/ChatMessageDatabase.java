/*
 * Room database holding RecordEntity rows at schema version 1, reached only through the abstract
 * getChatMessageDao.
 */
package com.selvatra.moroccodatingapp;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.chat.ChatMessageDao;
import app.model.RecordEntity;

/**
 * The chat history, "chat_db"; Room.databaseBuilder loads ChatMessageDatabase_Impl.
 */
@Database(entities = {RecordEntity.class}, version = 1)
public abstract class ChatMessageDatabase extends RoomDatabase {
    public abstract ChatMessageDao getChatMessageDao();
}
