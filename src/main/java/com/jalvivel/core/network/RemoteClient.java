/*
 * Declares a client that builds URLs and runs requests either asynchronously, with a callback
 * taking a response or an AuthError, or synchronously, throwing AuthError. Registry is one shared
 * instance keeping at most one client per Mode in a static map. That map is reachable only through
 * getClients, so clients must be put there before getClient or getClientForLogin look them up.
 */
package com.jalvivel.core.network;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvivel.core.AuthError;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface RemoteClient {

    Registry REGISTRY = Registry.INSTANCE;

    void close();

    enum Mode {
        DEFAULT,
        LOGGED
    }

    @NonNull String buildUrl(@Nullable Context context, @Nullable String input);

    @AnyThread
    @NonNull RequestHandle executeAsync(@NonNull RemoteRequest request, @Nullable Function2<? super RemoteResponse, ? super AuthError, Unit> responseHandler);

    @Nullable RemoteResponse executeSync(@NonNull RemoteRequest request) throws AuthError;

    final class Registry {

        static final Registry INSTANCE = new Registry();

        private Registry() {}

        private static final HashMap<Mode, RemoteClient> clients = new HashMap<Mode, RemoteClient>();

        public final @NonNull HashMap<Mode, RemoteClient> getClients() {
            return Registry.clients;
        }

        public final @NonNull RemoteClient getClient(@NonNull Mode mode) {
            final RemoteClient client = clients.get(mode);
            // A missing mode throws instead of returning null, keeping the NonNull promise.
            if (client == null) {
                throw new NullPointerException();
            }
            return client;
        }

        @SuppressWarnings("WeakerAccess")
        public final @NonNull RemoteClient getClientForLogin(boolean logged) {
            // true picks LOGGED and false picks DEFAULT; with only DEFAULT registered, passing
            // true throws below.
            final Mode mode = logged ? Mode.LOGGED : Mode.DEFAULT;
            final RemoteClient client = clients.get(mode);
            if (client == null) {
                throw new NullPointerException();
            }
            return client;
        }
    }
}
