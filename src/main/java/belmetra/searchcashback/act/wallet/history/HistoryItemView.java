/*
 * A history list row that shows one HistoryEntry's icon, title, amount, date and time, and opens
 * CoinHistoryDetail_Act for that entry when tapped. It copies the entry fields it passes on into
 * its own fields, which the click listener reads later.
 */
package belmetra.searchcashback.act.wallet.history;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetra.searchcashback.R;

import belmetra.searchcashback.model2.CoinType;

public class HistoryItemView extends LinearLayout {

    String symbol, id, title;

    String date,time;

    public HistoryItemView(final Context context, HistoryEntry entry) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_history, this, true);

        ImageView iconView = findViewById(R.id.iv_history_icon);
        TextView titleView = findViewById(R.id.tv_title);
        TextView amountView = findViewById(R.id.tv_amount);
        TextView dateView = findViewById(R.id.tv_date);
        TextView timeView = findViewById(R.id.tv_time);

        symbol = entry.symbol;
        title = entry.title;
        id = entry.id;
        date = entry.date;
        time = entry.time;

        iconView.setBackgroundResource(getSymbolIcon(entry.symbol));
        titleView.setText(title);

        // amounts without a minus sign are shown in blue
        String[] amo = entry.amount.split("-");
        if (amo.length == 1) {
            amountView.setTextColor(Color.parseColor("#0000FF"));
        }

        amountView.setText(entry.amount);
        dateView.setText(entry.date);
        timeView.setText(entry.time);

        // The extra keys match those CoinHistoryDetail_Act reads, and context must be able to
        // start an activity.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CoinHistoryDetail_Act.class);
                intent.putExtra("id",id);
                intent.putExtra("symbol",symbol);
                intent.putExtra("title",title);
                intent.putExtra("date",date);
                intent.putExtra("time",time);
                context.startActivity(intent);
            }
        });
    }

    public int getSymbolIcon(String symbol) {
        return CoinType.fromSymbol(symbol).circleIconRes;
    }
}
