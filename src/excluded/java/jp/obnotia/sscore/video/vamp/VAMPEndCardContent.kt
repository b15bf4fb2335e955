/*
 * Builds the end card view for a VAMP rewarded ad from an SSCoreEndCardContext. It tries a web end
 * card first, then an image end card, and falls back to a blank View. createEndCard stores the
 * created EndCardWebView in a field, so canGoBack and goBack act on it only after a web end card
 * was built; otherwise they report false or do nothing. closeListener is passed to the web view
 * when it is created, so it must be set before createEndCard is called.
 */
package jp.obnotia.sscore.video.vamp

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import jp.obnotia.sscore.logger.SSCoreLogger
import jp.obnotia.sscore.video.base.SSCoreEndCardContent
import jp.obnotia.sscore.video.base.SSCoreEndCardContext

/**
 * VAMP implementation of SSCoreEndCardContent.
 */
internal class VAMPEndCardContent(
    private val endCardContext: SSCoreEndCardContext,
) : SSCoreEndCardContent {
    /**
     * Creates the endcard view based on the current end card context.
     * A WebView endcard is tried first, then an image endcard. If neither can be shown,
     * an empty view is returned.
     * @param context The context used to create the view.
     * @return The created view for the endcard.
     */
    override fun createEndCard(context: Context): View {
        SSCoreLogger.DEVELOPMENT.debug("VAMPEndCardContent: createEndCard")

        // Both branches add their child to this same full-size container and return it, so a
        // non-null result always has the container as its root.
        val container =
            FrameLayout(context).apply {
                layoutParams =
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                    )
            }

        val view =
            when {
                // The web branch runs only when the context asks for a web view and its URL is
                // neither null nor empty. Otherwise the when yields null, and the elvis operator
                // below moves on to the image check.
                endCardContext.shouldUseWebView() && !endCardContext.getWebViewUrl().isNullOrEmpty() -> {
                    SSCoreLogger.DEVELOPMENT.debug("VAMPEndCardContent: Using WebView endcard")
                    try {
                        webView =
                            EndCardWebView(
                                context = context,
                                url = endCardContext.getWebViewUrl(),
                                closeListener = closeListener,
                            )
                        webView?.let { webView ->
                            container.addView(
                                webView,
                                FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                ),
                            )
                        }
                        container
                    } catch (_: Exception) {
                        SSCoreLogger.DEVELOPMENT.debug("VAMPEndCardContent: Failed to create WebView endcard, falling back to Image")
                        // Returning null instead of rethrowing lets the elvis operator try the
                        // image end card, so a failing web view does not stop end card creation.
                        null
                    }
                }
                else -> {
                    null
                }
            } ?: if (endCardContext.shouldUseImage() && !endCardContext.getImageUrl().isNullOrEmpty()) {
                // Reached only when the web branch produced null, because it was either skipped or
                // failed.
                SSCoreLogger.DEVELOPMENT.debug("VAMPEndCardContent: Using Image endcard")
                try {
                    container.addView(
                        EndCardImageView(
                            context = context,
                            imageUrl = endCardContext.getImageUrl(),
                        ),
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT,
                        ),
                    )
                    container
                } catch (_: Exception) {
                    SSCoreLogger.DEVELOPMENT.debug("VAMPEndCardContent: Failed to create Image endcard")
                    null
                }
            } else {
                null
            }

        // Null here means neither end card could be shown or built. An empty View is returned so
        // callers never receive null.
        if (view == null) {
            SSCoreLogger.DEVELOPMENT.debug("VAMPEndCardContent: No valid endcard content, returning empty view")
            return View(context)
        }

        return view
    }

    private var webView: EndCardWebView? = null
    /**
     * Read once in createEndCard and passed to EndCardWebView, so assigning it afterwards does not
     * reach a web view that is already built.
     */
    var closeListener: (() -> Unit)? = null

    override fun shouldHideControlLayout(): Boolean = super.shouldHideControlLayout()

    /**
     * Returns false whenever no web end card exists, for example with an image end card, with the
     * empty view, or before createEndCard runs.
     */
    fun canGoBack(): Boolean = webView?.canGoBack() ?: false

    fun goBack() {
        webView?.goBack()
    }
}
