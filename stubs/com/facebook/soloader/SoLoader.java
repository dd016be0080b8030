// Stand-in for SoLoader: the JVM host loads no Android native libraries, so init has nothing to do.
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {

    public static void init(Context context, boolean nativeExopackage) {
    }
}
