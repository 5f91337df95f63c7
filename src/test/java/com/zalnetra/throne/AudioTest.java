/*
 * Tests MainActivity's audio by reading its private static fields uiAudioMediaPlayer and
 * uiAudioThread through reflection. A played asset must loop until StopAllAudio releases it and
 * clears the field. Stopping while the loader thread still runs must leave nothing playing.
 */
package com.zalnetra.throne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class AudioTest extends GameTestBase {

    private static MediaPlayer player() {
        return (MediaPlayer) audioField("uiAudioMediaPlayer");
    }

    private static Object audioField(String name) {
        try {
            Field field = MainActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            // get(null) reads a static field; a missing field fails the test as an AssertionError.
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void playAudioLoopsTheAssetUntilStopAllAudioReleasesIt() throws Exception {
        // Every source gets a 1000 ms duration and no preparation delay, so Robolectric can
        // prepare the asset.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        game.PlayAudio("audio/ui_main.wav");
        // The track loads off the test thread, so the test waits for a playing player.
        idleUntil(() -> player() != null && player().isPlaying());
        MediaPlayer player = player();
        assertTrue(player.isLooping());

        game.StopAllAudio();
        assertNull(player());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void stoppingWhileTheTrackIsStillLoadingLeavesNothingPlaying() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        game.PlayAudio("audio/ui_main.wav");
        Thread loading = (Thread) audioField("uiAudioThread");
        game.StopAllAudio();
        // Waits up to 10 s for the loader, so the check sees what it left behind.
        loading.join(10000);
        assertTrue(player() == null || !player().isPlaying());
    }
}
