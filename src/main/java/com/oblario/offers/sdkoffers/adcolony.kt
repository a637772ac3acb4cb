/*
 * Configures the AdColony SDK from intent values and requests one interstitial for a zone,
 * finishing the activity when the listener's a() fires or c shows "No fill". onCreate needs params
 * with "app_id" and a "user" extra. It then shows a progress dialog, builds options, configures or
 * reconfigures through f0's static fields, starts an App Set ID query, and passes the app id and
 * an AppInfo path to JsonHelper.x. Next it builds a listener and, unless f0.c is false or e4.a(1,
 * bundle) holds, submits the request to an executor with a scheduled timeout task. The listener's
 * b checks the ad's state, its zone and the network before launching it.
 */
package com.oblario.offers.sdkoffers

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.adcolony.sdk.a4
import com.adcolony.sdk.e4
import com.adcolony.sdk.f0
import com.adcolony.sdk.j
import com.adcolony.sdk.m
import com.adcolony.sdk.n3
import com.adcolony.sdk.q
import com.adcolony.sdk.q1
import com.adcolony.sdk.r
import com.adcolony.sdk.t2
import com.adcolony.sdk.w1
import com.adcolony.sdk.z5
import com.oblario.offers.helper.BaseActivity
import com.oblario.offers.helper.DialogHelper
import com.oblario.offers.offers.Offers
import com.google.android.gms.appset.AppSet
import com.adcolony.sdk.JsonHelper
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

