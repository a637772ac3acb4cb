/*
 * A singleton zero-argument function whose invoke does nothing, shared by every caller.
 */
package app.player.listeners

object EmptyAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
