/*
 * Turns incoming Firebase data messages into a single system notification. When a message has an
 * appurl, a per-message Picasso target loads the icon URL and then the image URL on the main
 * thread, and posts the notification once both bitmaps arrive. Otherwise the app logo is used for
 * both pictures right away. sendNotification creates the channel on Android O and later, picks
 * what a tap opens, and posts under the fixed ID 1, so each new notification replaces the one
 * before. onNewToken subscribes the install to the topic "all".
 */
package pin.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import pin.pattern.protector.locker.applock.p007ui.unlock_app.StartupActivityLock;

import pinandpattern.protector.locker.applock.R;

import unnamed.AlbumDebugLog;

/**
 * The static message fields hold the latest message; each message's Picasso target keeps its own
 * values, so a later message can not change an earlier one's notification.
 */
public class FirebaseMessagingServiceClass extends FirebaseMessagingService {

    public static String title;
    public static String msg;
    public static String image;
    public static String iconimage;
    public static String appurl;
    public Bitmap bmp;

    /**
     * Blocking download on the caller's thread. Any exception, including a null or malformed URL,
     * is printed and yields null, and undecodable data also gives null from decodeStream. The
     * finally block closes the stream and disconnects on both paths.
     */
    public Bitmap getBitmapfromUrl(String url) {
        HttpURLConnection conn = null;
        InputStream input = null;
        try {
            URL url2 = new URL(url);
            conn = (HttpURLConnection) url2.openConnection();
            conn.setDoInput(true);
            conn.connect();
            input = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            return bitmap;

        } catch (Exception e) {

            e.printStackTrace();
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Overwritten by every sendNotification call, so it holds the intent of the most recent
     * notification.
     */
    public PendingIntent pendingIntent;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {


        // Only messages with at least one data key are turned into a notification here. Keys
        // missing from the map read as null below.
        if (remoteMessage.getData().size() > 0) {

            Map<String, String> params = remoteMessage.getData();

            title = params.get("title"); //These are custom key and value set to data
            msg = params.get("msg");
            image = params.get("image");
            iconimage = params.get("iconimage");
            appurl = params.get("appurl");


            // A non-null appurl selects the download path. An empty appurl also takes it, but
            // sendNotification then treats it as absent and opens StartupActivityLock.
            if (appurl != null) {
                final Target messageTarget = newMessageTarget(title, msg, image, appurl);
                final String iconUrl = iconimage;
                // Picasso's into(Target) must run on the main thread. The icon loads first, then
                // the target chains to the big picture with this message's own values.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {


                        // Picasso holds Target objects only weakly, so this set keeps the target
                        // alive until one of its callbacks removes it. The set uses identity
                        // equality and is touched only on the main thread.
                        pendingTargets.add(messageTarget);
                        Picasso.get().load(iconUrl).into(messageTarget);
                    }
                });

            } else {

                // Without an appurl, the logo serves as both the big picture and the large icon,
                // and passing "" makes a tap open StartupActivityLock.
                bmp = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_logo)).getBitmap();


                this.sendNotification(FirebaseMessagingServiceClass.this.title, FirebaseMessagingServiceClass.this.msg, bmp, bmp, "");

            }
            title = remoteMessage.getData().get("title");
            msg = remoteMessage.getData().get("msg");
            image = remoteMessage.getData().get("image");
            appurl = remoteMessage.getData().get("appurl"); //These are custom key and value set to data

        }


        // Even for a notification payload, these values come from the data map rather than the
        // notification's title and body, so without data they become null.
        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getData().get("title");
            msg = remoteMessage.getData().get("msg");
            image = remoteMessage.getData().get("image");
            appurl = remoteMessage.getData().get("appurl");

        }


        AlbumDebugLog.newStringBuilder("appurl").append(appurl).toString();


        ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_logo)).getBitmap();
        bmp = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_logo)).getBitmap();


        ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_logo)).getBitmap();
        getBitmapfromUrl(image);

    }


    private final Set<Target> pendingTargets = new HashSet<>();

    /**
     * Each call returns a target with its own icon state, and the same target receives two loads
     * in turn. For icon A and image B, the first onBitmapLoaded stores A and starts loading B into
     * this target; the second calls sendNotification(t, m, B, A, url).
     */
    private Target newMessageTarget(final String t, final String m, final String img, final String url) {
        return new Target() {
            private Bitmap icon;
            private boolean iconLoaded;

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                if (!iconLoaded) {
                    iconLoaded = true;
                    icon = bitmap;
                    Picasso.get().load(img).into(this);
                } else {
                    pendingTargets.remove(this);
                    sendNotification(t, m, bitmap, icon, url);
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                // A failure on either load drops the target, and no notification is posted for
                // that message.
                pendingTargets.remove(this);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
    }

    @Override
    public void onNewToken(String s) {
        // The new token value itself is not used; each new token just renews the "all" topic
        // subscription.
        FirebaseMessaging.getInstance().subscribeToTopic("all");
    }

    /**
     * mPicture is the expanded big picture. bitmap1 is the large icon, shown both collapsed and
     * expanded. appurl decides what a tap opens.
     */
    public final void sendNotification(String messageTitle, String messageBody, Bitmap mPicture, Bitmap bitmap1, String appurl) {

        // Channels exist only from Android O on. On older versions NotificationCompat ignores the
        // channel ID set below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            String NOTIFICATION_CHANNEL_ID = "APPLOCK_CHANNEL";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "APPLOCK_CHANNEL", NotificationManager.IMPORTANCE_HIGH);


            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setDescription("APPLOCK_CHANNEL");
            notificationChannel.setShowBadge(true);


            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        Intent intent;

        // A non-empty appurl becomes an ACTION_VIEW intent on the parsed URI, so an http link
        // opens in whatever app handles it. Otherwise the app's lock screen activity opens with
        // the title as an extra.
        if (appurl != null && !appurl.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(appurl));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {

            intent = new Intent(this, StartupActivityLock.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("title", messageTitle);
        }

        // Because request code 0 is always used with FLAG_UPDATE_CURRENT, every call updates the
        // same PendingIntent with the newest intent. FLAG_ONE_SHOT lets it fire only once.
        pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String NOTIFICATION_CHANNEL_ID = "APPLOCK_CHANNEL";
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID)
                        .setLights(Color.BLUE, 0, 0)
                        .setChannelId("APPLOCK_CHANNEL")
                        .setColor(getResources().getColor(R.color.colorAccent))
                        .setSmallIcon(R.drawable.ic_notification)

                        .setLargeIcon(bitmap1) /*Notification icon image*/
                        .setStyle(new NotificationCompat.BigPictureStyle()
                                .bigPicture(mPicture) // bigPicture is a Bitmap -> your image
                                .bigLargeIcon(bitmap1)) // bigLargeIcon is Bitmap, when expanded this icon will be default

                        .setContentTitle(messageTitle)
                        .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
                        .setContentInfo(messageBody)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);
        Notification notification = notificationBuilder.build();

        NotificationManager notificationManager = (NotificationManager) this.getSystemService(this.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The fixed ID 1 means a new message replaces any earlier notification from this
            // service instead of stacking.
            notificationManager.notify(1, notification);
        }

    }
}
