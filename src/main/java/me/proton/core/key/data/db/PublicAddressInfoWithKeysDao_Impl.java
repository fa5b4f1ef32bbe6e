/*
 * Reads one public-address record by email together with its public key rows, and returns it as a
 * Kotlin Flow that Room re-runs when either table changes. Each run may open a Sentry child span
 * and reads inside one database transaction. It first gathers the emails from the main cursor into
 * a map of empty lists, fills those lists with a single IN query through the private relationship
 * fetcher, and then builds the result from the first row. The shared converter instance turns the
 * stored warnings text into a list.
 */
package me.proton.core.key.data.db;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import me.proton.core.data.room.db.CommonConverters;
import me.proton.core.key.data.entity.PublicAddressInfoEntity;
import me.proton.core.key.data.entity.PublicAddressInfoWithKeys;
import me.proton.core.key.data.entity.PublicAddressKeyDataEntity;
import me.proton.core.key.data.entity.SignedKeyListEntity;

/**
 * Implements the abstract DAO against the RoomDatabase passed to the constructor; every query goes
 * through __db.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PublicAddressInfoWithKeysDao_Impl extends PublicAddressInfoWithKeysDao {
  private final RoomDatabase __db;

  // One converter instance per DAO, used only to parse the warnings column into a List<String>.
  private final CommonConverters __commonConverters = new CommonConverters();
  public PublicAddressInfoWithKeysDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Binds the email to the single placeholder and returns a flow that emits null when no row
  // matches; the same statement is reused for every re-query of the flow.
  @Override
  public Flow<PublicAddressInfoWithKeys> findWithKeysByEmail(final String email) {
    final String _sql = "SELECT * FROM PublicAddressInfoEntity WHERE email = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, email);
    // inTransaction is true and both table names are observed, so a write to the key table also
    // triggers a fresh emission, not just a write to the info table.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"PublicAddressKeyDataEntity","PublicAddressInfoEntity"}, new Callable<PublicAddressInfoWithKeys>() {
      @Override
      public PublicAddressInfoWithKeys call() throws Exception {
        // With no active span, tracing is skipped; otherwise a "db" child span replaces the local
        // reference, so the status and finish calls below apply to the child.
        ISpan _tmpTransaction = Sentry.getSpan();
        if (_tmpTransaction != null) {
          final ISpan _tmpChild = _tmpTransaction.startChild("db",
                  "me.proton.core.key.data.db.PublicAddressInfoWithKeysDao");
          _tmpTransaction = _tmpChild;
        }
        // The main row and its keys are read in one transaction so both come from the same state;
        // it commits only after the result is built and always ends in the finally block.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Columns are resolved by name once before any row is read; a missing column throws
            // here.
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfWarnings = CursorUtil.getColumnIndexOrThrow(_cursor, "warnings");
            final int _cursorIndexOfProtonMx = CursorUtil.getColumnIndexOrThrow(_cursor, "protonMx");
            final int _cursorIndexOfIsProton = CursorUtil.getColumnIndexOrThrow(_cursor, "isProton");
            final int _cursorIndexOfAddressSignedKeyListData = CursorUtil.getColumnIndexOrThrow(_cursor, "addressSignedKeyList_data");
            final int _cursorIndexOfAddressSignedKeyListSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "addressSignedKeyList_signature");
            final int _cursorIndexOfAddressSignedKeyListMinEpochId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressSignedKeyList_minEpochId");
            final int _cursorIndexOfAddressSignedKeyListMaxEpochId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressSignedKeyList_maxEpochId");
            final int _cursorIndexOfAddressSignedKeyListExpectedMinEpochId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressSignedKeyList_expectedMinEpochId");
            final int _cursorIndexOfCatchAllSignedKeyListData = CursorUtil.getColumnIndexOrThrow(_cursor, "catchAllSignedKeyList_data");
            final int _cursorIndexOfCatchAllSignedKeyListSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "catchAllSignedKeyList_signature");
            final int _cursorIndexOfCatchAllSignedKeyListMinEpochId = CursorUtil.getColumnIndexOrThrow(_cursor, "catchAllSignedKeyList_minEpochId");
            final int _cursorIndexOfCatchAllSignedKeyListMaxEpochId = CursorUtil.getColumnIndexOrThrow(_cursor, "catchAllSignedKeyList_maxEpochId");
            final int _cursorIndexOfCatchAllSignedKeyListExpectedMinEpochId = CursorUtil.getColumnIndexOrThrow(_cursor, "catchAllSignedKeyList_expectedMinEpochId");
            // Maps each email seen in the cursor to an empty list; the containsKey check means a
            // repeated email keeps a single list.
            final ArrayMap<String, ArrayList<PublicAddressKeyDataEntity>> _collectionPublicAddressKeys = new ArrayMap<String, ArrayList<PublicAddressKeyDataEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfEmail);
              if (!_collectionPublicAddressKeys.containsKey(_tmpKey)) {
                _collectionPublicAddressKeys.put(_tmpKey, new ArrayList<PublicAddressKeyDataEntity>());
              }
            }
            // Rewinds after the key-collecting pass; the row used for the result is then taken
            // with moveToFirst.
            _cursor.moveToPosition(-1);
            // Must run before the result is built, because the result takes the list objects from
            // this map and this call is what fills them.
            __fetchRelationshippublicAddressKeyDataEntityAsjavaLangStringmeProtonCoreKeyDataEntityPublicAddressKeyDataEntity(_collectionPublicAddressKeys);
            final PublicAddressInfoWithKeys _result;
            // Only the first row becomes the result; any further rows had their keys fetched but
            // are not returned.
            if (_cursor.moveToFirst()) {
              final PublicAddressInfoEntity _tmpPublicAddressInfo;
              final String _tmpEmail;
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              final List<String> _tmpWarnings;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfWarnings)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfWarnings);
              }
              // If the converter yields null, the read fails with IllegalStateException instead of
              // building an entity with a null warnings list.
              _tmpWarnings = __commonConverters.fromStringToListOfString(_tmp);
              if (_tmpWarnings == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
              }
              final boolean _tmpProtonMx;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfProtonMx);
              // Stored as an integer, and any nonzero value counts as true: 1 gives true, 0 gives
              // false.
              _tmpProtonMx = _tmp_1 != 0;
              final int _tmpIsProton;
              _tmpIsProton = _cursor.getInt(_cursorIndexOfIsProton);
              final SignedKeyListEntity _tmpAddressSignedKeyList;
              // The embedded signed key list is null only when all five of its columns are NULL;
              // if only the signature is set, an entity is still built with null for the other
              // four.
              if (!(_cursor.isNull(_cursorIndexOfAddressSignedKeyListData) && _cursor.isNull(_cursorIndexOfAddressSignedKeyListSignature) && _cursor.isNull(_cursorIndexOfAddressSignedKeyListMinEpochId) && _cursor.isNull(_cursorIndexOfAddressSignedKeyListMaxEpochId) && _cursor.isNull(_cursorIndexOfAddressSignedKeyListExpectedMinEpochId))) {
                final String _tmpData;
                if (_cursor.isNull(_cursorIndexOfAddressSignedKeyListData)) {
                  _tmpData = null;
                } else {
                  _tmpData = _cursor.getString(_cursorIndexOfAddressSignedKeyListData);
                }
                final String _tmpSignature;
                if (_cursor.isNull(_cursorIndexOfAddressSignedKeyListSignature)) {
                  _tmpSignature = null;
                } else {
                  _tmpSignature = _cursor.getString(_cursorIndexOfAddressSignedKeyListSignature);
                }
                // Epoch ids are boxed, so a NULL column stays null instead of becoming the 0 that
                // getInt would return.
                final Integer _tmpMinEpochId;
                if (_cursor.isNull(_cursorIndexOfAddressSignedKeyListMinEpochId)) {
                  _tmpMinEpochId = null;
                } else {
                  _tmpMinEpochId = _cursor.getInt(_cursorIndexOfAddressSignedKeyListMinEpochId);
                }
                final Integer _tmpMaxEpochId;
                if (_cursor.isNull(_cursorIndexOfAddressSignedKeyListMaxEpochId)) {
                  _tmpMaxEpochId = null;
                } else {
                  _tmpMaxEpochId = _cursor.getInt(_cursorIndexOfAddressSignedKeyListMaxEpochId);
                }
                final Integer _tmpExpectedMinEpochId;
                if (_cursor.isNull(_cursorIndexOfAddressSignedKeyListExpectedMinEpochId)) {
                  _tmpExpectedMinEpochId = null;
                } else {
                  _tmpExpectedMinEpochId = _cursor.getInt(_cursorIndexOfAddressSignedKeyListExpectedMinEpochId);
                }
                _tmpAddressSignedKeyList = new SignedKeyListEntity(_tmpData,_tmpSignature,_tmpMinEpochId,_tmpMaxEpochId,_tmpExpectedMinEpochId);
              } else {
                _tmpAddressSignedKeyList = null;
              }
              final SignedKeyListEntity _tmpCatchAllSignedKeyList;
              // Same all-NULL rule as the address list, applied to the catch-all columns.
              if (!(_cursor.isNull(_cursorIndexOfCatchAllSignedKeyListData) && _cursor.isNull(_cursorIndexOfCatchAllSignedKeyListSignature) && _cursor.isNull(_cursorIndexOfCatchAllSignedKeyListMinEpochId) && _cursor.isNull(_cursorIndexOfCatchAllSignedKeyListMaxEpochId) && _cursor.isNull(_cursorIndexOfCatchAllSignedKeyListExpectedMinEpochId))) {
                final String _tmpData_1;
                if (_cursor.isNull(_cursorIndexOfCatchAllSignedKeyListData)) {
                  _tmpData_1 = null;
                } else {
                  _tmpData_1 = _cursor.getString(_cursorIndexOfCatchAllSignedKeyListData);
                }
                final String _tmpSignature_1;
                if (_cursor.isNull(_cursorIndexOfCatchAllSignedKeyListSignature)) {
                  _tmpSignature_1 = null;
                } else {
                  _tmpSignature_1 = _cursor.getString(_cursorIndexOfCatchAllSignedKeyListSignature);
                }
                final Integer _tmpMinEpochId_1;
                if (_cursor.isNull(_cursorIndexOfCatchAllSignedKeyListMinEpochId)) {
                  _tmpMinEpochId_1 = null;
                } else {
                  _tmpMinEpochId_1 = _cursor.getInt(_cursorIndexOfCatchAllSignedKeyListMinEpochId);
                }
                final Integer _tmpMaxEpochId_1;
                if (_cursor.isNull(_cursorIndexOfCatchAllSignedKeyListMaxEpochId)) {
                  _tmpMaxEpochId_1 = null;
                } else {
                  _tmpMaxEpochId_1 = _cursor.getInt(_cursorIndexOfCatchAllSignedKeyListMaxEpochId);
                }
                final Integer _tmpExpectedMinEpochId_1;
                if (_cursor.isNull(_cursorIndexOfCatchAllSignedKeyListExpectedMinEpochId)) {
                  _tmpExpectedMinEpochId_1 = null;
                } else {
                  _tmpExpectedMinEpochId_1 = _cursor.getInt(_cursorIndexOfCatchAllSignedKeyListExpectedMinEpochId);
                }
                _tmpCatchAllSignedKeyList = new SignedKeyListEntity(_tmpData_1,_tmpSignature_1,_tmpMinEpochId_1,_tmpMaxEpochId_1,_tmpExpectedMinEpochId_1);
              } else {
                _tmpCatchAllSignedKeyList = null;
              }
              _tmpPublicAddressInfo = new PublicAddressInfoEntity(_tmpEmail,_tmpWarnings,_tmpProtonMx,_tmpIsProton,_tmpAddressSignedKeyList,_tmpCatchAllSignedKeyList);
              // Looks up the list filled by the relationship fetcher under the same email string
              // that was used as the map key.
              final ArrayList<PublicAddressKeyDataEntity> _tmpPublicAddressKeysCollection = _collectionPublicAddressKeys.get(_cursor.getString(_cursorIndexOfEmail));
              _result = new PublicAddressInfoWithKeys(_tmpPublicAddressInfo,_tmpPublicAddressKeysCollection);
            } else {
              _result = null;
            }
            // The commit mark and the OK span status are set only after the result object exists;
            // an earlier exception skips both.
            __db.setTransactionSuccessful();
            if (_tmpTransaction != null) {
              _tmpTransaction.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            _cursor.close();
          }
        } catch (Exception _ex) {
          // On any failure the span records an error status and the throwable, and the exception
          // is rethrown so the flow fails.
          if (_tmpTransaction != null) {
            _tmpTransaction.setStatus(SpanStatus.INTERNAL_ERROR);
            _tmpTransaction.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          // Without the earlier setTransactionSuccessful, ending the transaction rolls it back;
          // the span is finished on both the success and failure paths.
          __db.endTransaction();
          if (_tmpTransaction != null) {
            _tmpTransaction.finish();
          }
        }
      }

      // The statement is shared by every re-query, so it goes back to Room's pool only when the
      // callable object is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports no converter classes for the database to supply; the list returned is empty and
  // immutable.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Appends each PublicAddressKeyDataEntity row to the list of the map entry whose key equals its
  // email; an empty map returns at once without querying.
  private void __fetchRelationshippublicAddressKeyDataEntityAsjavaLangStringmeProtonCoreKeyDataEntityPublicAddressKeyDataEntity(
      final ArrayMap<String, ArrayList<PublicAddressKeyDataEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // When there are more keys than SQLite bind parameters allow, RelationUtil splits the map into
    // smaller maps and runs this method on each, so no single IN clause goes over the limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshippublicAddressKeyDataEntityAsjavaLangStringmeProtonCoreKeyDataEntityPublicAddressKeyDataEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // Builds the IN clause with one placeholder per key; three emails give "IN (?,?,?)".
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `email`,`emailAddressType`,`flags`,`publicKey`,`isPrimary`,`source` FROM `PublicAddressKeyDataEntity` WHERE `email` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count because the query binds nothing besides the emails.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    int _mapIndex = 0;
    final int _mapIndexEnd = _map.size();
    // Binds the keys in map index order starting at 1, matching the placeholders from left to
    // right.
    while (_mapIndex < _mapIndexEnd) {
      final String _item = _map.keyAt(_mapIndex);
      _stmt.bindString(_argIndex, _item);
      _argIndex ++;
      _mapIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "email");
      // If the result has no email column, the method returns and every list stays empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the column order written in the SELECT above; changing that
      // column list means changing these indices too.
      final int _cursorIndexOfEmail = 0;
      final int _cursorIndexOfEmailAddressType = 1;
      final int _cursorIndexOfFlags = 2;
      final int _cursorIndexOfPublicKey = 3;
      final int _cursorIndexOfIsPrimary = 4;
      final int _cursorIndexOfSource = 5;
      while (_cursor.moveToNext()) {
        // Rows whose email is not a map key are skipped; matching rows are appended in cursor
        // order, so a list keeps the order the query returned.
        final ArrayList<PublicAddressKeyDataEntity> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final PublicAddressKeyDataEntity _item_1;
          final String _tmpEmail;
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          final int _tmpEmailAddressType;
          _tmpEmailAddressType = _cursor.getInt(_cursorIndexOfEmailAddressType);
          final int _tmpFlags;
          _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
          final String _tmpPublicKey;
          _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
          final boolean _tmpIsPrimary;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsPrimary);
          // Any nonzero isPrimary value maps to true.
          _tmpIsPrimary = _tmp != 0;
          final Integer _tmpSource;
          // source is nullable, so NULL is kept as null rather than read as 0.
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = _cursor.getInt(_cursorIndexOfSource);
          }
          _item_1 = new PublicAddressKeyDataEntity(_tmpEmail,_tmpEmailAddressType,_tmpFlags,_tmpPublicKey,_tmpIsPrimary,_tmpSource);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
