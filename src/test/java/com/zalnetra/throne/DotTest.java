/*
 * Tests anchor reporting against the BLAZINGCATS flags. Once the game logo flag is stored, Dot
 * must start no new request. ReportCallback answers must set only the flag their type maps to.
 */
package com.zalnetra.throne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import app.sdk.callbacks.ReportCallback;
import app.sdk.core.SdkManager;

import com.zalnetra.sdk.model.AnchorData;

import java.util.Map;

import org.junit.Test;

import result.TypeResult;

public class DotTest extends GameTestBase {

    private SharedPreferences flags() {
        return game.getSharedPreferences("BLAZINGCATS", Context.MODE_PRIVATE);
    }

    @Test
    public void anAnchorIsReportedOnceAndNotAgain() throws Exception {
        init();
        // The flag being true means the logo anchor has been answered.
        idleUntil(() -> flags().getBoolean("game_logo_show", false));
        Object reported = SdkManager.instance.requestTask;
        game.Dot("GameLogo");
        // The same task object means Dot did not start another request.
        assertSame(reported, SdkManager.instance.requestTask);
    }

    @Test
    public void typesWithoutRealNameSetTheirPlainTypesFlagsAndUnusedTypesNone() {
        ReportCallback callback = new ReportCallback(game, AnchorData.DataType.TYPE_GAME_LOGO);
        // A snapshot of every flag, so type 10 is shown to write nothing.
        Map<String, ?> before = flags().getAll();
        answer(callback, 10);
        assertEquals(before, flags().getAll());
        answer(callback, 12);
        assertTrue(flags().getBoolean("select_server_show", false));
        answer(callback, 14);
        assertTrue(flags().getBoolean("generate_role", false));
    }

    private static void answer(ReportCallback callback, int type) {
        TypeResult result = new TypeResult();
        result.type = type;
        // Calls onResult directly, with no network.
        callback.onResult(result);
    }
}
