/*
 * Two-button dialog built from a fixed layout: the constructor stores both click handlers,
 * onCreate attaches the first to the OK button and the second to the cancel button, and
 * setTitleAndMessage fills the title and message texts.
 */
package belmetra.searchcashback.act.b;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belmetra.searchcashback.R;

public class CustomDialog extends Dialog {
    private TextView tv_title, tv_message;
    private Button btn_ok, btn_cencle;
    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;

    public CustomDialog(Context context,
                        View.OnClickListener leftClickListener, View.OnClickListener rightClickListener) {
        super(context);
        this.leftClickListener = leftClickListener;
        this.rightClickListener = rightClickListener;
    }

    @Override
    protected void onCreate(Bundle e) {
        super.onCreate(e);
        setContentView(R.layout.popup_custom_dialog);
        btn_ok = findViewById(R.id.tv_ok);
        btn_cencle = findViewById(R.id.tv_cencle);

        btn_ok.setOnClickListener(leftClickListener);
        btn_cencle.setOnClickListener(rightClickListener);
    }

    /**
     * Looks the text views up on each call, so it must run after the dialog has been shown,
     * because the views exist only once onCreate has set the content view.
     */
    public void setTitleAndMessage(String title, String message) {
        tv_title = findViewById(R.id.tv_title);
        tv_message = findViewById(R.id.tv_message);

        tv_title.setText(title);
        tv_message.setText(message);
    }

}
