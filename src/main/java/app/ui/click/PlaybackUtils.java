/*
 * Small conversions and string builders, plus three interface implementations. The b method
 * creates a DRM for a scheme UUID and degrades to a dummy DRM when that fails. The c method is a
 * Firebase component factory that delegates to the dynamic links registrar. The a method is a
 * listener event that calls c on its input. The name lookups map small int codes to constant
 * names, and some of them throw on unknown codes while others return the string "null".
 */
package app.ui.click;

import android.media.UnsupportedSchemeException;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.analytics.b;
import com.google.android.exoplayer2.drm.k;
import com.google.android.exoplayer2.drm.m;
import com.google.android.exoplayer2.drm.p;
import com.google.android.exoplayer2.drm.u;
import com.google.android.exoplayer2.util.n;
import com.google.android.exoplayer2.util.o;
import com.google.android.gms.internal.ads.zzdw;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar;

import java.util.Collections;
import java.util.HashMap;
import java.util.UUID;

import org.eldatia.mintlib.ResultCallback;

public final class PlaybackUtils implements n.a_2, m.c, com.google.firebase.components.e {

public PlaybackUtils() {
  }

/**
 * Returns the builder's full contents, including anything it held before this call.
 */
public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder builder) {
    // RecyclerView's own label: itself, its adapter, layout manager and context.
    builder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:"
            + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
    return builder.toString();
}

public static int combineFlags(int first, int second, int third) {
// Bit 128 is always set, and OR with 0 changes nothing; (1, 2, 4) gives 135.
return first | second | third | 0 | 128;
}

/**
 * Matching is exact and case-sensitive: "TEXT" gives 2, while "text" throws
 * IllegalArgumentException.
 */
public static int parseCompaction(String compactionName) {
if (compactionName == null) {
throw new NullPointerException("Name is null");
}
  if (compactionName.equals("AUTO")) {
return 1;
  }
  if (compactionName.equals("TEXT")) {
return 2;
  }
  if (compactionName.equals("BYTE")) {
return 3;
  }
  if (compactionName.equals("NUMERIC")) {
return 4;
  }
  throw new IllegalArgumentException("No enum constant com.google.zxing.pdf417.encoder.Compaction.".concat(compactionName));
}

public static HashMap singletonMap(Class<?> clazz, com.google.firebase.encoders.proto.a_2 constructor) {
// Mutable copy of a one-entry map from a class to its proto encoder.
HashMap map = new HashMap(Collections.singletonMap(clazz, constructor));
return map;
}

public static StringBuilder buildString(String s1, String s2, String s3) {
return new StringBuilder().append(s1).append(s2).append(s3);
}

public static String concatPairs(String first, int firstValue, String second, int secondValue) {
return first + firstValue + second + secondValue;
}

public static void reportException(Exception e, StringBuilder message, ResultCallback callbacks, int id) {
// The builder keeps the appended message after the call.
message.append(e.getMessage());
callbacks.onError(id, message.toString());
}

/**
 * Multiplies by range rather than dividing, so (5, 2, 3, 1) gives (5 - 2) * 3 + 1 = 10.
 */
public static float lerpScaled(float current, float from, float range, float output) {
return (current - from) * range + output;
}

// Falls back to a dummy DRM when the framework DRM can't be created for the scheme.
@Override
public m b(final UUID uuid) {
    try {
        // Any creation failure, including an unsupported scheme, is wrapped in u, so the outer
        // catch handles every case the same way.
        try {
            return new p(uuid);
        } catch (UnsupportedSchemeException e) {
            throw new u(e);
        } catch (Exception e) {
            throw new u(e);
        }
    } catch (u e) {
        o.b("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + ".");
        // Callers get a working DRM object instead of an exception and need no failure handling.
        return new k();
    }
}

public static String memoryTypeName(int memoryType) {
  return memoryType == 1 ? "TOTAL_MEMORY" : memoryType == 2 ? "FREE_MEMORY" : "null";
}

public static String videoAdTypeName(int videoAdType) {
  switch (videoAdType) {
    case 1: return "VIDEO_AD";
    case 2: return "VIDEO_AD_ASYNC";
    case 3: return "VIDEO_REWARDED_AD";
    case 4: return "VIDEO_REWARDED_AD_ASYNC";
    // Codes outside 1 to 4 throw a NullPointerException.
    default: throw null;
  }
}

public static String rvStateName(int rVState) {
  switch (rVState) {
    case 1: return "RV_STATE_INITIATING";
    case 2: return "RV_STATE_AUCTION_IN_PROGRESS";
    case 3: return "RV_STATE_NOT_LOADED";
    case 4: return "RV_STATE_LOADING_SMASHES";
    case 5: return "RV_STATE_READY_TO_SHOW";
    // Unknown codes throw a NullPointerException; rvStateNameOrNull uses the same table but
    // returns "null".
    default: throw null;
  }
}

public static String rvStateNameOrNull(int rVState) {
  switch (rVState) {
    case 1: return "RV_STATE_INITIATING";
    case 2: return "RV_STATE_AUCTION_IN_PROGRESS";
    case 3: return "RV_STATE_NOT_LOADED";
    case 4: return "RV_STATE_LOADING_SMASHES";
    case 5: return "RV_STATE_READY_TO_SHOW";
    default: return "null";
  }
}

@Override
public Object c(com.google.firebase.components.u container) {
return FirebaseDynamicLinkRegistrar.a(container);
}

public static void logMessage(String prefix, int id, String tag) {
    // Logs the message formed by appending id to prefix under the given tag.
    zzdw.zze(tag, prefix + id);
}

public static int scaleWithOffset(int base, int multiplier, int divisor, int addend) {
// Multiplies before dividing, and the division truncates toward zero, so (7, 3, 2, 1) gives 1 + 21
// / 2 = 11; multiplier * base must fit in an int.
return addend + (multiplier * base) / divisor;
}

    @Override
    public void a(Object input) {
        ((b) input).c();
    }

/**
 * All arguments are ignored.
 */
public PlaybackUtils(b.a_2 event, boolean isEnabled, int parameterSet) {
}
    }
