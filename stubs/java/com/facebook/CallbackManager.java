// Stand-in for the Facebook SDK's CallbackManager: routes a Facebook screen's answer to the callback registered for it.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class CallbackManager {

    /** Extra of a screen's answer holding an error message. */
    public static final String EXTRA_ERROR = "error";

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    private final Map<Integer, Registration<?>> registrations = new HashMap<>();

    /** Registers the callback of the screen started with requestCode; result makes its success from the answer. */
    public <T> void register(int requestCode, FacebookCallback<T> callback, Function<Intent, T> result) {
        registrations.put(requestCode, new Registration<>(callback, result));
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Registration<?> registration = registrations.get(requestCode);
        if (registration == null) {
            return false;
        }
        String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
        if (error != null) {
            registration.callback.onError(new FacebookException(error));
        } else if (resultCode == Activity.RESULT_OK) {
            registration.succeed(data);
        } else {
            registration.callback.onCancel();
        }
        return true;
    }

    private static final class Registration<T> {
        final FacebookCallback<T> callback;
        final Function<Intent, T> result;

        Registration(FacebookCallback<T> callback, Function<Intent, T> result) {
            this.callback = callback;
            this.result = result;
        }

        void succeed(Intent data) {
            T value;
            try {
                value = result.apply(data);
            } catch (FacebookException e) {
                callback.onError(e);
                return;
            }
            callback.onSuccess(value);
        }
    }
}
