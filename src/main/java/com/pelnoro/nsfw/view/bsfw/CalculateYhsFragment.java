package com.pelnoro.nsfw.view.bsfw;

import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfw.view.bsfw.ui.CalculateEt;
import com.pelnoro.nsfw.view.bsfw.ui.CalculateLabel;
import com.pelnoro.nsfw.view.bsfw.ui.CalculateSpinner;
import com.pelnoro.nsfw.view.bsfw.ui.SpinnerSelectListener;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.ui.MessageDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;

import wyp.library.util.StringUtils;

/**
 * 印花税计算: 计税金额 x 税率 by the kind of 凭证, or 5元 per 件 for the 定额 kinds.
 */
public class CalculateYhsFragment extends BaseFragment implements OnClickListener, SpinnerSelectListener {

	/**
	 * 税目 and 税率 of 《中华人民共和国印花税暂行条例》(1988)第二条、第三条 and its 附件《印花税税目税率表》
	 * (资金账簿 0.5‰ and 其他账簿 5元/件 as before 财税〔2018〕50号). A rate of 5 in the last two kinds is
	 * 元 per 件 (按件贴花五元).
	 */
	public static final String[] TYPES = { "购销合同", "加工承揽合同", "建设工程勘察设计合同", "建筑安装工程承包合同",
			"财产租赁合同", "货物运输合同", "仓储保管合同", "借款合同", "财产保险合同", "技术合同", "产权转移书据",
			"营业账簿（记载资金的账簿）", "营业账簿（其他账簿）", "权利、许可证照" };
	/**
	 * Indexed by TYPES position, so the two arrays must keep the same length and order.
	 */
	public static final double[] RATES = { 0.0003, 0.0005, 0.0005, 0.0003, 0.001, 0.0005, 0.001, 0.00005, 0.001,
			0.0003, 0.0005, 0.0005, 5, 5 };
	/** Kinds from this index on are taxed per 件. */
	public static final int FIRST_PER_PIECE_TYPE = 12;
	/** 财产租赁合同: 税额不足一元的按一元贴花 (《印花税税目税率表》). */
	public static final int LEASE_TYPE = 4;

	private static final int AMOUNT_INPUT = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;

	private CalculateSpinner typeSpinner;// 凭证类型
	private CalculateEt amountInput;// 计税金额 or 件数
	private CalculateLabel rateLabel;// 税率
	private CalculateLabel taxLabel;// 应纳税额

	public CalculateYhsFragment() {
	}

	@Override
	public final Object getLayoutOrView() {
		return R.layout.calculate_yhs_fragment;
	}

	@Override
	public final void initView() {
		super.setTitle("印花税计算");
		typeSpinner = (CalculateSpinner) findViewSafe(R.id.yhs_type);
		amountInput = (CalculateEt) findViewSafe(R.id.yhs_amount);
		amountInput.setContent("计税金额", "元", "请输入金额", null, AMOUNT_INPUT);
		rateLabel = (CalculateLabel) findViewSafe(R.id.yhs_rate);
		// Shows the first kind's rate ("0.3‰") before anything is picked.
		rateLabel.setLabels("税率", rateText(0));
		taxLabel = (CalculateLabel) findViewSafe(R.id.yhs_tax);
		taxLabel.setLabels("应纳税额", "0.00元");
		taxLabel.line.setVisibility(View.INVISIBLE);
		typeSpinner.setItems(this, "凭证类型", TYPES);
		Button calculateButton = (Button) findViewSafe(R.id.calculate_btn);
		calculateButton.setOnClickListener(this);
	}

	@Override
	public void onSelected(int position) {
		if (isPerPiece(position)) {
			// Per-piece kinds take whole numbers only, so the decimal flag is dropped.
			amountInput.setContent("件数", "件", "请输入件数", null, InputType.TYPE_CLASS_NUMBER);
		} else {
			amountInput.setContent("计税金额", "元", "请输入金额", null, AMOUNT_INPUT);
		}
		// Also refreshed on click, since the click works from the current position.
		rateLabel.setLabels(null, rateText(position));
	}

