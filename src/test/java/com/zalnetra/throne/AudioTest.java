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
        try {
            Field field = MainActivity.class.getDeclaredField("uiAudioMediaPlayer");
            field.setAccessible(true);
            return (MediaPlayer) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void playAudioLoopsTheAssetUntilStopAllAudioReleasesIt() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        game.PlayAudio("audio/ui_main.wav");
        idleUntil(() -> player() != null && player().isPlaying());
        MediaPlayer player = player();
        assertTrue(player.isLooping());

        game.StopAllAudio();
        assertNull(player());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
