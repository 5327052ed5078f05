/*
 * Posts a fixed notification each time this receiver gets a broadcast; tapping it opens
 * AppActivity. On Android 8.0 (API 26) and later it first registers a high-importance channel and
 * builds the notification on that channel. Older versions use the builder without a channel. Both
 * branches post under the same notification id.
 */
package org.cocos2dx.cpp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.christmasgames.holidayfunactivities.R;

public class NotificationPublisher extends BroadcastReceiver {

  public static String NOTIFICATION_ID = "notification-id";
  public static String NOTIFICATION = "notification";

  @Override
  public void onReceive(Context context, Intent intent)
  {
    // Build the notification using the notification builder
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
    {
      NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      // Creating a channel whose id already exists keeps that one channel, so repeating this on
      // every broadcast does not add channels.
      NotificationChannel notificationChannel = new NotificationChannel("channel-01","Channel Name",NotificationManager.IMPORTANCE_HIGH);
      notificationManager.createNotificationChannel(notificationChannel);
      NotificationCompat.Builder builder = new NotificationCompat.Builder(context,"channel-01");

      builder.setSmallIcon(R.mipmap.ic_launcher);
      builder.setContentTitle("Christmas Holiday Fun");
      builder.setContentText("Enjoying...");
      Intent launchNotificationIntent = new Intent(context, AppActivity.class);
      // If AppActivity is already in the task, the activities above it are cleared and the
      // existing instance receives the intent instead of a new one being created.
      launchNotificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
      PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launchNotificationIntent, 0);
      builder.setContentIntent(pendingIntent);
      // Because id 1 is fixed, each later broadcast replaces the shown notification rather than
      // adding another.
      notificationManager.notify(1, builder.build());
    }
    else
    {
      NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

      builder.setSmallIcon(R.mipmap.ic_launcher);
      builder.setContentTitle("Christmas Holiday Fun");
      builder.setContentText("Enjoying...");

        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent with request code 0 and replaces its
        // extras with this intent's.
        PendingIntent startActivityIntent = PendingIntent.getActivity(context,0, new Intent(context, AppActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(startActivityIntent);
      NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
      notificationManager.notify(1, builder.build());
    }
  }
}
