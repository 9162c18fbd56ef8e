/*
 * Restarts the app's FirebaseMessagingService with an explicit intent whenever Firebase refreshes
 * the instance ID token.
 */
package belmetra.searchcashback.fcm;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class FirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        Intent intent = new Intent(this, FirebaseMessagingService.class);
        startService(intent);
    }
}
