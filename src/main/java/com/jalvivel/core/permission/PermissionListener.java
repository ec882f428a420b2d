package com.jalvivel.core.permission;

/**
 * Told which of the requested permissions are granted once a {@link PermissionManager} request is
 * answered.
 * <p>
 * Written in Java, unlike the rest of the framework, so that Kotlin implementers may declare the
 * parameter either as {@code Array<String>} or as {@code Array<out String>}.
 */
public interface PermissionListener {

    void onPermissionsHandled(String[] acceptedPermissions);
}
