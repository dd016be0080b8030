/*
 * Exposes to JavaScript, under the name RNVideoDownload, a method that downloads one file into app
 * storage and settles a promise. startDownload picks the folder through getOutputDirectory and
 * builds the request path. It hands both to FileDownloader with a PromiseDownloadCallback, which
 * resolves or rejects the promise when the transfer ends.
 */
package org.evlazo.APPMYOGA.downloadmodule;

import android.content.Context;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.io.File;

public class FileDownloadModule extends ReactContextBaseJavaModule {
    public FileDownloadModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNVideoDownload";
    }

    public final File getOutputDirectory(Context context) {
        Context appContext = context.getApplicationContext();

        File[] externalFiles = context.getExternalMediaDirs();
        // Only the first media directory is used; an empty array or a null first entry leaves
        // mediaDir null and forces the internal fallback.
        File mediaDir = externalFiles.length > 0 ? externalFiles[0] : null;
        File videoDir = null;

        if (mediaDir != null) {
            videoDir = new File(mediaDir, "YogaVideos");
            videoDir.mkdirs();
        }
        // Falls back to internal storage when no external media directory is usable.
        if (videoDir == null || !videoDir.exists()) {
            File filesDir = appContext.getFilesDir();
            return filesDir;
        }

        return videoDir;
    }

    @ReactMethod
    public final void startDownload(String url, String downloadFileName, String selectedLanguage, Promise promise) {
        String outputPath = "";

        try {
            // The language becomes a leading path segment, so language "en" and url "intro.mp4"
            // request "en/intro.mp4" relative to the base URL.
            String newPath = selectedLanguage + "/" + url;
            ReactApplicationContext context = getReactApplicationContext();
            outputPath = getOutputDirectory(context).getAbsolutePath() + "/" + downloadFileName;
            Log.i("Download video url ==>", newPath);
            Log.i("Download video path ==>", outputPath);
            FileDownloader.downloadToFile(newPath, outputPath, new PromiseDownloadCallback(outputPath, promise));
        } catch (Exception e) {
            // Only errors thrown before the request is queued land here; later failures reach the
            // promise through the callback.
            promise.reject("0", "Error creating folder");
        }
    }
}
