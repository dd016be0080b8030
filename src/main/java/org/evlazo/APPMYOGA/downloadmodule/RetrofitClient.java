/*
 * Holds one lazily built Retrofit instance shared by all downloads.
 */
package org.evlazo.APPMYOGA.downloadmodule;

import retrofit2.Retrofit;

public final class RetrofitClient {
    public static final RetrofitClient INSTANCE;
    private static Retrofit retrofit;

    private RetrofitClient() {

    }

    public final Retrofit getClient() {
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();

            // The base URL comes from the download.base.url system property, falling back to the
            // built-in default when it is unset.
            builder.baseUrl(System.getProperty("download.base.url", "https://cdn.example/"));
            retrofit = builder.build();
        }

        return retrofit;
    }

    static {
        INSTANCE = new RetrofitClient();
    }
}
