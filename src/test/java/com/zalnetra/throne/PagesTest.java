/*
 * Checks that OpenUrl and the two agreement calls each start a browser view of the expected
 * address.
 */
package com.zalnetra.throne;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

public class PagesTest extends GameTestBase {

    private void assertOpened(String url) {
        // Each read takes the next started intent, so the checks must follow the calls in the same
        // order.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void pagesOpenInTheBrowser() {
        game.OpenUrl("https://throne.example/news");
        assertOpened("https://throne.example/news");
        game.OpenAgreementHint();
        assertOpened("http://sdk-server.example/privacyPolicyUsa.html");
        game.OpenUserAgreementPanel();
        assertOpened("http://sdk-server.example/userAgreementUsa.html");
    }
}
