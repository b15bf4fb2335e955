/*
 * Wraps a BasePlayerView and relays its playback callbacks to one SSCoreVideoPlayerViewListener.
 * Each relayed callback passes this wrapper instead of the inner view. The wrapper adds a sound
 * button and a progress bar. Loading is deferred to a posted task. A completed flag is set when
 * playback ends and cleared on replay. pause() reads that flag to decide whether to show the
 * out-of-view overlay. When playback completes on a non-tiny player, it supplies end card content
 * whose replay action restarts playback and whose link action is reported as onDetailTapped.
 */
package jp.obnotia.sscore.video.adg

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.ViewGroup
import android.widget.FrameLayout
import jp.obnotia.sscore.logger.SSCoreLogger
import jp.obnotia.sscore.video.base.BasePlayerView
import jp.obnotia.sscore.video.base.BasePlayerViewListener
import jp.obnotia.sscore.video.base.SSCoreEndCardContent
import jp.obnotia.sscore.video.base.SSCorePlayerError

/**
 * Instances can only be made through create or addTo. startMuted is applied once, right after the
 * video loads, and tiny is fixed for the view's lifetime.
 */
class SSCoreVideoPlayerView private constructor(
    context: Context,
    private val videoUrl: Uri,
    private val startMuted: Boolean,
    private val tiny: Boolean
) : FrameLayout(context) {

    // region State
    var listener: SSCoreVideoPlayerViewListener? = null
    /**
     * True from onPlayerCompleted until handleReplay. While it is true, pause() leaves the overlay
     * hidden.
     */
    private var completed: Boolean = false
    // endregion

    // region Views
    private val overlay: OutOfViewOverlay
    private val playerView: BasePlayerView
    // endregion

    // region Initializer
    private val playerViewListener = object : BasePlayerViewListener {
        override fun onPlayerProgress(
            playerView: BasePlayerView,
            currentMs: Int,
            durationMs: Int
        ) {
            listener?.onProgress(this@SSCoreVideoPlayerView, currentMs, durationMs)
        }

        override fun onPlayerPrepared(playerView: BasePlayerView) {
            SSCoreLogger.DEVELOPMENT.debug("SSCoreVideoPlayerView: onPlayerPrepared")
            listener?.onPrepared(this@SSCoreVideoPlayerView)
        }

        override fun onPlayerBuffering(
            playerView: BasePlayerView,
            percent: Int
        ) {
            SSCoreLogger.DEVELOPMENT.debug("SSCoreVideoPlayerView: Buffering ${percent}%")
        }

        // The completed flag is set before the listener hears about it. A tiny player returns null
        // instead of end card content. The end card's replay goes through handleReplay, so the
        // flag and the player are reset together.
        override fun onPlayerCompleted(playerView: BasePlayerView): SSCoreEndCardContent? {
            completed = true
            listener?.onCompleted(this@SSCoreVideoPlayerView)
            if (playerView.isTiny()) {
                return null
            }

            return ADGEndCardContent(object : CompletionView.Listener {
                override fun onReplayClicked() {
                    handleReplay()
                }

                override fun onLinkClicked() {
                    listener?.onDetailTapped(this@SSCoreVideoPlayerView)
                }
            })
        }

        override fun onPlayerError(playerView: BasePlayerView, error: SSCorePlayerError) {
            listener?.onError(this@SSCoreVideoPlayerView, error)
        }

        override fun onPlayerTapped(playerView: BasePlayerView) {
            listener?.onPlayerTapped(this@SSCoreVideoPlayerView)
        }

        override fun onClickableAreaTapped(playerView: BasePlayerView, areaKey: String) {
            // IGNORE
        }

        override fun onMuteStateChanged(playerView: BasePlayerView) {
            listener?.onMuteStateChanged(this@SSCoreVideoPlayerView)
        }

        override fun onPlayerResumed(playerView: BasePlayerView) {
            listener?.onResumed(this@SSCoreVideoPlayerView)
        }

        override fun onPlayerPaused(playerView: BasePlayerView) {
            listener?.onPaused(this@SSCoreVideoPlayerView)
        }
    }

    init {
        SSCoreLogger.DEVELOPMENT.debug("SSCoreVideoPlayerView: init videoURL=$videoUrl")
        setBackgroundColor(Color.BLACK)
        setMotionEventSplittingEnabled(false)

        playerView = BasePlayerView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            setListener(playerViewListener)
            setTiny(this@SSCoreVideoPlayerView.tiny)
        }
        addView(playerView)

        overlay = OutOfViewOverlay.addTo(this)

        // The same inset is used for both offsets from the bottom-left corner: 4 when tiny, 16
        // otherwise.
        val inset = if (tiny) 4 else 16
        playerView.addSoundButton(
            BasePlayerView.WidgetPosition.BottomLeft(inset, inset)
        )
        playerView.addProgressBar()

        // Loading is posted to the view's message queue rather than done inline. A listener
        // assigned right after create or addTo returns is therefore in place before loading
        // starts.
        post {
            loadVideo()
        }
    }

    private fun loadVideo() {
        playerView.load(videoUrl)
        playerView.setMuted(startMuted)
    }

    /**
     * Clears completed so a later pause can show the overlay again. It then removes the end card
     * and restarts from position 0.
     */
    private fun handleReplay() {
        SSCoreLogger.DEVELOPMENT.debug("SSCoreVideoPlayerView: handleReplay")
        completed = false
        playerView.removeEndCard()
        playerView.seekTo(0)
        playerView.play()
    }
    // endregion

    // region Playback
    fun getCurrentPosition() = playerView.getCurrentPosition()
    fun getDuration() = playerView.getDuration()

    fun getMuted() = playerView.isMuted()
    fun setMuted(to:Boolean) {
        playerView.setMuted(to)
    }

    /**
     * Starting playback always hides the overlay, whatever state it was in.
     */
    fun play() {
        playerView.play()
        overlay.hide()
    }

    /**
     * The overlay appears only on a full-size player that has not reached the end. Tiny or
     * completed players pause without it.
     */
    fun pause() {
        playerView.pause()
        if (!tiny && !completed)
            overlay.show()
    }

    fun release() {
        playerView.release()
    }
    // endregion

    // region Events
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        listener?.onDetachedFromWindow(this)
    }

    // endregion

    companion object {
        /**
         * Creates the view and attaches it to parent at full width and wrap-content height. It
         * returns the view so the caller can set a listener before the posted load runs.
         */
        @JvmStatic
        fun addTo(
            parent: ViewGroup,
            videoURL: Uri,
            isMuted: Boolean = false,
            isTiny: Boolean = false
        ): SSCoreVideoPlayerView {
            val view = SSCoreVideoPlayerView.create(parent.context, videoURL, isMuted, isTiny)
            parent.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            return view
        }

        /**
         * Muted and tiny both default to false when called from Kotlin without those arguments.
         */
        @JvmStatic
        fun create(
            context: Context,
            videoURL: Uri,
            isMuted: Boolean = false,
            isTiny: Boolean = false
        ): SSCoreVideoPlayerView
        = SSCoreVideoPlayerView(context, videoURL, isMuted, isTiny)
    }
}
