/*
 * Reads and writes rows of the StoryChapter table through a Room database, as the implementation
 * of StoryChapterDao. Writes use an insertion adapter that replaces a row with the same key, or a
 * reusable delete statement keyed by story link, and each runs in its own transaction that rolls
 * back if a step throws. Reads take a pooled query, bind their arguments, copy each cursor row
 * field by field into a new StoryChapter, and free the cursor and query in a finally block. Every
 * method first calls assertNotSuspendingTransaction before it touches the database.
 */
package com.daldania.story.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.daldania.story.entity.StoryChapter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StoryChapterDao_Impl implements StoryChapterDao {
  // Database that every statement, query and transaction in this class goes through.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert, so the INSERT statement is compiled
  // only once.
  private final EntityInsertionAdapter<StoryChapter> __insertionAdapterOfStoryChapter;

  // One compiled DELETE shared across calls; each acquire must be paired with a release, or later
  // calls cannot reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByStory;

  public StoryChapterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStoryChapter = new EntityInsertionAdapter<StoryChapter>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on the primary key or a unique column delete the old
        // row first, so saving a chapter again overwrites it. The column order here fixes the
        // placeholder numbers that bind uses, from 1 for __type to 12 for updatedAt.
        return "INSERT OR REPLACE INTO `StoryChapter` (`__type`,`className`,`objectId`,`link`,`storyLink`,`content`,`chapterName`,`storyAuthor`,`storyName`,`chapterIndex`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoryChapter value) {
        if (value.get__type() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.get__type());
        }
        if (value.getClassName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClassName());
        }
        if (value.getObjectId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getObjectId());
        }
        if (value.getLink() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLink());
        }
        if (value.getStoryLink() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStoryLink());
        }
        if (value.getContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContent());
        }
        if (value.getChapterName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getChapterName());
        }
        if (value.getStoryAuthor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStoryAuthor());
        }
        if (value.getStoryName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStoryName());
        }
        // chapterIndex is read as a primitive int, so it has no null check and is always bound as
        // a long.
        stmt.bindLong(10, value.getChapterIndex());
        if (value.getCreatedAt() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUpdatedAt());
        }
      }
    };
    // Deletes every chapter whose storyLink equals the bound value.
    this.__preparedStmtOfDeleteByStory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StoryChapter WHERE storyLink = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final StoryChapter storyChapter) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStoryChapter.insert(storyChapter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertList(final List<StoryChapter> storyChapterList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStoryChapter.insert(storyChapterList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByStory(final String link) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByStory.acquire();
    int _argIndex = 1;
    if (link == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, link);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the shared statement for reuse, even when the delete throws.
      __preparedStmtOfDeleteByStory.release(_stmt);
    }
  }

  @Override
  public StoryChapter findOne(final String link, final int index) {
    final String _sql = "SELECT * FROM StoryChapter WHERE storyLink = ? and chapterIndex = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (link == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, link);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, index);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column position is looked up by name once, before any row is read; a missing column
      // throws at this point rather than in the middle of mapping.
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "__type");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfStoryLink = CursorUtil.getColumnIndexOrThrow(_cursor, "storyLink");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
      final int _cursorIndexOfStoryAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "storyAuthor");
      final int _cursorIndexOfStoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "storyName");
      final int _cursorIndexOfChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterIndex");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final StoryChapter _result;
      // moveToFirst is false on an empty result, which sends control to the null branch.
      if(_cursor.moveToFirst()) {
        _result = new StoryChapter();
        _result.set__type(_cursor.getString(_cursorIndexOfType));
        _result.setClassName(_cursor.getString(_cursorIndexOfClassName));
        _result.setObjectId(_cursor.getString(_cursorIndexOfObjectId));
        _result.setLink(_cursor.getString(_cursorIndexOfLink));
        _result.setStoryLink(_cursor.getString(_cursorIndexOfStoryLink));
        _result.setContent(_cursor.getString(_cursorIndexOfContent));
        _result.setChapterName(_cursor.getString(_cursorIndexOfChapterName));
        _result.setStoryAuthor(_cursor.getString(_cursorIndexOfStoryAuthor));
        _result.setStoryName(_cursor.getString(_cursorIndexOfStoryName));
        _result.setChapterIndex(_cursor.getInt(_cursorIndexOfChapterIndex));
        _result.setCreatedAt(_cursor.getString(_cursorIndexOfCreatedAt));
        _result.setUpdatedAt(_cursor.getString(_cursorIndexOfUpdatedAt));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, and both happen on every
      // return or throw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StoryChapter> findList(final String storyLink) {
    final String _sql = "SELECT * FROM StoryChapter WHERE storyLink = ? order by chapterIndex";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (storyLink == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storyLink);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "__type");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfStoryLink = CursorUtil.getColumnIndexOrThrow(_cursor, "storyLink");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
      final int _cursorIndexOfStoryAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "storyAuthor");
      final int _cursorIndexOfStoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "storyName");
      final int _cursorIndexOfChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterIndex");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      // The capacity is sized from the row count, so the list does not grow while rows are added.
      final List<StoryChapter> _result = new ArrayList<StoryChapter>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StoryChapter _item;
        _item = new StoryChapter();
        _item.set__type(_cursor.getString(_cursorIndexOfType));
        _item.setClassName(_cursor.getString(_cursorIndexOfClassName));
        _item.setObjectId(_cursor.getString(_cursorIndexOfObjectId));
        _item.setLink(_cursor.getString(_cursorIndexOfLink));
        _item.setStoryLink(_cursor.getString(_cursorIndexOfStoryLink));
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        _item.setChapterName(_cursor.getString(_cursorIndexOfChapterName));
        _item.setStoryAuthor(_cursor.getString(_cursorIndexOfStoryAuthor));
        _item.setStoryName(_cursor.getString(_cursorIndexOfStoryName));
        _item.setChapterIndex(_cursor.getInt(_cursorIndexOfChapterIndex));
        _item.setCreatedAt(_cursor.getString(_cursorIndexOfCreatedAt));
        _item.setUpdatedAt(_cursor.getString(_cursorIndexOfUpdatedAt));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StoryChapter> findAll() {
    final String _sql = "SELECT * FROM StoryChapter order by chapterIndex";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "__type");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfStoryLink = CursorUtil.getColumnIndexOrThrow(_cursor, "storyLink");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
      final int _cursorIndexOfStoryAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "storyAuthor");
      final int _cursorIndexOfStoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "storyName");
      final int _cursorIndexOfChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterIndex");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final List<StoryChapter> _result = new ArrayList<StoryChapter>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StoryChapter _item;
        _item = new StoryChapter();
        _item.set__type(_cursor.getString(_cursorIndexOfType));
        _item.setClassName(_cursor.getString(_cursorIndexOfClassName));
        _item.setObjectId(_cursor.getString(_cursorIndexOfObjectId));
        _item.setLink(_cursor.getString(_cursorIndexOfLink));
        _item.setStoryLink(_cursor.getString(_cursorIndexOfStoryLink));
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        _item.setChapterName(_cursor.getString(_cursorIndexOfChapterName));
        _item.setStoryAuthor(_cursor.getString(_cursorIndexOfStoryAuthor));
        _item.setStoryName(_cursor.getString(_cursorIndexOfStoryName));
        _item.setChapterIndex(_cursor.getInt(_cursorIndexOfChapterIndex));
        _item.setCreatedAt(_cursor.getString(_cursorIndexOfCreatedAt));
        _item.setUpdatedAt(_cursor.getString(_cursorIndexOfUpdatedAt));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count(final String storyLink) {
    final String _sql = "SELECT COUNT(*) FROM StoryChapter WHERE storyLink = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (storyLink == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storyLink);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
