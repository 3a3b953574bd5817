/*
 * Shows a form for one income item. When the button is pressed it reads the income (plus 三险一金 for
 * wages), validates it and fills five result labels. The static methods do the arithmetic and need
 * no view: onClick calls taxableIncome first, then taxRate and quickDeduction on that result, and
 * incomeTax, which recomputes the taxable income itself. band picks the bracket from the limit
 * arrays, and taxRate and quickDeduction use that index on the matching rate and deduction arrays.
 * Sums go through BigDecimal built from each double's decimal text, so the subtractions and the
 * rounding to the fen are done in decimal.
 */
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
 * 个税计算: 工资、薪金所得 (per month), 劳务报酬所得 and 稿酬所得 (per payment), under
 * 《中华人民共和国个人所得税法》(2011年修正). Amounts are rounded to the fen.
 */
public class CalculateGsFragment extends BaseFragment implements OnClickListener, SpinnerSelectListener {

	/** 所得项目, in the order of the spinner. */
	public static final int ITEM_WAGE = 0;
	public static final int ITEM_REMUNERATION = 1;
	public static final int ITEM_ROYALTY = 2;
	/**
	 * Spinner positions are used directly as item codes, so these labels must stay in the order of
	 * the ITEM_ constants.
	 */
	public static final String[] ITEMS = { "工资、薪金所得", "劳务报酬所得", "稿酬所得" };

	/** 工资、薪金所得每月减除费用三千五百元: 《中华人民共和国个人所得税法》(2011年修正)第六条第一款第一项. */
	public static final double WAGE_DEDUCTION = 3500;
	/**
	 * 工资、薪金所得 seven bands: upper limits of the monthly taxable income of bands 1 to 6 (band 7 has
	 * none), rates 3%-45%: 《中华人民共和国个人所得税法》(2011年修正)第三条第一项 and 个人所得税税率表一;
	 * 速算扣除数: 《国家税务总局关于贯彻执行修改后的个人所得税法有关问题的公告》(国家税务总局公告2011年第46号).
	 */
	public static final double[] WAGE_LIMITS = { 1500, 4500, 9000, 35000, 55000, 80000 };
	/**
	 * There are seven rates for six limits. A band index of 6 means above 80000 and picks 45%, so
	 * this array must stay one longer than WAGE_LIMITS.
	 */
	public static final double[] WAGE_RATES = { 0.03, 0.10, 0.20, 0.25, 0.30, 0.35, 0.45 };
	/**
	 * Each deduction keeps the tax continuous at the limit below it. For example, 0 + 1500 x (0.10
	 * - 0.03) = 105 and 105 + 4500 x (0.20 - 0.10) = 555.
	 */
	public static final double[] WAGE_QUICK_DEDUCTIONS = { 0, 105, 555, 1005, 2755, 5505, 13505 };

	/**
	 * 劳务报酬所得、稿酬所得: 每次收入不超过四千元的减除费用八百元, 四千元以上的减除百分之二十的费用
	 * (《中华人民共和国个人所得税法》(2011年修正)第六条第一款第四项).
	 */
	public static final double FIXED_EXPENSE_LIMIT = 4000;
	public static final double FIXED_EXPENSE = 800;
	public static final double EXPENSE_RATE = 0.20;
	/**
	 * 劳务报酬所得 20% (个人所得税法第三条第四项), 加成征收 above 20000 and 50000 of taxable income
	 * (《中华人民共和国个人所得税法实施条例》第十一条: 加征五成, 加征十成), i.e. 20%/30%/40% with the
	 * 速算扣除数 0/2000/7000 that this gives.
	 */
	public static final double[] REMUNERATION_LIMITS = { 20000, 50000 };
	/**
	 * Three rates for two limits, as in the wage table. For 稿酬, taxRate and quickDeduction return
	 * before using these arrays.
	 */
	public static final double[] REMUNERATION_RATES = { 0.20, 0.30, 0.40 };
	/**
	 * 2000 = 20000 x (0.30 - 0.20) and 7000 = 2000 + 50000 x (0.40 - 0.30), so the tax formula
	 * stays continuous at each limit.
	 */
	public static final double[] REMUNERATION_QUICK_DEDUCTIONS = { 0, 2000, 7000 };
	/** 稿酬所得 20%, 并按应纳税额减征百分之三十: 个人所得税法(2011年修正)第三条第三项. */
	public static final double ROYALTY_RATE = 0.20;
	/**
	 * Taken off the tax itself after the 20% rate, not off the income.
	 */
	public static final double ROYALTY_REDUCTION = 0.30;

	/**
	 * Numeric keyboard with a decimal point, shared by the income and 三险一金 fields.
	 */
	private static final int AMOUNT_INPUT = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;

