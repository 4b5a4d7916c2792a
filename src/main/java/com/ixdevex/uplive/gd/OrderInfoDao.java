/*
 * Saves OrderInfo records in the ORDER_INFO table through greenDAO's AbstractDao. The records are
 * keyed by a String orderId that the caller supplies. The database never creates a key for these
 * rows: bindValues sends orderId as parameter 1, and after an insert updateKeyAfterInsert gives
 * back that same orderId, not SQLite's row id. The other columns are an integer productId and
 * nullable text orderInfo and payType. The Properties ordinals, the column order, the bind indexes
 * and the cursor offsets must agree.
 */
package com.ixdevex.uplive.gd;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import unnamed.OrderInfo;

/**
 * DAO for table "ORDER_INFO" (entity OrderInfo).
 */
public class OrderInfoDao extends AbstractDao<OrderInfo, String> {

    public static final String TABLENAME = "ORDER_INFO";

    /**
     * Properties of entity OrderInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * orderId is both the entity property and the primary key column, and its column name
         * matches the property name.
         */
        public final static Property OrderId = new Property(0, String.class, "orderId", true, "orderId");
        public final static Property ProductId = new Property(1, int.class, "productId", false, "productId");
        public final static Property OrderInfo = new Property(2, String.class, "orderInfo", false, "orderInfo");
        public final static Property PayType = new Property(3, String.class, "payType", false, "payType");
    }

    public OrderInfoDao(DaoConfig config) {
        super(config);
    }

    public OrderInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TEXT PRIMARY KEY has no AUTOINCREMENT, and SQLite's hidden rowid is kept apart from
        // orderId.
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_INFO\" (" + //
                "\"orderId\" TEXT PRIMARY KEY ," +
                "\"productId\" INTEGER NOT NULL ," +
                "\"orderInfo\" TEXT ," +
                "\"payType\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderInfo entity) {
        // Clearing bindings first means any null string among orderId, orderInfo and payType is
        // sent as NULL, not as a value left from the previous entity.
        stmt.clearBindings();
        String orderId = entity.getOrderId();
        if (orderId != null) stmt.bindString(1, orderId);
        // productId is a primitive int widened for bindLong, and it goes into a NOT NULL column.
        stmt.bindLong(2, entity.getProductId());
        String orderInfo = entity.getOrderInfo();
        if (orderInfo != null) stmt.bindString(3, orderInfo);
        String payType = entity.getPayType();
        if (payType != null) stmt.bindString(4, payType);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read as a String, matching the TEXT primary key; it is null only when that
        // column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public OrderInfo readEntity(Cursor cursor, int offset) {
        OrderInfo entity = new OrderInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OrderInfo entity, int offset) {
        // With offset 0, orderId is read from column 0, productId from 1, orderInfo from 2 and
        // payType from 3.
        entity.setOrderId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setProductId(cursor.getInt(offset + 1));
        entity.setOrderInfo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPayType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(OrderInfo entity, long rowId) {
        // rowId is ignored because the key is the caller's orderId, so orderId must already be set
        // on the entity before insert.
        return entity.getOrderId();
    }

    @Override
    public String getKey(OrderInfo entity) {
        // A null entity gives null here, not an exception.
        return entity != null ? entity.getOrderId() : null;
    }

    @Override
    public boolean hasKey(OrderInfo entity) {
        // True whenever orderId is set, including before the row exists, because the key does not
        // come from the database.
        return entity.getOrderId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
