/*
 * Downloads one URL with Retrofit and streams the body to a file path, reporting the outcome to a
 * DownloadCallback. downloadToFile queues the request asynchronously. A 2xx body is written to
 * disk by writeBodyToFile on an RxJava I/O thread, and its boolean result comes back on the
 * Android main thread. A non-2xx status or a transport failure is reported straight from the
 * Retrofit callback.
 */
package org.evlazo.APPMYOGA.downloadmodule;

import android.annotation.SuppressLint;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class FileDownloader {
    @SuppressLint("CheckResult")
    public static final void downloadToFile(String url, final String path, final DownloadCallback callBack) {
        Retrofit client = RetrofitClient.INSTANCE.getClient();
        DownloadApi api = null;
        if (client != null) {
            api = client.create(DownloadApi.class);
        }
        // Fails with a NullPointerException if the shared client is null, before any request is
        // made.
        Objects.requireNonNull(api);

        Call<ResponseBody> call = api.fetchFile(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Log.d("DownloadFile", "Inside response.isSuccessful if " + response.code() + " Path-> " + path + " ");
                    // Writes the body on a background thread and reports back on the main thread.
                    Observable.create(new ObservableOnSubscribe<Boolean>() {
                        @Override
                        public final void subscribe(ObservableEmitter<Boolean> emitter) throws IOException {
                            emitter.onNext(writeBodyToFile(response.body(), path));
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                        @Override
                        public final void accept(Boolean result) {
                            if (Boolean.TRUE.equals(result)) {
                                callBack.onSuccess();
                            } else {
                                // A false result means an IOException while reading or writing,
                                // which is reported as a generic 500 rather than an HTTP status.
                                callBack.onError(500);
                            }
                        }
                    });
                } else {
                    Log.d("DownloadFile", "Inside response.isSuccessful else " + response.code() + " ");
                    // The real HTTP status is passed on, so a 401 reaches PromiseDownloadCallback
                    // as its own case.
                    callBack.onError(response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                // Transport failures such as a lost connection have no HTTP status and are
                // reported as 500.
                callBack.onError(500);
            }
        });
    }

    /**
     * Copies the body to path in 4096-byte chunks and returns true once all bytes are flushed, or
     * false if an IOException occurs while streaming.
     */
    private static final boolean writeBodyToFile(ResponseBody body, String path) throws IOException {

        File outputFile = new File(path);

        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            byte[] fileReader = new byte[4096];

            long fileSizeDownloaded = 0;

            Long contentLength = null;
            if (body != null) {
                contentLength = body.contentLength();
            }
            Objects.requireNonNull(contentLength);
            // contentLength is -1 when the server sends no length, so the progress log then reads,
            // for example, "8192 of -1"; the value only feeds logging.
            long fileSize = contentLength;

            inputStream = body.byteStream();
            outputStream = new FileOutputStream(outputFile);

            while (true) {
                int read = inputStream.read(fileReader);

                if (read == -1) {
                    break;
                }

                outputStream.write(fileReader, 0, read);

                fileSizeDownloaded += read;
                Log.d("DownloadFile", "file download: " + fileSizeDownloaded + " of " + fileSize);
            }

            outputStream.flush();

            return true;
        } catch (IOException e) {
            Log.d("DownloadFile", "error of ->" + e.getLocalizedMessage());
            return false;
        } finally {
            // Streams are closed on every exit path; an IOException from close propagates to the
            // caller instead of becoming false.
            if (inputStream != null) {
                inputStream.close();
            }

            if (outputStream != null) {
                outputStream.close();
            }
        }
    }
}
