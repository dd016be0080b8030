/*
 * Starts the React Native runtime for the app and supplies the native modules its JavaScript can
 * call. One ReactNativeHost per application object lists the autolinked packages plus three added
 * here. onCreate must initialize SoLoader before anything asks that host for its instance manager.
 */
package org.evlazo.APPMYOGA;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.soloader.SoLoader;

import d.b.a.c_2;

import java.util.List;

import org.evlazo.APPMYOGA.downloadmodule.DownloadPackage;
import org.evlazo.APPMYOGA.languagemodule.LanguagePackage;

public class MainApplication extends MultiDexApplication implements ReactApplication {

    private final ReactNativeHost mReactNativeHost =
            new ReactNativeHost(this) {
                @Override
                public boolean getUseDeveloperSupport() {
                    // Returning false keeps developer tools off, so the JavaScript comes from the
                    // bundle shipped with the app rather than from a dev server.
                    return false;
                }

                @Override
                protected List<ReactPackage> getPackages() {
                    @SuppressWarnings("UnnecessaryLocalVariable")
                    List<ReactPackage> packages = new PackageList(this).getPackages();
                    // Added after the autolinked packages; each package contributes its modules to
                    // the same bridge.
                    packages.add(new DownloadPackage());
                    packages.add(new LanguagePackage());
                    packages.add(new c_2());
                    return packages;
                }

                @Override
                protected String getJSMainModuleName() {
                    return "index";
                }
            };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SoLoader.init(this, false);
        // Calling getReactInstanceManager here creates the host's instance manager at startup,
        // after SoLoader has been initialized.
        initializeFlipper(this, getReactNativeHost().getReactInstanceManager());
    }

    private static void initializeFlipper(Context context, ReactInstanceManager reactInstanceManager) {
        // Nothing to initialize.
    }
}
