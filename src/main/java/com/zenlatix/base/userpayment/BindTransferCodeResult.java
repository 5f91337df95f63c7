/*
 * Carries the game account id returned when a transfer code is bound.
 */
package com.zenlatix.base.userpayment;

public class BindTransferCodeResult {
    private long gameAccountId;

    public BindTransferCodeResult(long gameAccountId) {
        this.gameAccountId = gameAccountId;
    }

    public long getGameAccountId() {
        return gameAccountId;
    }
}
