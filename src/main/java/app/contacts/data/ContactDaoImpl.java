/*
 * Reads and writes Contact rows in the SQLite table Contacts through Room. Nested values such as
 * photo, name, phones and notes are stored as JSON text. One shared Converters instance turns them
 * into strings on insert and update, and back into objects on every read. Each write method
 * (insert, update, delete, deleteAll) runs in its own transaction, so all the contacts passed to
 * one call are committed or rolled back together. Reads come in a blocking form (getById, getAll)
 * and a LiveData form (observeAll, observeById). The LiveData form runs its query again whenever
 * the Contacts table is invalidated.
 */
package app.contacts.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.Converters;

import model.Contact;
import model.ContactEvent;
import model.ContactName;
import model.ContactNote;
import model.ContactPhoto;
import model.Email;
import model.Phone;
import model.PostalAddress;
import model.Website;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All fields are final and assigned once, during construction. Before touching the database, each
 * method asserts that it is not running inside a suspending transaction.
 */
public final class ContactDaoImpl implements ContactDao {
  /**
   * The Room database that every adapter, shared statement and query here is bound to. Its
   * beginTransaction, setTransactionSuccessful and endTransaction calls bracket each write.
   */
  public final RoomDatabase database;

  /**
   * The insert and update binders use the xToJson side of this instance, and all four readers use
   * the jsonToX side. The two sides must agree on format, or a saved contact will not read back
   * equal.
   */
  public final Converters contactConverters = new Converters();

  /**
   * Writes all sixteen columns of each contact. Only insert uses it.
   */
  public final EntityInsertionAdapter<Contact> insertAdapter;

  /**
   * Binds only the contact's id. Only delete uses it.
   */
  public final ContactDeleteAdapter deleteAdapter;

  /**
   * Writes all sixteen columns and then uses the id a second time to select the row to change.
   * Only update uses it.
   */
  public final EntityDeletionOrUpdateAdapter<Contact> updateAdapter;

  /**
   * Acquired and released around each deleteAll call, so one compiled statement is reused between
   * calls.
   */
  public final DeleteAllContactsStatement deleteAllStatement;

