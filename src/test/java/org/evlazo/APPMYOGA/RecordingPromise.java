package org.evlazo.APPMYOGA;

import com.facebook.react.bridge.Promise;

/** Records how a module settles its promise, as JavaScript would see it. */
public class RecordingPromise implements Promise {
    public volatile String settled;

    @Override
    public void resolve(Object value) {
        settled = String.valueOf(value);
    }

    @Override
    public void reject(String code, String message) {
        settled = code + ": " + message;
    }
}
