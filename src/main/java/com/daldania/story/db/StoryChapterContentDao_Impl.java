package com.daldania.story.db;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.daldania.story.entity.StoryChapterContent;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class StoryChapterContentDao_Impl implements StoryChapterContentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StoryChapterContent> __insertionAdapterOfStoryChapterContent;

  public StoryChapterContentDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStoryChapterContent = new EntityInsertionAdapter<StoryChapterContent>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `StoryChapterContent` (`chapterLink`,`content`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final StoryChapterContent entity) {
        if (entity.getChapterLink() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getChapterLink());
        }
        if (entity.getContent() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getContent());
        }
      }
    };
  }

  @Override
  public void insert(final StoryChapterContent content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStoryChapterContent.insert(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public StoryChapterContent findOne(final String chapterLink) {
    final String _sql = "SELECT * FROM StoryChapterContent WHERE chapterLink = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chapterLink == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chapterLink);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChapterLink = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterLink");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final StoryChapterContent _result;
      if (_cursor.moveToFirst()) {
        _result = new StoryChapterContent();
        final String _tmpChapterLink;
        if (_cursor.isNull(_cursorIndexOfChapterLink)) {
          _tmpChapterLink = null;
        } else {
          _tmpChapterLink = _cursor.getString(_cursorIndexOfChapterLink);
        }
        _result.setChapterLink(_tmpChapterLink);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _result.setContent(_tmpContent);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
