/*
 * Adapts DownloadCallback to a React Native promise: success resolves with the saved file's path,
 * and any error rejects with code DownloadError.
 */
package org.evlazo.APPMYOGA.downloadmodule;

import android.util.Log;

import com.facebook.react.bridge.Promise;

public final class PromiseDownloadCallback implements DownloadCallback {
    final String outputPath;
    final Promise promise;

    PromiseDownloadCallback(String outputPath, Promise promise) {
        this.outputPath = outputPath;
        this.promise = promise;
    }

    @Override
    public void onSuccess() {

        Log.d("MainActivity", "File saved successfully->>>>" + this.outputPath);
        this.promise.resolve(this.outputPath);
    }

    @Override
    public void onError(int errorCode) {
        // Only 401 keeps its number as the message, so JavaScript can tell an authorization
        // failure from every other error.
        if (errorCode == 401) {
            this.promise.reject("DownloadError", "401");
        } else {
            this.promise.reject("DownloadError", "Error downloading file");
        }
    }
}
