/*
 * Sends Report events after init and checks what they leave behind: ShowProduct adds the product
 * id to a JSON list kept in preferences, and the role events write upload lines carrying the
 * role's id and name.
 */
package com.zalnetra.throne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.AsyncTask;

import app.sdk.core.SdkManager;

import org.junit.Before;
import org.junit.Test;

public class ReportTest extends GameTestBase {

    @Before
    public void initGame() throws Exception {
        init();
    }

    private String showProduct(String productId) throws InterruptedException {
        game.Report("ShowProduct", "1", "r7", productId);
        // Taken right after Report, so the wait follows this report's request and not a later one.
        AsyncTask<?, ?, ?> task = SdkManager.instance.requestTask;
        idleUntil(() -> task.getStatus() == AsyncTask.Status.FINISHED);
        return game.getSharedPreferences("BLAZINGCATS", Context.MODE_PRIVATE).getString("reportProductList", "");
    }

    @Test
    public void shownProductsAreStoredInAGrowingList() throws Exception {
        assertEquals("[\"gem_60\"]", showProduct("gem_60"));
        assertEquals("[\"gem_60\",\"gem_300\"]", showProduct("gem_300"));
    }

    @Test
    public void roleLoginCreateRoleAndFinishTutorialReachTheEventLog() {
        // Entries 2 and 3, r7 and Knight, are the values the upload lines must carry.
        String[] role = {"1", "S1", "r7", "Knight", "3", ""};
        game.Report("RoleLogin", role);
        game.Report("CreateRole", role);
        game.Report("FinishTutorial", role);
        for (String event : new String[] {"CLIENT_INTO_GAME", "CLIENT_CREATE_ROLE", "CLIENT_COMPLETE_TUTORIAL"}) {
            // Read without idling, so each line is already logged when its Report call returns.
            String logged = uploaded(event);
            assertNotNull(event, logged);
            assertTrue(logged, logged.contains("\"role_id\":\"r7\"") && logged.contains("\"role_name\":\"Knight\""));
        }
    }
}
