package com.jalvivel.core.media.loader.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.jalvivel.core.network.RemoteClient;
import com.jalvivel.core.network.RemoteClientConfig;

import java.io.InputStream;

/**
 * Glide module that loads {@link GlideUrl}s through the OkHttp client of the logged remote client.
 */
@GlideModule
public final class OkHttpGlideModule extends AppGlideModule {
	/**
	 * Registers an OkHttp based loader for {@link GlideUrl}s. The client of the logged remote client
	 * is used when available, otherwise a default one.
	 *
	 * @param context    context of the application.
	 * @param glide      the Glide instance.
	 * @param registry   the registry the loader is added to.
	 */
	@Override
	public void registerComponents(Context context, Glide glide, Registry registry) {
		// The entry may be missing or of another type; instanceof is false for both, and a default
		// client is used instead.
		Object configEntry = RemoteClient.REGISTRY.getClients().get(RemoteClient.Mode.LOGGED);

		RemoteClientConfig config = configEntry instanceof RemoteClientConfig ? (RemoteClientConfig) configEntry : null;

		OkHttpUrlLoader.Factory factory = (config != null)
			? new OkHttpUrlLoader.Factory(config.getHttpClient())
			: new OkHttpUrlLoader.Factory();

		// The chosen factory is handed to the registry for GlideUrl to InputStream loads.
		registry.replace(GlideUrl.class, InputStream.class, factory);
	}

	/**
	 * Manifest parsing is disabled for this module.
	 */
	@Override
	public boolean isManifestParsingEnabled() {
		// With false, Glide reads no modules declared in the manifest, so this module's setup is
		// the only one applied.
		return false;
	}
}
