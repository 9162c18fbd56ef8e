/*
 * Runs the join verification step, where the join button stays inert until an identity check done
 * in a separate activity returns usable JSON. Tapping the check-me text starts CheckMe_Act for a
 * result with request code 15. The host activity must pass the returned string to
 * handleCheckResult, which parses it into the shared joinForm, shows the phone number and
 * activates the button. setJoinActivity must be called before any click or result, since every
 * path uses joinActivity.
 */
package belmetra.searchcashback.act.join.join;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.PhoneBaseBinding;

import org.json.JSONException;
import org.json.JSONObject;

import belmetra.searchcashback.act.checkme.CheckMe_Act;

public class JoinVerificationFragment extends Fragment {

    /**
     * Step number handed to the host's showStep when an activated join button is tapped.
     */
    public static int NEXT_STEP = 6;
    private PhoneBaseBinding binding;

    private Join_Act joinActivity;

    public static JoinVerificationFragment newInstance() {
        Bundle args = new Bundle();
        JoinVerificationFragment fragment = new JoinVerificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setJoinActivity(Join_Act act) {
        this.joinActivity = act;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.join_frame_verification, container, false);
        View view = binding.getRoot();

        setupListeners();
        return view;
    }

    private void setupListeners() {
        // The activated state, not the enabled state, gates the button: it stays clickable, but
        // onClick ignores taps until handleCheckResult activates it.
        binding.btnJoin.setActivated(false);
        binding.btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.btnJoin.isActivated()) {
                    joinActivity.showStep(NEXT_STEP);
                }
            }
        });
        binding.tvCheckMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCheckMe();
            }
        });
        binding.tvCheckMe.setActivated(true);
    }

    public void startCheckMe() {
        Intent intent = new Intent(joinActivity, CheckMe_Act.class);
        intent.putExtra("mode", 0);
        intent.putExtra("title", joinActivity.getLocalizedString(R.string.check_me));
        // These comma-separated field names are the same keys parseResponse later reads from the
        // result JSON.
        intent.putExtra("value", "id_key,name,hp");
        joinActivity.startActivityForResult(intent, 15);
    }

    public void handleCheckResult(String result) {
        if (result.equals("back")) return;  // the identity check was left
        String res = parseResponse(result);
        if (res.equals("1")) {
            binding.tvCheckMe.setActivated(true);
            binding.btnJoin.setActivated(true);
            joinActivity.applyButtonStyle(binding.btnJoin);
        } else {
            Toast.makeText(joinActivity, joinActivity.getText(R.string.error_phone_number_used), Toast.LENGTH_LONG).show();
        }
    }

    public String parseResponse(String jsonString) {
        // Stays "0" if any key is missing; fields read before the failing key remain written into
        // joinForm.
        String res = "0";
        try {
            joinActivity.joinForm.idKey = new JSONObject(jsonString).getString("id_key");
            joinActivity.joinForm.name = new JSONObject(jsonString).getString("name");
            joinActivity.joinForm.phoneNumber = new JSONObject(jsonString).getString("hp");
            binding.tvPhoneNumber.setText(joinActivity.joinForm.phoneNumber);
            res = "1";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }
}
