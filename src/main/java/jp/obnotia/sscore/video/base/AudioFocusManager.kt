/*
 * Wraps the AudioManager focus API for video playback. requestAudioFocus builds a transient-gain
 * request for movie content, submits it and keeps it; abandonAudioFocus gives up that same kept
 * request. Focus changes that arrive later are passed to the AudioFocusListener given at
 * construction.
 */
package jp.obnotia.sscore.video.base

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import jp.obnotia.sscore.logger.SSCoreLogger

internal class AudioFocusManager(
    context: Context,
    private val listener: AudioFocusListener
) {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var focusRequest: AudioFocusRequest? = null

    /**
     * Maps the four focus-change codes to listener methods; any other code is only logged.
     */
    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        SSCoreLogger.DEVELOPMENT.debug("Audio focus changed: $focusChange")
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                SSCoreLogger.DEVELOPMENT.debug("Audio focus gained")
                listener.onGain()
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                SSCoreLogger.DEVELOPMENT.debug("Audio focus lost")
                listener.onLoss()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                SSCoreLogger.DEVELOPMENT.debug("Audio focus lost transient")
                listener.onLossTransient()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                SSCoreLogger.DEVELOPMENT.debug("Audio focus can duck")
                listener.onLossTransientCanDuck()
            }
        }
    }

    fun requestAudioFocus(): Boolean {
        SSCoreLogger.DEVELOPMENT.debug("Requesting audio focus")

        // Each call builds a new request and overwrites the stored one, so after two calls with no
        // abandon in between, only the latest is abandoned. With delayed gain accepted, the
        // request can return DELAYED and focus later arrives as AUDIOFOCUS_GAIN.
        // setWillPauseWhenDucked(true) makes the system send the duck event to the listener
        // instead of lowering the volume itself.
        focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).apply {
            setAudioAttributes(AudioAttributes.Builder().apply {
                setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                setUsage(AudioAttributes.USAGE_MEDIA)
            }.build())
            setAcceptsDelayedFocusGain(true)
            setWillPauseWhenDucked(true)
            setOnAudioFocusChangeListener { focusChange ->
                focusChangeListener.onAudioFocusChange(focusChange)
            }
        }.build()

        val result = focusRequest?.let {
            audioManager.requestAudioFocus(it)
        } ?: return false

        return when (result) {
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {
                SSCoreLogger.DEVELOPMENT.debug("Audio focus request granted")
                true
            }
            AudioManager.AUDIOFOCUS_REQUEST_FAILED -> {
                SSCoreLogger.DEFAULT.warn("Audio focus request failed")
                false
            }
            // Counted as success, because focus is expected to come later through onGain.
            AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> {
                SSCoreLogger.DEVELOPMENT.debug("Audio focus request delayed")
                true
            }
            else -> {
                SSCoreLogger.DEFAULT.warn("Unknown audio focus request result: $result")
                false
            }
        }
    }

    fun abandonAudioFocus() {
        SSCoreLogger.DEVELOPMENT.debug("Abandoning audio focus")
        focusRequest?.let {
            audioManager.abandonAudioFocusRequest(it)
        }
        // Cleared so that a second call without a new request does nothing.
        focusRequest = null
    }

    interface AudioFocusListener {
        fun onGain()
        fun onLoss()
        fun onLossTransient()
        fun onLossTransientCanDuck()
    }
}
