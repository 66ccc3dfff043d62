/*
 * Stand-in for the breezes ORM (not served): stores @Table classes in SQLite, one row per object,
 * one column per public @Column field (String, numbers, boolean, Date as epoch ms). update() matches
 * a row by the primary-key column, or else by the unique-index columns.
 */
package info.breezes.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import info.breezes.orm.annotation.Column;
import info.breezes.orm.annotation.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrmSQLiteHelper extends SQLiteOpenHelper {

    private final Class<?>[] models;

    public OrmSQLiteHelper(Context context, String name, int version, Class<?>[] models) {
        super(context, name, null, version);
        this.models = models;
    }

    public SQLiteDatabase getCurrentDatabase(boolean writable) {
        return writable ? getWritableDatabase() : getReadableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Class<?> model : models) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(model)).append(" (");
            List<Field> fields = columns(model);
            for (int i = 0; i < fields.size(); i++) {
                Column c = fields.get(i).getAnnotation(Column.class);
                sql.append(i == 0 ? "" : ", ").append('"').append(c.name()).append("\" ").append(sqlType(fields.get(i).getType()));
                if (c.primaryKey()) {
                    sql.append(" PRIMARY KEY");
                }
                if (c.uniqueIndex()) {
                    sql.append(" UNIQUE");
                }
                if (!c.defaultValue().isEmpty()) {
                    sql.append(" DEFAULT ").append(android.database.DatabaseUtils.sqlEscapeString(c.defaultValue()));
                }
            }
            db.execSQL(sql.append(")").toString());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (Class<?> model : models) {
            db.execSQL("DROP TABLE IF EXISTS " + table(model));
        }
        onCreate(db);
    }

    public <T> Query<T> query(Class<T> model) {
        return new Query<>(this, model);
    }

    public long insert(Object object) {
        return getWritableDatabase().insertOrThrow(table(object.getClass()), null, values(object));
    }

    public <T> void insertAll(T[] objects) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (T object : objects) {
                db.insertOrThrow(table(object.getClass()), null, values(object));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public int update(Object object) {
        List<String> where = new ArrayList<>();
        List<String> args = new ArrayList<>();
        ContentValues values = values(object);
        for (Field f : columns(object.getClass())) {
            Column c = f.getAnnotation(Column.class);
            if (c.primaryKey()) {
                where.clear();
                args.clear();
                where.add("\"" + c.name() + "\" = ?");
                args.add(values.getAsString(c.name()));
                break;
            }
            if (c.uniqueIndex()) {
                where.add("\"" + c.name() + "\" = ?");
                args.add(values.getAsString(c.name()));
            }
        }
        if (where.isEmpty()) {
            throw new IllegalArgumentException(object.getClass() + " has no primary key or unique column");
        }
        return getWritableDatabase().update(table(object.getClass()), values,
                android.text.TextUtils.join(" AND ", where), args.toArray(new String[0]));
    }

    public int clear(Class<?> model) {
        return getWritableDatabase().delete(table(model), null, null);
    }

    static String table(Class<?> model) {
        Table t = model.getAnnotation(Table.class);
        return "\"" + (t != null ? t.name() : model.getSimpleName()) + "\"";
    }

    static List<Field> columns(Class<?> model) {
        List<Field> result = new ArrayList<>();
        for (Class<?> c = model; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getAnnotation(Column.class) != null && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    result.add(f);
                }
            }
        }
        return result;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == double.class || type == float.class || type == Double.class || type == Float.class) {
            return "REAL";
        }
        return "INTEGER";
    }

    private static ContentValues values(Object object) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(object.getClass())) {
                String name = f.getAnnotation(Column.class).name();
                Object v = f.get(object);
                if (v == null) {
                    values.putNull(name);
                } else if (v instanceof Date) {
                    values.put(name, ((Date) v).getTime());
                } else if (v instanceof Boolean) {
                    values.put(name, (Boolean) v ? 1 : 0);
                } else if (v instanceof Double || v instanceof Float) {
                    values.put(name, ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    values.put(name, ((Number) v).longValue());
                } else {
                    values.put(name, v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    static <T> T read(Cursor cursor, Class<T> model) {
        try {
            java.lang.reflect.Constructor<T> ctor = model.getDeclaredConstructor();
            ctor.setAccessible(true);
            T object = ctor.newInstance();
            for (Field f : columns(model)) {
                int i = cursor.getColumnIndex(f.getAnnotation(Column.class).name());
                if (i < 0 || cursor.isNull(i)) {
                    continue;
                }
                Class<?> t = f.getType();
                if (t == String.class) {
                    f.set(object, cursor.getString(i));
                } else if (t == int.class || t == Integer.class) {
                    f.set(object, cursor.getInt(i));
                } else if (t == long.class || t == Long.class) {
                    f.set(object, cursor.getLong(i));
                } else if (t == double.class || t == Double.class) {
                    f.set(object, cursor.getDouble(i));
                } else if (t == float.class || t == Float.class) {
                    f.set(object, cursor.getFloat(i));
                } else if (t == boolean.class || t == Boolean.class) {
                    f.set(object, cursor.getInt(i) != 0);
                } else if (t == Date.class) {
                    f.set(object, new Date(cursor.getLong(i)));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + model, e);
        }
    }
}
