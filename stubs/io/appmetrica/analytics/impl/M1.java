/*
 * Stand-in for the AppMetrica analytics SDK (internal name): a listener of the service's intents.
 */
package io.appmetrica.analytics.impl;

import android.content.Intent;

public interface M1 {

    void a(Intent intent);
}
