// Stand-in for the Facebook SDK's exception: an error answered by a Facebook screen.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
