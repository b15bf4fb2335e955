/*
 * A video player view that stacks three layers over each other: the video surface, a black
 * still-frame view and a vertical control column of header row, clickable area and footer row.
 * Sound, close and i-mark buttons and a progress bar are added only when their add methods are
 * called. Playback events from the VideoView arrive through its Listener callbacks and are passed
 * to the one BasePlayerViewListener. onCompleted also shows the last captured frame and attaches
 * an end card that the listener builds. Play, pause, seek and mute calls go to the VideoView and
 * keep the matching buttons in step, while release detaches the end card, recycles the captured
 * frame and drops the button references.
 */
package jp.obnotia.sscore.video.base

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import jp.obnotia.sscore.logger.SSCoreLogger
import jp.obnotia.sscore.video.vamp.CloseButton
import kotlin.math.min

internal class BasePlayerView(context: Context) : FrameLayout(context), VideoView.Listener {

    private val videoView: VideoView
    private val captureView: ImageView
    private val controlLayout: LinearLayout
    internal val headerRow: FrameLayout
    private val clickableArea: ClickableAreaView
    internal val footerRow: FrameLayout

    /**
     * The end card now attached, or null; onCompleted replaces it, and removeEndCard and release
     * detach it.
     */
    private var endCardView: View? = null
    /**
     * Set once a frame has been captured at completion and reset only by release; it decides
     * whether captureView shows behind a new end card.
     */
    private var captured = false
    private var closeButton: CloseButton? = null
    private var soundButton: SoundButton? = null
    private var imarkButton: IMarkButton? = null

    private var progressBar: ProgressBarView? = null

    val currentPosition: Int
        get() = videoView.currentPosition
    val duration: Int
        get() = videoView.duration
    val state: PlayerState
        get() = videoView.state
    val isMuted: Boolean
        get() = videoView.isMuted

    var listener: BasePlayerViewListener? = null

    /**
     * Handed to the sound button when it is created and whenever setTiny runs; while true,
     * onCompleted leaves the sound button visible.
     */
    private var tiny = false
    val isTiny: Boolean
        get() = tiny

    /**
     * Placement for the addSoundButton overload that puts the button straight on this view; the
     * margins are in dp and are multiplied by the display density there.
     */
    sealed class WidgetPosition {
        data class TopLeft(val marginTop: Int = 0, val marginLeft: Int = 0) : WidgetPosition()
        data class BottomLeft(val marginBottom: Int = 0, val marginLeft: Int = 0) : WidgetPosition()
    }

    init {
        SSCoreLogger.DEVELOPMENT.debug("BasePlayerView init")

        // With splitting off, all pointers of a multi-touch gesture go to one child instead of
        // being split among the stacked full-size layers.
        setMotionEventSplittingEnabled(false)
        // The video is added first, so it is the lowest child and every later child draws over it.
        val videoView = VideoView(context).apply {
            setListener(this@BasePlayerView)
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER
            }
        }
        this.videoView = videoView
        addView(videoView)

        // Sits above the video and below the controls and any end card; it stays INVISIBLE until
        // onCompleted has a captured frame to show behind an end card.
        val captureView = ImageView(context).apply {
            setBackgroundColor(Color.BLACK)
            scaleType = ImageView.ScaleType.FIT_CENTER
            visibility = View.INVISIBLE
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        }
        this.captureView = captureView
        addView(captureView)

