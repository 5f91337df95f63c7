/*
 * Runs Pay after init and a guest login and checks the PayCallbackFunc answer: code, order id,
 * product id and, on failure, a reason. The payment service reports unpaid unless its private paid
 * field is set, which the second test turns on and then restores.
 */
package com.zalnetra.throne;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.sdk.core.SdkManager;

import com.unity3d.player.UnityPlayer;
import com.zenlatix.waboandroidsdk.WaboAndroidSDK;

import org.junit.Before;
import org.junit.Test;

public class PayTest extends GameTestBase {

    @Before
    public void signIn() throws Exception {
        init();
        guestLogin();
    }

    private String[] pay(String productId) throws InterruptedException {
        UnityPlayer.messages.clear();
        // Only the product id varies between calls; the "USD" given here is what GetGameCurrency
        // later returns.
        game.Pay(productId, "Gems", 99, "USD", "", "", "", "", "");
        return awaitMessage("PayCallbackFunc");
    }

    @Test
    public void unpaidAndUnknownProductsFail() throws Exception {
        String[] unpaid = pay("gem_60");
        String orderId = SdkManager.instance.orderId;
        assertFalse(orderId.isEmpty());
        assertArrayEquals(new String[] {"-2", orderId, "gem_60", "not paid: gem_60 order " + orderId}, unpaid);
        assertEquals("USD", game.GetGameCurrency());

        // An unknown product fails with an empty order id, while an unpaid known product still
        // gets one.
        assertArrayEquals(new String[] {"-2", "", "gem_1", "unknown product gem_1"}, pay("gem_1"));
    }

    @Test
    public void aPaidOrderAnswersOkAndReachesTheEventLog() throws Exception {
        Object service = WaboAndroidSDK.getUserPaymentInterface();
        set(service, "paid", true);
        // The flag lives on the service instance from WaboAndroidSDK, which the base class does
        // not replace, so finally keeps a failed assert from leaving later tests paid.
        try {
            String[] answer = pay("gem_300");
            String orderId = SdkManager.instance.orderId;
            assertFalse(orderId.isEmpty());
            assertArrayEquals(new String[] {"0", orderId, "gem_300"}, answer);
            String logged = uploaded("pay_success");
            assertNotNull(logged);
            assertTrue(logged, logged.contains("\"transactionID\":\"" + orderId + "\"") && logged.contains("\"productID\":\"gem_300\""));
        } finally {
            set(service, "paid", false);
        }
    }
}
