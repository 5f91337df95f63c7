/*
 * Error kinds grouped by the leading digit of their code (1xxx, 2xxx, 3xxx). withMsg pairs a
 * kind's number with a message in a new State.
 */
package com.zenlatix.base.userpayment;

public enum ERROR_CODE {
    CLIENT_GET_LOGIN_PARAMS_FAIL(1001),
    CLIENT_SHARE_FAIL(1002),
    NOT_LOGIN(2001),
    PLATFORM_ID_LINKED_TO_OTHER(2002),
    TRANSFER_CODE_NOT_FOUND(2003),
    PAYMENT_FAIL(3001);

    private int code;

    ERROR_CODE(int code) {
        this.code = code;
    }

    public State withMsg(String msg) {
        return new State(code, msg);
    }
}
