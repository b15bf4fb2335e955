package jp.obnotia.sscore.video.vamp

import jp.obnotia.sscore.video.base.SSCorePlayerError

/**
 * A listener interface for the SSCoreVideoRewardedAdView events.
 */
public interface SSCoreVideoRewardedAdViewListener {
    /**
     * Called when the rewarded video ad is prepared and ready to be played.
     * @param playerView The SSCoreVideoRewardedAdView that is prepared.
     * @param durationMs The duration of the video ad in milliseconds.
     */
    public fun onPrepared(playerView: SSCoreVideoRewardedAdView, durationMs: Int)

    /**
     * Called periodically as the video plays.
     * @param playerView The SSCoreVideoRewardedAdView that is playing the video.
     * @param currentMs The current playback position in milliseconds.
     * @param durationMs The total duration of the video in milliseconds.
     */
    public fun onProgress(
        playerView: SSCoreVideoRewardedAdView,
        currentMs: Int,
        durationMs: Int,
    )

    /**
     * Determines whether the user can skip the video ad.
     * @param playerView The SSCoreVideoRewardedAdView that is currently playing.
     * @return true if the user can skip the ad, false otherwise.
     */
    public fun onCanSkip(playerView: SSCoreVideoRewardedAdView): Boolean

    /**
     * Called when the video ad is skipped.
     * @param playerView The SSCoreVideoRewardedAdView that is currently playing.
     */
    public fun onSkipped(playerView: SSCoreVideoRewardedAdView)

    /**
     * Called when the video ad playback has completed.
     * @param playerView The SSCoreVideoRewardedAdView that completed playback.
     */
    public fun onCompleted(playerView: SSCoreVideoRewardedAdView)

    /**
     * Called when the video ad view is closed.
     * @param playerView The SSCoreVideoRewardedAdView that is being closed.
     */
    public fun onClosed(playerView: SSCoreVideoRewardedAdView)

    /**
     * Called when an error occurs during playback.
     * @param playerView The SSCoreVideoRewardedAdView that encountered the error.
     * @param error The SSCorePlayerError representing the error.
     */
    public fun onError(
        playerView: SSCoreVideoRewardedAdView,
        error: SSCorePlayerError,
    )

    /**
     * Called when the link text in the ad is tapped.
     * @param playerView The SSCoreVideoRewardedAdView that received the tap event.
     */
    public fun onLinkTextTapped(playerView: SSCoreVideoRewardedAdView)

    /**
     * Called when the clickable view is clicked.
     * @param playerView The SSCoreVideoRewardedAdView that is clicked.
     * @param clickThroughUrl The URL to which the user should be directed.
     */
    public fun onAdClicked(
        playerView: SSCoreVideoRewardedAdView,
        clickThroughUrl: String?,
    )

    /**
     * Called when the iMark is clicked.
     * @param playerView The SSCoreVideoRewardedAdView that contains the iMark.
     * @param url The URL to open in a browser.
     */
    public fun onIMarkClicked(
        playerView: SSCoreVideoRewardedAdView,
        url: String?,
    )

    /**
     * Called when the mute state is changed.
     * @param playerView The SSCoreVideoRewardedAdView that has changed the mute state.
     * @param isMuted true if the audio is muted, false otherwise.
     */
    public fun onMuteStateChanged(
        playerView: SSCoreVideoRewardedAdView,
        isMuted: Boolean,
    )

    /**
     * Called when the install button is clicked.
     * @param playerView The SSCoreVideoRewardedAdView in which the button is clicked.
     * @param landingPageUrl The landing page URL where ad is meant to be directed to.
     * @param isAutoInstall true if the install is automatic
     */
    public fun onInstallButtonClicked(
        playerView: SSCoreVideoRewardedAdView,
        landingPageUrl: String?,
        isAutoInstall: Boolean,
    )
}
