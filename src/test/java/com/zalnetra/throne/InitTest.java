/*
 * Checks that Init's answer to the game carries the game, apply, channel and package ids, the
 * stored device id and a final "4", and that the getters return the same values.
 */
package com.zalnetra.throne;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;

public class InitTest extends GameTestBase {

    @Test
    public void initAnswersTheGameIdsTheServersDeviceIdAndCdnCode() throws Exception {
        String[] answer = init();
        // The device id is read back from preferences rather than predicted, so the expected
        // answer holds whatever random Android id this run got.
        String deviceId = game.getSharedPreferences("BLAZINGCATS", Context.MODE_PRIVATE).getString("bc_device_id", "");
        assertEquals(16, deviceId.length());
        assertArrayEquals(new String[] {"0", "2031", "20311", "1", "203101", deviceId, "4"}, answer);
        assertEquals(deviceId, game.GetDeviceCode());
        assertEquals("2031", game.GetGameId());
        assertEquals("20311", game.GetApplyId());
        assertEquals("1", game.GetChannelId());
        assertEquals("203101", game.GetPackageId());
        assertEquals("1.0.4", game.GetAppVersionName());
    }
}
