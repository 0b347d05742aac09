// Stand-in for Google Play services' Status: a status code plus, when the user can fix the problem,
// the screen that fixes it. startResolutionForResult starts that screen with
// activity.startActivityForResult (for location settings: Settings.ACTION_LOCATION_SOURCE_SETTINGS).
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;

public final class Status implements Result {

    private final int statusCode;
    private final Intent resolution;

    public Status(int statusCode) {
        this(statusCode, null);
    }

    public Status(int statusCode, Intent resolution) {
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public Status getStatus() {
        return this;
    }

    /** Starts the resolution screen, if this status has one. */
    public void startResolutionForResult(Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        if (resolution == null) {
            return;
        }
        try {
            // The real Status sends a PendingIntent through startIntentSenderForResult. Here a
            // plain Intent is started instead.
            activity.startActivityForResult(resolution, requestCode);
        } catch (ActivityNotFoundException e) {
            throw new IntentSender.SendIntentException(e);
        }
    }
}
