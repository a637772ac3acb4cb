package app.player.listeners

/**
 * A shared stateless callback; invoking it has no effect.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
