/*
 * Lets the user pick who receives a coin transfer in one of three modes: a contact list with
 * starred entries first, a typed phone number, or a typed wallet address. Contacts and typed
 * numbers are first resolved to an address through CoinTransferHelper and confirmed in
 * confirmDialog; a contact without an address is sent an invite instead. Each path that sends
 * coins opens PinNumber_Act with request code 1. Only a RESULT_OK reply triggers
 * sendSelectedTransfer, which Base58-encodes the amount, type, recipient and fee received from
 * SendCoin_Act and submits them. The fields recipient, recipientRegistered, selectedPhone and
 * needsPin carry the choice from one step to the next.
 */
package belmetra.searchcashback.act.wallet.send_coin;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.AddressEditBindingBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.act.b.CustomDialog;
import belmetra.searchcashback.act.checkme.PinNumber_Act;
import belmetra.searchcashback.act.main.main.StatusInfo;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.PreferenceHelper;
import belmetra.searchcashback.util.Base58Codec;

public class SendCoinSelectUser_Act extends BaseActivity {
    /**
     * Stores each contact's star flag under "friend" plus its phone digits; UserItemView reads and
     * writes the same keys.
     */
    public PreferenceHelper friendStore;

    private AddressEditBindingBase binding;

    private CoinTransferHelper coinSender;

    /**
     * Mode constants compared by value in setMode, onSendEvent and onBackPressed; currentMode
     * stays 0, matching none of them, until onCreate calls setMode(friendMode).
     */
    private int friendMode = 1;
    private int numberMode = 2;
    private int addressMode = 3;
    private int currentMode = 0;

    /**
     * Address the coins go to. It is set from the typed address or from a lookup result before the
     * PIN screen opens, and sendSelectedTransfer reads it.
     */
    private String recipient;

    private String coinType;
    private String coinAmount;
    private String coinFee;

    /**
     * Rows shown by refreshList; entries are the same StatusInfo objects held in
     * ApplicationBase.contacts, so setting friend on them also changes the shared contacts.
     */
    public ArrayList<StatusInfo> users = new ArrayList<>();

    /**
     * Set by UserItemView clicks or onUserPicked, and used only to choose the confirm dialog's
     * message.
     */
    public boolean recipientRegistered;
    public String selectedPhone;

    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;
    private CustomDialog confirmDialog;