open class adcolony : BaseActivity() {
    /**
     * Kept in a field so the callbacks stay reachable for the life of the activity; onDestroy sets
     * it back to null.
     */
    @JvmField
    var listener: q? = null
    /**
     * Created only when the intent carries the needed values. The listener's b and c dismiss it,
     * and onDestroy dismisses it again if it is still set.
     */
    @JvmField
    var progressDialog: ProgressDialog? = null

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent: Intent = getIntent()
        val params = DialogHelper.getParams(intent)
        var userId: String? = intent.getStringExtra("user")
        // params, its "app_id" and the "user" extra must all be non-null. Otherwise the activity
        // finishes at once and shows no UI.
        if(params != null && userId != null && params.get("app_id") != null){
            progressDialog = DialogHelper.createProgressDialog(this)
            progressDialog!!.show()
            val options = j()
            JsonHelper.h(options.b, "user_id", userId)
            JsonHelper.h(options.b, "consent_string", "1")
            JsonHelper.k(options.b, "keep_screen_on", true)
            JsonHelper.k(options.b, "gdpr_required", true)
            val appId = params.get("app_id")
            // When e4.a(0, null) is true, configuration is skipped with the logged five-second
            // message. The interstitial request below still runs and is then handled by the f0.c
            // check.
            if (e4.a(0, null)) {
                unnamed.a_2.i(
                    false,
                    "Cannot configure AdColony; configuration mechanism requires 5 seconds between attempts.",
                    0,
                    1
                )
            } else {
                // onCreate runs on the main thread, which already has a Looper, so prepare() is
                // only reached on a thread without one.
                if (Looper.myLooper() == null) {
                    Looper.prepare()
                }
                // Example: after a first configuration with app id "A" and no "reconfigurable"
                // option, a call with "B" is logged and ignored, and "A" stays in place. The same
                // id, or a reconfigurable setup, goes on to configure.
                if (f0.e() && !f0.c().p().b.j("reconfigurable") && f0.c().p().a != appId) {
                    unnamed.a_2.i(
                        false,
                        "Ignoring call to AdColony.configure() as the app id does not match what was used during the initial configuration.",
                        0,
                        1
                    )
                } else {
                    val emptyPath = ""
                    // An empty "app_id" only logs and skips configuration.
                    if (appId == "") {
                        unnamed.a_2.i(false, "AdColony.configure() called with an empty app id String.", 0, 0)
                    } else {
                        // f0.c is set only here, so the interstitial request below checks it to
                        // see whether any configuration has succeeded.
                        f0.c = true
                        options.a = appId
                        JsonHelper.h(options.b, "app_id", appId)
                        f0.a = this
                        f0.d = true
                        // The first configuration builds a new t2 and hands it the options. Later
                        // ones reuse the existing controller and replace its q with the new
                        // options after the listed calls.
                        if (f0.b == null) {
                            f0.b = t2()
                            options.a(this)
                            f0.b.f(options)
                        } else {
                            // Reconfigure the existing controller with the new options
                            options.a(this)
                            val controller = f0.b
                            controller.C.b(false)
                            controller.d_3.e()
                            controller.c()
                            com.adcolony.sdk.d.b(f0.a, options)
                            controller.e()
                            controller.t.clear()
                            controller.q = options
                            controller.a.a()
                            controller.g(true, true)
                        }
                        val childDirected: Boolean
                        // Locale.ENGLISH makes the key "coppa_required" whatever the device locale
                        // is. childDirected is true when "is_child_directed" holds and either c on
                        // that key is false or j on it is true; in every other case it is false.
                        if (options.b.j("is_child_directed")) {
                            val locale = Locale.ENGLISH
                            childDirected = !options.b.c("COPPA".lowercase(locale) + "_required")
                                    || options.b.j("COPPA".lowercase(locale) + "_required")
                        } else {
                            childDirected = false
                        }
                        f0.e_3 = childDirected
                        val appSetLoader = f0.b.l()
                        appSetLoader.a(this, null)
                        // The App Set ID is queried only when e_3 is empty. Otherwise b.b(true) is
                        // called straight away.
                        if (appSetLoader.e_3.isEmpty()) {
                            appSetLoader.b.b(false)
                            // Request the App Set ID; on failure mark it as unavailable
                            var requested = false
                            try {
                                AppSet.getClient(applicationContext).appSetIdInfo
                                    .addOnCompleteListener(a4(appSetLoader))
                                // requested becomes true only after the listener is attached.
                                // Every catch below leaves it false, so the fallback after them
                                // runs.
                                requested = true
                            } catch (error: NoClassDefFoundError) {
                                unnamed.a_2.i(false, "Google Play Services App Set dependency is missing.", 0, 1)
                            } catch (error: NoSuchMethodError) {
                                unnamed.a_2.i(false, "Google Play Services App Set dependency is missing.", 0, 1)
                            } catch (error: Exception) {
                                unnamed.a_2.i(
                                    true,
                                    unnamed.a_2.d("Query App Set ID failed with: ")
                                        .append(Log.getStackTraceString(error)).toString(),
                                    0,
                                    1
                                )
                            }
                            if (!requested) {
                                unnamed.a_2.i(false, "App Set ID is not available.", 0, 1)
                                appSetLoader.b.b(true)
                            }
                        } else {
                            appSetLoader.b.b(true)
                        }
                        unnamed.a_2.i(false, "Configuring AdColony", 0, 2)
                        val configuredController = f0.b
                        configuredController.A = false
                        configuredController.q().i = false
                        val activeController = f0.b
                        activeController.D = true
                        activeController.q().c(false)
                        f0.b.q().d(true)
                        val pathBuilder = StringBuilder()
                        val storageContext = f0.a
                        // The path is built from the files directory of f0.a and "/adc3/AppInfo".
                        // When f0.a is null, emptyPath takes the directory's place.
                        val appInfoPath = unnamed.a_2.c(
                            pathBuilder,
                            if (storageContext != null) storageContext.filesDir.absolutePath else emptyPath,
                            "/adc3/AppInfo"
                        )
                        val appInfo = q1()
                        JsonHelper.h(appInfo, "appId", appId)
                        JsonHelper.x(appInfo, appInfoPath)
                    }
                }
            }
            val adOptions = com.adcolony.sdk.e()
            adOptions.a = false
            JsonHelper.k(adOptions.c, "confirmation_enabled", true)
            adOptions.b = false
            JsonHelper.k(adOptions.c, "results_enabled", true)
            listener = object : q() {
                override fun a() {
                    finish()
                }

                override fun b(ad: m) {
                    // The dialog is closed for every outcome of b, whether the show goes ahead or
                    // is rejected.
                    if (progressDialog!!.isShowing()) {
                        progressDialog!!.dismiss()
                    }
                    // When f0.e() is false, nothing is shown or reported, and only
                    // Offers.needsReload is set.
                    if (f0.e()) {
                        val controller: t2 = f0.c()
                        val info = q1()
                        JsonHelper.h(info, "zone_id", ad.i)
                        JsonHelper.j(0, info, "type")
                        JsonHelper.h(info, "id", ad.g)
                        // 5 is the value ad.l gets when a show starts further down, so a second
                        // show of the same ad is rejected with reason 24. A value of 4 gives
                        // reason 17.
                        if (ad.l == 5) {
                            JsonHelper.j(24, info, "request_fail_reason")
                            f0.c().n()
                                .d(
                                    false,
                                    "This ad object has already been shown. Please request a new ad via AdColony.requestInterstitial.",
                                    0,
                                    1
                                )
                        } else if (ad.l == 4) {
                            JsonHelper.j(17, info, "request_fail_reason")
                            f0.c().n()
                                .d(
                                    false,
                                    "This ad object has expired. Please request a new ad via AdColony.requestInterstitial.",
                                    0,
                                    1
                                )
                        } else if (controller.z) {
                            JsonHelper.j(23, info, "request_fail_reason")
                            f0.c().n()
                                .d(false, "Can not show ad while an interstitial is already active.", 0, 1)
                        } else {
                            // Example: with r.a(zoneInfo.c) equal to 3 and e at 0, e becomes 2 and
                            // the show goes ahead. The next two calls count e down to 0 and are
                            // rejected with reason 11, and the fourth goes ahead again. An unknown
                            // zone is always rejected.
                            val zoneInfo: r? = controller.t.get(ad.i)
                            var rejected = false
                            if (zoneInfo != null) {
                                if (r.a(zoneInfo.c) > 1) {
                                    if (zoneInfo.e != 0) {
                                        zoneInfo.e = zoneInfo.e - 1
                                        rejected = true
                                    } else {
                                        zoneInfo.e = r.a(zoneInfo.c) - 1
                                    }
                                }
                            } else {
                                rejected = true
                            }
                            if (rejected) {
                                JsonHelper.j(11, info, "request_fail_reason")
                            } else {
                                val current = f0.c()
                                if (current.k == null) {
                                    current.k = n3()
                                }
                                val networkStatus: String = n3.b()
                                val requiredNetwork: String? = ad.n
                                // The show is accepted when the ad names no network, names "all"
                                // or the exact current value, or names "online" while the value is
                                // "wifi" or "cell", or "offline" while it is "none". For example,
                                // "online" while the value is "none" fails with reason 9.
                                if (requiredNetwork == null || requiredNetwork == "" || requiredNetwork == networkStatus || requiredNetwork == "all" || requiredNetwork == "online" && (networkStatus == "wifi" || networkStatus == "cell") || requiredNetwork == "offline" && networkStatus == "none") {
                                    ad.l = 5
                                    f0.c().z = true
                                    z5.f(ad.o, 5000.toLong())
                                } else {
                                    JsonHelper.j(9, info, "request_fail_reason")
                                    f0.c().n()
                                        .d(
                                            false,
                                            "Tried to show interstitial ad during unacceptable network conditions.",
                                            0,
                                            1
                                        )
                                }
                            }
                        }
                        // The popup flags and the warning below are added whatever the outcome.
                        // The single w1 report then carries any request_fail_reason set above.
                        if (ad.d != null) {
                            JsonHelper.k(info, "pre_popup", ad.d.a)
                            JsonHelper.k(info, "post_popup", ad.d.b)
                        }
                        val zoneInfo2: r? = controller.t.get(ad.i)
                        if (zoneInfo2 != null && zoneInfo2.f) {
                            unnamed.a_2.i(false, "Rewarded ad: show() called with no reward listener set.", 0, 1)
                        }
                        w1(1, info, "AdSession.launch_ad_unit").b()
                    }
                    // Set on every b call, including rejected shows, so Offers reloads the balance.
                    Offers.needsReload = true
                }

                override fun c() {
                    if (progressDialog!!.isShowing()) {
                        progressDialog!!.dismiss()
                    }
                    Toast.makeText(this@adcolony, "No fill", Toast.LENGTH_LONG).show()
                    finish()
                }
            }
            // zone_id may be absent, and a null is passed unchanged to every request path.
            val zoneId: String? = params.get("zone_id")
            val interstitialListener: q? = listener
            if (interstitialListener == null) {
                unnamed.a_2.i(false, "AdColonyInterstitialListener is set to null. It is required to be non null.", 0, 1)
            }
            // If no configuration has succeeded, a c object built from the listener and the zone
            // is passed to z5.n instead of sending a request.
            if (!f0.c) {
                unnamed.a_2.i(false, "Ignoring call to AdColony.requestInterstitial as AdColony has not yet been configured.", 0, 1)
                if (interstitialListener != null) {
                    z5.n(com.adcolony.sdk.c(interstitialListener, zoneId))
                }
            } else {
                val bundle = Bundle()
                bundle.putString("zone_id", zoneId)
                if (e4.a(1, bundle)) {
                    if (interstitialListener != null) {
                        z5.n(com.adcolony.sdk.c(interstitialListener, zoneId))
                    }
                } else {
                    // The timeout task is scheduled before the request is submitted, and the
                    // request task receives it along with the timer.
                    val timer = z5.b(f0.c().R)
                    val timeoutTask = com.adcolony.sdk.a_2(interstitialListener, zoneId, timer)
                    z5.f(timeoutTask, timer.a())
                    val requestTask = com.adcolony.sdk.b(timeoutTask, zoneId, interstitialListener, adOptions, timer)
                    val executor: Executor = com.adcolony.sdk.d.a_6
                    var submitted: Boolean
                    try {
                        executor.execute(requestTask)
                        submitted = true
                    } catch (e: RejectedExecutionException) {
                        submitted = false
                    }
                    // If the executor rejects the request, the timeout task is handed to z5.e at
                    // once.
                    if (!submitted) {
                        z5.e(timeoutTask)
                    }
                }
            }
        }else{
            finish()
        }
    }

    final override fun onDestroy() {
        listener = null
        progressDialog?.dismiss()
        super.onDestroy()
    }
}