        // The order of the addView calls below sets the vertical order of the rows: header, then
        // clickable area, then footer.
        val controlLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.TRANSPARENT)
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        }
        this.controlLayout = controlLayout

        headerRow = FrameLayout(context).apply {
            setBackgroundColor(Color.TRANSPARENT)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        controlLayout.addView(headerRow)

        // Taps report the current key's name, so setClickableAreaKey changes what later taps send
        // to the listener.
        clickableArea = ClickableAreaView.addTo(
            controlLayout,
            context,
            ClickableAreaView.Key("click"),
            object : ClickableAreaView.Listener {
                override fun onClick(key: ClickableAreaView.Key) {
                    listener?.onClickableAreaTapped(this@BasePlayerView, key.name)
                }
            }
        )

        footerRow = FrameLayout(context).apply {
            setBackgroundColor(Color.TRANSPARENT)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        controlLayout.addView(footerRow)

        addView(controlLayout)

        // onSingleTapConfirmed fires only after the double-tap timeout has passed with no second
        // tap, so onPlayerTapped arrives a short delay after the release.
        val gestureDetector = GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    listener?.onPlayerTapped(this@BasePlayerView)
                    return true
                }
            }
        )
        // Touches that no child takes (header, footer) reach this listener. Returning true keeps the
        // gesture here, so the release arrives and the detector can confirm the tap.
        setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            true
        }

        // Padding is set for the orientation at construction time; this class does not override
        // onConfigurationChanged, so a caller must call changeLayout again after a rotation.
        changeLayout(resources.configuration.orientation)
    }

    fun load(url: Uri) {
        SSCoreLogger.DEVELOPMENT.debug("load() called: url=$url")
        videoView.load(url)
    }

    /**
     * The frame is captured before the listener is asked for an end card, so captureView already
     * has content when its visibility is chosen. If the listener returns null, the controls and
     * captureView stay as they were.
     */
    override fun onCompleted() {
        videoView.capture?.let { bitmap ->
            SSCoreLogger.DEVELOPMENT.debug("setCaptureImage: captured frame ${bitmap.width}x${bitmap.height}")
            captureView.setImageBitmap(bitmap)
            captured = true
        }
        val endCard = listener?.onPlayerCompleted(this)
        if (endCard != null) {
            // Any earlier card is removed first, so at most one end card stays attached if
            // completion fires more than once.
            endCardView?.let { removeView(it) }
            captureView.visibility = if (captured) View.VISIBLE else View.INVISIBLE

            val builtView = endCard.createEndCard(context)
            endCardView = builtView

            val endCardLayoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )

            // End cards holding a WebView, or asking for it, go on top and hide the controls
            if (builtView.containsWebView() || endCard.shouldHideControlLayout()) {
                addView(builtView, endCardLayoutParams)
                controlLayout.visibility = View.INVISIBLE
            } else {
                // Inserting at the control column's index puts the card under the controls, so the
                // header, footer and clickable area stay on top and can still be tapped.
                val controlLayoutIndex = indexOfChild(controlLayout)
                addView(builtView, controlLayoutIndex, endCardLayoutParams)
            }
        }
        // In tiny mode the sound button stays visible after completion; play shows it again in
        // either case.
        if (!tiny) {
            hideSoundButton()
        }
    }

    /**
     * Reverses onCompleted: the control column becomes visible even if hideControlLayout was
     * called earlier, and the captured bitmap is hidden but kept.
     */
    fun removeEndCard() {
        endCardView?.let { removeView(it) }
        endCardView = null
        controlLayout.visibility = View.VISIBLE
        captureView.visibility = View.INVISIBLE
    }

    fun setClickableAreaKey(keyName: String) {
        clickableArea.setKey(ClickableAreaView.Key(keyName))
    }

    /**
     * Puts the button at the top start of headerRow. Its first icon state comes from the
     * VideoView's mute state and the current tiny flag, and its taps go through setMuted, so the
     * listener hears of them too.
     */
    fun addSoundButton() {
        val soundButton = SoundButton.addTo(
            headerRow,
            Gravity.TOP or Gravity.START,
            object : SoundButton.SoundButtonListener {
                override fun onMute() {
                    setMuted(true)
                    this@BasePlayerView.soundButton?.mute()
                }

                override fun onUnmute() {
                    setMuted(false)
                    this@BasePlayerView.soundButton?.unmute()
                }
            }
        ).apply {
            setTiny(this@BasePlayerView.tiny)
            if (this@BasePlayerView.isMuted) {
                mute()
            } else {
                unmute()
            }
        }
        this.soundButton = soundButton
    }

    /**
     * Adds the button to this view rather than to a row, so it stays visible when the control
     * column is hidden. Example: TopLeft(marginTop = 8, marginLeft = 12) at density 2.0 gives a
     * left margin of 24 px and a top margin of 16 px. The margins are set only when the button's
     * layout params are FrameLayout.LayoutParams.
     */
    fun addSoundButton(position: WidgetPosition) {
        val gravity = when (position) {
            is WidgetPosition.TopLeft -> Gravity.TOP or Gravity.START
            is WidgetPosition.BottomLeft -> Gravity.BOTTOM or Gravity.START
        }
        val soundButton = SoundButton.addTo(
            this,
            gravity,
            object : SoundButton.SoundButtonListener {
                override fun onMute() {
                    setMuted(true)
                    this@BasePlayerView.soundButton?.mute()
                }

                override fun onUnmute() {
                    setMuted(false)
                    this@BasePlayerView.soundButton?.unmute()
                }
            }
        ).apply {
            setTiny(this@BasePlayerView.tiny)
            if (this@BasePlayerView.isMuted) {
                mute()
            } else {
                unmute()
            }
            val density = resources.displayMetrics.density
            val layoutParams = layoutParams as? FrameLayout.LayoutParams
            when (position) {
                is WidgetPosition.TopLeft -> {
                    layoutParams?.setMargins(
                        (position.marginLeft * density).toInt(),
                        (position.marginTop * density).toInt(),
                        0,
                        0
                    )
                }
                is WidgetPosition.BottomLeft -> {
                    layoutParams?.setMargins(
                        (position.marginLeft * density).toInt(),
                        0,
                        0,
                        (position.marginBottom * density).toInt()
                    )
                }
            }
        }
        this.soundButton = soundButton
    }

    fun load(url: String) {
        val uri = Uri.parse(url)
        load(uri)
    }

    fun setClickableAreaKey(key: ClickableAreaView.Key) {
        clickableArea.setKey(key)
    }

    /**
     * The listener goes straight to CloseButton, so close taps never pass through this view or
     * BasePlayerViewListener.
     */
    fun addCloseButton(listener: CloseButton.CloseButtonListener) {
        closeButton = CloseButton.addTo(
            headerRow,
            Gravity.TOP or Gravity.END,
            listener
        )
    }

    fun addIMarkButton(infoContext: SSCoreInfoContext, listener: IMarkButton.Listener) {
        imarkButton = IMarkButton.addTo(
            footerRow,
            Gravity.BOTTOM or Gravity.START,
            infoContext,
            listener
        )
    }

    /**
     * A 30 dp bar at the bottom with -15 dp top and bottom margins. At density 2.0 it is 60 px
     * tall with -30 px margins, so it spans from 30 px above the bottom edge to 30 px below it,
     * centred on the edge.
     */
    fun addProgressBar() {
        val progressBar = ProgressBarView(context)
        val heightPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            30F,
            resources.displayMetrics
        ).toInt()
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            heightPx
        ).apply {
            gravity = Gravity.BOTTOM
            setMargins(
                0,
                -TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    15F,
                    resources.displayMetrics
                ).toInt(),
                0,
                -TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    15F,
                    resources.displayMetrics
                ).toInt()
            )
        }
        addView(progressBar, layoutParams)
        this.progressBar = progressBar
    }

    /**
     * Landscape uses 15 dp at the sides and 18 dp at the header top and footer bottom; other
     * orientations use 15 dp on all those sides. At density 3.0 landscape gives 45 px and 54 px.
     */
    fun changeLayout(orientation: Int) {
        val density = resources.displayMetrics.density
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val horizontalPadding = (15F * density).toInt()
            val verticalPadding = (18F * density).toInt()
            headerRow.setPadding(horizontalPadding, verticalPadding, horizontalPadding, 0)
            footerRow.setPadding(horizontalPadding, 0, horizontalPadding, verticalPadding)
        } else {
            val padding = (15F * density).toInt()
            headerRow.setPadding(padding, padding, padding, 0)
            footerRow.setPadding(padding, 0, padding, padding)
        }
    }

    /**
     * COUNT_DOWN_VIEW always maps to null here. The button entries stay null until their add
     * method runs, and again after release.
     */
    fun getObstructionView(type: SSCoreObstructionViewType): View? =
        when (type) {
            SSCoreObstructionViewType.HEADER_VIEW -> headerRow
            SSCoreObstructionViewType.FOOTER_VIEW -> footerRow
            SSCoreObstructionViewType.COUNT_DOWN_VIEW -> null
            SSCoreObstructionViewType.IMARK_BUTTON -> imarkButton
            SSCoreObstructionViewType.SOUND_BUTTON -> soundButton
            SSCoreObstructionViewType.CLOSE_BUTTON -> closeButton
        }

    /**
     * The hide methods use INVISIBLE rather than GONE, so the hidden view keeps its space and the
     * rows around it do not move.
     */
    fun hideClickableArea() { clickableArea.visibility = View.INVISIBLE }
    fun hideCloseButton() { closeButton?.hide() }
    fun hideControlLayout() { controlLayout.visibility = View.INVISIBLE }
    fun hideIMarkButton() { imarkButton?.visibility = View.INVISIBLE }
    fun hideSoundButton() { soundButton?.visibility = View.INVISIBLE }

    override fun onBuffering(percent: Int) {
        SSCoreLogger.DEVELOPMENT.debug("onBuffering: $percent%")
        listener?.onPlayerBuffering(this, percent)
    }

    override fun onError(error: SSCorePlayerError) {
        listener?.onPlayerError(this, error)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val videoWidth = videoView.videoWidth
        val videoHeight = videoView.videoHeight
        // Under an AT_MOST height, fit the height to the video's aspect ratio
        val actualHeightMeasureSpec = if (
            videoWidth > 0 && videoHeight > 0 &&
            MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
        ) {
            // Example: width spec 1080, video 1920x1080, AT_MOST 2000 gives 1080 * 1080 / 1920 =
            // 607 after integer division, so the height is fixed at 607.
            val specWidth = MeasureSpec.getSize(widthMeasureSpec)
            val scaledHeight = specWidth * videoHeight / videoWidth
            val height = min(scaledHeight, MeasureSpec.getSize(heightMeasureSpec))
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, actualHeightMeasureSpec)
    }

    override fun onPrepared(durationMs: Int) {
        SSCoreLogger.DEVELOPMENT.debug("onPrepared: durationMs=$durationMs")
        listener?.onPlayerPrepared(this)
    }

    /**
     * The listener is told first; the progress bar is updated only if addProgressBar was called.
     */
    override fun onProgress(currentMs: Int, durationMs: Int) {
        listener?.onPlayerProgress(this, currentMs, durationMs)
        progressBar?.setProgress(currentMs, durationMs)
    }

    fun pause() {
        videoView.pause()
        listener?.onPlayerPaused(this)
    }

    fun play() {
        // Read before play starts: the first play from position 0 reports no resume, while a play
        // after a pause or a seek past 0 calls onPlayerResumed.
        val resumed = videoView.currentPosition > 0
        videoView.play()
        // Shows the sound button on every play, undoing the hide that onCompleted does when not
        // tiny.
        showSoundButton()
        if (resumed) {
            listener?.onPlayerResumed(this)
        }
    }

    /**
     * The buttons and progress bar stay in the view tree; only their references are dropped, so
     * later show, hide, setMuted and onProgress calls no longer reach them.
     */
    fun release() {
        videoView.release()
        endCardView?.let { removeView(it) }
        endCardView = null
        (captureView.drawable as? BitmapDrawable)?.bitmap?.recycle()
        captureView.setImageDrawable(null)
        captured = false

        soundButton = null
        imarkButton = null
        closeButton = null
        progressBar = null
    }

    fun seekTo(positionMs: Int) {
        videoView.seekTo(positionMs)
    }

    fun seekToEnd() {
        videoView.seekToEnd()
    }

    /**
     * The listener is told on every call, even when the mute state does not change.
     */
    fun setMuted(muted: Boolean) {
        videoView.setMuted(muted)
        if (muted) {
            soundButton?.mute()
        } else {
            soundButton?.unmute()
        }
        listener?.onMuteStateChanged(this)
    }

    /**
     * The value is stored for a sound button added later and passed on to the one that exists now.
     */
    fun setTiny(tiny: Boolean) {
        this.tiny = tiny
        soundButton?.setTiny(tiny)
    }

    fun showClickableArea() { clickableArea.visibility = View.VISIBLE }
    fun showCloseButton() { closeButton?.show() }
    fun showControlLayout() { controlLayout.visibility = View.VISIBLE }
    fun showIMarkButton() { imarkButton?.visibility = View.VISIBLE }
    fun showSoundButton() { soundButton?.visibility = View.VISIBLE }

    companion object {
        /**
         * Searches the subtree depth first and stops at the first WebView found; onCompleted uses
         * the result to decide whether the end card goes above or below the controls.
         */
        private fun View.containsWebView(): Boolean {
            return when (this) {
                is WebView -> true
                is ViewGroup -> {
                    (0 until childCount).any { getChildAt(it).containsWebView() }
                }
                else -> false
            }
        }
    }
}
