/*
 * Checkout screen for a coupon purchase paid partly in points and the rest from a coin wallet.
 * onCreate reads the goods and price extras, works out totalPrice and filters the user's wallets
 * down to those the goods accept. It then sets points to zero, which requests the first coin quote
 * when the goods name any wallets. Each point or wallet change recomputes remainMoney and fetches
 * a fresh quote, whose result fills the coin amount and the payment button. Paying needs both
 * checkboxes, enough balance and an OK from the PIN screen. PaymentSubmitTask then sends the
 * Base58-encoded order and, on success, updates the wallet balance and opens the finish screen.
 */
package belmetra.searchcashback.act.coinmall.coupon;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.PaymentBinding;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.act.b.OnWalletSelectListener;
import belmetra.searchcashback.act.b.RadioButtonDialog;
import belmetra.searchcashback.act.checkme.PinNumber_Act;
import belmetra.searchcashback.shop.CoinCalculation;
import belmetra.searchcashback.shop.Payment;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.Base58Codec;
import belmetra.searchcashback.util.CommonUtil;
import belmetra.searchcashback.util.DialogHelper;
import belmetra.searchcashback.util.ItemData;

public class Coupon_Payment_Act extends BaseActivity implements OnWalletSelectListener
{
	private String   goodsId;          // 상품번호
	private String   goodsCount;       // 상품개수
	private String   goodsName;        // 상품이름
	private String   price;            // 상품가격
	private String   symbol;           // 사용 지갑명(처음 클릭한 지갑정보가 사용하는 결체 지갑명 - 선택한 지갑명을 확인후 사용가능한지 확인하여 사용지갑 변경가능
	private String   walletSymbols;    // 상품에 대한 사용지갑들
	private int      totalPrice;       // 상품 총금액 ( price * count )
	public  String   pointAmount;      // 포인트 금액
	public  String   coinPrice;  	   // 지갑의 현재 시세

	private PaymentBinding	binding;