	private CalculateSpinner itemSpinner;// 所得项目
	private CalculateEt incomeInput;// 收入
	private CalculateEt insuranceInput;// 三险一金
	private CalculateLabel taxableLabel;// 应纳税所得额
	private CalculateLabel rateLabel;// 适用税率
	private CalculateLabel deductionLabel;// 速算扣除数
	private CalculateLabel taxLabel;// 应纳税额
	private CalculateLabel afterTaxLabel;// 税后收入

	public CalculateGsFragment() {
	}

	@Override
	public final Object getLayoutOrView() {
		return R.layout.calculate_gs_fragment;
	}

	@Override
	public final void initView() {
		super.setTitle("个税计算");
		itemSpinner = (CalculateSpinner) findViewSafe(R.id.gs_item);
		incomeInput = (CalculateEt) findViewSafe(R.id.gs_income);
		incomeInput.setContent("工资收入", "元", "请输入金额", null, AMOUNT_INPUT);
		insuranceInput = (CalculateEt) findViewSafe(R.id.gs_insurance);
		insuranceInput.setContent("三险一金", "元", "个人缴纳部分", null, AMOUNT_INPUT);
		taxableLabel = (CalculateLabel) findViewSafe(R.id.gs_taxable);
		rateLabel = (CalculateLabel) findViewSafe(R.id.gs_rate);
		deductionLabel = (CalculateLabel) findViewSafe(R.id.gs_deduction);
		taxLabel = (CalculateLabel) findViewSafe(R.id.gs_tax);
		afterTaxLabel = (CalculateLabel) findViewSafe(R.id.gs_after_tax);
		// Fills every value before any calculation, so the rate shows 0% and the amounts 0.00元.
		showResult(0, 0, 0, 0, 0);
		taxableLabel.setLabels("应纳税所得额", null);
		rateLabel.setLabels("适用税率", null);
		deductionLabel.setLabels("速算扣除数", null);
		taxLabel.setLabels("应纳税额", null);
		afterTaxLabel.setLabels("税后收入", null);
		afterTaxLabel.line.setVisibility(View.INVISIBLE);
		itemSpinner.setItems(this, "所得项目", ITEMS);
		Button calculateButton = (Button) findViewSafe(R.id.calculate_btn);
		calculateButton.setOnClickListener(this);
	}

