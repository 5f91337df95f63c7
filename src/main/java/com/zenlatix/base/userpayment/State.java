/*
 * A failure outcome: a numeric code, such as one from ERROR_CODE, and a message. Both are fixed at
 * construction.
 */
package com.zenlatix.base.userpayment;

public class State {
    private int code;
    private String msg;

    public State(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
