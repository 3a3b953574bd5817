/*
 * Reads an unpaid tax amount and two dates, counts the overdue calendar days between them and
 * shows the day count and the late fee. onClick validates the amount, then calls overdueDays and
 * passes its result to lateFee. Both static methods work without the view.
 */
package com.pelnoro.nsfw.view.bsfw;

import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfw.view.bsfw.ui.CalculateCalendar;
import com.pelnoro.nsfw.view.bsfw.ui.CalculateEt;
import com.pelnoro.nsfw.view.bsfw.ui.CalculateLabel;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.ui.MessageDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.TimeZone;

import wyp.library.util.StringUtils;

/**
 * 滞纳金计算: 欠缴税款 x 滞纳天数 x 万分之五.
 */
public class CalculateZnjFragment extends BaseFragment implements OnClickListener {

	/** 从滞纳税款之日起, 按日加收滞纳税款万分之五的滞纳金: 《中华人民共和国税收征收管理法》第三十二条. */
	public static final double DAILY_RATE = 0.0005;

	private CalculateEt taxInput;// 欠缴税款
	private CalculateCalendar deadlineCalendar;// 缴款期限
	private CalculateCalendar payCalendar;// 实际缴纳日期
	private CalculateLabel daysLabel;// 滞纳天数
	private CalculateLabel feeLabel;// 滞纳金

	public CalculateZnjFragment() {
	}

	@Override
	public final Object getLayoutOrView() {
		return R.layout.calculate_znj_fragment;
	}

	@Override
	public final void initView() {
		super.setTitle("滞纳金计算");
		taxInput = (CalculateEt) findViewSafe(R.id.znj_tax);
		taxInput.setContent("欠缴税款", "元", "请输入金额", null,
				InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		deadlineCalendar = (CalculateCalendar) findViewSafe(R.id.znj_deadline);
		deadlineCalendar.setLeftText("缴款期限");
		payCalendar = (CalculateCalendar) findViewSafe(R.id.znj_pay_date);
		payCalendar.setLeftText("实际缴纳日期");
		daysLabel = (CalculateLabel) findViewSafe(R.id.znj_days);
		daysLabel.setLabels("滞纳天数", "0天");
		feeLabel = (CalculateLabel) findViewSafe(R.id.znj_fee);
		feeLabel.setLabels("滞纳金", "0.00元");
		feeLabel.line.setVisibility(View.INVISIBLE);
		Button calculateButton = (Button) findViewSafe(R.id.calculate_btn);
		calculateButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String text = taxInput.editText.getText().toString().trim();
		if (StringUtils.isInvalid(text)) {
			showMessage("请输入欠缴税款");
			return;
		}
		BigDecimal tax;
		try {
			// new BigDecimal rejects NaN and Infinity with NumberFormatException. It accepts
			// exponents such as 1e400, which the isInfinite check below catches.
			tax = new BigDecimal(text);
		} catch (NumberFormatException e) {
			tax = null;
		}
		if (tax == null || tax.signum() < 0 || Double.isInfinite(tax.doubleValue())) {
			showMessage("请输入正确的欠缴税款金额");
			return;
		}
		int days = overdueDays(deadlineCalendar.calendar, payCalendar.calendar);
		// Paying on the deadline day itself gives 0 days and a 0.00元 fee; only an earlier payment
		// is refused.
		if (days < 0) {
			showMessage("实际缴纳日期不能早于缴款期限");
			return;
		}
		daysLabel.setLabels(null, days + "天");
		feeLabel.setLabels(null, BigDecimal.valueOf(lateFee(tax.doubleValue(), days))
				.setScale(2, RoundingMode.HALF_UP).toPlainString() + "元");
	}

	private void showMessage(String message) {
		MessageDialog.obtain(activity, -1, null);
		MessageDialog.showMessage("提示", message, "确定");
	}

	/**
	 * 滞纳天数: from the day after the deadline up to and including the payment day
	 * (《中华人民共和国税收征收管理法实施细则》第七十五条), i.e. the calendar days from deadline to payDate,
	 * whatever their time of day. Negative when the payment is before the deadline.
	 */
	public static int overdueDays(Calendar deadline, Calendar payDate) {
		// A deadline at 23:00 and a payment at 01:00 the next calendar day count as 1 day.
		return (int) (dayNumber(payDate) - dayNumber(deadline));
	}

	private static long dayNumber(Calendar date) {
		// UTC has no daylight-saving shifts, so every day here is exactly 86400000 ms and the
		// division below has no remainder.
		Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		// clear() drops the current time of day that getInstance filled in, leaving midnight.
		day.clear();
		// Year, month and day are read in the given calendar's own zone, so the day counted is the
		// one that calendar shows.
		day.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
		return day.getTimeInMillis() / (24L * 60 * 60 * 1000);
	}

	/** 滞纳金 = 欠缴税款 x 天数 x 0.05%, rounded half up to the fen; 0 for no overdue day. */
	public static double lateFee(double tax, int days) {
		if (days <= 0) {
			return 0;
		}
		// For example, 10000 owed for 30 days gives 10000 x 30 x 0.0005 = 150.00.
		return BigDecimal.valueOf(tax).multiply(BigDecimal.valueOf(days)).multiply(BigDecimal.valueOf(DAILY_RATE))
				.setScale(2, RoundingMode.HALF_UP).doubleValue();
	}
}
