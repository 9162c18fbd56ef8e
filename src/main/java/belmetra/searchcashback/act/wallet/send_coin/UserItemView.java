/*
 * Shows one contact row in the recipient list with name and phone, plus a star for registered
 * contacts that marks a favourite. The star flag lives in the host's friendStore under "friend"
 * plus the phone digits, the same key the host reads when it sorts starred contacts first. Tapping
 * the row copies the contact's registered flag and phone digits into the host and opens its
 * contact confirm dialog.
 */
package belmetra.searchcashback.act.wallet.send_coin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belmetra.searchcashback.R;

import belmetra.searchcashback.act.main.main.StatusInfo;

public class UserItemView extends LinearLayout {
    public SendCoinSelectUser_Act host;
    public StatusInfo user;
    public boolean isFriend = false;
    /**
     * Must match the prefix the host uses in loadFriends and the search filter, or the stars will
     * not be found.
     */
    public String keyPrefix = "friend";

    public ImageView starIcon;

    public UserItemView(Context context, SendCoinSelectUser_Act host, StatusInfo user, boolean isUser) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_user_phone, this, true);

        this.host = host;
        this.user = user;

        TextView tvName = findViewById(R.id.tv_name);
        TextView tvPhone = findViewById(R.id.tv_phone);

        FrameLayout flStar = findViewById(R.id.fl_star);
        starIcon = findViewById(R.id.iv_star);

        // isUser is the contact's registered flag from refreshList; unregistered rows hide the
        // star image.
        if (isUser) {
            starIcon.setVisibility(View.VISIBLE);
            String keyName = keyPrefix + user.phoneDigits;
            isFriend = this.host.friendStore.getBoolean(keyName, false);
            // setStar here also writes the loaded value back to friendStore.
            setStar(isFriend);
        } else {
            starIcon.setVisibility(View.GONE);
        }

        flStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling is stored at once through setStar, but the list order only changes on
                // the host's next refreshList.
                isFriend = !isFriend;
                if (isFriend) {
                    Toast.makeText(UserItemView.this.host, UserItemView.this.user.name + context.getString(R.string.add_friend), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(UserItemView.this.host, UserItemView.this.user.name + context.getString(R.string.remove_friend), Toast.LENGTH_LONG).show();
                }
                setStar(isFriend);
            }
        });

        tvName.setText(this.user.name);
        tvPhone.setText(this.user.phoneNumber);

        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host reads these two fields when the dialog is confirmed, so they are set
                // before it opens.
                UserItemView.this.host.recipientRegistered = UserItemView.this.user.registered;
                UserItemView.this.host.selectedPhone = UserItemView.this.user.phoneDigits;
                UserItemView.this.host.showContactConfirmDialog(UserItemView.this.user.name);
            }
        });
    }

    /**
     * Updates the icon and stores the flag together, so the view and friendStore stay in step.
     */
    public void setStar(boolean enable) {
        if(enable) {
            starIcon.setBackgroundResource(R.drawable.ic_star_on);
            host.friendStore.putBoolean(keyPrefix + user.phoneDigits, true);
        } else {
            starIcon.setBackgroundResource(R.drawable.ic_star_off);
            host.friendStore.putBoolean(keyPrefix + user.phoneDigits, false);
        }
    }
}
