/*
 * Gives typed, read-only access to the three tables of the local SQLite file overtime.db. Each
 * factory returns a new Dao that pairs a table name with a lambda copying cursor columns by
 * position into a bean. Dao.select reads the whole table through the single Helper that database()
 * creates on first use, and Helper builds all three tables in onCreate at schema version 1.
 */
package com.example.a14409.overtimerecord.entity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.a14409.overtimerecord.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库：加班、小时工、加班费类型三张表
 */
public class DB {

    /**
     * Created on the first database() call with MyApplication.getAppContext(), so the
     * application's onCreate must have run by then; the tests clear it through reflection.
     */
    private static Helper helper;

    public static Dao<OverTime> overtimeDao() {
        // Positions follow the CREATE TABLE column order in Helper.onCreate, because select passes
        // a null projection and so gets every column in table order: id, date, hours,
        // price_type_id.
        return new Dao<>("overtime", c -> {
            OverTime bean = new OverTime();
            bean.id = c.getLong(0);
            bean.date = c.getString(1);
            bean.hours = c.getDouble(2);
            bean.priceTypeId = c.getLong(3);
            return bean;
        });
    }

    public static Dao<HourlyWork> workDao() {
        return new Dao<>("hourly_work", c -> {
            HourlyWork bean = new HourlyWork();
            bean.id = c.getLong(0);
            bean.date = c.getString(1);
            bean.hours = c.getDouble(2);
            bean.hourlyWage = c.getDouble(3);
            return bean;
        });
    }

    public static Dao<PriceTypeBean> priceTypeDao() {
        return new Dao<>("price_type", c -> {
            PriceTypeBean bean = new PriceTypeBean();
            bean.id = c.getLong(0);
            bean.name = c.getString(1);
            bean.multiple = c.getDouble(2);
            return bean;
        });
    }

    /**
     * synchronized so two first callers cannot build two helpers; after the first open,
     * getWritableDatabase keeps returning the same connection, and that first open is when
     * onCreate creates the tables.
     */
    private static synchronized SQLiteDatabase database() {
        if (helper == null) {
            helper = new Helper(MyApplication.getAppContext());
        }
        return helper.getWritableDatabase();
    }

    interface RowReader<T> {
        T read(Cursor cursor);
    }

    public static class Dao<T> {
        private final String table;
        private final RowReader<T> reader;

        Dao(String table, RowReader<T> reader) {
            this.table = table;
            this.reader = reader;
        }

        /**
         * 按 id 顺序返回表中所有记录
         */
        public List<T> select() {
            List<T> list = new ArrayList<>();
            // try-with-resources closes the cursor even if a reader throws; an empty table yields
            // an empty list.
            try (Cursor cursor = database().query(table, null, null, null, null, null, "id")) {
                while (cursor.moveToNext()) {
                    list.add(reader.read(cursor));
                }
            }
            return list;
        }
    }

    private static class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            // onCreate runs only when this file does not exist yet, so an edited CREATE statement
            // does not reach an existing database.
            super(context, "overtime.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE overtime (id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, hours REAL, price_type_id INTEGER)");
            db.execSQL("CREATE TABLE hourly_work (id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, hours REAL, hourly_wage REAL)");
            db.execSQL("CREATE TABLE price_type (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, multiple REAL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