  /**
   * The field initializer for contactConverters runs before this body, so the anonymous binders
   * below can safely capture it.
   */
  public ContactDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Contact>(database) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final Contact entity) {
        // Positions 1 to 16 follow the column order in createQuery. Adding or reordering a column
        // means changing the binder and the SQL text together.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.rawId);
        // Nullable text columns are bound with bindNull when the field is null, instead of going
        // through bindString.
        if (entity.lookupKey == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.lookupKey);
        }
        // The JSON columns are bound with bindString and have no null branch. Each xToJson
        // converter must therefore return a non-null string for every contact it is given.
        final String _tmp = contactConverters.photoToJson(entity.photo);
        statement.bindString(4, _tmp);
        final String _tmp_1 = contactConverters.nameToJson(entity.structuredName);
        statement.bindString(5, _tmp_1);
        final String _tmp_2 = contactConverters.phonesToJson(entity.phones);
        statement.bindString(6, _tmp_2);
        final String _tmp_3 = contactConverters.mailsToJson(entity.mails);
        statement.bindString(7, _tmp_3);
        final String _tmp_4 = contactConverters.postalsToJson(entity.postals);
        statement.bindString(8, _tmp_4);
        final String _tmp_5 = contactConverters.eventsToJson(entity.events);
        statement.bindString(9, _tmp_5);
        final String _tmp_6 = contactConverters.notesToJson(entity.notes);
        statement.bindString(10, _tmp_6);
        final String _tmp_7 = contactConverters.websitesToJson(entity.websites);
        statement.bindString(11, _tmp_7);
        if (entity.accountType == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.accountType);
        }
        if (entity.accountName == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.accountName);
        }
        // The boolean is stored as an integer: true becomes 1 and false becomes 0. The readers
        // turn any non-zero value back into true.
        final int _tmp_8 = entity.starred ? 1 : 0;
        statement.bindLong(14, _tmp_8);
        // lastUpdated is stored as the raw long, with no conversion.
        statement.bindLong(15, entity.lastUpdated);
        if (entity.ringtone == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.ringtone);
        }
      }

      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation fails this statement and throws. The insert method
        // then skips setTransactionSuccessful, which rolls back the whole batch.
        return "INSERT OR ABORT INTO `Contacts` (`id`,`rawId`,`lookupKey`,`photo`,`structuredName`,`phones`,`mails`,`postals`,`events`,`notes`,`websites`,`accountType`,`accountName`,`starred`,`lastUpdated`,`ringtone`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.deleteAdapter = new ContactDeleteAdapter(database);
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Contact>(database) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final Contact entity) {
        // Columns 1 to 16 are bound exactly as in the insert binder, including the null checks and
        // the JSON conversions. A change to one binder has to be mirrored in the other.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.rawId);
        if (entity.lookupKey == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.lookupKey);
        }
        final String _tmp = contactConverters.photoToJson(entity.photo);
        statement.bindString(4, _tmp);
        final String _tmp_1 = contactConverters.nameToJson(entity.structuredName);
        statement.bindString(5, _tmp_1);
        final String _tmp_2 = contactConverters.phonesToJson(entity.phones);
        statement.bindString(6, _tmp_2);
        final String _tmp_3 = contactConverters.mailsToJson(entity.mails);
        statement.bindString(7, _tmp_3);
        final String _tmp_4 = contactConverters.postalsToJson(entity.postals);
        statement.bindString(8, _tmp_4);
        final String _tmp_5 = contactConverters.eventsToJson(entity.events);
        statement.bindString(9, _tmp_5);
        final String _tmp_6 = contactConverters.notesToJson(entity.notes);
        statement.bindString(10, _tmp_6);
        final String _tmp_7 = contactConverters.websitesToJson(entity.websites);
        statement.bindString(11, _tmp_7);
        if (entity.accountType == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.accountType);
        }
        if (entity.accountName == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.accountName);
        }
        final int _tmp_8 = entity.starred ? 1 : 0;
        statement.bindLong(14, _tmp_8);
        statement.bindLong(15, entity.lastUpdated);
        if (entity.ringtone == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.ringtone);
        }
        // The 17th placeholder is the WHERE id. Because the contact's own id fills it, the SET id
        // clause rewrites the key to the same value. A contact whose id matches no row changes
        // nothing and raises no error.
        statement.bindLong(17, entity.id);
      }

      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation during the update throw instead of being resolved
        // silently.
        return "UPDATE OR ABORT `Contacts` SET `id` = ?,`rawId` = ?,`lookupKey` = ?,`photo` = ?,`structuredName` = ?,`phones` = ?,`mails` = ?,`postals` = ?,`events` = ?,`notes` = ?,`websites` = ?,`accountType` = ?,`accountName` = ?,`starred` = ?,`lastUpdated` = ?,`ringtone` = ? WHERE `id` = ?";
      }
    };
    this.deleteAllStatement = new DeleteAllContactsStatement(database);
  }

  @Override
  public void update(final Contact... contact) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.updateAdapter.handleMultiple(contact);
      // The transaction is marked successful only after every row has been written. A failure
      // anywhere before this point leads to a rollback.
      this.database.setTransactionSuccessful();
    } finally {
      // In the finally block, endTransaction commits when the transaction was marked successful
      // and rolls back otherwise, so the transaction is always closed.
      this.database.endTransaction();
    }
  }

  @Override
  public void delete(final Contact... contact) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.deleteAdapter.handleMultiple(contact);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public LiveData<List<Contact>> observeAll() {
    final String _sql = "SELECT * FROM Contacts";
    // The query object is acquired once and reused on every run of call(). For that reason it is
    // not released after each run; finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells the invalidation tracker which changes start a new run. The false flag
    // means the query is not wrapped in a transaction.
    return this.database.getInvalidationTracker().createLiveData(new String[]{"Contacts"}, false, new Callable<List<Contact>>() {
      @Override
      public List<Contact> call() throws Exception {
        // The false and null arguments mean the cursor is not copied and no cancellation signal is
        // used. The cursor must be closed after each run.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, so the physical column order does
          // not matter. If any column is missing, this throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRawId = CursorUtil.getColumnIndexOrThrow(_cursor, "rawId");
          final int _cursorIndexOfLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lookupKey");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfStructuredName = CursorUtil.getColumnIndexOrThrow(_cursor, "structuredName");
          final int _cursorIndexOfPhones = CursorUtil.getColumnIndexOrThrow(_cursor, "phones");
          final int _cursorIndexOfMails = CursorUtil.getColumnIndexOrThrow(_cursor, "mails");
          final int _cursorIndexOfPostals = CursorUtil.getColumnIndexOrThrow(_cursor, "postals");
          final int _cursorIndexOfEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "events");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfWebsites = CursorUtil.getColumnIndexOrThrow(_cursor, "websites");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
          final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
          final int _cursorIndexOfStarred = CursorUtil.getColumnIndexOrThrow(_cursor, "starred");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfRingtone = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtone");
          // The list is sized to the row count up front. For example, a table of 3 rows gives a
          // list of capacity 3 holding 3 contacts.
          final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Contact _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpRawId;
            _tmpRawId = _cursor.getLong(_cursorIndexOfRawId);
            final String _tmpLookupKey;
            // A SQL NULL in a nullable text column becomes a Java null on the contact.
            if (_cursor.isNull(_cursorIndexOfLookupKey)) {
              _tmpLookupKey = null;
            } else {
              _tmpLookupKey = _cursor.getString(_cursorIndexOfLookupKey);
            }
            final ContactPhoto _tmpPhoto;
            final String _tmp;
            // For the JSON columns, a SQL NULL is passed to the converter as null. What comes back
            // in that case is up to the converter.
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPhoto);
            }
            _tmpPhoto = contactConverters.jsonToPhoto(_tmp);
            final ContactName _tmpStructuredName;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStructuredName)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStructuredName);
            }
            _tmpStructuredName = contactConverters.jsonToName(_tmp_1);
            final ArrayList<Phone> _tmpPhones;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPhones)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPhones);
            }
            _tmpPhones = contactConverters.jsonToPhones(_tmp_2);
            final ArrayList<Email> _tmpMails;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMails)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMails);
            }
            _tmpMails = contactConverters.jsonToMails(_tmp_3);
            final ArrayList<PostalAddress> _tmpPostals;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPostals)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfPostals);
            }
            _tmpPostals = contactConverters.jsonToPostals(_tmp_4);
            final ArrayList<ContactEvent> _tmpEvents;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfEvents)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfEvents);
            }
            _tmpEvents = contactConverters.jsonToEvents(_tmp_5);
            final ArrayList<ContactNote> _tmpNotes;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfNotes);
            }
            _tmpNotes = contactConverters.jsonToNotes(_tmp_6);
            final ArrayList<Website> _tmpWebsites;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfWebsites)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfWebsites);
            }
            _tmpWebsites = contactConverters.jsonToWebsites(_tmp_7);
            final String _tmpAccountType;
            if (_cursor.isNull(_cursorIndexOfAccountType)) {
              _tmpAccountType = null;
            } else {
              _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
            }
            final String _tmpAccountName;
            if (_cursor.isNull(_cursorIndexOfAccountName)) {
              _tmpAccountName = null;
            } else {
              _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
            }
            final boolean _tmpStarred;
            final int _tmp_8;
            // The stored integer is turned back into a boolean. For example, 1 gives true, 0 gives
            // false and 2 also gives true.
            _tmp_8 = _cursor.getInt(_cursorIndexOfStarred);
            _tmpStarred = _tmp_8 != 0;
            final long _tmpLastUpdated;
            _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
            final String _tmpRingtone;
            if (_cursor.isNull(_cursorIndexOfRingtone)) {
              _tmpRingtone = null;
            } else {
              _tmpRingtone = _cursor.getString(_cursorIndexOfRingtone);
            }
            // The constructor arguments are positional. Their order must match the Contact
            // constructor's parameters, or values end up in the wrong fields without any error.
            _item = new Contact(_tmpId,_tmpRawId,_tmpLookupKey,_tmpPhoto,_tmpStructuredName,_tmpPhones,_tmpMails,_tmpPostals,_tmpEvents,_tmpNotes,_tmpWebsites,_tmpAccountType,_tmpAccountName,_tmpStarred,_tmpLastUpdated,_tmpRingtone);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so a converter that throws on bad JSON does not leave
          // the cursor open.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Contact> observeById(final long id) {
    // LIMIT 1 means at most one row is read, even though only the first row is used.
    final String _sql = "SELECT * FROM Contacts WHERE id =? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The tracker watches the whole Contacts table, not one row. A change to any contact runs this
    // query again and publishes the result again.
    return this.database.getInvalidationTracker().createLiveData(new String[]{"Contacts"}, false, new Callable<Contact>() {
      @Override
      public Contact call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRawId = CursorUtil.getColumnIndexOrThrow(_cursor, "rawId");
          final int _cursorIndexOfLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lookupKey");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfStructuredName = CursorUtil.getColumnIndexOrThrow(_cursor, "structuredName");
          final int _cursorIndexOfPhones = CursorUtil.getColumnIndexOrThrow(_cursor, "phones");
          final int _cursorIndexOfMails = CursorUtil.getColumnIndexOrThrow(_cursor, "mails");
          final int _cursorIndexOfPostals = CursorUtil.getColumnIndexOrThrow(_cursor, "postals");
          final int _cursorIndexOfEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "events");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfWebsites = CursorUtil.getColumnIndexOrThrow(_cursor, "websites");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
          final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
          final int _cursorIndexOfStarred = CursorUtil.getColumnIndexOrThrow(_cursor, "starred");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfRingtone = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtone");
          final Contact _result;
          // moveToFirst returns false when no row has this id. Observers then receive null, for
          // instance after the contact is deleted.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpRawId;
            _tmpRawId = _cursor.getLong(_cursorIndexOfRawId);
            final String _tmpLookupKey;
            if (_cursor.isNull(_cursorIndexOfLookupKey)) {
              _tmpLookupKey = null;
            } else {
              _tmpLookupKey = _cursor.getString(_cursorIndexOfLookupKey);
            }
            final ContactPhoto _tmpPhoto;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPhoto);
            }
            _tmpPhoto = contactConverters.jsonToPhoto(_tmp);
            final ContactName _tmpStructuredName;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStructuredName)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStructuredName);
            }
            _tmpStructuredName = contactConverters.jsonToName(_tmp_1);
            final ArrayList<Phone> _tmpPhones;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPhones)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPhones);
            }
            _tmpPhones = contactConverters.jsonToPhones(_tmp_2);
            final ArrayList<Email> _tmpMails;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMails)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMails);
            }
            _tmpMails = contactConverters.jsonToMails(_tmp_3);
            final ArrayList<PostalAddress> _tmpPostals;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPostals)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfPostals);
            }
            _tmpPostals = contactConverters.jsonToPostals(_tmp_4);
            final ArrayList<ContactEvent> _tmpEvents;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfEvents)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfEvents);
            }
            _tmpEvents = contactConverters.jsonToEvents(_tmp_5);
            final ArrayList<ContactNote> _tmpNotes;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfNotes);
            }
            _tmpNotes = contactConverters.jsonToNotes(_tmp_6);
            final ArrayList<Website> _tmpWebsites;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfWebsites)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfWebsites);
            }
            _tmpWebsites = contactConverters.jsonToWebsites(_tmp_7);
            final String _tmpAccountType;
            if (_cursor.isNull(_cursorIndexOfAccountType)) {
              _tmpAccountType = null;
            } else {
              _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
            }
            final String _tmpAccountName;
            if (_cursor.isNull(_cursorIndexOfAccountName)) {
              _tmpAccountName = null;
            } else {
              _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
            }
            final boolean _tmpStarred;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfStarred);
            _tmpStarred = _tmp_8 != 0;
            final long _tmpLastUpdated;
            _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
            final String _tmpRingtone;
            if (_cursor.isNull(_cursorIndexOfRingtone)) {
              _tmpRingtone = null;
            } else {
              _tmpRingtone = _cursor.getString(_cursorIndexOfRingtone);
            }
            // The row is mapped the same way as in observeAll. The only difference is that the
            // result is a single contact.
            _result = new Contact(_tmpId,_tmpRawId,_tmpLookupKey,_tmpPhoto,_tmpStructuredName,_tmpPhones,_tmpMails,_tmpPostals,_tmpEvents,_tmpNotes,_tmpWebsites,_tmpAccountType,_tmpAccountName,_tmpStarred,_tmpLastUpdated,_tmpRingtone);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every run, even one that fails partway through mapping.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Contact getById(final long id) {
    final String _sql = "SELECT * FROM Contacts WHERE id =? LIMIT 1";
    // The query is taken from Room's pool for this single call and given back in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    this.database.assertNotSuspendingTransaction();
    // This read is not wrapped in a transaction. It sees whatever is committed when it runs.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRawId = CursorUtil.getColumnIndexOrThrow(_cursor, "rawId");
      final int _cursorIndexOfLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lookupKey");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfStructuredName = CursorUtil.getColumnIndexOrThrow(_cursor, "structuredName");
      final int _cursorIndexOfPhones = CursorUtil.getColumnIndexOrThrow(_cursor, "phones");
      final int _cursorIndexOfMails = CursorUtil.getColumnIndexOrThrow(_cursor, "mails");
      final int _cursorIndexOfPostals = CursorUtil.getColumnIndexOrThrow(_cursor, "postals");
      final int _cursorIndexOfEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "events");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfWebsites = CursorUtil.getColumnIndexOrThrow(_cursor, "websites");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
      final int _cursorIndexOfStarred = CursorUtil.getColumnIndexOrThrow(_cursor, "starred");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfRingtone = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtone");
      // The result stays null unless moveToFirst finds the row.
      final Contact _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpRawId;
        _tmpRawId = _cursor.getLong(_cursorIndexOfRawId);
        final String _tmpLookupKey;
        if (_cursor.isNull(_cursorIndexOfLookupKey)) {
          _tmpLookupKey = null;
        } else {
          _tmpLookupKey = _cursor.getString(_cursorIndexOfLookupKey);
        }
        final ContactPhoto _tmpPhoto;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPhoto);
        }
        _tmpPhoto = contactConverters.jsonToPhoto(_tmp);
        final ContactName _tmpStructuredName;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStructuredName)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfStructuredName);
        }
        _tmpStructuredName = contactConverters.jsonToName(_tmp_1);
        final ArrayList<Phone> _tmpPhones;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPhones)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfPhones);
        }
        _tmpPhones = contactConverters.jsonToPhones(_tmp_2);
        final ArrayList<Email> _tmpMails;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfMails)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfMails);
        }
        _tmpMails = contactConverters.jsonToMails(_tmp_3);
        final ArrayList<PostalAddress> _tmpPostals;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPostals)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfPostals);
        }
        _tmpPostals = contactConverters.jsonToPostals(_tmp_4);
        final ArrayList<ContactEvent> _tmpEvents;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfEvents)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfEvents);
        }
        _tmpEvents = contactConverters.jsonToEvents(_tmp_5);
        final ArrayList<ContactNote> _tmpNotes;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfNotes);
        }
        _tmpNotes = contactConverters.jsonToNotes(_tmp_6);
        final ArrayList<Website> _tmpWebsites;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfWebsites)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfWebsites);
        }
        _tmpWebsites = contactConverters.jsonToWebsites(_tmp_7);
        final String _tmpAccountType;
        if (_cursor.isNull(_cursorIndexOfAccountType)) {
          _tmpAccountType = null;
        } else {
          _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
        }
        final String _tmpAccountName;
        if (_cursor.isNull(_cursorIndexOfAccountName)) {
          _tmpAccountName = null;
        } else {
          _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
        }
        final boolean _tmpStarred;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfStarred);
        _tmpStarred = _tmp_8 != 0;
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        final String _tmpRingtone;
        if (_cursor.isNull(_cursorIndexOfRingtone)) {
          _tmpRingtone = null;
        } else {
          _tmpRingtone = _cursor.getString(_cursorIndexOfRingtone);
        }
        _result = new Contact(_tmpId,_tmpRawId,_tmpLookupKey,_tmpPhoto,_tmpStructuredName,_tmpPhones,_tmpMails,_tmpPostals,_tmpEvents,_tmpNotes,_tmpWebsites,_tmpAccountType,_tmpAccountName,_tmpStarred,_tmpLastUpdated,_tmpRingtone);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released. The query goes back to the pool only
      // after its results are finished with, and both steps run even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which is ignored here. An empty
      // table simply deletes nothing.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // The statement is released in finally, after endTransaction, so it is given back even when
      // the delete throws.
      this.deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List<Long> insert(final Contact... contact) {
    // Stays null unless insertAndReturnIdsList completes. It is only ever returned after that.
    List<Long> _result = null;
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      _result = this.insertAdapter.insertAndReturnIdsList(contact);
      this.database.setTransactionSuccessful();
      // Returning inside try still runs the finally block. endTransaction therefore commits before
      // the caller receives the ids.
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<Contact> getAll() {
    final String _sql = "SELECT * FROM Contacts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    // Like getById, this runs outside a transaction, and the cursor is not copied.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRawId = CursorUtil.getColumnIndexOrThrow(_cursor, "rawId");
      final int _cursorIndexOfLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lookupKey");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfStructuredName = CursorUtil.getColumnIndexOrThrow(_cursor, "structuredName");
      final int _cursorIndexOfPhones = CursorUtil.getColumnIndexOrThrow(_cursor, "phones");
      final int _cursorIndexOfMails = CursorUtil.getColumnIndexOrThrow(_cursor, "mails");
      final int _cursorIndexOfPostals = CursorUtil.getColumnIndexOrThrow(_cursor, "postals");
      final int _cursorIndexOfEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "events");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfWebsites = CursorUtil.getColumnIndexOrThrow(_cursor, "websites");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
      final int _cursorIndexOfStarred = CursorUtil.getColumnIndexOrThrow(_cursor, "starred");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfRingtone = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtone");
      // Sized to the row count, as in observeAll.
      final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
      // Each row becomes one Contact, mapped field by field, with the JSON columns decoded by the
      // shared converters.
      while (_cursor.moveToNext()) {
        final Contact _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpRawId;
        _tmpRawId = _cursor.getLong(_cursorIndexOfRawId);
        final String _tmpLookupKey;
        if (_cursor.isNull(_cursorIndexOfLookupKey)) {
          _tmpLookupKey = null;
        } else {
          _tmpLookupKey = _cursor.getString(_cursorIndexOfLookupKey);
        }
        final ContactPhoto _tmpPhoto;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPhoto);
        }
        _tmpPhoto = contactConverters.jsonToPhoto(_tmp);
        final ContactName _tmpStructuredName;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStructuredName)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfStructuredName);
        }
        _tmpStructuredName = contactConverters.jsonToName(_tmp_1);
        final ArrayList<Phone> _tmpPhones;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPhones)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfPhones);
        }
        _tmpPhones = contactConverters.jsonToPhones(_tmp_2);
        final ArrayList<Email> _tmpMails;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfMails)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfMails);
        }
        _tmpMails = contactConverters.jsonToMails(_tmp_3);
        final ArrayList<PostalAddress> _tmpPostals;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPostals)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfPostals);
        }
        _tmpPostals = contactConverters.jsonToPostals(_tmp_4);
        final ArrayList<ContactEvent> _tmpEvents;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfEvents)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfEvents);
        }
        _tmpEvents = contactConverters.jsonToEvents(_tmp_5);
        final ArrayList<ContactNote> _tmpNotes;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfNotes);
        }
        _tmpNotes = contactConverters.jsonToNotes(_tmp_6);
        final ArrayList<Website> _tmpWebsites;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfWebsites)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfWebsites);
        }
        _tmpWebsites = contactConverters.jsonToWebsites(_tmp_7);
        final String _tmpAccountType;
        if (_cursor.isNull(_cursorIndexOfAccountType)) {
          _tmpAccountType = null;
        } else {
          _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
        }
        final String _tmpAccountName;
        if (_cursor.isNull(_cursorIndexOfAccountName)) {
          _tmpAccountName = null;
        } else {
          _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
        }
        final boolean _tmpStarred;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfStarred);
        _tmpStarred = _tmp_8 != 0;
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        final String _tmpRingtone;
        if (_cursor.isNull(_cursorIndexOfRingtone)) {
          _tmpRingtone = null;
        } else {
          _tmpRingtone = _cursor.getString(_cursorIndexOfRingtone);
        }
        _item = new Contact(_tmpId,_tmpRawId,_tmpLookupKey,_tmpPhoto,_tmpStructuredName,_tmpPhones,_tmpMails,_tmpPostals,_tmpEvents,_tmpNotes,_tmpWebsites,_tmpAccountType,_tmpAccountName,_tmpStarred,_tmpLastUpdated,_tmpRingtone);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query is released in finally, whether or not mapping
      // succeeded.
      _cursor.close();
      _statement.release();
    }
  }
}