	/**
	 * totalPrice minus the points entered; this is the won amount converted to coins by each
	 * quote.
	 */
	private int      	   remainMoney;       // 포인트 금액을 뺀 금액
	/**
	 * Coin quantity from the latest quote; it is shown in the payment views and sent with the
	 * order.
	 */
	private String coinAmount;
	private ArrayList<ItemData> wallets = new ArrayList(); //지갑 클릭시 리스트업 될 지갑리스트
	private RadioButtonDialog walletSelectView;
	private PointInputDialog		pointDialog;
	private View.OnClickListener		pointClickListener;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_coupon_payment);
		// Starts activated; disablePayment is the only code here that turns it off, and
		// onPaymentEvent does nothing while it is off.
		binding.btnPayment.setActivated(true);

		Intent intent = getIntent();
		goodsId         = intent.getStringExtra("goods_id");
		goodsCount      = intent.getStringExtra("goods_count");
		goodsName       = intent.getStringExtra("goods_name");
		price           = intent.getStringExtra("price");
		symbol			= intent.getStringExtra("symbol");
		walletSymbols	= intent.getStringExtra("useWalletSymbol");

		// Both extras must be integer strings, e.g. price "5000" and count "2" give 10000; a
		// missing or non-numeric extra throws NumberFormatException in onCreate.
		totalPrice = Integer.valueOf(price) * Integer.valueOf(goodsCount);   // 상품총금액
		binding.tvMoney.setText(CommonUtil.formatNumber(totalPrice) + getLocalizedString(R.string.won));
		binding.tvUserPoint.setText(
				CommonUtil.formatTemplate(getLocalizedString(R.string.use_point_ment),ApplicationBase.pointWallet.balance.toString()));

		// Shows the balance of the wallet named by the incoming symbol before loadWallets picks
		// one.
		binding.tvMyCoin.setText(formatPriceWithUnit(ApplicationBase.findWalletBySymbol(symbol).balance.toString(), symbol));
		walletSelectView = new RadioButtonDialog(this, this);
		// The wallet picker is added as a full-screen overlay on top of the bound layout, with
		// this activity as both its context and its selection listener.
		addContentView(walletSelectView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		initPointDialog();
		// Runs before loadWallets, so the first quote uses the incoming symbol; with a single
		// usable wallet, showWallet then requests a second quote for that wallet.
		setPointAmount(0);
		loadWallets();
	}

	// 리스트에 있는 지갑의 시세정보를 가져온다
	private void loadWallets()
	{
		// 상품에 대한 지갑 정보가 없을 경우
		if (walletSymbols.equals(""))
		{
			disablePayment();
		}
		// 상품에 대한 지갑 정보가 있을경우
		else
		{
			// 지갑의 시세를 가져올 지갑명 array
			String[] array = walletSymbols.split(",");
			// Cleared so a repeated call does not append duplicates.
			wallets.clear();

			// The outer loop runs over owned wallets, so the result keeps the owned order; the
			// break stops a wallet being added twice when its symbol is listed twice, e.g. "A,A"
			// still adds one.
			for (int j = 0; j < ApplicationBase.wallets.size(); j++)
			{
				// 가지고 있는 지갑에 상품에 대한 지갑명이 있을 경우
				for (int i = 0; i < array.length; i++)
				{
					if(ApplicationBase.wallets.get(j).symbol.equals(array[i]))
					{
						wallets.add(ApplicationBase.wallets.get(j));
						break;
					}
				}
			}

			// 보유하고 있는 지갑중 상품에 대한 사용지갑이 없을 경우
			if (wallets.size() == 0)
				disablePayment();
			else if (wallets.size() <= 1) //보유한 지갑중 상품에 대한 사용지갑이 하나일 경우
			{
				// With exactly one usable wallet there is nothing to pick, so the arrow is hidden
				// and that wallet is shown directly; with several, the incoming symbol stays until
				// the user picks.
				binding.ivArrow.setVisibility(View.GONE);
				showWallet(wallets.get(0));
			}
		}
	}

	//결체 불가능한 상태 처리
	private void disablePayment()
	{
		// Deactivating the button is what blocks onPaymentEvent; the button is then passed to
		// applyButtonStyle for its new state.
		binding.ivArrow.setVisibility(View.GONE);
		binding.tvCoinType.setText("사용불가");
		binding.tvMyCoin.setText("");
		binding.tvPaymentCoin.setText("");
		binding.btnPayment.setText("결제불가");
		binding.btnPayment.setActivated(false);
		applyButtonStyle(binding.btnPayment);
	}

	//포인트 다이얼로그 생성폼
	public void initPointDialog()
	{
		pointClickListener 	= new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				pointDialog.dismiss();
				// Grouping commas are stripped and empty input counts as 0, so "1,500" reaches
				// setPointAmount as 1500.
				String pointyAmount = pointDialog.pointInput.getText().toString().replace(",", "");
				if (pointyAmount.equals(""))
					pointyAmount = "0";
				setPointAmount(Integer.valueOf(pointyAmount));
			}
		};

		pointDialog = new PointInputDialog(this, pointClickListener);
		pointDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialog)
			{

			}
		});

	}

	@Override
	public void onWalletSelected(ItemData item)
	{
		showWallet(item);
	}

	// 지갑선택 했을때 처리 로직
	private void showWallet(ItemData item)
	{
		// A null item clears the coin labels and leaves symbol and the current quote unchanged.
		if (item == null)
		{
			binding.tvCoinType.setText("");
			binding.tvMyCoin.setText("");
		}
		else
		{
			symbol = item.symbol;
			binding.tvCoinType.setText(symbol + "(" + item.koreanName + ")");
			binding.tvMyCoin.setText(formatPriceWithUnit(item.balance.toString(),item.symbol));
			// Re-applying the current points recomputes remainMoney and fetches a quote in the
			// newly chosen coin.
			setPointAmount(Integer.valueOf(pointAmount));
		}
	}

	//포인트 사용버튼 클릭시 호출메소드
	public void onPointEvent(View v)
	{
		// The cap is the full goods total, so points may cover the whole price; it is set before
		// show because the dialog reads maxPoint on every edit.
		pointDialog.setMaxPoint(totalPrice);
		pointDialog.show();
	}

	// 사용할 수 있는 지갑이 여러 개면 선택 목록을 띄우고, 아니면 화살표를 숨긴다
	public void onSelectWalletEvent(View v)
	{
		if(wallets.size()>1)
			walletSelectView.populate(wallets, symbol);
		else
			binding.ivArrow.setVisibility(View.GONE);
	}

	public void onBackEvent(View v)
	{
		onBackPressed();
	}

	public void onFeesEvent(View v)
	{
		binding.cbFees.setChecked(!binding.cbFees.isChecked());
	}

	public void onRefundEvent(View v)
	{
		binding.cbRefund.setChecked(!binding.cbRefund.isChecked());
	}

	//결제 버튼 클릭시 호출 메서드
	public void onPaymentEvent(View v)
	{
		// 사용가능한 상태이고 사용가능한 지갑이 존재할때만 실행한다.
		if (binding.btnPayment.isActivated() && !walletSymbols.equals(""))
		{
			// Recovers the balance from the label by dropping one separator character and the
			// trailing symbol, e.g. "1,234.5 ABC" with symbol "ABC" leaves "1,234.5", and then the
			// commas are removed.
			String walletAmount = binding.tvMyCoin.getText().toString().substring(0, binding.tvMyCoin.getText().toString().length() - symbol.length() - 1);
			walletAmount = walletAmount.replace(",", "");

			// The needed amount comes the same way from tvPaymentCoin, which setCoinAmount writes
			// as amount, space, symbol; commas are not stripped here, so the quoted amount must be
			// a plain decimal for BigDecimal.
			String needAmount = binding.tvPaymentCoin.getText().toString().substring(0, binding.tvPaymentCoin.getText().toString().length() - symbol.length() - 1);

			BigDecimal walletAmounts = new BigDecimal(walletAmount);
			BigDecimal	  needAmounts = new BigDecimal(needAmount);

			// Checks run in order and only the first failure is reported: fees consent, refund
			// consent, then balance, where compareTo gives -1 when the wallet holds less than
			// needed.
			if (!binding.cbFees.isChecked())
				Toast.makeText(this, getLocalizedString(R.string.payment_error_ment1), Toast.LENGTH_LONG).show();
			else if (!binding.cbRefund.isChecked())
				Toast.makeText(this, getLocalizedString(R.string.payment_error_ment2), Toast.LENGTH_LONG).show();
			else if (walletAmounts.compareTo(needAmounts) == -1)
				Toast.makeText(this, getLocalizedString(R.string.payment_error_ment3), Toast.LENGTH_LONG).show();
			else
			{
				// 사용 거래 비밀번호
				Intent intent = new Intent(this, PinNumber_Act.class);
				// Request code 1 is the one onActivityResult maps to submitPayment.
				startActivityForResult(intent, 1);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result, such as leaving the PIN screen without OK, does nothing.
		if (resultCode == RESULT_OK)
		{
			// 거래 비밀번호 확인 후 결제 진행
			if (requestCode == 1)
				submitPayment();
		}
	}

	// 결제 서버로 전송하기 위한 메서드
	public void submitPayment()
	{
		// Builds a one-element array like [{"id":"…","count":"2"}] for the single goods; if a put
		// fails, the array is sent without that object.
		JSONArray array = new JSONArray();
		try
		{
			JSONObject obj = new JSONObject();
			obj.put("id", goodsId);
			obj.put("count", goodsCount);
			array.put(obj);
		}
		catch (Exception e){}
		String pointyAmount = pointAmount.replace(",","");
		// coinPrice and coinAmount are the values from the latest quote, the same ones shown on
		// screen.
		PaymentSubmitTask task = new PaymentSubmitTask(array.toString(), goodsCount, symbol, coinPrice, coinAmount, pointyAmount);
		task.execute();
	}

	// Point를 입력/변경했을때 전처리
	public void setPointAmount(int amount)
	{
		pointAmount = String.valueOf(amount);
		binding.tvPoint.setText(pointAmount);

		// E.g. totalPrice 10000 with 3000 points leaves remainMoney 7000, which is the amount then
		// quoted in coins.
		remainMoney = totalPrice - amount;

		loadPrice("" + remainMoney);
	}

	public void setCoinAmount(String amount)
	{
		coinAmount = amount;
		// This amount, space, symbol format is what onPaymentEvent later parses back.
		binding.tvPaymentCoin.setText(coinAmount + " " + symbol);
		binding.btnPayment.setText(coinAmount + " " + symbol + getLocalizedString(R.string.use_payment));
	}

	//지갑 시세 정보를 화면에 표시
	public void showPriceInfo(String coin,String price)
	{
		// The displayed time is the device clock when the quote arrived.
		Date today = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		// Kept for the order; the label shows the won price of one coin.
		coinPrice = price;
		binding.tvMoneyToCoin.setText("1" + symbol + " = " + price + getLocalizedString(R.string.won));
		binding.tvDate.setText(sdf.format(today));
		setCoinAmount(coin);
	}

	//결체 성공시 호출되는 메서드
	public void onPaymentSuccess(String order_date, String balance)
	{
		Intent intent = new Intent(this,CouponPaymentFinish_Act.class);
		String pointyAmount = pointAmount.replace(",","");
		// The new balance arrives Base58-encoded; it is decoded and stored on the shared wallet
		// object in ApplicationBase.
		balance = Base58Codec.decode(balance);
		//보유한 지갑이 balance값으로 갱신되는 처리
		ApplicationBase.findWalletBySymbol(symbol).balance = new BigDecimal(balance);
		intent.putExtra("symbol",symbol);
		intent.putExtra("order_date",order_date);
		intent.putExtra("goods_name",goodsName);
		intent.putExtra("orderMoney",totalPrice + "");
		intent.putExtra("point",pointyAmount);
		intent.putExtra("coin",coinAmount);
		startActivity(intent);
		finish();
		// Also closes the goods screen through its static instance, so back navigation does not
		// return to it.
		CouponGoods_Act.instance.finish();
	}

	//금액 reflash 버튼 클릭시 호출메서드
	public void onDateReflash(View v)
	{
		// Refreshes the quote for the current remaining amount without changing points.
		loadPrice("" + remainMoney);
	}

	//지갑의 시세를 조회하기 위한 메소드
	public void loadPrice(String money)
	{
		// No quote is requested when the goods name no wallets, which matches the disabled state
		// set in loadWallets.
		if (!walletSymbols.equals(""))
			new PriceLoadTask(symbol, money).execute();
	}


	//지갑 시세 조회 Task
	private class PriceLoadTask extends AsyncTask<Void, Void, Void>
	{
		private CoinCalculation priceResult = null;
		/**
		 * Symbol and amount are copied at creation, so a later wallet change does not alter a
		 * request already running.
		 */
		String symbol;
		String amount;

		PriceLoadTask(String symbol, String amount)
		{
			super();

			this.symbol = symbol;
			this.amount = amount;
		}

		protected void onPreExecute()
		{
			loadingIndicator.show(Coupon_Payment_Act.this);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			return runPriceRequest(params);
		}

		protected Void runPriceRequest(Void... arg0)
		{
			priceResult = new CoinCalculation(ApplicationBase.sessionKey, symbol, amount);
			return null;
		}

		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);

			try
			{
				if (priceResult.result.code.equals("200"))
				{
					showPriceInfo(priceResult.coin, priceResult.price);
				}
				else
				{
					// Failures here use showAlert, not the exit variant, so the user stays on the
					// checkout screen.
					DialogHelper.showAlert(Coupon_Payment_Act.this, priceResult.result.code + " : " + priceResult.result.message);
				}
				loadingIndicator.hide();
			}
			catch (Exception e)
			{
				// The indicator is hidden here too because the try block may throw before its own
				// hide runs.
				loadingIndicator.hide();
				DialogHelper.showAlert(Coupon_Payment_Act.this, e.getMessage());
			}
		}
	}

	// 결제 Task
	private class PaymentSubmitTask extends AsyncTask<Void, Void, Void>
	{
		/**
		 * A snapshot of the order fields as they were when submitPayment ran.
		 */
		private String orderJson;
		private String goodsCount;
		private String symbol;
		private String coinPrice;
		private String coinAmount;
		private String pointAmount;

		private Payment paymentResult = null;

		PaymentSubmitTask(
				String orderJson,
				String goodsCount,
				String symbol,
				String coinPrice,
				String coinAmount,
				String pointAmount)
		{
			super();

			this.orderJson	  = orderJson;
			this.goodsCount   = goodsCount;
			this.symbol       = symbol;
			this.coinPrice  = coinPrice;
			this.coinAmount = coinAmount;
			this.pointAmount  = pointAmount;
		}

		protected void onPreExecute()
		{
			loadingIndicator.show(Coupon_Payment_Act.this);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			return runPayment(params);
		}

		protected Void runPayment(Void... arg0)
		{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
			Date today = new Date(System.currentTimeMillis());

			// Every field, including the yyyyMMddHHmmssSSS timestamp, is Base58-encoded before
			// being passed to Payment with the session key.
			paymentResult = new Payment(
					ApplicationBase.sessionKey,
					Base58Codec.encode(orderJson),	   // 주문 상품번호
					Base58Codec.encode(goodsCount),	   // 주문 상품개수
					Base58Codec.encode(symbol),            // 주문서 지갑기호
					Base58Codec.encode(coinPrice),       // 주문서 지갑 시세
					Base58Codec.encode(coinAmount),    // 주문서 코인 수량
					Base58Codec.encode(pointAmount),       // 주문서 포인트 금액
					Base58Codec.encode(sdf.format(today)));   // 주문서 실행일시

			return null;
		}

		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);

			loadingIndicator.hide();

			try
			{
				// Only code "200" leads to onPaymentSuccess; other codes or exceptions show a
				// plain alert and leave this screen open.
				if (paymentResult.result.code.equals("200"))
				{
					onPaymentSuccess(paymentResult.orderDate, paymentResult.balance);
				}
				else
				{
					DialogHelper.showAlert(Coupon_Payment_Act.this, paymentResult.result.code + " : " + paymentResult.result.message);
				}
			}
			catch (Exception e)
			{
				DialogHelper.showAlert(Coupon_Payment_Act.this, e.getMessage());
			}
		}
	}
}
