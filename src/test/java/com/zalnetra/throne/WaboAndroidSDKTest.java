package com.zalnetra.throne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.zenlatix.base.WaboCallback;
import com.zenlatix.waboandroidsdk.FyberFactory;
import com.zenlatix.waboandroidsdk.WaboAndroidSDK;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** The account SDK's start: it answers once, when every part has reported, or at once without a config. */
public class WaboAndroidSDKTest extends GameTestBase {

    /** An app built without the config asset. */
    public static class NoConfigActivity extends Activity {
        @Override
        public AssetManager getAssets() {
            return Resources.getSystem().getAssets();
        }
    }

    private String heard;

    @Test
    public void startCallsBackOnlyOnceAllFourMarkersAreSet() throws Exception {
        init();
        // Adjust's answer, an organic install, reaches the deferred Fyber init and WaboAdjust's record.
        idleUntil(() -> WaboAndroidSDK.getFyberInterface() != null);
        Field network = FyberFactory.class.getDeclaredField("network");
        network.setAccessible(true);
        assertEquals("Organic", network.get(WaboAndroidSDK.getFyberInterface()));
        assertTrue(game.getSharedPreferences("zenlatix_adjust", 0).getString("ADJUST", "").contains("\"network\":\"Organic\""));
        int[] calls = {0};
        setStatic(WaboAndroidSDK.class, "startWaboCallback", (WaboCallback) (ok, msg) -> calls[0]++);
        Method checkStart = WaboAndroidSDK.class.getDeclaredMethod("checkStart");
        checkStart.setAccessible(true);
        setStatic(WaboAndroidSDK.class, "initStatus", 1);
        for (String marker : new String[] {"adapterInterfaceStartMsg", "userPaymentInterfaceStartMsg", "allModelStartMsg", "clientIp"}) {
            Field field = WaboAndroidSDK.class.getDeclaredField(marker);
            field.setAccessible(true);
            Object value = field.get(null);
            field.set(null, "");
            checkStart.invoke(null);
            assertEquals(marker, 0, calls[0]);
            field.set(null, value);
        }
        checkStart.invoke(null);
        assertEquals(1, calls[0]);
        // A part that reports once start has run does not start it again.
        checkStart.invoke(null);
        assertEquals(1, calls[0]);
    }

    @Test
    public void aStartThatFailedCanBeTriedAgainAndStartsOnce() throws Exception {
        WaboAndroidSDK.sdkInitWithString(game, "", (ok, msg) -> heard = ok + " " + msg);
        assertTrue(heard, heard.startsWith("false sdk start with error"));
        int[] started = {0};
        WaboAndroidSDK.sdkInit(game, (ok, msg) -> started[0] += ok ? 1 : 100);
        // Both tries asked for the client IP; the start runs on the first answer only.
        idleUntil(() -> ShadowLog.getLogsForTag(WaboAndroidSDK.LOG_TAG).stream().filter(log -> log.msg.startsWith("rci: ")).count() == 2);
        assertEquals(1, started[0]);
    }

    @Test
    public void missingConfigIsReportedAsAFailure() {
        Activity app = Robolectric.buildActivity(NoConfigActivity.class).create().get();
        WaboAndroidSDK.sdkInit(app, (ok, msg) -> heard = ok + " " + msg);
        assertEquals("false not found ZenlaTixConfig.json", heard);
    }
}
