/*
 * Implements a toggle button drawn as a rounded rectangle whose text, fill, stroke and text colour
 * reflect an auto-install flag. Text size, corner radius and minimum width scale with the screen's
 * short side against a 480px base. Each click flips the flag, redraws, and then passes the new
 * value to the listener. setAutoInstall changes the flag and redraws without notifying the
 * listener.
 */
package jp.obnotia.sscore.video.vamp

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import kotlin.math.floor
import kotlin.math.min

/**
 * インストールボタンクラス
 */
internal class InstallButton(
    context: Context,
    private val buttonText: String,
    private val buttonTextExtra: String?,
    paddingDp: Int,
    private val listener: InstallButtonListener
) : TextView(context), View.OnClickListener {
    
    interface InstallButtonListener {
        fun onClick(isAutoInstall: Boolean)
    }
    
    private val scaleFactor: Float
    private var autoInstall = false
    
    init {
        setOnClickListener(this)
        
        val metrics = resources.displayMetrics
        val density = metrics.density
        
        // スケールファクター: 画面の短辺が200pxを超える場合は480px基準の比率、それ以外は1
        val minScreenSize = min(metrics.widthPixels, metrics.heightPixels).toFloat()
        // Example: a 1080x1920 screen gives 1080/480 = 2.25, so text is 33.75px, minimum width
        // 270px and corner radius 16.875px.
        scaleFactor = if (minScreenSize > 200) minScreenSize / 480f else 1f
        
        // フォントサイズ: 短辺が200px以下の場合は12sp、それ以外は15pxをスケールしたサイズ
        if (minScreenSize <= 200) {
            // The single-argument setTextSize is in sp, while the other branch sets raw pixels.
            setTextSize(12f)
        } else {
            val textSize = 15f * scaleFactor
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
        
        // パディングをdpから算出（左右は上下の2倍）
        val padding = floor(paddingDp * density).toInt()
        // Example: paddingDp 4 at density 2.75 gives floor(11.0) = 11, so 22px left and right and
        // 11px top and bottom.
        setPadding(padding * 2, padding, padding * 2, padding)
        gravity = Gravity.CENTER
        
        // 最小幅: 基準値120ピクセルをスケール
        val minWidth = (120 * scaleFactor).toInt()
        setMinWidth(minWidth)
        
        updateAppearance()
    }
    
    private fun updateAppearance() {
        // テキストを更新
        val text = if (autoInstall && !buttonTextExtra.isNullOrEmpty()) {
            buttonTextExtra
        } else {
            buttonText
        }
        setText(text)
        
        // 背景を設定
        background = null
        // A fresh drawable is built on every call, so each state change replaces the background
        // rather than editing it.
        val background = GradientDrawable()
        background.shape = GradientDrawable.RECTANGLE
        background.cornerRadius = 7.5f * scaleFactor
        
        if (autoInstall) {
            // The stroke width of 3 is in pixels and is not scaled.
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
        visibility = VISIBLE
    }
    
    fun hide() {
        // GONE removes the button from layout, unlike EndCardImageView's hide, which uses
        // INVISIBLE.
        visibility = GONE
    }
    
    fun isShowing(): Boolean = visibility == VISIBLE
    
    override fun onClick(v: View) {
        // The flag flips before the listener call, so the listener receives the new state and the
        // appearance already matches it.
        autoInstall = !autoInstall
        updateAppearance()
        listener.onClick(autoInstall)
    }
    
    fun setAutoInstall(autoInstall: Boolean) {
        // Unlike a click, this does not call the listener.
        this.autoInstall = autoInstall
        updateAppearance()
    }
    
    fun isAutoInstall(): Boolean = autoInstall

    companion object
}
