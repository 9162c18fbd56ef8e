/*
 * Dialog for entering how many points to spend. A TextWatcher reformats each edit with grouping
 * and caps it first at the points the user owns, then at maxPoint, which the caller sets before
 * showing. The 'all point' label fills in the smaller of the two. The caller's OK listener reads
 * pointInput directly. formattedPoint remembers the last text the watcher wrote, so the change it
 * triggers itself is skipped.
 */
package belmetra.searchcashback.act.coinmall.coupon;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belmetra.searchcashback.R;

import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.CommonUtil;

public class PointInputDialog extends Dialog
{
	private Button okButton;
	private View.OnClickListener okListener;
	private Context context;
	public EditText pointInput;
	public TextView allPointText;
	public String formattedPoint;
	public int maxPoint;

	public PointInputDialog(Context context, View.OnClickListener okListener)
	{
		super(context);
		this.context = context;
		this.okListener = okListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popup_input_point);

		okButton = findViewById(R.id.tv_ok);
		okButton.setOnClickListener(okListener);
		pointInput = findViewById(R.id.et_point);
		allPointText = findViewById(R.id.tv_all_point);
		pointInput.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// The equality check stops recursion, because setText below fires onTextChanged
				// again with formattedPoint, which is then ignored.
				if (!TextUtils.isEmpty(s.toString()) && !s.toString().equals(formattedPoint))
				{
					String value = s.toString().replace(",", "");
					// A lone "." would fail Double.valueOf, so it counts as 0.
					double d = value.equals(".") ? 0 : Double.valueOf(value);

					// Owned points are the first cap, e.g. 800 owned and "1,200" typed makes d
					// 800.
					if (d < getAvailablePoint())
					{
						formattedPoint = CommonUtil.formatNumber(d);
					}
					else
					{
						d = getAvailablePoint();
						value = String.valueOf(d);

						formattedPoint = CommonUtil.formatNumber(d);
					}

					if (!value.equals(""))
					{
						// "00" or "." resets the field to "0"; any other zero value leaves the
						// text as typed.
						if (value.equals("00") || value.equals("."))
							pointInput.setText("0");
						else
						{
							d = Double.valueOf(value);
							if(d != 0)
							{
								//사용하려는 금액이 상품총금액보다 크면 알림
								double value2 = Double.valueOf(maxPoint);
								// The second cap is the goods total from setMaxPoint; going over
								// it shows a toast and writes the total instead.
								if (d > value2)
								{
									Toast.makeText(context, context.getString(R.string.money_over_coin_ment),
											Toast.LENGTH_LONG).show();
									formattedPoint = CommonUtil.formatNumber(value2);
									pointInput.setText(formattedPoint);
								}
								else
								{
									pointInput.setText(formattedPoint);
								}
								// Moves the cursor to the end of the reformatted text, since
								// setText does not keep it there.
								pointInput.setSelection(formattedPoint.length());
							}
						}
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});

		// update edittext with all point
		allPointText.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				clampPointInput();
			}
		});
	}

	public void setMaxPoint(int max)
	{
		maxPoint = max;
	}
	private int getAvailablePoint()
	{
		//보유하고 있는 포인트
		return Integer.valueOf(ApplicationBase.pointWallet.balance.toString().split("[.]")[0]);
	}

	public void clampPointInput()
	{
		// Setting the text below runs the watcher, which formats it with grouping.
		int p1 = getAvailablePoint();
		int p2 = maxPoint;
		//보유포인트와 총금액의 포인트를 비교하여 더 포인트를 사용해야하는 즉 작은 값을 사용
		if (p1 < p2)
			pointInput.setText(String.valueOf(p1));
		else
			pointInput.setText(String.valueOf(p2));
	}
}
