/*
 * Stateless helpers for string building, logging and map copies. The class also implements a
 * Firebase component factory (c), a listener event (a) and a function (apply), which other code
 * can pass around as callbacks. None of these methods reads or writes instance fields.
 */
package app.ui.click;

import com.google.android.exoplayer2.analytics.r;
import com.google.android.exoplayer2.util.c;
import com.google.android.exoplayer2.util.n;
import com.google.android.exoplayer2.util.o;
import com.google.common.base.d;
import com.google.firebase.components.u;
import com.ironsource.mediationsdk.adunit.b.b;
import com.ironsource.mediationsdk.logger.IronLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AnalyticsUtils implements d, n.a_2, com.google.firebase.components.e {

public AnalyticsUtils() {
  }

/**
 * Copies the immutable singleton map into a HashMap, so callers can add entries later.
 */
public static HashMap singletonHashMap(String key, String value) {
HashMap map = new HashMap(Collections.singletonMap(key, value));
return map;
}

public static String concat4(String a, String b, String c, String d) {
return a + b + c + d;
}

/**
 * Returns the builder so callers can keep appending; ("w=", 3, ", h=", 4, "") gives "w=3, h=4".
 */
public static StringBuilder buildMixedString(String s1, int i, String s2, int j, String s3) {
return new StringBuilder().append(s1).append(i).append(s2).append(j).append(s3);
}

public static StringBuilder concat2(String a, String b) {
return new StringBuilder().append(a).append(b);
}

public static void putAdUnitEntry(com.ironsource.mediationsdk.adunit.b.d factory, int width, int height, HashMap map, b key) {
 // a_2 is an inner class bound to the factory instance; any earlier value stored under key is
 // replaced.
 map.put(key, factory.new a_2(width, height));
}

public static void logError(String prefix, String suffix, String tag) {
 o.e(tag, prefix + suffix);
}

public static String concat3(String a, String b, String c) {
return a + b + c;
}

/**
 * Appends to the caller's builder, so the builder still holds the added text after the call.
 */
public static void logVerbose(StringBuilder builder, String first, String second, IronLog logger) {
builder.append(first);
 builder.append(second);
logger.verbose(builder.toString());
}

public static String appendAndGet(StringBuilder sb, int value, String suffix) {
sb.append(value);
 sb.append(suffix);
return sb.toString();
}

@Override
public Object c(u container) {
 // Builds the object from the FirebaseApp in the container and a provider for the heartbeat info.
 return new com.google.firebase.appcheck.internal.d(container.a(com.google.firebase.FirebaseApp.class), container.e(com.google.firebase.heartbeatinfo.h.class));
}

 public static Map unmodifiableCopy(HashMap map) {
         // Copies before wrapping, so later changes to the source map do not show through the
         // returned view.
         return Collections.unmodifiableMap(new HashMap(map));
 }

@Override
  public void a(Object input) {
((com.google.android.exoplayer2.analytics.b) input).o();
      ((com.google.android.exoplayer2.analytics.b) input).t0();
  }

public static String priorityName(int priority) {
  // Codes outside 1 to 4 yield the string "null", not a null reference.
  return priority == 1 ? "LOW" : priority == 2 ? "NORMAL" : priority == 3 ? "HIGH" : priority == 4 ? "IMMEDIATE" : "null";
}

public static String statusName(int status) {
  return status == 1 ? "OK" : status == 2 ? "BAD_CONFIG" : "null";
}

public static String workRequestActionName(int action) {
  return action == 1 ? "RUN_AS_NON_EXPEDITED_WORK_REQUEST" : action == 2 ? "DROP_WORK_REQUEST" : "null";
}

@Override
public Object apply(Object input) {
return new r((c)input);
}

/**
 * Both arguments are ignored; the instance carries no state.
 */
public AnalyticsUtils(com.google.android.exoplayer2.analytics.b.a_2 event, boolean isEnabled) {
}
}
