// Stand-in for com.google.android.gms.common.api.GoogleApiClient (Google Play services base).
// play-services-base 17.5.0 is served, but its client connects to the Google Play services app,
// which a JVM run (Robolectric) or a device without it doesn't have, so it never connects and
// the fused location provider never delivers a fix. This plain client keeps the members the
// project calls; it "connects" when the device has Android's own location service, which
// LocationServices.FusedLocationApi (stand-in) then reads.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public final class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(@Nullable Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(@NonNull ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<Api<?>> apis = new ArrayList<>();
        private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        @NonNull
        public Builder addApi(@NonNull Api<?> api) {
            apis.add(api);
            return this;
        }

        @NonNull
        public Builder addConnectionCallbacks(@NonNull ConnectionCallbacks callbacks) {
            connectionCallbacks.add(callbacks);
            return this;
        }

        @NonNull
        public Builder addOnConnectionFailedListener(@NonNull OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        @NonNull
        public GoogleApiClient build() {
            if (apis.isEmpty()) {
                throw new IllegalStateException("must call addApi() to add at least one API");
            }
            return new GoogleApiClient(this);
        }
    }

    private final Context context;
    private final List<ConnectionCallbacks> connectionCallbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connected;

    private GoogleApiClient(Builder builder) {
        context = builder.context;
        connectionCallbacks = new ArrayList<>(builder.connectionCallbacks);
        failedListeners = new ArrayList<>(builder.failedListeners);
    }

    /**
     * Connects asynchronously, like the real client: the callbacks run on the main thread after
     * this returns. A connected client is left as it is.
     */
    public void connect() {
        handler.post(() -> {
            if (connected) return;
            if (context.getSystemService(Context.LOCATION_SERVICE) == null) {
                ConnectionResult result = new ConnectionResult(ConnectionResult.SERVICE_MISSING);
                for (OnConnectionFailedListener listener : failedListeners) {
                    listener.onConnectionFailed(result);
                }
                return;
            }
            connected = true;
            for (ConnectionCallbacks callbacks : connectionCallbacks) {
                callbacks.onConnected(null);
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    /** The context the location stand-in reads Android's LocationManager from. */
    @NonNull
    public Context getContext() {
        return context;
    }
}
