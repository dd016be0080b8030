/*
 * Robolectric tests that take the application Robolectric starts and rebuild the native modules
 * its packages produce. They check that the download and locale modules are registered, in that
 * order, and that the locale module resolves only the language of the default locale.
 * startedModules asks the MainApplication's host for its packages, and startedModule searches the
 * result by name; the download tests reuse both helpers.
 */
package org.evlazo.APPMYOGA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.evlazo.APPMYOGA.languagemodule.LocaleModule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    /** The native modules of the started app, as React Native builds them from its packages. */
    public static List<NativeModule> startedModules() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);
        List<NativeModule> modules = new ArrayList<>();
        // Each package gets its own new ReactApplicationContext wrapping the app, so modules from
        // different packages never share a context object.
        for (ReactPackage reactPackage
                : ((MainApplication) app).getReactNativeHost().getReactInstanceManager().getPackages()) {
            modules.addAll(reactPackage.createNativeModules(new ReactApplicationContext(app)));
        }
        return modules;
    }

    public static NativeModule startedModule(String name) {
        for (NativeModule module : startedModules()) {
            if (module.getName().equals(name)) {
                return module;
            }
        }
        // Throwing instead of returning null makes a missing module fail the calling test, with
        // the name in the message.
        throw new AssertionError("no module " + name);
    }

    @Test
    public void startsFromManifestWithBothModules() {
        List<String> names = new ArrayList<>();
        for (NativeModule module : startedModules()) {
            names.add(module.getName());
        }
        // The whole list is compared, so an extra module from an added package or a change in
        // package order fails here.
        assertEquals(List.of("RNVideoDownload", "RNLocale"), names);
    }

    @Test
    public void localeResolvesLanguageAlone() {
        LocaleModule module = (LocaleModule) startedModule("RNLocale");
        // The default locale is JVM-wide, so it is restored in finally to keep other tests
        // unaffected.
        Locale saved = Locale.getDefault();
        try {
            Locale.setDefault(Locale.FRANCE);
            assertEquals("fr", settle(module));
            // A German locale for Austria must still give "de", showing the country part is
            // dropped.
            Locale.setDefault(new Locale("de", "AT"));
            assertEquals("de", settle(module));
        } finally {
            Locale.setDefault(saved);
        }
    }

    private static String settle(LocaleModule module) {
        RecordingPromise promise = new RecordingPromise();
        // settled is read right after the call, so this helper returns null unless getDeviceLocale
        // settles the promise before returning.
        module.getDeviceLocale(promise);
        return promise.settled;
    }
}
