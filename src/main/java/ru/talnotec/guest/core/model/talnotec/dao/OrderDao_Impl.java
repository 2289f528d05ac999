/*
 * Stores Order rows in the SQLite table `orders` through Room and reads them back as RxJava
 * Flowables. The four write methods run synchronously, each inside its own transaction that
 * commits only if the statement finishes without throwing. The four read methods build a
 * parameterized SELECT, bind their arguments and pass a Callable to RxRoom, which runs the query
 * again whenever the `orders` table changes. The database, the reusable insert and delete
 * statements and a single Converters instance are shared by every method. Converters turns
 * OrderStatus and DeliveryStatus into integers for storage and back again when rows are read.
 */
package ru.talnotec.guest.core.model.talnotec.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.talnotec.guest.core.model.talnotec.entity.DeliveryStatus;
import ru.talnotec.guest.core.model.talnotec.entity.Order;
import ru.talnotec.guest.core.model.talnotec.entity.OrderStatus;
import ru.talnotec.guest.core.storage.Converters;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderDao_Impl implements OrderDao {
  // Every statement here is compiled against this database, and every write opens its transaction
  // on it.
  private final RoomDatabase database;

  // Holds the reusable INSERT statement used by both insert and insertAll; the column order in its
  // query text must match the bind indexes 1 to 11 below.
  private final EntityInsertionAdapter<Order> insertionAdapter;

  // Reusable statement for deleting every row; it is borrowed with acquire and must be returned
  // with release so the next caller can reuse it.
  private final SharedSQLiteStatement deleteAllStatement;

  // Reusable statement for deleting one row by id; delete binds its single argument, runs it and
  // releases it.
  private final SharedSQLiteStatement deleteByIdStatement;

  // One converter instance serves every method, mapping the two status enums to integer columns on
  // write and back to enums on read.
  private final Converters converters = new Converters();

  public OrderDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Order>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts with an existing key deletes the old row and
        // inserts this one, instead of failing the insert.
        return "INSERT OR REPLACE INTO `orders` (`isPrepaid`,`uniqueTableId`,`id`,`code`,`visualCode`,`status`,`comment`,`date`,`restaurantKey`,`deliveryStatus`,`draftVersion`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Order value) {
        final int _tmp;
        // The boolean is stored as 1 or 0; the read paths treat any nonzero value as true.
        _tmp = value.isPrepaid() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        stmt.bindLong(2, value.getUniqueTableId());
        // Each nullable String is checked first because SupportSQLiteStatement.bindString does not
        // accept null, so a null must be bound explicitly as SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
        if (value.getVisualCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVisualCode());
        }
        // Status is stored as the integer produced by the converter, and it is the same value the
        // status IN filters compare against.
        stmt.bindLong(6, converters.fromOrderStatus(value.getStatus()));
        if (value.getComment() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getComment());
        }
        // date and draftVersion are primitive longs, so they are bound directly with no null
        // check.
        stmt.bindLong(8, value.getDate());
        if (value.getRestaurantKey() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRestaurantKey());
        }
        // Delivery status goes through the same converter as the IN filters use, so the stored and
        // queried integers agree.
        stmt.bindLong(10, converters.fromDeliveryStatus(value.getDeliveryStatus()));
        stmt.bindLong(11, value.getDraftVersion());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so running it empties the whole table.
        final String _query = "DELETE FROM orders";
        return _query;
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM orders where id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Order model) {
    // This is Room's guard against running this blocking call while a suspending transaction is
    // active on the current thread.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the SQLite rowid of the inserted row; with OR REPLACE a replaced row gets a new
      // rowid.
      long _result = insertionAdapter.insertAndReturnId(model);
      // The transaction commits only if this line is reached; if the insert throws, endTransaction
      // in the finally block rolls the transaction back.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final String id) {
    database.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and is released in the
    // finally block, so a failed delete still returns it for reuse.
    final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
    // A null id binds NULL, and `id = NULL` is never true in SQL, so no row is deleted.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public void deleteByIds(final List<String> ids) {
    database.assertNotSuspendingTransaction();
    // The IN list is built to match the list size; for three ids the SQL becomes `DELETE FROM
    // orders WHERE id IN (?,?,?)`. ids must not be null, because size() is called on it.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM orders WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // This statement is compiled fresh on each call instead of being shared, because its
    // placeholder count changes with the size of the list.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    // Arguments are bound in list order starting at index 1, because SQLite parameters are
    // 1-based; a null element binds NULL and matches no row.
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // All matching rows are deleted in one statement inside one transaction, so the delete either
    // applies in full or is rolled back.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<Order> models) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns one rowid per model, in the same order as the input; because every insert shares
      // one transaction, an exception rolls back all of them.
      List<Long> _result = insertionAdapter.insertAndReturnIdsList(models);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Flowable<Order> getById(final String id) {
    final String _sql = "SELECT * FROM orders WHERE id = ?";
    // Takes a pooled query object with one argument slot; it stays bound for the whole life of the
    // Flowable rather than being rebuilt on each emission.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The Callable runs once at subscription and again each time Room invalidates the `orders`
    // table; false means the query is not wrapped in a transaction.
    return RxRoom.createFlowable(database, false, new String[]{"orders"}, new Callable<Order>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Order call() throws Exception {
        // Runs the bound query without copying the cursor and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are looked up by name on every run, so the column order that SELECT *
          // returns does not matter; a missing column throws.
          final int _cursorIndexOfIsPrepaid = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrepaid");
          final int _cursorIndexOfUniqueTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueTableId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfVisualCode = CursorUtil.getColumnIndexOrThrow(_cursor, "visualCode");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfRestaurantKey = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurantKey");
          final int _cursorIndexOfDeliveryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryStatus");
          final int _cursorIndexOfDraftVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "draftVersion");
          final Order _result;
          // Only the first matching row is mapped. If no row matches, the Callable returns null.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpVisualCode;
            _tmpVisualCode = _cursor.getString(_cursorIndexOfVisualCode);
            final OrderStatus _tmpStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = converters.toOrderStatus(_tmp);
            final String _tmpComment;
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final String _tmpRestaurantKey;
            _tmpRestaurantKey = _cursor.getString(_cursorIndexOfRestaurantKey);
            final DeliveryStatus _tmpDeliveryStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeliveryStatus);
            _tmpDeliveryStatus = converters.toDeliveryStatus(_tmp_1);
            final long _tmpDraftVersion;
            _tmpDraftVersion = _cursor.getLong(_cursorIndexOfDraftVersion);
            // The constructor takes nine fields; isPrepaid and uniqueTableId are not constructor
            // arguments and are applied through setters immediately after.
            _result = new Order(_tmpId,_tmpCode,_tmpVisualCode,_tmpStatus,_tmpComment,_tmpDate,_tmpRestaurantKey,_tmpDeliveryStatus,_tmpDraftVersion);
            final boolean _tmpIsPrepaid;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPrepaid);
            // Any nonzero stored value reads as true, which mirrors the 1 or 0 written by the
            // insert adapter.
            _tmpIsPrepaid = _tmp_2 != 0;
            _result.setPrepaid(_tmpIsPrepaid);
            final long _tmpUniqueTableId;
            _tmpUniqueTableId = _cursor.getLong(_cursorIndexOfUniqueTableId);
            _result.setUniqueTableId(_tmpUniqueTableId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even when a column lookup or a conversion throws.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flowable<List<Order>> getByRestaurantAndStatuses(final String restaurantKey,
      final OrderStatus[] orderStatuses, final DeliveryStatus[] deliveryStatuses) {
    // The SQL is built with one IN list per array. With one status and two delivery statuses it
    // reads `SELECT * FROM orders WHERE restaurantKey = ? AND status in (?)AND deliveryStatus in
    // (?,?)`. Both arrays must be non-null, because .length is read from them.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM orders WHERE restaurantKey = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND status in (");
    final int _inputSize = orderStatuses.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("AND deliveryStatus in (");
    final int _inputSize_1 = deliveryStatuses.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One slot for restaurantKey plus one per array element; with two statuses and one delivery
    // status that gives 1 + 2 + 1 = 4.
    final int _argCount = 1 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null restaurantKey binds NULL, and `restaurantKey = NULL` never matches, so the Flowable
    // then emits empty lists.
    if (restaurantKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, restaurantKey);
    }
    // Statuses take indexes 2 to 1+n right after restaurantKey; delivery statuses start at 2+n.
    // With n = 2 the statuses sit at 2 and 3 and delivery statuses begin at 4.
    _argIndex = 2;
    for (OrderStatus _item : orderStatuses) {
      _statement.bindLong(_argIndex, converters.fromOrderStatus(_item));
      _argIndex++;
    }
    _argIndex = 2 + _inputSize;
    for (DeliveryStatus _item_1 : deliveryStatuses) {
      _statement.bindLong(_argIndex, converters.fromDeliveryStatus(_item_1));
      _argIndex++;
    }
    // The query is re-run on every change to `orders`, so subscribers get a fresh full list after
    // any insert or delete, even one that does not touch the matching rows.
    return RxRoom.createFlowable(database, false, new String[]{"orders"}, new Callable<List<Order>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Order> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfIsPrepaid = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrepaid");
          final int _cursorIndexOfUniqueTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueTableId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfVisualCode = CursorUtil.getColumnIndexOrThrow(_cursor, "visualCode");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfRestaurantKey = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurantKey");
          final int _cursorIndexOfDeliveryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryStatus");
          final int _cursorIndexOfDraftVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "draftVersion");
          // The list is sized up front from the cursor's row count to avoid growing while it is
          // filled.
          final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row; no rows yields
          // an empty list, not null.
          while(_cursor.moveToNext()) {
            final Order _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpVisualCode;
            _tmpVisualCode = _cursor.getString(_cursorIndexOfVisualCode);
            final OrderStatus _tmpStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = converters.toOrderStatus(_tmp);
            final String _tmpComment;
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final String _tmpRestaurantKey;
            _tmpRestaurantKey = _cursor.getString(_cursorIndexOfRestaurantKey);
            final DeliveryStatus _tmpDeliveryStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeliveryStatus);
            _tmpDeliveryStatus = converters.toDeliveryStatus(_tmp_1);
            final long _tmpDraftVersion;
            _tmpDraftVersion = _cursor.getLong(_cursorIndexOfDraftVersion);
            _item = new Order(_tmpId,_tmpCode,_tmpVisualCode,_tmpStatus,_tmpComment,_tmpDate,_tmpRestaurantKey,_tmpDeliveryStatus,_tmpDraftVersion);
            final boolean _tmpIsPrepaid;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPrepaid);
            _tmpIsPrepaid = _tmp_2 != 0;
            _item.setPrepaid(_tmpIsPrepaid);
            final long _tmpUniqueTableId;
            _tmpUniqueTableId = _cursor.getLong(_cursorIndexOfUniqueTableId);
            _item.setUniqueTableId(_tmpUniqueTableId);
            // Rows are added in the order the cursor returns them; the SQL has no ORDER BY, so
            // callers should not rely on a particular order.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flowable<List<Order>> getByIdsAndStatuses(final String[] id, final OrderStatus[] orderStatuses,
      final DeliveryStatus[] deliveryStatuses) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // Three IN lists are built from three arrays, all of which must be non-null. The SQL has no
    // separate argument, so every slot comes from an array element.
    _stringBuilder.append(" FROM orders WHERE id in (");
    final int _inputSize = id.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" AND status in (");
    final int _inputSize_1 = orderStatuses.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    _stringBuilder.append(" AND deliveryStatus in (");
    final int _inputSize_2 = deliveryStatuses.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count is the sum of the three array lengths; with 2 ids, 1 status and 2
    // delivery statuses it is 0 + 2 + 1 + 2 = 5.
    final int _argCount = 0 + _inputSize + _inputSize_1 + _inputSize_2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // ids take indexes 1 to a, where a is id.length; a null element binds NULL and can never match
    // a row.
    for (String _item : id) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Statuses continue right after the ids. With a = 2 and one status, that status is at index 3.
    _argIndex = 1 + _inputSize;
    for (OrderStatus _item_1 : orderStatuses) {
      _statement.bindLong(_argIndex, converters.fromOrderStatus(_item_1));
      _argIndex++;
    }
    // Delivery statuses start after both earlier lists. With a = 2 and b = 1 they take indexes 4
    // and 5, filling the 5 slots counted above.
    _argIndex = 1 + _inputSize + _inputSize_1;
    for (DeliveryStatus _item_2 : deliveryStatuses) {
      _statement.bindLong(_argIndex, converters.fromDeliveryStatus(_item_2));
      _argIndex++;
    }
    return RxRoom.createFlowable(database, false, new String[]{"orders"}, new Callable<List<Order>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Order> call() throws Exception {
        // Each run maps every matching row into a new list, using the same column mapping as the
        // other reads.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfIsPrepaid = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrepaid");
          final int _cursorIndexOfUniqueTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueTableId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfVisualCode = CursorUtil.getColumnIndexOrThrow(_cursor, "visualCode");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfRestaurantKey = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurantKey");
          final int _cursorIndexOfDeliveryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryStatus");
          final int _cursorIndexOfDraftVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "draftVersion");
          // Sized from the cursor's row count, so an empty match gives an empty list.
          final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Order _item_3;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpVisualCode;
            _tmpVisualCode = _cursor.getString(_cursorIndexOfVisualCode);
            final OrderStatus _tmpStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = converters.toOrderStatus(_tmp);
            final String _tmpComment;
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final String _tmpRestaurantKey;
            _tmpRestaurantKey = _cursor.getString(_cursorIndexOfRestaurantKey);
            final DeliveryStatus _tmpDeliveryStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeliveryStatus);
            _tmpDeliveryStatus = converters.toDeliveryStatus(_tmp_1);
            final long _tmpDraftVersion;
            _tmpDraftVersion = _cursor.getLong(_cursorIndexOfDraftVersion);
            _item_3 = new Order(_tmpId,_tmpCode,_tmpVisualCode,_tmpStatus,_tmpComment,_tmpDate,_tmpRestaurantKey,_tmpDeliveryStatus,_tmpDraftVersion);
            final boolean _tmpIsPrepaid;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPrepaid);
            _tmpIsPrepaid = _tmp_2 != 0;
            _item_3.setPrepaid(_tmpIsPrepaid);
            final long _tmpUniqueTableId;
            _tmpUniqueTableId = _cursor.getLong(_cursorIndexOfUniqueTableId);
            _item_3.setUniqueTableId(_tmpUniqueTableId);
            // Each mapped row is appended only after both of its setters have run, so every order
            // in the list is fully populated.
            _result.add(_item_3);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flowable<List<Order>> getByStatuses(final OrderStatus[] orderStatuses,
      final DeliveryStatus[] deliveryStatuses) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // Filters on status and deliveryStatus only, across every restaurant. With two statuses and
    // one delivery status the SQL reads `SELECT * FROM orders WHERE status in (?,?)AND
    // deliveryStatus in (?)`. Both arrays must be non-null.
    _stringBuilder.append(" FROM orders WHERE status in (");
    final int _inputSize = orderStatuses.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("AND deliveryStatus in (");
    final int _inputSize_1 = deliveryStatuses.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Only the two arrays supply arguments, so the count is n + m; for the example above it is 2 +
    // 1 = 3.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (OrderStatus _item : orderStatuses) {
      _statement.bindLong(_argIndex, converters.fromOrderStatus(_item));
      _argIndex++;
    }
    // Delivery statuses start right after the n statuses; with n = 2 the first one binds at index
    // 3.
    _argIndex = 1 + _inputSize;
    for (DeliveryStatus _item_1 : deliveryStatuses) {
      _statement.bindLong(_argIndex, converters.fromDeliveryStatus(_item_1));
      _argIndex++;
    }
    // The same pooled statement is reused on each re-run triggered by a change to `orders`, and is
    // released only on finalization.
    return RxRoom.createFlowable(database, false, new String[]{"orders"}, new Callable<List<Order>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Order> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfIsPrepaid = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrepaid");
          final int _cursorIndexOfUniqueTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueTableId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfVisualCode = CursorUtil.getColumnIndexOrThrow(_cursor, "visualCode");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfRestaurantKey = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurantKey");
          final int _cursorIndexOfDeliveryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryStatus");
          final int _cursorIndexOfDraftVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "draftVersion");
          // The returned list holds one Order per row; the cursor's row count is used as its
          // starting capacity.
          final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Order _item_2;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpVisualCode;
            _tmpVisualCode = _cursor.getString(_cursorIndexOfVisualCode);
            final OrderStatus _tmpStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = converters.toOrderStatus(_tmp);
            final String _tmpComment;
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final String _tmpRestaurantKey;
            _tmpRestaurantKey = _cursor.getString(_cursorIndexOfRestaurantKey);
            final DeliveryStatus _tmpDeliveryStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeliveryStatus);
            _tmpDeliveryStatus = converters.toDeliveryStatus(_tmp_1);
            final long _tmpDraftVersion;
            _tmpDraftVersion = _cursor.getLong(_cursorIndexOfDraftVersion);
            _item_2 = new Order(_tmpId,_tmpCode,_tmpVisualCode,_tmpStatus,_tmpComment,_tmpDate,_tmpRestaurantKey,_tmpDeliveryStatus,_tmpDraftVersion);
            final boolean _tmpIsPrepaid;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPrepaid);
            _tmpIsPrepaid = _tmp_2 != 0;
            _item_2.setPrepaid(_tmpIsPrepaid);
            final long _tmpUniqueTableId;
            _tmpUniqueTableId = _cursor.getLong(_cursorIndexOfUniqueTableId);
            _item_2.setUniqueTableId(_tmpUniqueTableId);
            _result.add(_item_2);
          }
          return _result;
        } finally {
          // Closing in finally keeps a failed conversion from leaving the cursor open.
          _cursor.close();
        }
      }
    });
  }
}
