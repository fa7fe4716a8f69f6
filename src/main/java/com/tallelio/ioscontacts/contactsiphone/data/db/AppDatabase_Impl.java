/*
 * Supplies Room with AppDatabase's open helper, invalidation tracker and DAO. createOpenHelper
 * wraps a RoomOpenHelper whose delegate creates the Contacts table and the hash row when the file
 * is new. On every open, the delegate hands the database to Room and sets up table tracking before
 * it runs the user callbacks. contactDao builds its ContactDaoImpl once and shares it across
 * threads.
 */
package com.tallelio.ioscontacts.contactsiphone.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.contacts.data.ContactDao;
import app.contacts.data.ContactDaoImpl;

import java.util.HashMap;
import java.util.Set;

/**
 * What Room's processor generates for AppDatabase: it creates the Contacts table exactly as
 * ContactDaoImpl binds it and hands out one ContactDaoImpl.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Stored in room_master_table on create and passed as both the identity hash and the legacy
   * hash. RoomOpenHelper compares the stored value on open, so changing this value without a
   * migration makes an existing file fail to open.
   */
  private static final String IDENTITY_HASH = "de709c81dea85466b348d9f435b7d703";

  /**
   * volatile lets the unlocked read in contactDao see a fully built instance.
   */
  private volatile ContactDao _contactDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes a repeated create harmless; the list fields are stored as TEXT,
        // while id, rawId, starred and lastUpdated may not be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Contacts` (`id` INTEGER NOT NULL, `rawId` INTEGER NOT NULL, `lookupKey` TEXT, `photo` TEXT, `structuredName` TEXT, `phones` TEXT, `mails` TEXT, `postals` TEXT, `events` TEXT, `notes` TEXT, `websites` TEXT, `accountType` TEXT, `accountName` TEXT, `starred` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, `ringtone` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single hash row under id 42, however often this runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Contacts`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Contacts is the only observed table; there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Contacts");
  }

  @Override
  public void clearAllTables() {
    // Room throws here on the main thread unless main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Contacts`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint moves write-ahead log pages into the main file before VACUUM. SQLite
      // refuses VACUUM inside a transaction, hence the check.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ContactDao contactDao() {
    // Double-checked: the lock is taken only until the DAO exists, and the second check stops two
    // threads from each building one.
    if (_contactDao != null) {
      return _contactDao;
    } else {
      synchronized (this) {
        if (_contactDao == null) {
          _contactDao = new ContactDaoImpl(this);
        }
        return _contactDao;
      }
    }
  }
}
