// Replacement of OkGo's DBCookieStore, written for this project: keeps cookies in a SQLite database
// (through SQLiteOpenHelper), so they outlive the process; SQL values go as parameters.
package com.lzy.okgo.cookie.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class DBCookieStore extends SQLiteOpenHelper implements CookieStore {

    private static final String WHERE_KEY = "name = ? AND domain = ? AND path = ?";

    public DBCookieStore(Context context) {
        super(context, "okgo_cookie.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE cookie (name TEXT NOT NULL, value TEXT, domain TEXT NOT NULL,"
                + " path TEXT NOT NULL, expires INTEGER, persistent INTEGER, host_only INTEGER,"
                + " secure INTEGER, http_only INTEGER, PRIMARY KEY (name, domain, path))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> cookies) {
        SQLiteDatabase db = getWritableDatabase();
        long now = System.currentTimeMillis();
        for (Cookie c : cookies) {
            db.delete("cookie", WHERE_KEY, new String[]{c.name(), c.domain(), c.path()});
            if (c.expiresAt() > now) {
                ContentValues v = new ContentValues();
                v.put("name", c.name());
                v.put("value", c.value());
                v.put("domain", c.domain());
                v.put("path", c.path());
                v.put("expires", c.expiresAt());
                v.put("persistent", c.persistent() ? 1 : 0);
                v.put("host_only", c.hostOnly() ? 1 : 0);
                v.put("secure", c.secure() ? 1 : 0);
                v.put("http_only", c.httpOnly() ? 1 : 0);
                db.insert("cookie", null, v);
            }
        }
    }

    /** Forgets every stored cookie. */
    public synchronized void removeAllCookie() {
        getWritableDatabase().delete("cookie", null, null);
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        long now = System.currentTimeMillis();
        db.delete("cookie", "expires <= ?", new String[]{String.valueOf(now)});
        try (Cursor c = db.query("cookie", null, null, null, null, null, null)) {
            while (c.moveToNext()) {
                Cookie.Builder b = new Cookie.Builder()
                        .name(c.getString(c.getColumnIndexOrThrow("name")))
                        .value(c.getString(c.getColumnIndexOrThrow("value")))
                        .path(c.getString(c.getColumnIndexOrThrow("path")));
                String domain = c.getString(c.getColumnIndexOrThrow("domain"));
                if (c.getInt(c.getColumnIndexOrThrow("host_only")) == 1) {
                    b.hostOnlyDomain(domain);
                } else {
                    b.domain(domain);
                }
                if (c.getInt(c.getColumnIndexOrThrow("persistent")) == 1) {
                    b.expiresAt(c.getLong(c.getColumnIndexOrThrow("expires")));
                }
                if (c.getInt(c.getColumnIndexOrThrow("secure")) == 1) b.secure();
                if (c.getInt(c.getColumnIndexOrThrow("http_only")) == 1) b.httpOnly();
                Cookie cookie = b.build();
                if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }
}
