/*
 * Adapts one object to several listener and callback interfaces, so a single instance can be
 * registered wherever a dialog, chat, activity-result or library hook is needed. Every method
 * casts `target` to the type that its callback expects, so the caller must pair the target with
 * the interface the instance is registered through, or a ClassCastException is thrown when the
 * callback fires. Only `a` and `onAction` read `kind` to choose a branch. The other callbacks each
 * run one fixed action. The largest one, `c`, turns a downloaded weights file into a model and
 * hands that model on to each entry of a list.
 */
package com.oblario.offers.account

import android.content.Intent
import androidx.activity.result.ActivityResult
import com.oblario.offers.chatsupp.ChatDialogListener
import com.oblario.offers.games.JigsawCallback
import com.oblario.offers.games.Scratcher
import com.oblario.offers.games.ScratcherCat
import com.oblario.offers.games.Slot
import com.oblario.offers.games.Wheel
import com.oblario.offers.helper.DialogHelper
import com.oblario.offers.helper.AppSettings
import com.google.android.exoplayer2.d1
import com.google.android.exoplayer2.f1
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONObject
import org.eldatia.mintlib.JigsawpuzzleCatRequest

class MultiCallback(
    val target: Any,
    val kind: Int
) : DialogHelper.DialogListener, ChatDialogListener,
    androidx.activity.result.ActivityResultCallback<ActivityResult>, com.facebook.appevents.internal.h.a_2,
    com.google.android.datatransport.runtime.synchronization.b.a_2<Any?>,
    com.google.android.exoplayer2.util.n.a_2<Any?>,
    com.google.android.exoplayer2.util.e<Any?> {

    /**
     * Kinds 8 and 9 pass a value read from `target` to the argument's `O` or `U` method; every
     * other kind passes `target` itself, cast to `video.p`, to the argument's `a`.
     */
    override fun a(o: Any?) {
        when(kind) {
            8 -> (o as f1.c).O((target as d1).e)
            9 -> (o as f1.c).U((target as com.google.android.exoplayer2.f0.b).`this$0`.O)
            else -> (o as f1.c).a(target as com.google.android.exoplayer2.video.p)
        }
    }

    /**
     * `target` must be an Exception here, so instances built for other callbacks fail on this
     * path.
     */
    override fun accept(o: Any?) {
        (o as com.google.android.exoplayer2.drm.f.a_2).e(target as Exception)
    }

    /**
     * Reads the result of an activity started from the Wheel screen and may launch the scratcher
     * that matches the chosen card.
     */
    override fun onActivityResult(o: ActivityResult?) {
        val wheel: Wheel = target as Wheel
        val result = o as ActivityResult
        val code = result.resultCode
        val data = result.data
        // Codes other than 11 and 12 start nothing but still clear card below.
        if(code == 11) {
            AppSettings.putList("scratcher_cat", null)
            // A null Intent or a missing "btn" extra counts as false, so no activity is started.
            if (data != null && data.getBooleanExtra("btn", false)) {
                val intent = Intent(wheel, ScratcherCat::class.java)
                // card is split on "-" and the second piece must parse as an int: "cat-7"
                // gives id 7.
                intent.putExtra("id", Integer.parseInt(wheel.card!!.split("-".toRegex()).dropLastWhile { it.isEmpty() }[1]))
                wheel.startActivity(intent)
            }
        } else if(code == 12) {
            AppSettings.putList("scratcher_cat", null)
            if (data != null && data.getBooleanExtra("btn", false)) {
                // `card` must hold at least four "@@"-separated pieces, read in order as name,
                // image, coord and id; the id stays a String here, unlike the int id in the
                // code-11 branch.
                val parts = wheel.card!!.split("@@".toRegex()).dropLastWhile { it.isEmpty() }
                val intent = Intent(wheel, Scratcher::class.java)
                intent.putExtra("name", parts[0])
                intent.putExtra("image", parts[1])
                intent.putExtra("coord", parts[2])
                intent.putExtra("id", parts[3])
                intent.putExtra("exit", 1)
                wheel.startActivity(intent)
            }
        }
        // `card` is cleared on every result, so a later result never reuses a stale card.
        wheel.card = null
    }

    /**
     * Parses the file into named float tensors, renames them through the model's key mapping,
     * builds a model, and then sends the model with each entry of `slaves` to its own rule-file
     * callback; a failure at any stage leaves nothing dispatched.
     */
    override fun c(file: File) {
        val slaves = target as List<com.facebook.appevents.ml.c.b>
        // Weights file: 4-byte little-endian header length, a JSON header of tensor shapes, then the float data
        var weights: HashMap<String, com.facebook.appevents.ml.a_2>? = null
        // Parsing is skipped entirely while the crash shield has flagged `ml.f`.
        if (!com.facebook.internal.instrument.crashshield.a_2.b(com.facebook.appevents.ml.f::class.java)) {
            try {
                val stream: InputStream = FileInputStream(file)
                // `available()` is used as the file length, so every later bounds check compares
                // against this value.
                val available = stream.available()
                val input = DataInputStream(stream)
                val bytes = ByteArray(available)
                input.readFully(bytes)
                input.close()
                if (available >= 4) {
                    val header = ByteBuffer.wrap(bytes, 0, 4)
                    header.order(ByteOrder.LITTLE_ENDIAN)
                    val jsonLength = header.int
                    // Example: a header length of 20 means the JSON occupies bytes 4..23, and the
                    // first tensor starts at byte 24.
                    var offset = jsonLength + 4
                    if (available >= offset) {
                        val info = JSONObject(String(bytes, 4, jsonLength, Charsets.UTF_8))
                        val names: JSONArray = info.names()
                        val length = names.length()
                        val keys = arrayOfNulls<String>(length)
                        for (i in 0 until length) {
                            keys[i] = names.getString(i)
                        }
                        if (length > 1) {
                            // Tensors are read in sorted key order, so the float blocks in the
                            // file must be laid out in that same alphabetical order.
                            Arrays.sort(keys)
                        }
                        val result = HashMap<String, com.facebook.appevents.ml.a_2>()
                        var complete = true
                        for (key in keys) {
                            if (key == null) {
                                continue
                            }
                            val shapeArray = info.getJSONArray(key)
                            val shape = IntArray(shapeArray.length())
                            var count = 1
                            for (i in shape.indices) {
                                shape[i] = shapeArray.getInt(i)
                                count *= shape[i]
                            }
                            // Each value is a 4-byte float, so a shape of [2,3] gives count 6 and
                            // takes 24 bytes.
                            val size = count * 4
                            val end = offset + size
                            // One tensor that runs past the end of the file discards the whole
                            // map, and `weights` stays null.
                            if (end > available) {
                                complete = false
                                break
                            }
                            val data = ByteBuffer.wrap(bytes, offset, size)
                            data.order(ByteOrder.LITTLE_ENDIAN)
                            val tensor = com.facebook.appevents.ml.a_2(shape)
                            data.asFloatBuffer().get(tensor.c, 0, count)
                            result[key] = tensor
                            offset = end
                        }
                        if (complete) {
                            weights = result
                        }
                    }
                }
            } catch (e: Exception) {
            } catch (e: Throwable) {
                com.facebook.internal.instrument.crashshield.a_2.a(com.facebook.appevents.ml.f::class.java, e)
            }
        }
        var renamed: HashMap<String, com.facebook.appevents.ml.a_2>? = null
        if (weights != null) {
            val result = HashMap<String, com.facebook.appevents.ml.a_2>()
            // The mapping comes from the model class's `m` field and is null when that class is
            // flagged by the crash shield or reading it throws.
            val mapping: Map<String, String>? =
                if (!com.facebook.internal.instrument.crashshield.a_2.b(com.facebook.appevents.ml.b::class.java)) {
                    try {
                        com.facebook.appevents.ml.b.m
                    } catch (t: Throwable) {
                        com.facebook.internal.instrument.crashshield.a_2.a(com.facebook.appevents.ml.b::class.java, t)
                        null
                    }
                } else {
                    null
                }
            var complete = true
            for ((name, value) in weights) {
                var key = name
                if (mapping!!.containsKey(name)) {
                    val mapped = mapping[name]
                    // A key that maps to null aborts the renaming, so no model is built.
                    if (mapped == null) {
                        complete = false
                        break
                    }
                    key = mapped
                }
                result[key] = value
            }
            if (complete) {
                renamed = result
            }
        }
        var model: com.facebook.appevents.ml.b? = null
        if (renamed != null) {
            try {
                // If the constructor throws, `model` stays null and no entry is dispatched.
                model = com.facebook.appevents.ml.b(renamed)
            } catch (ignored: Exception) {
            }
        }
        if (model != null) {
            for (eventType in slaves) {
                // The rule file name joins the entry's `a` and `d` values with "_" and ends in
                // "_rule".
                val tag = eventType.a.toString() + '_'.toString() + eventType.d + "_rule"
                val useCase = eventType.c_3
                val callback = com.facebook.appevents.ml.d(0, eventType, model)
                val modelFile = File(com.facebook.appevents.ml.f.a(), tag)
                // The callback receives the file at once when it already exists or there is no
                // use-case value; otherwise a task is started with the use-case value, the file
                // and the callback.
                if (useCase == null || modelFile.exists()) {
                    callback.c(modelFile)
                } else {
                    com.facebook.appevents.internal.h(useCase, modelFile, callback).execute(*arrayOf<String>())
                }
            }
        }
    }

    /**
     * Kind 0 finishes phone verification, kind 2 requests a new jigsaw category, and every other
     * kind, including 1, reloads the slot configuration; each branch then dismisses its dialog.
     */
    override fun onAction() {
        when (kind) {
            0 -> {
                val callback = target as LoginPhone.Callback
                callback.loginPhone.onVerified()
                callback.loginPhone.dialog.dismiss()
            }
            2 -> {
                val listener = target as JigsawCallback
                val activity = listener.activity
                activity.loadingDialog.show()
                // The request gets a fresh JigsawCallback on the same activity, so its response is
                // handled by a new listener.
                val next = JigsawCallback(activity)
                org.eldatia.mintlib.ApiConfig.execute(activity, JigsawpuzzleCatRequest(activity, next))
                listener.activity.dialog.dismiss()
            }
            else -> {
                val callback = target as Slot.Callback
                callback.slot.loadSlotConfig()
                callback.slot.retryDialog.dismiss()
            }
        }
    }

    /**
     * Calls `c()` on the target's `i` field for its side effect and always returns null.
     */
    override fun e(): Any? {
        (target as com.google.android.datatransport.runtime.scheduling.jobscheduling.i).i.c()
        return null
    }
}
