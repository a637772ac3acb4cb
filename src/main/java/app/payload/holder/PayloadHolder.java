/*
 * Gives one class many roles by storing a different object in the shared target field:
 * constructors fill it with indexed offerwall handlers, an empty map or a JSON object of YouTube
 * player parameters, or wrap an object passed in. Each instance method casts target to the one
 * type it needs and works through it, so a method may only be called on an instance built around
 * that type, or a ClassCastException follows. The Volley error, task success and zza callbacks
 * just forward their argument to the target. hashString is a static helper with an MD5 fallback.
 */
package app.payload.holder;

import android.util.SparseArray;

import com.android.volley.Response;
import com.fyber.offerwall.AdFormatHandler;
import com.fyber.offerwall.IncludeProvider4Handler;
import com.fyber.offerwall.SignRequestsHandler;
import com.fyber.offerwall.TransactionParamsHandler;
import com.fyber.offerwall.UserParamsHandler;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.integrity.i;
import com.google.android.play.core.integrity.m;
import com.google.android.play.integrity.internal.u;
import com.google.firebase.auth.internal.b0;
import com.google.firebase.auth.internal.zzx;
import com.ironsource.sdk.utils.c;
import com.unity3d.services.core.misc.d;

import java.lang.reflect.InvocationTargetException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.eldatia.mintlib.ProfileRequestSender;

import unnamed.ErrorInfo;

public final class PayloadHolder implements u, OnSuccessListener, Response.ErrorListener {
  public static PayloadHolder instance;

  
  /**
   * Every instance method casts this to its own expected type, so its runtime type decides which
   * methods can be called.
   */
  public Object target;

  // Kind 1 holds offerwall handlers by index, kind 6 an empty map, any other kind the YouTube player parameters.
  public PayloadHolder(int kind) throws JSONException
  {
    if (kind != 1) {
      if (kind != 6) {
        // This branch builds query parameters for an embedded YouTube player, all ints except
        // origin.
        target = new JSONObject();
        putJsonValue("autoplay", 0);
        putJsonValue("controls", 0);
        putJsonValue("enablejsapi", 1);
        putJsonValue("fs", 0);
        try {
          ((JSONObject) target).put("origin", "https://www.youtube.com");
        } catch (JSONException e) {
          throw new RuntimeException("Illegal JSON value origin: https://www.youtube.com");
        }
        putJsonValue("rel", 0);
        putJsonValue("showinfo", 0);
        putJsonValue("iv_load_policy", 3);
        putJsonValue("modestbranding", 1);
        putJsonValue("cc_load_policy", 0);
        return;
      }
      // Kind 6 leaves target as an empty HashMap that no method of this class reads.
      target = new HashMap<>();
      return;
    }
    // Handlers sit at indices 0 to 6; the user-params and transaction-params handlers each appear
    // twice with different arguments.
    SparseArray handlers = new SparseArray<>(10);
    target = handlers;
    handlers.put(0, new UserParamsHandler(0));
    handlers.put(1, new AdFormatHandler());
    handlers.put(2, new TransactionParamsHandler(1));
    handlers.put(3, new SignRequestsHandler());
    handlers.put(4, new IncludeProvider4Handler());
    handlers.put(5, new TransactionParamsHandler(0));
    handlers.put(6, new UserParamsHandler(1));
  }

/**
 * Reads target as d and returns the trimmed comma-separated entries of
 * getData().unifiedconfig.exclude. A missing data object, a missing or non-object unifiedconfig,
 * or a non-string exclude gives an empty list. Because String.split drops trailing empty pieces, "
 * a, b ,c," yields [a, b, c], while an empty string yields one empty entry.
 */
public final List getExcludedList()
  {
    List localExclude = new ArrayList();

    if ((target != null) && (((d) target).getData() != null)) {
      Object unifiedconfig = ((d) target).getData().opt("unifiedconfig");
      if ((unifiedconfig != null) && ((unifiedconfig instanceof JSONObject))) {
        Object excludeObj = ((JSONObject)unifiedconfig).opt("exclude");
        if ((excludeObj instanceof String)) {
          String[] tempExclude = ((String)excludeObj).split(",");
          localExclude = new ArrayList();
          for (String s : tempExclude) {
            localExclude.add(s.trim());
          }
        }
      }
    }
    return localExclude;
  }

  
  /**
   * Returns c.a(text) when that call succeeds. Otherwise it logs the failure and returns the MD5
   * of text's default-charset bytes as lowercase hex. If the fallback also fails, the result is
   * the empty string.
   */
  public static String hashString(String text)
  {
    String hashValue = "";
    try {
      hashValue = c.a(text);
    } catch (Exception e) {
      e.printStackTrace();
      try {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        digest.update(text.getBytes());
        byte[] messageDigest = digest.digest();
        StringBuilder hexString = new StringBuilder();
        for (byte b : messageDigest) {
          // Masking with 0xFF makes the byte unsigned, so -1 becomes "ff" rather than "ffffffff".
          String hex = Integer.toHexString(0xFF & b);
          // Pads single digits, so 0x0A becomes "0a" and the digest stays 32 characters.
          while (hex.length() < 2)
            hex = "0" + hex;
          hexString.append(hex);
        }
        hashValue = hexString.toString();
      } catch (Exception e2) {
        e2.printStackTrace();
      }
    }
    return hashValue;
  }
  
