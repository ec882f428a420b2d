/*
 * Builds and posts one notification for each call from a cloud message, choosing its title, its
 * tap target and its id. The chosen intent goes through the application's hook, which may return a
 * different one. The result is then wrapped in a PendingIntent. On Android 8 and up the channel is
 * created before posting.
 */
package com.jalvivel.core.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.jalvivel.core.R
import com.jalvivel.core.app.ContentItemDetailActivity
import com.jalvivel.core.app.JalvivelApplication
import com.jalvivel.core.component.base.IntentBuilders
import com.jalvivel.core.component.module.PushRecipient
import com.jalvivel.core.model.ContentItem

/**
 * Posts the notification of a cloud message: its [text], titled with the content item it brought
 * ([model] one item; a list or nothing leaves the title to [title]). A tap opens that item's
 * detail, else [url], else the app. The application completes the notification and may change
 * the intent it opens ([JalvivelApplication.updateCloudMessageNotification]).
 */
object NotificationHelper {

    /**
     * Both the builder and the channel created below use this id, so the two must stay equal.
     */
    const val CHANNEL_ID = "jalvivelNotificationChannel"

    @JvmStatic
    fun showNotification(context: Context, text: String?, model: Any?, url: String?, title: String?, data: Map<String, String>?) {
        val item = model as? ContentItem
        // An explicit title wins. Otherwise a single ContentItem model supplies its title, and a
        // list or any other model leaves the title null.
        val notificationTitle = title ?: item?.titlePartTitle
        val notificationText = text ?: ""
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setStyle(NotificationCompat.BigTextStyle().bigText(notificationText))
            .setAutoCancel(true)
        // The tap target is chosen in this order: the item's detail screen, then url as a view
        // intent, then the app's launch intent. An empty Intent is used if the package has no
        // launch intent.
        val intent = when {
            item != null -> IntentBuilders.create().from(context).to(ContentItemDetailActivity::class.java)
                .put(PushRecipient().apply { dataClass(item.javaClass); item(item) }).build()
            url != null -> Intent(Intent.ACTION_VIEW, Uri.parse(url))
            else -> context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()
        }
        val application = context.applicationContext as? JalvivelApplication
        // When the application is not a JalvivelApplication, text and title are set here directly
        // and the intent is used unchanged.
        val contentIntent = if (application != null) {
            application.updateCloudMessageNotification(builder, intent, notificationText, notificationTitle, model, data)
        } else {
            builder.setContentText(notificationText)
            if (notificationTitle != null) builder.setContentTitle(notificationTitle)
            intent
        }
        // The current time modulo Int.MAX_VALUE fits in an Int and gives each post its own
        // notification id and request code. Two posts in the same millisecond share one id.
        val id = (System.currentTimeMillis() % Int.MAX_VALUE).toInt()
        // FLAG_IMMUTABLE exists from API 23, so older versions pass only FLAG_UPDATE_CURRENT.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else 0
        // NEW_TASK is needed because the given context may not be an activity.
        builder.setContentIntent(PendingIntent.getActivity(context, id, contentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), flags))
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel that already exists does no harm, so it is done on every post
            // from API 26.
            context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        NotificationManagerCompat.from(context).notify(id, builder.build())
    }
}
