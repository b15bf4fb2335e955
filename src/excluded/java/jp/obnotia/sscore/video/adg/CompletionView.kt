/*
 * Draws a semi-transparent black panel with a replay button and a link button, and passes their
 * clicks to a Listener set by the owner. onMeasure and onLayout compute the same button size from
 * the width, so the measured and laid-out sizes agree. If no listener is set, clicks do nothing.
 */
package jp.obnotia.sscore.video.adg

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout

class CompletionView(context: Context) : FrameLayout(context) {

    interface Listener {
        fun onReplayClicked()
        fun onLinkClicked()
    }

    private val replayButton: ReplayButton
    private val linkButton: LinkButton

    var listener: Listener? = null

    init {
        this.setBackgroundColor(Color.argb(0x80, 0x00, 0x00, 0x00))

        replayButton = ReplayButton(context)
        replayButton.setOnClickListener(this::handleReplayClick)
        addView(replayButton)

        linkButton = LinkButton(context)
        linkButton.setOnClickListener(this::handleLinkClick)
        addView(linkButton)
    }

    private fun handleReplayClick(view: View) {
        listener?.onReplayClicked()
    }

    private fun handleLinkClick(view: View) {
        listener?.onLinkClicked()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val w = right - left
        val h = bottom - top

        // Button width is 28.5% of the view width, and the height follows the fixed ratio. For
        // w=1000: bw=285, bh=(285/1.3125).toInt()=217. With cx=500, replay spans 215..500 and link
        // spans 500..785, both vertically centered.
        val bw = (w * 0.285f).toInt()
        val bh = (bw / (84f / 64f)).toInt()

        // Buttons sit side by side, meeting at the horizontal center
        val cx = (w/2)
        var x = cx - bw
        var y = (h - bh)/2
        replayButton.layout(x, y, x + bw, y + bh)

        x = cx
        linkButton.layout(x, y, x + bw, y + bh)
    }

    /**
     * Each button is forced to exactly bw by bh. The width is taken from the spec in every mode.
     * The height comes from the parent only when the spec is EXACTLY; otherwise it is one button's
     * height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val bw = (w * 0.285f).toInt()
        val bh = (bw / (84f / 64f)).toInt()

        val cbw = MeasureSpec.makeMeasureSpec(bw, MeasureSpec.EXACTLY)
        val cbh = MeasureSpec.makeMeasureSpec(bh, MeasureSpec.EXACTLY)

        replayButton.measure(cbw, cbh)
        linkButton.measure(cbw, cbh)

        val mh = if(MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY)
                MeasureSpec.getSize(heightMeasureSpec)
            else
                bh

        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mh)
    }

    companion object
}
