/*
 * Stores and loads Story records in the SQLite table Story through a Room database. The
 * constructor prepares four statement helpers once, and the write methods reuse them: an
 * insert-or-replace adapter, a delete adapter and an update adapter that both match rows by link,
 * and a shared DELETE for the whole table. Each write method runs its helper inside a transaction
 * that it begins and ends on the same database. Each read method runs a SELECT, looks up column
 * positions by name, and copies every column of each row into a new Story through its setters. The
 * flags inShelf and inHistory are stored as 0 or 1, and the shelf, history and cache queries
 * filter on those integers.
 */
package com.daldania.story.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.daldania.story.entity.Story;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method here is synchronous and blocks the calling thread until SQLite has finished, so the
 * caller decides which thread does the database work.
 */
public final class StoryDao_Impl implements StoryDao {
  /**
   * Database shared by all the helpers and queries. Its beginTransaction and endTransaction
   * bracket every write, and DBUtil.query reads through it.
   */
  private final RoomDatabase __db;

  /**
   * Reusable INSERT OR REPLACE statement that binds 22 columns per Story. Both insert and
   * insertList go through it.
   */
  private final EntityInsertionAdapter<Story> __insertionAdapterOfStory;

  /**
   * Reusable DELETE keyed on link alone. delete uses it for one Story and deleteList uses it for
   * many.
   */
  private final EntityDeletionOrUpdateAdapter<Story> __deletionAdapterOfStory;

  /**
   * Reusable UPDATE that rewrites all 22 columns of the row whose link equals the Story's link.
   */
  private final EntityDeletionOrUpdateAdapter<Story> __updateAdapterOfStory;

