/*
 * Robolectric tests that send a broadcast to NotificationPublisher, read the notification it posts
 * with id 1, then fire its content intent to check which activity starts. Both tests go through
 * broadcast and tap; one checks channel, text and flags, the other forces SDK 25 first.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;

import com.christmasgames.holidayfunactivities.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NotificationPublisherTest {

  private final Application app = RuntimeEnvironment.getApplication();
  private final NotificationManager manager = app.getSystemService(NotificationManager.class);

  private Notification broadcast() {
    app.sendBroadcast(new Intent(app, NotificationPublisher.class));
    // Broadcasts are delivered on the main looper, so idling it lets the receiver post before the
    // lookup.
    ShadowLooper.idleMainLooper();
    return shadowOf(manager).getNotification(1);
  }

  private Intent tap(Notification notification) throws Exception {
    notification.contentIntent.send();
    Intent started = shadowOf(app).getNextStartedActivity();
    // Resolving the started intent proves the tap targets AppActivity, whatever form the intent
    // takes.
    assertEquals(AppActivity.class.getName(),
        app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
    return started;
  }

  @Test
  public void broadcastPostsOneNotificationThatOpensAppActivityOnTop() throws Exception {
    Notification notification = broadcast();
    assertEquals("channel-01", notification.getChannelId());
    assertEquals(NotificationManager.IMPORTANCE_HIGH,
        manager.getNotificationChannel("channel-01").getImportance());
    assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
    assertEquals("Christmas Holiday Fun", shadowOf(notification).getContentTitle());
    assertEquals("Enjoying...", shadowOf(notification).getContentText());
    assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP,
        tap(notification).getFlags());
    // A second post with the same id replaces the first, so the count stays 1.
    broadcast();
    assertEquals(1, shadowOf(manager).size());
  }

  @Test
  public void belowAndroid8ItHasNoChannelAndStillOpensAppActivity() throws Exception {
    // Set before broadcasting so the receiver reads 25 when it builds the notification.
    ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 25);
    tap(broadcast());
    assertNull(manager.getNotificationChannel("channel-01"));
  }
}
