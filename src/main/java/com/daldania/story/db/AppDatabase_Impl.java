package com.daldania.story.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private volatile StoryDao _storyDao;

  private volatile StoryChapterDao _storyChapterDao;

  private volatile StoryChapterContentDao _storyChapterContentDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Story` (`link` TEXT NOT NULL, `type` TEXT, `status` TEXT, `name` TEXT, `score` INTEGER NOT NULL, `hot` INTEGER NOT NULL, `image` TEXT, `author` TEXT, `desc` TEXT, `newest` TEXT, `newestTime` INTEGER NOT NULL, `inShelf` INTEGER NOT NULL, `inHistory` INTEGER NOT NULL, `durChapter` INTEGER NOT NULL, `durChapterPage` INTEGER NOT NULL, `finalDate` INTEGER NOT NULL, `finalChapterName` TEXT, `__type` TEXT, `className` TEXT, `objectId` TEXT, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`link`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `StoryChapter` (`link` TEXT NOT NULL, `chapterName` TEXT, `chapterIndex` INTEGER NOT NULL, `content` TEXT, `storyName` TEXT, `storyLink` TEXT, `storyAuthor` TEXT, `__type` TEXT, `className` TEXT, `objectId` TEXT, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`link`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `StoryChapterContent` (`chapterLink` TEXT NOT NULL, `content` TEXT, PRIMARY KEY(`chapterLink`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6d5fae106bb1cf2d2342df8dcdde9405')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Story`");
        db.execSQL("DROP TABLE IF EXISTS `StoryChapter`");
        db.execSQL("DROP TABLE IF EXISTS `StoryChapterContent`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsStory = new HashMap<String, TableInfo.Column>(22);
        _columnsStory.put("link", new TableInfo.Column("link", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("hot", new TableInfo.Column("hot", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("newest", new TableInfo.Column("newest", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("newestTime", new TableInfo.Column("newestTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("inShelf", new TableInfo.Column("inShelf", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("inHistory", new TableInfo.Column("inHistory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("durChapter", new TableInfo.Column("durChapter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("durChapterPage", new TableInfo.Column("durChapterPage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("finalDate", new TableInfo.Column("finalDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("finalChapterName", new TableInfo.Column("finalChapterName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("__type", new TableInfo.Column("__type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("className", new TableInfo.Column("className", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("objectId", new TableInfo.Column("objectId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStory = new TableInfo("Story", _columnsStory, _foreignKeysStory, _indicesStory);
        final TableInfo _existingStory = TableInfo.read(db, "Story");
        if (!_infoStory.equals(_existingStory)) {
          return new RoomOpenHelper.ValidationResult(false, "Story(com.daldania.story.entity.Story).\n"
                  + " Expected:\n" + _infoStory + "\n"
                  + " Found:\n" + _existingStory);
        }
        final HashMap<String, TableInfo.Column> _columnsStoryChapter = new HashMap<String, TableInfo.Column>(12);
        _columnsStoryChapter.put("link", new TableInfo.Column("link", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryChapter.put("chapterName", new TableInfo.Column("chapterName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryChapter.put("chapterIndex", new TableInfo.Column("chapterIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryChapter.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryChapter.put("storyName", new TableInfo.Column("storyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryChapter.put("storyLink", new TableInfo.Column("storyLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryChapter.put("storyAuthor", new TableInfo.Column("storyAuthor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryChapter.put("__type", new TableInfo.Column("__type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryChapter.put("className", new TableInfo.Column("className", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryChapter.put("objectId", new TableInfo.Column("objectId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryChapter.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryChapter.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStoryChapter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStoryChapter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStoryChapter = new TableInfo("StoryChapter", _columnsStoryChapter, _foreignKeysStoryChapter, _indicesStoryChapter);
        final TableInfo _existingStoryChapter = TableInfo.read(db, "StoryChapter");
        if (!_infoStoryChapter.equals(_existingStoryChapter)) {
          return new RoomOpenHelper.ValidationResult(false, "StoryChapter(com.daldania.story.entity.StoryChapter).\n"
                  + " Expected:\n" + _infoStoryChapter + "\n"
                  + " Found:\n" + _existingStoryChapter);
        }
        final HashMap<String, TableInfo.Column> _columnsStoryChapterContent = new HashMap<String, TableInfo.Column>(2);
        _columnsStoryChapterContent.put("chapterLink", new TableInfo.Column("chapterLink", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryChapterContent.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStoryChapterContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStoryChapterContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStoryChapterContent = new TableInfo("StoryChapterContent", _columnsStoryChapterContent, _foreignKeysStoryChapterContent, _indicesStoryChapterContent);
        final TableInfo _existingStoryChapterContent = TableInfo.read(db, "StoryChapterContent");
        if (!_infoStoryChapterContent.equals(_existingStoryChapterContent)) {
          return new RoomOpenHelper.ValidationResult(false, "StoryChapterContent(com.daldania.story.entity.StoryChapterContent).\n"
                  + " Expected:\n" + _infoStoryChapterContent + "\n"
                  + " Found:\n" + _existingStoryChapterContent);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6d5fae106bb1cf2d2342df8dcdde9405", "a3d2d9070cfb49e5626d116615d98bd3");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Story","StoryChapter","StoryChapterContent");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Story`");
      _db.execSQL("DELETE FROM `StoryChapter`");
      _db.execSQL("DELETE FROM `StoryChapterContent`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The committed StoryDao_Impl and StoryChapterDao_Impl have no getRequiredConverters(); no
    // DAO here uses a type converter, so theirs are empty lists too.
    _typeConvertersMap.put(StoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(StoryChapterDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(StoryChapterContentDao.class, StoryChapterContentDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public StoryDao getStoryDao() {
    if (_storyDao != null) {
      return _storyDao;
    } else {
      synchronized(this) {
        if(_storyDao == null) {
          _storyDao = new StoryDao_Impl(this);
        }
        return _storyDao;
      }
    }
  }

  @Override
  public StoryChapterDao getStoryChapterDao() {
    if (_storyChapterDao != null) {
      return _storyChapterDao;
    } else {
      synchronized(this) {
        if(_storyChapterDao == null) {
          _storyChapterDao = new StoryChapterDao_Impl(this);
        }
        return _storyChapterDao;
      }
    }
  }

  @Override
  public StoryChapterContentDao getStoryChapterContentDao() {
    if (_storyChapterContentDao != null) {
      return _storyChapterContentDao;
    } else {
      synchronized(this) {
        if(_storyChapterContentDao == null) {
          _storyChapterContentDao = new StoryChapterContentDao_Impl(this);
        }
        return _storyChapterContentDao;
      }
    }
  }
}
