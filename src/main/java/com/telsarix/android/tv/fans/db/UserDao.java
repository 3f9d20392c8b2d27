/*
 * Stores chat contacts in a SQLite table keyed by username, with nickname and avatar columns. Each
 * public method opens the database, does its work and closes the helper again. This lets callers
 * create a new instance per call, as AppDataManager and ContactInfoFetchCallback do.
 */
package com.telsarix.android.tv.fans.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天联系人存储
 */
public class UserDao extends SQLiteOpenHelper {

    private static final String TABLE = "contacts";

    public UserDao(Context context) {
        super(context, "contacts.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // getContactList relies on this column order (username, nick, avatar) when it reads
        // columns 0 to 2.
        db.execSQL("CREATE TABLE " + TABLE + " (username TEXT PRIMARY KEY, nick TEXT, avatar TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * All rows are written in one transaction. replace overwrites any row with the same username,
     * and an exception before setTransactionSuccessful rolls back every row of the call.
     */
    public synchronized void saveContactList(List<EaseUser> contacts) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (EaseUser user : contacts) {
                ContentValues values = new ContentValues();
                values.put("username", user.getUsername());
                values.put("nick", user.getNick());
                values.put("avatar", user.getAvatar());
                db.replace(TABLE, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            close();
        }
    }

    public synchronized Map<String, EaseUser> getContactList() {
        Map<String, EaseUser> contacts = new HashMap<String, EaseUser>();
        // Null columns select every column in table order. An empty table yields an empty map.
        Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                EaseUser user = new EaseUser(cursor.getString(0));
                user.setNick(cursor.getString(1));
                user.setAvatar(cursor.getString(2));
                contacts.put(user.getUsername(), user);
            }
        } finally {
            cursor.close();
            close();
        }
        return contacts;
    }
}
