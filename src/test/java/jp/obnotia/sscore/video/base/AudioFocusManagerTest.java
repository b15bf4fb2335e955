/*
 * Checks that AudioFocusManager requests focus through the platform AudioManager and treats a
 * granted or delayed answer as success. Each focus change is forwarded to the listener as one
 * named callback, and abandoning focus gives back the same request that was made. Robolectric's
 * ShadowAudioManager records the requests, lets the test choose the next answer, and lets the test
 * fire the registered focus listener directly.
 */
package jp.obnotia.sscore.video.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verifyNoMoreInteractions;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.InOrder;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioManager;

@RunWith(RobolectricTestRunner.class)
public class AudioFocusManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAudioManager audio = shadowOf(app.getSystemService(AudioManager.class));
    private final AudioFocusManager.AudioFocusListener listener = mock(AudioFocusManager.AudioFocusListener.class);
    private final AudioFocusManager manager = new AudioFocusManager(app, listener);

    @Test
    public void grantedFocusReportsChangesUntilAbandoned() {
        assertTrue(manager.requestAudioFocus());
        // The recorded request holds the manager's own focus listener, so calling it reaches the
        // manager just as a system change would.
        ShadowAudioManager.AudioFocusRequest request = audio.getLastAudioFocusRequest();
        // 99 is not a focus change constant; verifyNoMoreInteractions below shows that it calls
        // nothing on the listener.
        for (int change : new int[] {AudioManager.AUDIOFOCUS_GAIN, AudioManager.AUDIOFOCUS_LOSS,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, 99}) {
            request.listener.onAudioFocusChange(change);
        }
        InOrder order = inOrder(listener);
        order.verify(listener).onGain();
        order.verify(listener).onLoss();
        order.verify(listener).onLossTransient();
        order.verify(listener).onLossTransientCanDuck();
        verifyNoMoreInteractions(listener);

        manager.abandonAudioFocus();
        // assertSame shows that abandonAudioFocus passes back the very request object it made, not
        // a new one.
        assertSame(request.audioFocusRequest, audio.getLastAbandonedAudioFocusRequest());
    }

    @Test
    public void delayedFocusCountsAsGrantedAndFailedDoesNot() {
        // A delayed answer counts as granted, so requestAudioFocus returns true.
        audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_DELAYED);
        assertTrue(manager.requestAudioFocus());
        audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        assertFalse(manager.requestAudioFocus());
    }
}
