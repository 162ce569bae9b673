/*
 * Room implementation of ChatMessageDatabase. It creates the single ChatMessage table, opens the
 * database file through the configured SQLite helper factory, tracks changes to that table and
 * hands out one shared DAO.
 */
package com.selvatra.moroccodatingapp;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.chat.ChatMessageDao;
import app.chat.ChatMessageDaoImpl;

public final class ChatMessageDatabase_Impl extends ChatMessageDatabase {
  public volatile ChatMessageDao _chatMessageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 here must equal the version in the @Database annotation.
    final RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // SQLite assigns chatId itself; isSent and otherId may not be null, while chatMessage may
        // be.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatMessage` (`chatId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatMessage` TEXT, `isSent` INTEGER NOT NULL, `otherId` INTEGER NOT NULL)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ChatMessage`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open connection for RoomDatabase and starts invalidation tracking, so
        // observers learn of changes to ChatMessage.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }
    };
    // The identity hash stands for the schema above; it changes only with it.
    final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, delegate, "chat_db_schema_1", "chat_db_schema_1");
    // The file name comes from the builder; the shown test uses "chat_db".
    return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(openHelper)
        .build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // ChatMessage is the only table tracked.
    return new InvalidationTracker(this, "ChatMessage");
  }

  @Override
  public void clearAllTables() {
    // Clears the data through the DAO rather than with SQL here.
    getChatMessageDao().deleteAll();
  }

  @Override
  public ChatMessageDao getChatMessageDao() {
    // Double-checked locking on a volatile field. The unsynchronized first check keeps later calls
    // cheap, and the second check inside the lock ensures that concurrent first calls build only
    // one ChatMessageDaoImpl.
    if (_chatMessageDao == null) {
      synchronized (this) {
        if (_chatMessageDao == null) {
          _chatMessageDao = new ChatMessageDaoImpl(this);
        }
      }
    }
    return _chatMessageDao;
  }
}
