/*
 * Stand-in for Firebase Installations (internal name): the app installation's id, made on
 * registration.
 */
package com.google.firebase.installations;

import java.util.UUID;

public class a {

    public String id;

    /** Registers the installation: makes its id once. */
    public void b() {
        if (id == null) {
            id = UUID.randomUUID().toString();
        }
    }
}
