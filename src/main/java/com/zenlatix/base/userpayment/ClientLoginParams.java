package com.zenlatix.base.userpayment;

import java.util.Map;

/**
 * What a login provider answers; data holds the platform's user id under "id".
 */
public class ClientLoginParams {
    private LOGIN_TYPE type;
    private Map<String, String> data;

    public ClientLoginParams(LOGIN_TYPE type, Map<String, String> data) {
        this.type = type;
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
