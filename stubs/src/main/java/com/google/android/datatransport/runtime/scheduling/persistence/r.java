// Stand-in for datatransport's SQLite event store under its shrunk name (Firebase's event
// transport, internal, not served): its store methods are left to a store; the cursor and
// context look-ups its callers use are here.
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.android.datatransport.runtime.firebase.transport.c;
import com.google.android.datatransport.runtime.s;

import java.util.ArrayList;

public abstract class r implements d {
    /** The encoding of payloads stored without one. */
    public static final com.google.android.datatransport.b f = new com.google.android.datatransport.b();

    public Clock b;
    public Config d;

    /** The database. */
    public abstract SQLiteDatabase t();

    /** Counts events dropped for a reason, by log source. */
    public abstract void f(long count, c.a_2 reason, String logSource);

    /** Clears the dropped-event counts. */
    public abstract void c();

    /** The row id of a context, or null when it has none. */
    public static Long u(SQLiteDatabase db, s context) {
        StringBuilder where = new StringBuilder("backend_name = ? and priority = ?");
        ArrayList<String> args = new ArrayList<>();
        args.add(context.backendName);
        args.add(String.valueOf(context.priority));
        if (context.extras != null) {
            where.append(" and extras = ?");
            args.add(Base64.encodeToString(context.extras, Base64.DEFAULT));
        } else {
            where.append(" and extras is null");
        }
        return (Long) x(db.query("transport_contexts", new String[]{"_id"}, where.toString(),
                args.toArray(new String[0]), null, null, null),
                cursor -> ((Cursor) cursor).moveToNext() ? ((Cursor) cursor).getLong(0) : null);
    }

    /** Applies the function to the cursor, then closes it. */
    public static Object x(Cursor cursor, a_2 function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** A function of a cursor or a database. */
    public interface a_2 {
        Object apply(Object input);
    }

    /** One name and value of an event's metadata. */
    public static final class b {
        public final String a;
        public final String b;

        public b(String name, String value) {
            a = name;
            b = value;
        }
    }

    public interface Clock {
        long a();
    }

    public interface Config {
        /** The most events loaded in one batch. */
        int c();
    }
}
