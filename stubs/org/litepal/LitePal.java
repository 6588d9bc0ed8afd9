// Stand-in for the LitePal ORM (not served), over android.database.sqlite: one table per entity
// class, named after it, with a text or integer column per declared field; conditions take their
// values as ? parameters.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LitePal {
    public static Context context;
    public static SQLiteOpenHelper helper;

    public static void initialize(Context appContext) {
        context = appContext;
        // The database name and version are fixed here, unlike LitePal, which takes them from its
        // litepal.xml configuration.
        helper = new SQLiteOpenHelper(appContext, "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static SQLiteDatabase database(Class<?> type) {
        SQLiteDatabase db = helper.getWritableDatabase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + type.getSimpleName() + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(type)) {
            // Every field that is not a String gets an INTEGER column here, float and double
            // included, unlike LitePal, which gives those REAL columns.
            sql.append(", ").append(field.getName()).append(field.getType() == String.class ? " TEXT" : " INTEGER");
        }
        db.execSQL(sql.append(")").toString());
        return db;
    }

    public static long insert(Object entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(entity.getClass())) {
                Object value = field.get(entity);
                if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value != null) {
                    values.put(field.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return database(entity.getClass()).insert(entity.getClass().getSimpleName(), null, values);
    }

    public static <T> List<T> findAll(Class<T> type) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = database(type).query(type.getSimpleName(), null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                T entity = type.getDeclaredConstructor().newInstance();
                for (Field field : columns(type)) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (cursor.isNull(index)) {
                        continue;
                    }
                    // Fields of other types, such as float or double, are left at their defaults
                    // in this stub, unlike LitePal, which reads them back.
                    Class<?> fieldType = field.getType();
                    if (fieldType == String.class) {
                        field.set(entity, cursor.getString(index));
                    } else if (fieldType == int.class || fieldType == Integer.class) {
                        field.set(entity, cursor.getInt(index));
                    } else if (fieldType == long.class || fieldType == Long.class) {
                        field.set(entity, cursor.getLong(index));
                    } else if (fieldType == boolean.class || fieldType == Boolean.class) {
                        field.set(entity, cursor.getInt(index) != 0);
                    }
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    /** conditions[0] is the where clause, the rest its ? values; none deletes every row. */
    public static int deleteAll(Class<?> type, String... conditions) {
        String where = conditions.length == 0 ? null : conditions[0];
        String[] args = conditions.length <= 1 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
        return database(type).delete(type.getSimpleName(), where, args);
    }
}