	@Override
	public void onClick(View v) {
		// A negative position counts as the first kind.
		int type = Math.max(typeSpinner.getSelectedPosition(), 0);
		String text = amountInput.editText.getText().toString().trim();
		if (StringUtils.isInvalid(text)) {
			showMessage(isPerPiece(type) ? "请输入件数" : "请输入计税金额");
			return;
		}
		BigDecimal amount;
		try {
			// BigDecimal accepts forms such as "1E3" but rejects "NaN" and "Infinity", which are
			// treated as invalid input.
			amount = new BigDecimal(text);
		} catch (NumberFormatException e) {
			amount = null;
		}
		// A per-piece count must be whole: "3.0" passes, "3.5" fails. An amount too large for a
		// double is also rejected.
		if (amount == null || amount.signum() < 0 || Double.isInfinite(amount.doubleValue())
				|| (isPerPiece(type) && amount.stripTrailingZeros().scale() > 0)) {
			showMessage(isPerPiece(type) ? "请输入正确的件数" : "请输入正确的金额");
			return;
		}
		rateLabel.setLabels(null, rateText(type));
		// The amount becomes a double before the tax is worked out; the result is shown with two
		// decimals, e.g. "30.00元".
		taxLabel.setLabels(null, BigDecimal.valueOf(stampTax(type, amount.doubleValue()))
				.setScale(2, RoundingMode.HALF_UP).toPlainString() + "元");
	}

	private void showMessage(String message) {
		MessageDialog.obtain(activity, -1, null);
		MessageDialog.showMessage("提示", message, "确定");
	}

	public static boolean isPerPiece(int type) {
		return type >= FIRST_PER_PIECE_TYPE;
	}

	/** "0.3‰" for a proportional kind, "5元/件" for a per-piece kind. */
	public static String rateText(int type) {
		if (isPerPiece(type)) {
			// 5 shows as "5元/件".
			return BigDecimal.valueOf(RATES[type]).stripTrailingZeros().toPlainString() + "元/件";
		}
		// 0.0003 shows as "0.3‰" and 0.00005 as "0.05‰".
		return BigDecimal.valueOf(RATES[type]).movePointRight(3).stripTrailingZeros().toPlainString() + "‰";
	}

	/**
	 * 应纳税额 of one 凭证: amount is the 计税金额 (元), or the number of 件 for a per-piece kind.
	 * 财产租赁合同 pays at least 1元. Then 《中华人民共和国印花税暂行条例施行细则》第二十四条: 应纳税额不足一角的,
	 * 免纳; 一角以上的, 尾数不满五分的不计, 满五分的按一角计算.
	 */
	public static double stampTax(int type, double amount) {
		// Example: 购销合同 of 100000 gives 100000 x 0.0003 = 30; three 件 of a per-piece kind give 15.
		BigDecimal tax = BigDecimal.valueOf(amount).multiply(BigDecimal.valueOf(RATES[type]));
		// A lease tax of 500 x 0.001 = 0.5 is raised to 1, while a zero tax stays 0.
		if (type == LEASE_TYPE && tax.signum() > 0 && tax.compareTo(BigDecimal.ONE) < 0) {
			tax = BigDecimal.ONE;
		}
		// E.g. 12.34 becomes 12.3, 12.35 becomes 12.4, and 0.08 becomes 0.
		return roundToJiao(tax.doubleValue());
	}

	/** Under 0.1元 → 0; otherwise half up to the jiao (0.1元). */
	public static double roundToJiao(double tax) {
		BigDecimal value = BigDecimal.valueOf(tax);
		// Checked before rounding, so 0.09 gives 0 even though half-up would make it 0.1.
		if (value.compareTo(new BigDecimal("0.1")) < 0) {
			return 0;
		}
		return value.setScale(1, RoundingMode.HALF_UP).doubleValue();
	}
}
