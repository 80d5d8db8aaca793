// Stand-in for xUtils' Selector: a small working replacement, not the real library.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** A query on one entity class: where/and conditions with bound values, and an order. */
public class Selector {

    private final Class<?> entityType;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<String>();
    private String orderBy;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String columnName, String op, Object value) {
        where.setLength(0);
        args.clear();
        append(columnName, op, value);
        return this;
    }

    public Selector and(String columnName, String op, Object value) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        append(columnName, op, value);
        return this;
    }

    public Selector orderBy(String columnName) {
        return orderBy(columnName, false);
    }

    public Selector orderBy(String columnName, boolean desc) {
        String term = "\"" + columnName + "\"" + (desc ? " DESC" : " ASC");
        orderBy = orderBy == null ? term : orderBy + ", " + term;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** The WHERE clause without the keyword, or null for all rows. */
    public String getWhere() {
        return where.length() == 0 ? null : where.toString();
    }

    public String[] getWhereArgs() {
        return args.toArray(new String[args.size()]);
    }

    public String getOrderBy() {
        return orderBy;
    }

    private void append(String columnName, String op, Object value) {
        String column = "\"" + columnName + "\"";
        if (value == null) {
            where.append(column).append("=".equals(op) ? " IS NULL" : " IS NOT NULL");
            return;
        }
        where.append(column).append(' ').append(op).append(" ?");
        args.add(toSql(value));
    }

    /** The text SQLite compares a bound value as; booleans are stored as 0/1, dates as millis. */
    public static String toSql(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        if (value instanceof Date) {
            return String.valueOf(((Date) value).getTime());
        }
        return String.valueOf(value);
    }
}
