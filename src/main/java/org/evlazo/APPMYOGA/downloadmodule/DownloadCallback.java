/*
 * Reports the end of one download as success or an integer error code; FileDownloader passes HTTP
 * status codes or 500.
 */
package org.evlazo.APPMYOGA.downloadmodule;

public interface DownloadCallback {

    void onSuccess();

    void onError(int errorCode);

    public final class CallbackDefaults {

        // Calls onError, using 500 when no error code is supplied.
        public static void onErrorDefault(DownloadCallback instance, int errorCode, int missingArgs, Object error) {
            if (error != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onError");
            } else {
                // Bit 0 of missingArgs marks errorCode as absent: onErrorDefault(cb, 0, 1, null)
                // calls cb.onError(500), while missingArgs 0 keeps the given code.
                if ((missingArgs & 1) != 0) {
                    errorCode = 500;
                }

                instance.onError(errorCode);
            }
        }
    }
}
