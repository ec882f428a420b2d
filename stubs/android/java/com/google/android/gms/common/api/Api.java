// Stand-in for com.google.android.gms.common.api.Api (Google Play services base): names an API a
// GoogleApiClient is built for (the project only uses LocationServices.API). Written from the
// project's callers.
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

public final class Api<O> {

    private final String name;

    public Api(@NonNull String name) {
        this.name = name;
    }

    @NonNull
    @Override
    public String toString() {
        return name;
    }
}
