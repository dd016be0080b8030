/*
 * Lets JavaScript read the device language through the module named RNLocale.
 */
package org.evlazo.APPMYOGA.languagemodule;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.Locale;

public class LocaleModule extends ReactContextBaseJavaModule {
    public LocaleModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void getDeviceLocale(Promise promise) {
        // Resolves with only the language part of the default locale, so a device set to en_US
        // yields "en".
        promise.resolve(Locale.getDefault().getLanguage());
    }

    @Override
    public String getName() {
        return "RNLocale";
    }
}
