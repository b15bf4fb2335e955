/*
 * Provides a text button with the same screen scaling and colour scheme as InstallButton, but with
 * a fixed 5dp padding and no click action. It can only be created through addTo, which adds it to
 * a parent with wrap-content FrameLayout params, the given gravity and scaled margins. It starts
 * GONE and becomes visible only when it has non-empty text. setBackgroundForState switches colours
 * only and never changes the text.
 */
package jp.obnotia.sscore.video.vamp

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import kotlin.math.floor
import kotlin.math.min

/**
 * リンクテキストボタンクラス
 */
internal class LinkTextButton private constructor(context: Context) : TextView(context), View.OnClickListener {
    
    private val scaleFactor: Float
    /**
     * Kept as a field because addTo reads it after construction to compute margins.
     */
    private val density: Float
    
    init {
        setTextColor(Color.WHITE)
        setOnClickListener(this)
        
        val metrics = resources.displayMetrics
        density = metrics.density
        
        // スケールファクター: 画面の短辺が200pxを超える場合は480px基準の比率、それ以外は1
        val minScreenSize = min(metrics.widthPixels, metrics.heightPixels).toFloat()
        scaleFactor = if (minScreenSize > 200) minScreenSize / 480f else 1f
        
        // フォントサイズ: 短辺が200px以下の場合は12sp、それ以外は15pxをスケールしたサイズ
        if (minScreenSize <= 200) {
            setTextSize(12f)
        } else {
            val textSize = 15f * scaleFactor
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
        
        // パディングを5dpから算出（左右は上下の2倍）
        val padding = floor((5 * density)).toInt()
        setPadding(padding * 2, padding, padding * 2, padding)
        gravity = Gravity.CENTER
        
        // 最小幅: 基準値120ピクセルをスケール
        val minWidth = (120 * scaleFactor).toInt()
        setMinWidth(minWidth)
        
        setBackgroundForState(false)
        
        // Stays hidden until setLinkText, or show, is called with non-empty text.
        visibility = GONE
    }
    
    /**
     * On draws a white 3px stroke, light fill and black text; off draws a blue fill and white
     * text, matching InstallButton's two states.
     */
    fun setBackgroundForState(isOn: Boolean) {
        background = null
        val background = GradientDrawable()
        background.shape = GradientDrawable.RECTANGLE
        background.cornerRadius = 7.5f * scaleFactor
        
        if (isOn) {
            background.setStroke(3, Color.WHITE)
            background.setColor(Color.rgb(194, 209, 234))
            setTextColor(Color.BLACK)
        } else {
            background.setColor(Color.rgb(41, 98, 255))
            setTextColor(Color.WHITE)
        }
        
        setBackground(background)
    }
    
    fun show() {
        // With empty text this does nothing, so an empty button never appears.
        if (!text.isNullOrEmpty()) {
            visibility = VISIBLE
        }
    }
    
    fun hide() {
        visibility = GONE
    }
    
    fun isShowing(): Boolean = visibility == VISIBLE
    
    override fun onClick(v: View) {
        // クリック時の処理はなし
    }
    
    fun setLinkText(text: String?) {
        setText(text ?: "")
        // Visibility follows the argument, so null or empty text hides the button even if it was
        // showing.
        visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }
    
    companion object {
        fun addTo(parent: ViewGroup, gravity: Int): LinkTextButton {
            val linkButton = LinkTextButton(parent.context)
            // Gravity and margins are set as FrameLayout params, so placement assumes a parent
            // that reads them.
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,  // 幅: ボタンのコンテンツに合わせる
                ViewGroup.LayoutParams.WRAP_CONTENT   // 高さ: ボタンのコンテンツに合わせる
            )
            params.gravity = gravity
            // The margin scales with both density and screen size, unlike the padding. Example:
            // density 2 and scale 2.25 give floor(22.5) = 22px on each side.
            val margin = floor(5 * linkButton.density * linkButton.scaleFactor).toInt()
            params.setMargins(margin, margin, margin, margin)
            parent.addView(linkButton, params)
            return linkButton
        }
    }
}
