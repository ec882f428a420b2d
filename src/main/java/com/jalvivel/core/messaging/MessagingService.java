package com.jalvivel.core.messaging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.jalvivel.core.AuthError;
import com.jalvivel.core.R;
import com.jalvivel.core.RemoteRequestDispatcher;
import com.jalvivel.core.cache.RequestCacheManager;
import com.jalvivel.core.component.module.PushRecipient;
import com.jalvivel.core.component.module.RequestOptions;
import com.jalvivel.core.login.LoginManager;
import com.jalvivel.core.model.RequestCache;
import com.jalvivel.core.network.RemoteRequest;
import com.jalvivel.core.notification.NotificationHelper;

import io.realm.RealmModel;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;

/**
 * Reads the notification from the remote message and posts a notification in response.
 */
public final class MessagingService extends FirebaseMessagingService {
	/**
	 * Companion object
	 */
	public static final Companion Companion = new Companion();

	private void fetchAndNotify(final PushRecipient recipient, final RequestOptions options, final Map<String, String> data) {
		RequestCacheManager.getInstance().loadData(options, recipient, 1, new Function3() {
			/**
			 * Handler for the completion of a request cache data fetch operation
			 */
			public void handleResult(final int page, final RequestCache cache, final AuthError error) {
				// With neither a cache nor an error, the plain notification at the end is posted,
				// with only the Text value.
				if (cache != null || error != null) {
					List<RealmModel> elements = null;

					// A cache wins over any error; without a cache and with no retry allowed, the
					// notification is still posted, with no elements but with the recipient URL.
					if ((cache != null) || (!canRetry(error, options))) {
						if (cache != null) {
							elements = cache.elements(null);
						}

						int count = elements != null ? elements.size() : 0;

						// Exactly one element goes through first() rather than as the list; with no
						// cache, null is passed.
						Object additionalMessages = (count == 1) ? CollectionsKt.first(elements) : elements;

						NotificationHelper.showNotification(MessagingService.this, data.get("Text"), additionalMessages, recipient.getUrl(), null, data);

						return;
					} else {
						// retry once after the request failed with code 1000 while a user is logged in
						options.setRetried(true);

						// The options now report retried, so canRetry returns false on the next
						// result and this recursion happens at most once.
						fetchAndNotify(recipient, options, data);

						return;
					}
				}

				NotificationHelper.showNotification(MessagingService.this, data.get("Text"), null, null, null, data);
			}

			/**
			 * Invoke the function with the given arguments.
			 */
			@Override
			public Object invoke(Object page, Object cache, Object error) {
				handleResult(((Number) page).intValue(), (RequestCache) cache, (AuthError) error);

				return Unit.INSTANCE;
			}
		});
	}

	private boolean canRetry(AuthError error, RequestOptions options) {
		// Only error code 1000 on a first attempt can be retried; any other code, or a retried
		// request, goes straight to the notification.
		if (error.getCode() != AuthError.NOT_AUTHORIZED || options.isRetried()) {
			return false;
		} else {
			// A retry also needs a logged user; without one, the failure is shown as it is.
			return (LoginManager.getInstance().getLoggedUser().getValue() != null);
		}
	}

	/**
	 * Handles incoming messages
	 *
	 * @param remoteMessage object representing the message received from the Firebase Cloud Messaging Server.
	 */
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		super.onMessageReceived(remoteMessage);

		Map<String, String> messageData = remoteMessage.getData();

		String command = messageData.get("Al");
		String localNotification = messageData.get("Text");
		String urlString = messageData.get("Eu");
		RemoteMessage.Notification notification = remoteMessage.getNotification();

		// A non-empty Al value takes priority over Text and Eu; on this path Eu is never read and
		// the URL comes from the recipient.
		if (!TextUtils.isEmpty(command)) {
			PushRecipient recipient = new PushRecipient();
			recipient.displayPath(command);

			fetchAndNotify(recipient, new RequestOptions(), messageData);
		} else if ((localNotification != null) && (!TextUtils.isEmpty(localNotification))) {
			NotificationHelper.showNotification(this, localNotification, null, urlString, null, messageData);
		} else {
			// A missing notification or a null result from getBody() gives an empty message, so a
			// notification is still posted.
			String message = notification != null ? notification.getBody() : null;

			if (message == null) {
				message = "";
			}

			NotificationHelper.showNotification(this, message, null, null, null, messageData);
		}
	}

	/**
	 * If the FCM token was refreshed, it is sent to store on the backend
	 *
	 * @param token the new FCM token
	 */
	@Override
	public void onNewToken(String token) {
		super.onNewToken(token);

		Log.d("FCM id", "onTokenRefresh");
		JsonObject json = new JsonObject();
		json.addProperty("Token", token);
		json.addProperty("Device", getString(R.string.orchard_mobile_platform));
		json.addProperty("UUID", MessagingService.Companion.getAndroidId(this));
		json.addProperty("Language", getString(R.string.orchard_language));
		json.addProperty("Produzione", getString(R.string.orchard_gcm_production));
		Bundle tokenInfo = new Bundle();
		// The token-enabled flag travels in the extras bundle, not in the JSON body.
		tokenInfo.putBoolean(getString(R.string.orchard_api_token_enabled), true);
		RemoteRequest request = new RemoteRequest(this);
		request.setMethod(RemoteRequest.Method.PUT);
		request.setBody(json);
		request.setPath(getString(R.string.orchard_push_api));

		// The response is ignored, so a failed token upload is neither retried nor reported here.
		RemoteRequestDispatcher.getInstance().execute(this, request, false, tokenInfo, NoOpResponseCallback.Instance);
	}

	public static final class Companion {
		private Companion() { }

		/**
		 * Returns the secure Android ID of this device
		 *
		 * @param context   Used to access the content resolver
		 * @return The secure Android ID of this device
		 */
		@SuppressLint({"HardwareIds"})
		public final String getAndroidId(Context context) {
			return Settings.Secure.getString(context.getContentResolver(), "android_id");
		}
	}
}