	@Override
	public void onSelected(int position) {
		// 三险一金 is deducted from wages only; the other items are taxed per payment.
		if (position == ITEM_WAGE) {
			incomeInput.setContent("工资收入", "元", null, null, AMOUNT_INPUT);
			insuranceInput.setVisibility(View.VISIBLE);
		} else {
			incomeInput.setContent("每次收入", "元", null, null, AMOUNT_INPUT);
			// GONE hides the row and its space. onClick parses 三险一金 only for wages, so a value
			// left in the hidden field has no effect.
			insuranceInput.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Any negative position falls back to ITEM_WAGE.
		int item = Math.max(itemSpinner.getSelectedPosition(), ITEM_WAGE);
		String incomeText = incomeInput.editText.getText().toString().trim();
		String insuranceText = insuranceInput.editText.getText().toString().trim();
		double income;
		double insurance = 0;
		if (StringUtils.isInvalid(incomeText)) {
			showMessage("请输入收入金额");
			return;
		}
		// Double.parseDouble also accepts text such as NaN, Infinity or 1e400, which is why the
		// range check below follows.
		try {
			income = Double.parseDouble(incomeText);
			if (item == ITEM_WAGE && StringUtils.isValid(insuranceText)) {
				insurance = Double.parseDouble(insuranceText);
			}
		} catch (NumberFormatException e) {
			showMessage("请输入正确的金额");
			return;
		}
		// Checking income + insurance catches either value being NaN or infinite, because either
		// one makes the sum non-finite.
		if (income < 0 || insurance < 0 || Double.isNaN(income + insurance) || Double.isInfinite(income + insurance)) {
			showMessage("请输入正确的金额");
			return;
		}
		// Equal amounts are allowed: the taxable income is clamped to 0, so the tax and the
		// after-tax income are both 0.
		if (insurance > income) {
			showMessage("三险一金不能大于收入");
			return;
		}
		// For wages of 10000 with 1000 of 三险一金: taxable 5500, band 2, rate 20%, deduction 555, tax
		// 545, after tax 10000 - 1000 - 545 = 8455.
		double taxable = taxableIncome(item, income, insurance);
		double tax = incomeTax(item, income, insurance);
		showResult(taxable, taxRate(item, taxable), quickDeduction(item, taxable), tax,
				roundToFen(income - insurance - tax));
		// showResult printed 20%. For 稿酬 that text is replaced so the 30% reduction already
		// applied to the tax can be seen.
		if (item == ITEM_ROYALTY) {
			rateLabel.setLabels(null, "20%（减征30%）");
		}
	}

	private void showResult(double taxable, double rate, double deduction, double tax, double afterTax) {
		taxableLabel.setLabels(null, money(taxable));
		// movePointRight(2) turns 0.2 into 20. toPlainString keeps 10 from printing as 1E+1 after
		// stripTrailingZeros.
		rateLabel.setLabels(null, BigDecimal.valueOf(rate).movePointRight(2).stripTrailingZeros().toPlainString() + "%");
		deductionLabel.setLabels(null, money(deduction));
		taxLabel.setLabels(null, money(tax));
		afterTaxLabel.setLabels(null, money(afterTax));
	}

	private void showMessage(String message) {
		MessageDialog.obtain(activity, -1, null);
		MessageDialog.showMessage("提示", message, "确定");
	}

	private static String money(double amount) {
		// Always two decimals, rounded half up: 545 gives 545.00元 and 0.125 gives 0.13元.
		return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString() + "元";
	}

	/** Rounds half up to the fen (0.01). */
	public static double roundToFen(double amount) {
		// valueOf goes through the double's shortest decimal text, so 2.675 rounds to 2.68 rather
		// than to the 2.67 its binary value would give.
		return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}

	/**
	 * 应纳税所得额: wages = income - 三险一金 - 3500; 劳务报酬/稿酬 = income - 800 (income up to 4000)
	 * or income x 80%. Never below 0.
	 */
	public static double taxableIncome(int item, double income, double insurance) {
		BigDecimal taxable;
		if (item == ITEM_WAGE) {
			taxable = BigDecimal.valueOf(income).subtract(BigDecimal.valueOf(insurance))
					.subtract(BigDecimal.valueOf(WAGE_DEDUCTION));
		} else if (income <= FIXED_EXPENSE_LIMIT) {
			// Exactly 4000 still takes this branch and gives 3200, the same as 4000 x 80% on the
			// other side of the limit.
			taxable = BigDecimal.valueOf(income).subtract(BigDecimal.valueOf(FIXED_EXPENSE));
		} else {
			// For example, 30000 x (1 - 0.20) = 24000.
			taxable = BigDecimal.valueOf(income).multiply(BigDecimal.ONE.subtract(BigDecimal.valueOf(EXPENSE_RATE)));
		}
		// Negative results become 0. For example, 劳务报酬 of 500 gives 500 - 800 = -300, which is
		// returned as 0.
		return Math.max(0, roundToFen(taxable.doubleValue()));
	}

	/** Band index (0-based) of a taxable income: the first band whose upper limit it does not exceed. */
	public static int band(int item, double taxableIncome) {
		// 稿酬 walks the 劳务报酬 limits too, but the return below maps it to band 0.
		double[] limits = item == ITEM_WAGE ? WAGE_LIMITS : REMUNERATION_LIMITS;
		int index = 0;
		// The loop stops at the first limit the income does not exceed, so a limit value belongs
		// to the lower band: 1500 gives band 0 and 1500.01 gives band 1. Above every limit the
		// index equals limits.length, which is the top band.
		while (index < limits.length && taxableIncome > limits[index]) {
			index++;
		}
		return item == ITEM_ROYALTY ? 0 : index;
	}

	/** 适用税率 (0.03 for 3%); 稿酬 gives its 20% before the 30% reduction. */
	public static double taxRate(int item, double taxableIncome) {
		if (item == ITEM_WAGE) {
			return WAGE_RATES[band(item, taxableIncome)];
		}
		return item == ITEM_ROYALTY ? ROYALTY_RATE : REMUNERATION_RATES[band(item, taxableIncome)];
	}

	/** 速算扣除数 (元); 0 for 稿酬. */
	public static double quickDeduction(int item, double taxableIncome) {
		if (item == ITEM_WAGE) {
			return WAGE_QUICK_DEDUCTIONS[band(item, taxableIncome)];
		}
		return item == ITEM_ROYALTY ? 0 : REMUNERATION_QUICK_DEDUCTIONS[band(item, taxableIncome)];
	}

	/**
	 * 应纳税额 = 应纳税所得额 x 税率 - 速算扣除数; 稿酬: 应纳税所得额 x 20% x (1 - 30%). Rounded to the fen.
	 */
	public static double incomeTax(int item, double income, double insurance) {
		// Recomputes the taxable income from the raw amounts, so callers pass income and
		// insurance, not a taxable figure.
		double taxable = taxableIncome(item, income, insurance);
		BigDecimal tax = BigDecimal.valueOf(taxable).multiply(BigDecimal.valueOf(taxRate(item, taxable)));
		if (item == ITEM_ROYALTY) {
			// 稿酬 has no quick deduction. An income of 5000 gives taxable 4000, then 4000 x 0.20 x
			// 0.70 = 560.
			tax = tax.multiply(BigDecimal.ONE.subtract(BigDecimal.valueOf(ROYALTY_REDUCTION)));
		} else {
			// 劳务报酬 of 30000: 24000 x 0.30 - 2000 = 5200.
			tax = tax.subtract(BigDecimal.valueOf(quickDeduction(item, taxable)));
		}
		// The tax is already in fen, so the after-tax value that onClick computes from it needs
		// rounding only for the subtraction.
		return Math.max(0, roundToFen(tax.doubleValue()));
	}
}
