/*
 * Shows an image decoded from a file path on a black background. The image is loaded once, in the
 * constructor. An empty path, a missing file or a failed decode is logged, and the view then shows
 * only the black background. cleanup recycles the bitmap and then clears the drawable. show and
 * hide only switch visibility.
 */
package jp.obnotia.sscore.video.vamp

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import java.io.File
import jp.obnotia.sscore.logger.SSCoreLogger

/**
 * EndCardImageView - 全画面のエンドカード画像を表示するカスタムImageViewクラス。
 *
 * imageFilePathを使用してBitmapを生成します。
 */
internal class EndCardImageView(context: Context, imageFilePath: String?) :
    ImageView(context) {

    init {
        // 背景色を黒に設定
        setBackgroundColor(Color.BLACK)
        // loadImage runs during construction, so the file is decoded synchronously on whichever
        // thread creates the view.
        loadImage(imageFilePath)
    }

    private fun loadImage(imageFilePath: String?) {
        if (imageFilePath.isNullOrEmpty()) {
            SSCoreLogger.DEVELOPMENT.debug("EndCardImageView: imageFilePath is null or empty")
            return
        }

        // imageFilePathからファイルを読み込んでBitmapを生成
        val file = File(imageFilePath)
        if (!file.exists()) {
            SSCoreLogger.DEVELOPMENT.debug("EndCardImageView: The image file does not exist: $imageFilePath")
            return
        }

        // decodeFile reports undecodable data by returning null, which the else branch below
        // handles.
        val bitmap = BitmapFactory.decodeFile(file.path)
        if (bitmap != null) {
            setImageBitmap(bitmap)
            SSCoreLogger.DEVELOPMENT.debug("EndCardImageView: Image loaded successfully: $imageFilePath")
        } else {
            SSCoreLogger.DEVELOPMENT.debug("EndCardImageView: Failed to decode image: $imageFilePath")
        }
    }

    /**
     * リソースをクリーンアップする
     */
    fun cleanup() {
        (drawable as? BitmapDrawable)?.bitmap?.let { bitmap ->
            bitmap.recycle()
        }
        // Clearing the drawable after recycle stops the view from drawing a recycled bitmap.
        setImageDrawable(null)
    }

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        // INVISIBLE keeps the view's layout space, unlike GONE.
        visibility = INVISIBLE
    }
}