  /**
   * Statement that empties the table. deleteAll must acquire it and hand it back with release,
   * because one compiled statement is shared between calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the helpers, and no SQL runs here. Each anonymous subclass supplies its SQL
   * through createQuery and its parameter binding through bind. The base classes compile and reuse
   * that statement when a write method asks for it.
   */
  public StoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStory = new EntityInsertionAdapter<Story>(__db) {
      @Override
      public String createQuery() {
        // When this row clashes with an existing row's unique or primary key, OR REPLACE removes
        // that row and inserts this one, so insert also overwrites a stored Story. The order of
        // the column list fixes the placeholder numbers that bind uses: __type is 1, link is 4,
        // inShelf is 15 and updatedAt is 22. Adding or moving a column therefore means renumbering
        // every bind call after it.
        return "INSERT OR REPLACE INTO `Story` (`__type`,`className`,`objectId`,`link`,`type`,`status`,`name`,`score`,`hot`,`image`,`author`,`desc`,`newest`,`newestTime`,`inShelf`,`inHistory`,`durChapter`,`durChapterPage`,`finalDate`,`finalChapterName`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Story value) {
        // Every String column follows this pattern. A null getter result is bound with bindNull,
        // so the column stores SQL NULL, and any other value is bound as text. The read methods
        // get that NULL back as a null String.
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
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatus());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        // score and hot are bound with bindLong and have no null branch. The read methods take
        // them back with getInt, so they round-trip as int values.
        stmt.bindLong(8, value.getScore());
        stmt.bindLong(9, value.getHot());
        if (value.getImage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImage());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAuthor());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDesc());
        }
        if (value.getNewest() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNewest());
        }
        // newestTime is written as a 64-bit long and read back with getLong.
        stmt.bindLong(14, value.getNewestTime());
        final int _tmp;
        // Booleans are stored as integers, with true as 1 and false as 0. For example, a Story
        // whose isInShelf() is true gets inShelf = 1, so findShelf returns it while getCacheStory
        // and getStoryNotInShelf skip it.
        _tmp = value.isInShelf() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        final int _tmp_1;
        // inHistory is written the same way. findHistory selects rows where it is 1, and
        // getCacheStory selects rows where it is 0.
        _tmp_1 = value.isInHistory() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        // durChapter and durChapterPage are stored as integers and come back through getInt.
        stmt.bindLong(17, value.getDurChapter());
        stmt.bindLong(18, value.getDurChapterPage());
        // finalDate is the sort key of findShelf and findHistory, which both list the largest
        // value first.
        stmt.bindLong(19, value.getFinalDate());
        if (value.getFinalChapterName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFinalChapterName());
        }
        // createdAt and updatedAt are stored as text, exactly as the getters return them. Nothing
        // in this class parses or sets them.
        if (value.getCreatedAt() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUpdatedAt());
        }
      }
    };
    // Delete adapter. Only the link is bound, so every other field of the passed Story is ignored,
    // and all rows sharing that link are removed.
    this.__deletionAdapterOfStory = new EntityDeletionOrUpdateAdapter<Story>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Story` WHERE `link` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Story value) {
        // A null link binds NULL, and in SQL link = NULL is never true. Deleting a Story without a
        // link therefore removes nothing and raises no error.
        if (value.getLink() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLink());
        }
      }
    };
    // Update adapter that rewrites each column of the matching row from the Story's current
    // fields.
    this.__updateAdapterOfStory = new EntityDeletionOrUpdateAdapter<Story>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT cancels this statement on a constraint violation and raises an exception. The
        // enclosing transaction in update is then never marked successful, so it rolls back. The
        // row is found through WHERE link = ?, which is bound to the same getLink value used as
        // the new link at position 4. Changing a Story's link and then calling update therefore
        // looks for the new link and leaves the row stored under the old link untouched.
        return "UPDATE OR ABORT `Story` SET `__type` = ?,`className` = ?,`objectId` = ?,`link` = ?,`type` = ?,`status` = ?,`name` = ?,`score` = ?,`hot` = ?,`image` = ?,`author` = ?,`desc` = ?,`newest` = ?,`newestTime` = ?,`inShelf` = ?,`inHistory` = ?,`durChapter` = ?,`durChapterPage` = ?,`finalDate` = ?,`finalChapterName` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `link` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Story value) {
        // Placeholders 1 to 22 mirror the insert adapter's binding, in the same column order.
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
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatus());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        stmt.bindLong(8, value.getScore());
        stmt.bindLong(9, value.getHot());
        if (value.getImage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImage());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAuthor());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDesc());
        }
        if (value.getNewest() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNewest());
        }
        stmt.bindLong(14, value.getNewestTime());
        final int _tmp;
        _tmp = value.isInShelf() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isInHistory() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        stmt.bindLong(17, value.getDurChapter());
        stmt.bindLong(18, value.getDurChapterPage());
        stmt.bindLong(19, value.getFinalDate());
        if (value.getFinalChapterName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFinalChapterName());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUpdatedAt());
        }
        // Placeholder 23 is the WHERE key. A null link binds NULL, which matches no row, so the
        // update then changes nothing.
        if (value.getLink() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLink());
        }
      }
    };
    // Full-table delete, held as a shared statement so the compiled SQL is reused across deleteAll
    // calls.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so rows on the shelf and in the history are removed along with
        // cached ones.
        final String _query = "DELETE FROM Story";
        return _query;
      }
    };
  }

  /**
   * Inserts one Story and overwrites a conflicting row. assertNotSuspendingTransaction is Room's
   * check that this blocking call is not made inside a suspending transaction.
   * setTransactionSuccessful is reached only if the insert did not throw. endTransaction in
   * finally then commits, or rolls back when the mark is missing, and any exception still reaches
   * the caller.
   */
  @Override
  public void insert(final Story story) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStory.insert(story);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the rows whose link equals the story's link. handle returns the number of rows
   * removed, but that count is dropped here. A Story with no matching row deletes nothing, and the
   * caller gets no signal.
   */
  @Override
  public void delete(final Story story) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfStory.handle(story);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the row matching the story's link in one transaction. The affected-row count from
   * handle is dropped, so an update for a link that is not stored does nothing silently and,
   * unlike insert, adds no row.
   */
  @Override
  public void update(final Story story) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfStory.handle(story);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the link-keyed delete once per list element under a single transaction. Either all
   * deletions commit or, if one throws, none of them do. An empty list runs no DELETE and commits
   * an empty transaction.
   */
  @Override
  public void deleteList(final List<Story> storyList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfStory.handleMultiple(storyList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts every Story with the insert-or-replace statement inside one transaction, reusing the
   * compiled statement for each element. Elements run in list order, so if two of them clash on a
   * unique key, the later one replaces the earlier and only the later one remains.
   */
  @Override
  public void insertList(final List<Story> storyList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStory.insert(storyList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table. The shared statement is acquired before the transaction starts and released
   * in finally after endTransaction, so it goes back for the next call even when the delete
   * throws.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but that count is not passed back
      // to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns every stored Story in whatever order SQLite yields, since the query has no ORDER BY.
   */
  @Override
  public List<Story> findAll() {
    final String _sql = "SELECT * FROM Story";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for zero arguments. It must be
    // handed back with release once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread, without copying the cursor and without a cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name once, before the loop. getColumnIndexOrThrow throws if
      // a column is missing from the result, for example when the stored table lacks it. Two names
      // look alike: _cursorIndexOfType points at __type and _cursorIndexOfType_1 points at type,
      // and swapping them would exchange those two fields without any error.
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "__type");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfHot = CursorUtil.getColumnIndexOrThrow(_cursor, "hot");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfNewest = CursorUtil.getColumnIndexOrThrow(_cursor, "newest");
      final int _cursorIndexOfNewestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "newestTime");
      final int _cursorIndexOfInShelf = CursorUtil.getColumnIndexOrThrow(_cursor, "inShelf");
      final int _cursorIndexOfInHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "inHistory");
      final int _cursorIndexOfDurChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "durChapter");
      final int _cursorIndexOfDurChapterPage = CursorUtil.getColumnIndexOrThrow(_cursor, "durChapterPage");
      final int _cursorIndexOfFinalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finalDate");
      final int _cursorIndexOfFinalChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "finalChapterName");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      // The list is presized to the row count. An empty table yields an empty list, never null.
      final List<Story> _result = new ArrayList<Story>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Story _item;
        // A fresh Story is built for each row and filled only through setters. Story therefore
        // needs a no-argument constructor and a setter for each column.
        _item = new Story();
        final String _tmp;
        // getString returns null for SQL NULL, so a field written as null reads back as null.
        _tmp = _cursor.getString(_cursorIndexOfType);
        _item.set__type(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfClassName);
        _item.setClassName(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfObjectId);
        _item.setObjectId(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfLink);
        _item.setLink(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfType_1);
        _item.setType(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmp_5);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmp_6);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfScore);
        _item.setScore(_tmp_7);
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfHot);
        _item.setHot(_tmp_8);
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmp_9);
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfAuthor);
        _item.setAuthor(_tmp_10);
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfDesc);
        _item.setDesc(_tmp_11);
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfNewest);
        _item.setNewest(_tmp_12);
        final long _tmp_13;
        _tmp_13 = _cursor.getLong(_cursorIndexOfNewestTime);
        _item.setNewestTime(_tmp_13);
        final boolean _tmp_14;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfInShelf);
        // Any nonzero stored value reads as true, and only 0 reads as false.
        _tmp_14 = _tmp_15 != 0;
        _item.setInShelf(_tmp_14);
        final boolean _tmp_16;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfInHistory);
        _tmp_16 = _tmp_17 != 0;
        _item.setInHistory(_tmp_16);
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfDurChapter);
        _item.setDurChapter(_tmp_18);
        final int _tmp_19;
        _tmp_19 = _cursor.getInt(_cursorIndexOfDurChapterPage);
        _item.setDurChapterPage(_tmp_19);
        final long _tmp_20;
        _tmp_20 = _cursor.getLong(_cursorIndexOfFinalDate);
        _item.setFinalDate(_tmp_20);
        final String _tmp_21;
        _tmp_21 = _cursor.getString(_cursorIndexOfFinalChapterName);
        _item.setFinalChapterName(_tmp_21);
        final String _tmp_22;
        _tmp_22 = _cursor.getString(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmp_22);
        final String _tmp_23;
        _tmp_23 = _cursor.getString(_cursorIndexOfUpdatedAt);
        _item.setUpdatedAt(_tmp_23);
        // Each mapped row is appended in cursor order.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, even when a column lookup
      // or a setter throws, so neither is left open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the stories that are neither on the shelf nor in the history, meaning rows with
   * inShelf = 0 and inHistory = 0. A row with inShelf 0 and inHistory 1, for instance, is left
   * out. There is no ORDER BY, so the order is unspecified.
   */
  @Override
  public List<Story> getCacheStory() {
    final String _sql = "SELECT * FROM Story where inShelf = 0 and inHistory = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookup and row mapping follow findAll step for step, including the split between
      // _cursorIndexOfType for __type and _cursorIndexOfType_1 for type.
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "__type");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfHot = CursorUtil.getColumnIndexOrThrow(_cursor, "hot");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfNewest = CursorUtil.getColumnIndexOrThrow(_cursor, "newest");
      final int _cursorIndexOfNewestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "newestTime");
      final int _cursorIndexOfInShelf = CursorUtil.getColumnIndexOrThrow(_cursor, "inShelf");
      final int _cursorIndexOfInHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "inHistory");
      final int _cursorIndexOfDurChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "durChapter");
      final int _cursorIndexOfDurChapterPage = CursorUtil.getColumnIndexOrThrow(_cursor, "durChapterPage");
      final int _cursorIndexOfFinalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finalDate");
      final int _cursorIndexOfFinalChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "finalChapterName");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      // Presized to the matching row count. No qualifying row gives an empty list.
      final List<Story> _result = new ArrayList<Story>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Story _item;
        _item = new Story();
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfType);
        _item.set__type(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfClassName);
        _item.setClassName(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfObjectId);
        _item.setObjectId(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfLink);
        _item.setLink(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfType_1);
        _item.setType(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmp_5);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmp_6);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfScore);
        _item.setScore(_tmp_7);
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfHot);
        _item.setHot(_tmp_8);
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmp_9);
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfAuthor);
        _item.setAuthor(_tmp_10);
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfDesc);
        _item.setDesc(_tmp_11);
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfNewest);
        _item.setNewest(_tmp_12);
        final long _tmp_13;
        _tmp_13 = _cursor.getLong(_cursorIndexOfNewestTime);
        _item.setNewestTime(_tmp_13);
        final boolean _tmp_14;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfInShelf);
        // As in findAll, the stored integer becomes a boolean. Every row reaching this point has
        // inShelf 0 and inHistory 0, so both flags read false.
        _tmp_14 = _tmp_15 != 0;
        _item.setInShelf(_tmp_14);
        final boolean _tmp_16;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfInHistory);
        _tmp_16 = _tmp_17 != 0;
        _item.setInHistory(_tmp_16);
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfDurChapter);
        _item.setDurChapter(_tmp_18);
        final int _tmp_19;
        _tmp_19 = _cursor.getInt(_cursorIndexOfDurChapterPage);
        _item.setDurChapterPage(_tmp_19);
        final long _tmp_20;
        _tmp_20 = _cursor.getLong(_cursorIndexOfFinalDate);
        _item.setFinalDate(_tmp_20);
        final String _tmp_21;
        _tmp_21 = _cursor.getString(_cursorIndexOfFinalChapterName);
        _item.setFinalChapterName(_tmp_21);
        final String _tmp_22;
        _tmp_22 = _cursor.getString(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmp_22);
        final String _tmp_23;
        _tmp_23 = _cursor.getString(_cursorIndexOfUpdatedAt);
        _item.setUpdatedAt(_tmp_23);
        _result.add(_item);
      }
      // Returns an empty list, not null, when no row qualifies.
      return _result;
    } finally {
      // Releases the cursor and the pooled query on every exit path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all stories not on the shelf, whether or not they are in the history. Its result holds
   * every row that getCacheStory returns, plus the rows with inHistory = 1.
   */
  @Override
  public List<Story> getStoryNotInShelf() {
    // There is no ORDER BY here either, so callers cannot rely on the sequence of the result.
    final String _sql = "SELECT * FROM Story where inShelf = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "__type");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfHot = CursorUtil.getColumnIndexOrThrow(_cursor, "hot");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfNewest = CursorUtil.getColumnIndexOrThrow(_cursor, "newest");
      final int _cursorIndexOfNewestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "newestTime");
      final int _cursorIndexOfInShelf = CursorUtil.getColumnIndexOrThrow(_cursor, "inShelf");
      final int _cursorIndexOfInHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "inHistory");
      final int _cursorIndexOfDurChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "durChapter");
      final int _cursorIndexOfDurChapterPage = CursorUtil.getColumnIndexOrThrow(_cursor, "durChapterPage");
      final int _cursorIndexOfFinalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finalDate");
      final int _cursorIndexOfFinalChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "finalChapterName");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      // Mapping below matches findAll. Each row's inShelf reads false because of the filter, while
      // inHistory may be either value.
      final List<Story> _result = new ArrayList<Story>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Story _item;
        _item = new Story();
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfType);
        _item.set__type(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfClassName);
        _item.setClassName(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfObjectId);
        _item.setObjectId(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfLink);
        _item.setLink(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfType_1);
        _item.setType(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmp_5);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmp_6);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfScore);
        _item.setScore(_tmp_7);
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfHot);
        _item.setHot(_tmp_8);
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmp_9);
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfAuthor);
        _item.setAuthor(_tmp_10);
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfDesc);
        _item.setDesc(_tmp_11);
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfNewest);
        _item.setNewest(_tmp_12);
        final long _tmp_13;
        _tmp_13 = _cursor.getLong(_cursorIndexOfNewestTime);
        _item.setNewestTime(_tmp_13);
        final boolean _tmp_14;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfInShelf);
        _tmp_14 = _tmp_15 != 0;
        _item.setInShelf(_tmp_14);
        final boolean _tmp_16;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfInHistory);
        _tmp_16 = _tmp_17 != 0;
        _item.setInHistory(_tmp_16);
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfDurChapter);
        _item.setDurChapter(_tmp_18);
        final int _tmp_19;
        _tmp_19 = _cursor.getInt(_cursorIndexOfDurChapterPage);
        _item.setDurChapterPage(_tmp_19);
        final long _tmp_20;
        _tmp_20 = _cursor.getLong(_cursorIndexOfFinalDate);
        _item.setFinalDate(_tmp_20);
        final String _tmp_21;
        _tmp_21 = _cursor.getString(_cursorIndexOfFinalChapterName);
        _item.setFinalChapterName(_tmp_21);
        final String _tmp_22;
        _tmp_22 = _cursor.getString(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmp_22);
        final String _tmp_23;
        _tmp_23 = _cursor.getString(_cursorIndexOfUpdatedAt);
        _item.setUpdatedAt(_tmp_23);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and query are released in finally, just as in the other readers.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists shelf stories with the largest finalDate first. The filter compares against exactly 1,
   * which is what the binders write for true. Rows with equal finalDate come back in no fixed
   * order.
   */
  @Override
  public List<Story> findShelf() {
    // A stored inShelf other than 0 or 1 would read as true but would not match here. Only writes
    // made through other code could produce such a value, since this class writes only 0 or 1.
    final String _sql = "SELECT * FROM Story where inShelf = 1 order by finalDate desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "__type");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfHot = CursorUtil.getColumnIndexOrThrow(_cursor, "hot");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfNewest = CursorUtil.getColumnIndexOrThrow(_cursor, "newest");
      final int _cursorIndexOfNewestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "newestTime");
      final int _cursorIndexOfInShelf = CursorUtil.getColumnIndexOrThrow(_cursor, "inShelf");
      final int _cursorIndexOfInHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "inHistory");
      final int _cursorIndexOfDurChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "durChapter");
      final int _cursorIndexOfDurChapterPage = CursorUtil.getColumnIndexOrThrow(_cursor, "durChapterPage");
      final int _cursorIndexOfFinalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finalDate");
      final int _cursorIndexOfFinalChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "finalChapterName");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      // Rows arrive already sorted by SQLite, and the loop keeps that order in the list.
      final List<Story> _result = new ArrayList<Story>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Story _item;
        _item = new Story();
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfType);
        _item.set__type(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfClassName);
        _item.setClassName(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfObjectId);
        _item.setObjectId(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfLink);
        _item.setLink(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfType_1);
        _item.setType(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmp_5);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmp_6);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfScore);
        _item.setScore(_tmp_7);
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfHot);
        _item.setHot(_tmp_8);
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmp_9);
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfAuthor);
        _item.setAuthor(_tmp_10);
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfDesc);
        _item.setDesc(_tmp_11);
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfNewest);
        _item.setNewest(_tmp_12);
        final long _tmp_13;
        _tmp_13 = _cursor.getLong(_cursorIndexOfNewestTime);
        _item.setNewestTime(_tmp_13);
        final boolean _tmp_14;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfInShelf);
        _tmp_14 = _tmp_15 != 0;
        _item.setInShelf(_tmp_14);
        final boolean _tmp_16;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfInHistory);
        _tmp_16 = _tmp_17 != 0;
        _item.setInHistory(_tmp_16);
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfDurChapter);
        _item.setDurChapter(_tmp_18);
        final int _tmp_19;
        _tmp_19 = _cursor.getInt(_cursorIndexOfDurChapterPage);
        _item.setDurChapterPage(_tmp_19);
        final long _tmp_20;
        _tmp_20 = _cursor.getLong(_cursorIndexOfFinalDate);
        _item.setFinalDate(_tmp_20);
        final String _tmp_21;
        _tmp_21 = _cursor.getString(_cursorIndexOfFinalChapterName);
        _item.setFinalChapterName(_tmp_21);
        final String _tmp_22;
        _tmp_22 = _cursor.getString(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmp_22);
        final String _tmp_23;
        _tmp_23 = _cursor.getString(_cursorIndexOfUpdatedAt);
        _item.setUpdatedAt(_tmp_23);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists history stories, newest finalDate first, with the same exact-1 filter and tie behaviour
   * as findShelf. A Story can appear both here and in findShelf, because the two flags are
   * independent columns.
   */
  @Override
  public List<Story> findHistory() {
    // The sorting happens in SQL, so finalDate values written by insert or update decide the
    // position directly.
    final String _sql = "SELECT * FROM Story where inHistory = 1 order by finalDate desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "__type");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfHot = CursorUtil.getColumnIndexOrThrow(_cursor, "hot");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfNewest = CursorUtil.getColumnIndexOrThrow(_cursor, "newest");
      final int _cursorIndexOfNewestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "newestTime");
      final int _cursorIndexOfInShelf = CursorUtil.getColumnIndexOrThrow(_cursor, "inShelf");
      final int _cursorIndexOfInHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "inHistory");
      final int _cursorIndexOfDurChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "durChapter");
      final int _cursorIndexOfDurChapterPage = CursorUtil.getColumnIndexOrThrow(_cursor, "durChapterPage");
      final int _cursorIndexOfFinalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finalDate");
      final int _cursorIndexOfFinalChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "finalChapterName");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      // Same per-row mapping as findAll, and the list keeps the descending finalDate order.
      final List<Story> _result = new ArrayList<Story>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Story _item;
        _item = new Story();
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfType);
        _item.set__type(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfClassName);
        _item.setClassName(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfObjectId);
        _item.setObjectId(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfLink);
        _item.setLink(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfType_1);
        _item.setType(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmp_5);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmp_6);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfScore);
        _item.setScore(_tmp_7);
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfHot);
        _item.setHot(_tmp_8);
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmp_9);
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfAuthor);
        _item.setAuthor(_tmp_10);
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfDesc);
        _item.setDesc(_tmp_11);
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfNewest);
        _item.setNewest(_tmp_12);
        final long _tmp_13;
        _tmp_13 = _cursor.getLong(_cursorIndexOfNewestTime);
        _item.setNewestTime(_tmp_13);
        final boolean _tmp_14;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfInShelf);
        _tmp_14 = _tmp_15 != 0;
        _item.setInShelf(_tmp_14);
        final boolean _tmp_16;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfInHistory);
        _tmp_16 = _tmp_17 != 0;
        _item.setInHistory(_tmp_16);
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfDurChapter);
        _item.setDurChapter(_tmp_18);
        final int _tmp_19;
        _tmp_19 = _cursor.getInt(_cursorIndexOfDurChapterPage);
        _item.setDurChapterPage(_tmp_19);
        final long _tmp_20;
        _tmp_20 = _cursor.getLong(_cursorIndexOfFinalDate);
        _item.setFinalDate(_tmp_20);
        final String _tmp_21;
        _tmp_21 = _cursor.getString(_cursorIndexOfFinalChapterName);
        _item.setFinalChapterName(_tmp_21);
        final String _tmp_22;
        _tmp_22 = _cursor.getString(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmp_22);
        final String _tmp_23;
        _tmp_23 = _cursor.getString(_cursorIndexOfUpdatedAt);
        _item.setUpdatedAt(_tmp_23);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are released on every path out of the method.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one Story by its link. The link is bound as the single query argument, so its text is
   * never pasted into the SQL.
   */
  @Override
  public Story findOne(final String startLink) {
    final String _sql = "SELECT * FROM Story WHERE link = ?";
    // The pooled query is sized for one argument, and placeholder 1 receives startLink.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null startLink binds NULL, and link = NULL matches no row, so the method then returns
    // null.
    if (startLink == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startLink);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved exactly as in findAll, with the same __type and type
      // distinction.
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "__type");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfHot = CursorUtil.getColumnIndexOrThrow(_cursor, "hot");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfNewest = CursorUtil.getColumnIndexOrThrow(_cursor, "newest");
      final int _cursorIndexOfNewestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "newestTime");
      final int _cursorIndexOfInShelf = CursorUtil.getColumnIndexOrThrow(_cursor, "inShelf");
      final int _cursorIndexOfInHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "inHistory");
      final int _cursorIndexOfDurChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "durChapter");
      final int _cursorIndexOfDurChapterPage = CursorUtil.getColumnIndexOrThrow(_cursor, "durChapterPage");
      final int _cursorIndexOfFinalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finalDate");
      final int _cursorIndexOfFinalChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "finalChapterName");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final Story _result;
      // moveToFirst maps only the first row. If several rows share the link, the rest are ignored,
      // and without ORDER BY which row comes first is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new Story();
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfType);
        _result.set__type(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfClassName);
        _result.setClassName(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfObjectId);
        _result.setObjectId(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfLink);
        _result.setLink(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfType_1);
        _result.setType(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
        _result.setStatus(_tmp_5);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmp_6);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfScore);
        _result.setScore(_tmp_7);
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfHot);
        _result.setHot(_tmp_8);
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfImage);
        _result.setImage(_tmp_9);
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfAuthor);
        _result.setAuthor(_tmp_10);
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfDesc);
        _result.setDesc(_tmp_11);
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfNewest);
        _result.setNewest(_tmp_12);
        final long _tmp_13;
        _tmp_13 = _cursor.getLong(_cursorIndexOfNewestTime);
        _result.setNewestTime(_tmp_13);
        final boolean _tmp_14;
        final int _tmp_15;
        // Any nonzero stored value reads as true here too.
        _tmp_15 = _cursor.getInt(_cursorIndexOfInShelf);
        _tmp_14 = _tmp_15 != 0;
        _result.setInShelf(_tmp_14);
        final boolean _tmp_16;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfInHistory);
        _tmp_16 = _tmp_17 != 0;
        _result.setInHistory(_tmp_16);
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfDurChapter);
        _result.setDurChapter(_tmp_18);
        final int _tmp_19;
        _tmp_19 = _cursor.getInt(_cursorIndexOfDurChapterPage);
        _result.setDurChapterPage(_tmp_19);
        final long _tmp_20;
        _tmp_20 = _cursor.getLong(_cursorIndexOfFinalDate);
        _result.setFinalDate(_tmp_20);
        final String _tmp_21;
        _tmp_21 = _cursor.getString(_cursorIndexOfFinalChapterName);
        _result.setFinalChapterName(_tmp_21);
        final String _tmp_22;
        _tmp_22 = _cursor.getString(_cursorIndexOfCreatedAt);
        _result.setCreatedAt(_tmp_22);
        final String _tmp_23;
        _tmp_23 = _cursor.getString(_cursorIndexOfUpdatedAt);
        _result.setUpdatedAt(_tmp_23);
      } else {
        // No matching row yields null, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and pooled query are released on every exit, including the null result.
      _cursor.close();
      _statement.release();
    }
  }
}