    /**
     * Chooses what confirming the dialog does: true (number mode) opens the PIN screen directly,
     * false (contact list) first looks up selectedPhone.
     */
    boolean needsPin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_send_coin_select_user);

        friendStore = new PreferenceHelper("friend");
        coinSender = new CoinTransferHelper(this);

        // setupSearch reads binding and friendStore, so it must run after both are set.
        setupSearch();

        // Extras set by SendCoin_Act.onWalletEvent; the coin amount arrives with its commas
        // already removed.
        coinType = getIntent().getStringExtra("type");
        coinAmount = getIntent().getStringExtra("coin");
        coinFee = getIntent().getStringExtra("fee");
        setMode(friendMode);

        initDialogs();
    }

    /**
     * Shared by the phone and address fields; it only enables or disables the send button and does
     * no searching.
     */
    TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSendButton(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public void onBackEvent(View view) {
        onBackPressed();
    }

    private void setupSearch() {
        loadFriends();
        refreshList();

        binding.friendBody.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty query restores the full contact list with freshly read star flags.
                if (s.length() == 0) {
                    loadFriends();
                    refreshList();
                } else {
                    // keep entries whose name or number matches the search text
                    users.clear();
                    for (int i = 0; i < ApplicationBase.contacts.size(); i++) {
                        String title = ApplicationBase.contacts.get(i).name;
                        String content = ApplicationBase.contacts.get(i).phoneDigits;

                        // ChosungMatcher tests both the name and the digit string; a match in
                        // either keeps the contact.
                        boolean titleContains = ChosungMatcher.matchChosung(title, s.toString());
                        boolean contentContains = ChosungMatcher.matchChosung(content, s.toString());

                        if (titleContains || contentContains) {
                            Log.w("", "");
                            // Star flags are reread from friendStore, so stars toggled since the
                            // last refresh affect the filtered list and its order.
                            String keyName = "friend" + ApplicationBase.contacts.get(i).phoneDigits;
                            boolean isFriend = friendStore.getBoolean(keyName, false);
                            ApplicationBase.contacts.get(i).friend = isFriend;
                            users.add(ApplicationBase.contacts.get(i));
                        } else {
                            Log.w("", "");
                        }
                    }
                    refreshList();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.etPhoneNumber.addTextChangedListener(searchWatcher);
        binding.etAddress.addTextChangedListener(searchWatcher);
    }

    /**
     * The button is activated only for non-empty text; applyButtonStyle then restyles it from that
     * state.
     */
    private void updateSendButton(String text) {
        if (text.length() == 0){
            binding.btnSave.setActivated(false);
        } else {
            binding.btnSave.setActivated(true);
        }

        applyButtonStyle(binding.btnSave);
    }

    public void onFriendEvent(View view) {
        setMode(friendMode);
    }

    public void onAddressEvent(View view) {
        setMode(addressMode);
    }

    public void onInputNumberEvent(View view) {
        setMode(numberMode);
    }

    /**
     * Address mode takes the typed address as is and goes straight to the PIN screen. Number mode
     * first looks the number up with typedNumber true, so the result goes to onUserPicked. Friend
     * mode shows no send button.
     */
    public void onSendEvent(View view) {
        if (currentMode == addressMode) {
            recipient = binding.etAddress.getText().toString();
            openPinScreen();
        } else if (currentMode == numberMode) {
            coinSender.lookupAddress(true, coinType, binding.etPhoneNumber.getText().toString());
        }
    }

    public void onClearAddressEvent(View view) {
        binding.etAddress.setText("");
    }

    @Override
    public void onBackPressed() {
        // Back from an input mode returns to the contact list instead of closing the screen.
        if (currentMode == addressMode || currentMode == numberMode) {
            setMode(friendMode);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Hides every panel and underlines the phone tab, then shows only what the given mode needs.
     * Both input fields are cleared and the send button is deactivated on every switch, so no text
     * carries over between modes.
     */
    private void setMode(int mode) {
        currentMode = mode;

        binding.friendBody.llSearch.setVisibility(View.GONE);
        binding.llInputPhone.setVisibility(View.GONE);
        binding.llInputAddress.setVisibility(View.GONE);
        binding.btnSave.setVisibility(View.GONE);

        binding.vLinePhone.setBackgroundColor(getColorRes(R.color.black));
        binding.vLineAddress.setBackgroundColor(getColorRes(R.color.gray));

        binding.etAddress.setText("");
        binding.etPhoneNumber.setText("");

        updateSendButton("");

        if (mode == friendMode) {
            binding.friendBody.llSearch.setVisibility(View.VISIBLE);
        } else if (mode == numberMode) {
            binding.llInputPhone.setVisibility(View.VISIBLE);
            binding.btnSave.setVisibility(View.VISIBLE);
        } else if (mode == addressMode) {
            binding.llInputAddress.setVisibility(View.VISIBLE);
            binding.btnSave.setVisibility(View.VISIBLE);

            binding.vLinePhone.setBackgroundColor(getColorRes(R.color.gray));
            binding.vLineAddress.setBackgroundColor(getColorRes(R.color.black));
        }
    }

    /**
     * Rebuilds users from every contact in ApplicationBase.contacts, refreshing each friend flag
     * from friendStore.
     */
    public void loadFriends() {
        users.clear();
        for (int i = 0; i < ApplicationBase.contacts.size(); i++) {
            String keyName = "friend" + ApplicationBase.contacts.get(i).phoneDigits;
            boolean isFriend = friendStore.getBoolean(keyName, false);
            ApplicationBase.contacts.get(i).friend = isFriend;
            users.add(ApplicationBase.contacts.get(i));
        }
    }

    private void refreshList() {
        binding.friendBody.llRegisteredList.removeAllViews();
        binding.friendBody.llUnregisteredList.removeAllViews();
        binding.friendBody.llRegisteredHeader.setVisibility(View.VISIBLE);
        binding.friendBody.llUnregisteredHeader.setVisibility(View.VISIBLE);
        int registerCount = 0;
        int unregisterCount = 0;
        boolean isExistRegister = false;
        boolean isExistUnRegister = false;

        // starred entries first
        Collections.sort(users, new Comparator<StatusInfo>() {
            @Override
            public int compare(StatusInfo lhs, StatusInfo rhs) {
                // Returns rhs minus lhs as 0 or 1 flags: a starred lhs against an unstarred rhs
                // gives 0 - 1 = -1, so starred entries sort first, and Collections.sort is stable,
                // so each group keeps its prior order.
                return (rhs.friend == true ? 1 : 0) - (lhs.friend == true ? 1 : 0);
            }
        });

        // Registered contacts go to the upper list with a star; the rest go to the lower list,
        // whose rows hide the star.
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).registered) {
                UserItemView itemView = new UserItemView(this, this, users.get(i), true);
                binding.friendBody.llRegisteredList.addView(itemView);
                registerCount++;
                isExistRegister = true;
            } else {
                UserItemView itemView = new UserItemView(this, this, users.get(i), false);
                binding.friendBody.llUnregisteredList.addView(itemView);
                unregisterCount++;
                isExistUnRegister = true;
            }
        }

        // Each header shows the count of its group; a group with no rows has its header hidden
        // below.
        binding.friendBody.tvRegisteredCount.setText("모아 회원 " + registerCount + "명");
        binding.friendBody.tvUnregisteredCount.setText("비회원 " + unregisterCount + "명");

        if (!isExistRegister)
            binding.friendBody.llRegisteredHeader.setVisibility(View.GONE);
        if (!isExistUnRegister)
            binding.friendBody.llUnregisteredHeader.setVisibility(View.GONE);
    }

    public void sendToPhone(String recipient) {
        coinSender.lookupAddress(false, coinType, recipient);
    }

    /**
     * Result of a contact lookup. An empty address sends an invite SMS to the phone and starts no
     * transfer; otherwise the PIN screen decides whether coins are sent.
     */
    public void onRecipientChosen(String address, String phone) {
        recipient = address;
        if (address.equals("")) {
            coinSender.sendInvite(phone);
        } else {
            openPinScreen();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the PIN screen from openPinScreen; any other result, including a
        // cancelled PIN, sends nothing.
        if (resultCode == RESULT_OK && requestCode == 1) {
            sendSelectedTransfer();
        }
    }

    private void openPinScreen() {
        Intent intent = new Intent(this, PinNumber_Act.class);
        startActivityForResult(intent, 1);
    }

    /**
     * All four values, including the typed or looked-up recipient, are Base58-encoded before
     * submitTransfer.
     */
    private void sendSelectedTransfer() {
        String encodedCoin = Base58Codec.encode(coinAmount);
        String encodedType = Base58Codec.encode(coinType);
        String encodedRecipient = Base58Codec.encode(recipient);
        String encodedFee = Base58Codec.encode(coinFee);
        coinSender.submitTransfer(encodedCoin, encodedType, encodedRecipient, encodedFee);
    }

    /**
     * Called by the submit task on success with the values its response carried.
     */
    public void openFinishScreen(String coins, String fee, String address, String type) {
        Intent intent = new Intent(this, SendCoinFinish_Act.class);
        intent.putExtra("coin", coins);
        intent.putExtra("fee", fee);
        intent.putExtra("address", address);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Builds one dialog shared by both confirm flows. The confirm listener reads needsPin and
     * selectedPhone at click time, so whichever show method ran last decides the action.
     */
    public void initDialogs() {
        confirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (needsPin) {
                    openPinScreen();
                } else {
                    sendToPhone(selectedPhone);
                }
                confirmDialog.dismiss();
            }
        };

        cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        };

        confirmDialog = new CustomDialog(this, confirmListener, cancelListener);
    }

    /**
     * Used for contact rows: needsPin false means confirming looks up selectedPhone first; the
     * message depends on recipientRegistered.
     */
    public void showContactConfirmDialog(final String name) {
        confirmDialog.show();
        needsPin = false;

        if (recipientRegistered) {
            confirmDialog.setTitleAndMessage(name + "님에게 전송", "선택된 전화번호는 " + getLocalizedString(R.string.app_name) + "에" + name + "님으로 등록되어있습니다. 전송하시겠습니까?");
        } else {
            confirmDialog.setTitleAndMessage(name + "님에게 전송", "선택된 전화번호는 " + getLocalizedString(R.string.app_name) + "에 가입정보가 없습니다.\n초대문자가 함께 발송됩니다다");
        }
    }

    /**
     * Used after a typed-number lookup: needsPin true means confirming opens the PIN screen
     * directly. The name shown is the phone returned by the lookup.
     */
    public void showNumberConfirmDialog(final String name) {
        confirmDialog.show();
        needsPin = true;
        if (recipientRegistered) {
            confirmDialog.setTitleAndMessage(name + "님에게 전송", "선택된 전화번호는 " + getLocalizedString(R.string.app_name) + "에 등록되어있습니다. 전송하시겠습니까?");
        } else {
            confirmDialog.setTitleAndMessage(name + "님에게 전송", "선택된 전화번호는 " + getLocalizedString(R.string.app_name) + "에 가입정보가 없습니다.\n초대문자가 함께 발송됩니다다");
        }
    }

    /**
     * Result of a typed-number lookup; an empty address marks the number as not registered before
     * the confirm dialog opens.
     */
    public void onUserPicked(String address, String phone) {
        recipient = address;
        if (address.equals("")) {
            recipientRegistered = false;
        } else {
            recipientRegistered = true;
        }

        showNumberConfirmDialog(phone);
    }
}
