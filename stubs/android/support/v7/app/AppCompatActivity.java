// Stand-in for the support library's android.support.v7.app.AppCompatActivity (a plain FragmentActivity; no AppCompat theme or views).
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
