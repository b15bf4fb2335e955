/*
 * Receives the callbacks that SSCoreVideoPlayerView relays from its inner player, each carrying
 * the wrapper view. Implementers must provide every method except onDetachedFromWindow, which has
 * an empty default.
 */
package jp.obnotia.sscore.video.adg

import jp.obnotia.sscore.video.base.SSCorePlayerError

interface SSCoreVideoPlayerViewListener {
    fun onProgress(playerView: SSCoreVideoPlayerView, currentMs:Int, durationMs:Int)
    fun onPrepared(playerView: SSCoreVideoPlayerView)
    fun onCompleted(playerView: SSCoreVideoPlayerView)
    fun onError(playerView: SSCoreVideoPlayerView, error:SSCorePlayerError)
    fun onPlayerTapped(playerView: SSCoreVideoPlayerView)
    fun onMuteStateChanged(playerView: SSCoreVideoPlayerView)
    fun onResumed(playerView: SSCoreVideoPlayerView)
    fun onPaused(playerView: SSCoreVideoPlayerView)

    fun onDetachedFromWindow(playerView: SSCoreVideoPlayerView) {
        // NO-OP
    }

    fun onDetailTapped(playerView: SSCoreVideoPlayerView)
}
