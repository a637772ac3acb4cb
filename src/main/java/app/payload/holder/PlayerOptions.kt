/*
 * Wraps a JSONObject of player settings; toString gives that object's JSON text, and DEFAULT is
 * built once when the companion loads.
 */
package app.payload.holder

import org.json.JSONObject

class PlayerOptions(playerOptions: JSONObject) {
    @JvmField
    val playerOptions: JSONObject

    override fun toString(): String {
        return playerOptions.toString()
    }

    companion object {
        @JvmField
        val DEFAULT: PlayerOptions = PlayerOptions(PayloadHolder(0).target as JSONObject)
    }

    init {
        this.playerOptions = playerOptions
    }

}
