// Stand-in for xUtils' DbUtils: a small working replacement, not the real library.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stores entities in SQLite, one table per class (named after the class), one column per field
 * of a simple type. The key is the @Id field, else a field named "id" or "_id"; an int/long key
 * without @NoAutoIncrement is assigned by SQLite and written back on save.
 */
public class DbUtils {

    private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();

    private final SQLiteDatabase db;
    private final Set<Class<?>> createdTables = new HashSet<Class<?>>();

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    public static DbUtils create(Context context) {
        return create(context, "xUtils.db");
    }

    public static synchronized DbUtils create(Context context, String dbName) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String path = app.getDatabasePath(dbName).getPath();
        DbUtils utils = INSTANCES.get(path);
        if (utils == null) {
            utils = new DbUtils(app.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
            INSTANCES.put(path, utils);
        }
        return utils;
    }

    public synchronized void save(Object entity) throws DbException {
        Table table = table(entity.getClass());
        try {
            ContentValues values = table.values(entity, table.autoIncrement);
            long rowId = db.insertOrThrow(table.name, null, values);
            // The new row id is written back to the entity on every save here, unlike xUtils,
            // where save leaves the key field as it was and saveBindingId is the call that sets
            // it.
            if (table.autoIncrement) {
                table.setId(entity, rowId);
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public synchronized void saveOrUpdate(Object entity) throws DbException {
        Table table = table(entity.getClass());
        if (table.id != null && table.getId(entity) != null && count(table, entity) > 0) {
            update(entity);
        } else {
            save(entity);
        }
    }

    /** Writes the given columns (all when none are named) of the row with this entity's key. */
    public synchronized void update(Object entity, String... updateColumnNames) throws DbException {
        Table table = table(entity.getClass());
        ContentValues values = table.values(entity, true);
        if (updateColumnNames.length > 0) {
            ContentValues some = new ContentValues();
            for (String name : updateColumnNames) {
                if (values.containsKey(name)) {
                    some.put(name, values.getAsString(name));
                }
            }
            values = some;
        }
        try {
            db.update(table.name, values, table.keyWhere(entity), table.keyArgs(entity));
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public synchronized void delete(Object entity) throws DbException {
        Table table = table(entity.getClass());
        try {
            db.delete(table.name, table.keyWhere(entity), table.keyArgs(entity));
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public synchronized void deleteAll(List<?> entities) throws DbException {
        for (Object e : entities) {
            delete(e);
        }
    }

    public synchronized <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> findAll(Selector selector) throws DbException {
        // A missing table is created here, so the result is an empty list, unlike xUtils, where
        // findAll returns null when the entity's table does not exist yet.
        Table table = table(selector.getEntityType());
        List<T> result = new ArrayList<T>();
        Cursor c = null;
        try {
            c = db.query(table.name, null, selector.getWhere(), selector.getWhereArgs(), null, null,
                    selector.getOrderBy());
            while (c.moveToNext()) {
                result.add((T) table.read(c));
            }
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    public synchronized <T> T findFirst(Selector selector) throws DbException {
        List<T> all = findAll(selector);
        return all.isEmpty() ? null : all.get(0);
    }

    private long count(Table table, Object entity) throws DbException {
        Cursor c = db.query(table.name, new String[]{"COUNT(*)"}, table.keyWhere(entity), table.keyArgs(entity),
                null, null, null);
        try {
            return c.moveToFirst() ? c.getLong(0) : 0;
        } finally {
            c.close();
        }
    }

    private Table table(Class<?> type) throws DbException {
        Table table = Table.of(type);
        if (!createdTables.contains(type)) {
            try {
                db.execSQL(table.createSql());
            } catch (SQLException e) {
                throw new DbException(e);
            }
            createdTables.add(type);
        }
        return table;
    }

    /** The mapping of one entity class to its table. */
    private static final class Table {
        private static final Map<Class<?>, Table> CACHE = new HashMap<Class<?>, Table>();

        final Class<?> type;
        final String name;
        final List<Field> columns = new ArrayList<Field>();
        Field id;
        boolean autoIncrement;

        private Table(Class<?> type) {
            this.type = type;
            this.name = type.getName().replace('.', '_').replace('$', '_');
            Field named = null;
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || sqlType(f.getType()) == null
                            || f.isSynthetic()) {
                        continue;
                    }
                    f.setAccessible(true);
                    columns.add(f);
                    if (f.isAnnotationPresent(Id.class)) {
                        id = f;
                    } else if (named == null && (f.getName().equals("id") || f.getName().equals("_id"))) {
                        named = f;
                    }
                }
            }
            if (id == null) {
                id = named;
            }
            if (id != null) {
                Class<?> t = id.getType();
                autoIncrement = !id.isAnnotationPresent(NoAutoIncrement.class)
                        && (t == int.class || t == long.class || t == Integer.class || t == Long.class);
            }
        }

        static synchronized Table of(Class<?> type) {
            Table t = CACHE.get(type);
            if (t == null) {
                t = new Table(type);
                CACHE.put(type, t);
            }
            return t;
        }

        String createSql() {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name).append("\" (");
            for (int i = 0; i < columns.size(); i++) {
                Field f = columns.get(i);
                if (i > 0) {
                    sql.append(", ");
                }
                sql.append('"').append(f.getName()).append("\" ").append(sqlType(f.getType()));
                if (f == id) {
                    sql.append(autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
            }
            return sql.append(')').toString();
        }

        static String sqlType(Class<?> t) {
            if (t == int.class || t == long.class || t == short.class || t == byte.class || t == boolean.class
                    || t == Integer.class || t == Long.class || t == Short.class || t == Byte.class
                    || t == Boolean.class || t == Date.class) {
                return "INTEGER";
            }
            if (t == float.class || t == double.class || t == Float.class || t == Double.class) {
                return "REAL";
            }
            if (t == String.class || t == char.class || t == Character.class) {
                return "TEXT";
            }
            if (t == byte[].class) {
                return "BLOB";
            }
            return null;
        }

        ContentValues values(Object entity, boolean skipId) throws DbException {
            ContentValues v = new ContentValues();
            try {
                for (Field f : columns) {
                    if (skipId && f == id) {
                        continue;
                    }
                    Object value = f.get(entity);
                    String col = f.getName();
                    if (value == null) {
                        v.putNull(col);
                    } else if (value instanceof byte[]) {
                        v.put(col, (byte[]) value);
                    } else if (value instanceof Boolean) {
                        v.put(col, ((Boolean) value) ? 1 : 0);
                    } else if (value instanceof Date) {
                        v.put(col, ((Date) value).getTime());
                    } else if (value instanceof Number && !(value instanceof Float || value instanceof Double)) {
                        v.put(col, ((Number) value).longValue());
                    } else if (value instanceof Number) {
                        v.put(col, ((Number) value).doubleValue());
                    } else {
                        v.put(col, String.valueOf(value));
                    }
                }
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
            return v;
        }

        Object getId(Object entity) throws DbException {
            try {
                return id.get(entity);
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        void setId(Object entity, long rowId) throws DbException {
            try {
                Class<?> t = id.getType();
                if (t == int.class || t == Integer.class) {
                    id.set(entity, (int) rowId);
                } else {
                    id.set(entity, rowId);
                }
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        /** By key when the entity has one; otherwise by every column, so the matching rows go. */
        String keyWhere(Object entity) throws DbException {
            // A null key falls back to matching every column here, unlike xUtils, where delete and
            // update throw DbException when the entity's id value is null.
            if (id != null && getId(entity) != null) {
                return "\"" + id.getName() + "\" = ?";
            }
            StringBuilder w = new StringBuilder();
            ContentValues v = values(entity, false);
            for (Field f : columns) {
                if (w.length() > 0) {
                    w.append(" AND ");
                }
                w.append('"').append(f.getName()).append(v.get(f.getName()) == null ? "\" IS NULL" : "\" = ?");
            }
            return w.toString();
        }

        String[] keyArgs(Object entity) throws DbException {
            if (id != null && getId(entity) != null) {
                return new String[]{Selector.toSql(getId(entity))};
            }
            List<String> args = new ArrayList<String>();
            ContentValues v = values(entity, false);
            for (Field f : columns) {
                Object value = v.get(f.getName());
                if (value != null) {
                    args.add(String.valueOf(value));
                }
            }
            return args.toArray(new String[args.size()]);
        }

        Object read(Cursor c) throws DbException {
            try {
                Constructor<?> ctor = type.getDeclaredConstructor();
                ctor.setAccessible(true);
                Object entity = ctor.newInstance();
                for (Field f : columns) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) {
                        continue;
                    }
                    Class<?> t = f.getType();
                    if (t == int.class || t == Integer.class) {
                        f.set(entity, c.getInt(i));
                    } else if (t == long.class || t == Long.class) {
                        f.set(entity, c.getLong(i));
                    } else if (t == short.class || t == Short.class) {
                        f.set(entity, c.getShort(i));
                    } else if (t == byte.class || t == Byte.class) {
                        f.set(entity, (byte) c.getInt(i));
                    } else if (t == boolean.class || t == Boolean.class) {
                        f.set(entity, c.getInt(i) != 0);
                    } else if (t == float.class || t == Float.class) {
                        f.set(entity, c.getFloat(i));
                    } else if (t == double.class || t == Double.class) {
                        f.set(entity, c.getDouble(i));
                    } else if (t == Date.class) {
                        f.set(entity, new Date(c.getLong(i)));
                    } else if (t == byte[].class) {
                        f.set(entity, c.getBlob(i));
                    } else if (t == char.class || t == Character.class) {
                        String s = c.getString(i);
                        if (s.length() > 0) {
                            f.set(entity, s.charAt(0));
                        }
                    } else {
                        f.set(entity, c.getString(i));
                    }
                }
                return entity;
            } catch (Exception e) {
                throw new DbException(e);
            }
        }
    }
}
