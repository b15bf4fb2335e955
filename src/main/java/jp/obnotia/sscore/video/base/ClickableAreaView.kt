/*
 * Provides a transparent FrameLayout that reports its current key to a listener on each tap. addTo
 * builds one and appends it to a LinearLayout with weight 1, so several areas in one vertical
 * parent split its height equally.
 */
package jp.obnotia.sscore.video.base

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * タップを受け取る領域を提供するViewです。
 */
class ClickableAreaView(
    context: Context,
    private var key: Key,
    private val listener: Listener
) : FrameLayout(context), View.OnClickListener {

    /**
     * クリック領域を識別するキー。
     */
    data class Key(val name: String)

    /**
     * クリック領域のタップイベントリスナー。
     */
    interface Listener {
        fun onClick(key: Key)
    }

    companion object {
        /**
         * 既存のLinearLayoutにクリック領域を追加する。
         *
         * @param parent 親となるLinearLayout
         * @param context コンテキスト
         * @param initKey クリック領域の初期キー
         * @param listener リスナー
         * @return 作成されたView
         */
        fun addTo(
            parent: LinearLayout,
            context: Context,
            initKey: Key,
            listener: Listener
        ): ClickableAreaView {
            val view = ClickableAreaView(context, initKey, listener)
            // Zero height with weight 1 shares the parent's spare height, e.g. three areas in a
            // 300px vertical layout get 100px each.
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0,
                1f
            )
            parent.addView(view, params)
            return view
        }
    }

    init {
        setBackgroundColor(Color.TRANSPARENT)
        visibility = VISIBLE
        // Tap events go to onClick below, which forwards the key held at tap time.
        setOnClickListener(this)
    }

    override fun onClick(v: View) {
        listener.onClick(key)
    }

    /**
     * Later taps report the new key without rebuilding the view.
     */
    fun setKey(key: Key) {
        this.key = key
    }
}