  /**
   * Turns the checked JSONException into an unchecked one naming the key and value; target must be
   * a JSONObject.
   */
  public final void putJsonValue(String key, int value)
  {
    try {
      ((JSONObject) target).put(key, value);
    } catch (JSONException e) {
      throw new RuntimeException("Illegal JSON value " + key + ": " + value);
    }
  }
  
  /**
   * Maps the exception's class to an error code, falling back to UNKNOWN_ERROR. It passes a new
   * report to the target's b method, with e's message used for both message arguments.
   */
  public final void reportError(com.unity3d.services.store.b baseAdConfig, int unitPrice, Exception e)
  {
    com.unity3d.services.store.a_2 error = com.unity3d.services.store.a_2.UNKNOWN_ERROR;
    if ((e instanceof NoSuchMethodException)) {
      error = com.unity3d.services.store.a_2.NO_SUCH_METHOD;
    } else if ((e instanceof IllegalAccessException)) {
      error = com.unity3d.services.store.a_2.ILLEGAL_ACCESS;
    } else if ((e instanceof JSONException)) {
      error = com.unity3d.services.store.a_2.JSON_ERROR;
    } else if ((e instanceof InvocationTargetException)) {
      error = com.unity3d.services.store.a_2.INVOCATION_TARGET;
    } else if ((e instanceof ClassNotFoundException)) {
      error = com.unity3d.services.store.a_2.CLASS_NOT_FOUND;
    }
    ((androidx.appcompat.resources.c) target).b(new com.unity3d.services.store.core.b(baseAdConfig, e.getMessage(), unitPrice, error, e.getMessage()));
  }
  
  @Override
  public final void onErrorResponse(com.android.volley.VolleyError volleyError)
  {
    ((ProfileRequestSender) target).callbacks.listener.onError(0, ErrorInfo.startBuilder("").append(volleyError.getMessage()).toString());
  }
  
  @Override
  public final void onSuccess(Object token)
  {
    ((TaskCompletionSource) target).setResult(new b0(null, (String) token));
  }

  public PayloadHolder(Object target) {
    this.target = target;
  }
  
  public PayloadHolder(zzx target) {
    // Rejects a null target with a NullPointerException before it is stored.
    Preconditions.checkNotNull(target);
    this.target = target;
  }
  
  public PayloadHolder(TaskCompletionSource target) {
    this.target = target;
  }
  
  @Override
  public final Object zza()
  {
    m detectionResults = (m) ((com.google.android.play.integrity.internal.a_2) target).zza();
    return new i(detectionResults);
  }
}
