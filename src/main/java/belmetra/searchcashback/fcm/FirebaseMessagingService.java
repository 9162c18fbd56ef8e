/*
 * Receives Firebase Cloud Messaging data messages and turns each one into a system notification
 * that opens Intro_Act. onMessageReceived reads the "title" and "message" data fields. When the
 * title equals the fixed duplicate-login text, it blanks the stored session key and turns off
 * auto-login before handing off to showNotification. showNotification creates the notification
 * channel on Android O and later, and posts the notification only when the "PUSH" preference is
 * on, which defaults to true.
 */
package belmetra.searchcashback.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.belmetra.searchcashback.R;

import belmetra.searchcashback.act.intro.Intro_Act;
import belmetra.searchcashback.util.DebugLog;
import belmetra.searchcashback.util.PreferenceHelper;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        DebugLog.log("fcm","test : fcm : 수신됨");

        // Both values come from the data payload, so either may be null when the sender omits the
        // key. A null title makes the equals check below throw, the empty catch absorbs it, and
        // the notification is still shown.
        String title = remoteMessage.getData().get("title");
        String msg = remoteMessage.getData().get("message");

        DebugLog.log("fcm","test : fcm : title : " + title + " message : " + msg);

        try {

            if(title.equals("중복로그인")) {
                PreferenceHelper preferenceHelper = new PreferenceHelper(this);
                preferenceHelper.putString("SESSIONKEY", "");
                preferenceHelper.putBoolean("AUTO_LOGIN", false);
            }
        }
        catch (Exception ex) {

        }


        Intent next = new Intent(this, Intro_Act.class);
        showNotification(this, title, msg, next);
    }

    public void showNotification(Context context, String title, String message, Intent intent) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String CHANNEL_ID = "channel-01";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Channel Name";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);

            notificationManager.createNotificationChannel(mChannel);
        }

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.app_icon)
                .setContentTitle(title)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentText(message);

        PreferenceHelper preferenceHelper = new PreferenceHelper(getApplicationContext());
        // With push turned off the method returns before notify, so nothing is shown, although on
        // O and later the channel has already been created.
        if (!preferenceHelper.getBoolean("PUSH", true)) return;
        mBuilder.setSound(soundUri);
        mBuilder.setVibrate(new long[]{0});

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(intent);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);


        // Because the id is fixed at 1, each new message replaces the previous notification
        // instead of adding another.
        notificationManager.notify(1, mBuilder.build());
    }
}
