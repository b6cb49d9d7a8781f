package android.support.multidex;

import android.content.Context;

/** Stand-in for the support library's MultiDex (served only as an AAR). */
public class MultiDex {
    /** Nothing to do on SDK 21 and later, where the platform loads every dex. */
    public static void install(Context context) {
    }
}
