// Stand-in for AdColony's controller (shrunk name): the options, zones and flags the inlined configure and show code touch; no ad service is reached.
package com.adcolony.sdk;

import android.content.Context;

import java.util.HashMap;

public final class t2 {
    // The request timeout in ms: with no ad service, every request ends in it as "not filled".
    public int R = 30000;
    public boolean z;
    public boolean A;
    public boolean D;
    public n3 k;
    public j q;
    public final HashMap<String, r> t = new HashMap<>();
    public final Flag C = new Flag();
    public final Step d_3 = new Step();
    public final Step a = new Step();
    private final AppSetLoader appSet = new AppSetLoader();
    private final Session session = new Session();
    private final Logger logger = new Logger();

    public j p() {
        return q;
    }

    public void f(j options) {
        q = options;
    }

    public void c() {
    }

    public void e() {
    }

    public void g(boolean first, boolean restart) {
    }

    public AppSetLoader l() {
        return appSet;
    }

    public Session q() {
        return session;
    }

    public Logger n() {
        return logger;
    }

    public static final class Flag {
        public void b(boolean value) {
        }
    }

    public static final class Step {
        public void a() {
        }

        public void e() {
        }
    }

    public static final class AppSetLoader {
        public String e_3 = "";
        public final Flag b = new Flag();

        public void a(Context context, Object callback) {
        }
    }

    public static final class Session {
        public boolean i;

        public void c(boolean value) {
        }

        public void d(boolean value) {
        }
    }

    public static final class Logger {
        public void d(boolean toConsole, String message, int level, int type) {
            unnamed.a_2.i(toConsole, message, level, type);
        }
    }
}
