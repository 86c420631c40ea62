/*
 * Sleep timer whose start and stop only toggle a flag; endOfTrack clears that flag and pauses the
 * player.
 */
package com.dorvevia.player

class SleepTimerEndOfTrack(
    val player: PlayerControl
) : SleepTimer {

    private var _isRunning = false

    override fun start() {
        setRunning(true)
    }

    override fun stop() {
        setRunning(false)
    }

    /**
     * Leftover duration divided by play speed, e.g. 60000 left at speed 2 gives 30000; a reported
     * speed of 0 is treated as 1.
     */
    override val timeRemaining: Long?
        get() = (player.getDuration() - player.getPosition())
            // observed player has issue with playspeed 0.0f. if 0f, assume 1f for default
            .times(1 / (if (player.getPlaySpeed() == 0f) 1f else player.getPlaySpeed()))
            .value

    override val isRunning: Boolean
        get() = _isRunning

    override fun endOfTrack() {
        stop()
        player.pause()
    }

    fun setRunning(th: Boolean) {
        _isRunning = th
    }
}
