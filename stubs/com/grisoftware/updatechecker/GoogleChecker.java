/*
 * Stand-in for the update checker, which asks the app store for a newer version: no store can be
 * asked here, so it finds no update and shows nothing.
 */
package com.grisoftware.updatechecker;

import android.app.Activity;

public class GoogleChecker {

    public GoogleChecker(Activity activity, boolean haveNoButton) {
    }
}
