package com.jalrodex.financial.client.util;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * 预期收益计算（按还款方式）。
 * <p>
 * Amounts are in yuan, annualRate is the yearly rate in percent (8.5 means 8.5%), periods is the
 * term in months. The earn* methods that take the loan amount work out the loan's repayment
 * schedule (each period's interest rounded to the cent) and give the investor the part of the
 * loan's total interest in proportion to the invested amount. Every result is text with two
 * decimals, e.g. "76.54".
 * <p>
 * The trailing int flags are passed by every caller as 0, 1, 1 (, 0); no caller gives them
 * another value or a meaning, and they do not change the result.
 */
public class AmountUtil {

	private static final MathContext MC = MathContext.DECIMAL128;
	private static final BigDecimal TWELVE_HUNDRED = new BigDecimal(1200);

	/** 按月等额本息 */
	public String earnCalculateMonth2(double investAmount, double borrowAmount, double annualRate,
			int periods, int flag1, int flag2, int flag3, int flag4) {
		BigDecimal loan = BigDecimal.valueOf(borrowAmount);
		BigDecimal rate = monthRate(annualRate);
		BigDecimal interest = BigDecimal.ZERO;
		if (periods > 0 && rate.signum() != 0) {
			// Monthly instalment A = B * r * (1+r)^n / ((1+r)^n - 1), rounded to the cent.
			BigDecimal growth = BigDecimal.ONE.add(rate).pow(periods, MC);
			BigDecimal instalment = cent(loan.multiply(rate).multiply(growth)
					.divide(growth.subtract(BigDecimal.ONE), MC));
			BigDecimal remaining = loan;
			for (int k = 1; k <= periods; k++) {
				BigDecimal periodInterest = cent(remaining.multiply(rate));
				// The last instalment repays whatever principal is left.
				BigDecimal principal = (k == periods) ? remaining : instalment.subtract(periodInterest);
				remaining = remaining.subtract(principal);
				interest = interest.add(periodInterest);
			}
		}
		return investorShare(interest, investAmount, loan);
	}

	/** 按期付息，到期还本：每期利息相同 */
	public String earnCalculateSum2(double investAmount, double borrowAmount, double annualRate,
			int periods, int flag1, int flag2, int flag3) {
		BigDecimal loan = BigDecimal.valueOf(borrowAmount);
		BigDecimal periodInterest = cent(loan.multiply(monthRate(annualRate)));
		BigDecimal interest = periods > 0 ? periodInterest.multiply(new BigDecimal(periods)) : BigDecimal.ZERO;
		return investorShare(interest, investAmount, loan);
	}

	/** 一次性还本付息：单利计息 */
	public String earnCalculateOne2(double investAmount, double borrowAmount, double annualRate,
			int periods, int flag1, int flag2, int flag3, int flag4) {
		BigDecimal loan = BigDecimal.valueOf(borrowAmount);
		BigDecimal interest = periods > 0
				? cent(loan.multiply(monthRate(annualRate)).multiply(new BigDecimal(periods)))
				: BigDecimal.ZERO;
		return investorShare(interest, investAmount, loan);
	}

	/**
	 * 按季付息，按季等额还本: every quarter (3 months, the last one possibly shorter) pays the
	 * interest on the principal still owed and an equal part of the principal.
	 */
	public String earnCalculateSeasonSumSeason(double investAmount, double borrowAmount,
			double annualRate, int periods, int flag1, int flag2, int flag3, int flag4) {
		BigDecimal loan = BigDecimal.valueOf(borrowAmount);
		BigDecimal rate = monthRate(annualRate);
		BigDecimal interest = BigDecimal.ZERO;
		if (periods > 0) {
			int quarters = (periods + 2) / 3;
			BigDecimal principalPerQuarter = cent(loan.divide(new BigDecimal(quarters), MC));
			BigDecimal remaining = loan;
			for (int q = 1; q <= quarters; q++) {
				int months = Math.min(3, periods - 3 * (q - 1));
				interest = interest.add(cent(remaining.multiply(rate).multiply(new BigDecimal(months))));
				remaining = (q == quarters) ? BigDecimal.ZERO : remaining.subtract(principalPerQuarter);
			}
		}
		return investorShare(interest, investAmount, loan);
	}

	/**
	 * 按月付息，按季还本, on the invested amount itself: interest is paid every month on the
	 * principal still owed, and an equal part of the principal is repaid at the end of every
	 * quarter (the last quarter ends with the term).
	 */
	public String earnCalculateSumSeason(double investAmount, double annualRate, int periods) {
		BigDecimal principal = BigDecimal.valueOf(investAmount);
		BigDecimal rate = monthRate(annualRate);
		BigDecimal interest = BigDecimal.ZERO;
		if (periods > 0) {
			int quarters = (periods + 2) / 3;
			BigDecimal principalPerQuarter = cent(principal.divide(new BigDecimal(quarters), MC));
			BigDecimal remaining = principal;
			for (int m = 1; m <= periods; m++) {
				interest = interest.add(cent(remaining.multiply(rate)));
				if (m == periods) {
					remaining = BigDecimal.ZERO;
				} else if (m % 3 == 0) {
					remaining = remaining.subtract(principalPerQuarter);
				}
			}
		}
		return cent(interest).toPlainString();
	}

	/** Monthly rate from the yearly rate in percent. */
	private static BigDecimal monthRate(double annualRate) {
		return BigDecimal.valueOf(annualRate).divide(TWELVE_HUNDRED, MC);
	}

	private static BigDecimal cent(BigDecimal value) {
		return value.setScale(2, RoundingMode.HALF_UP);
	}

	/** loanInterest * investAmount / loanAmount, to the cent. */
	private static String investorShare(BigDecimal loanInterest, double investAmount, BigDecimal loan) {
		return cent(loanInterest.multiply(BigDecimal.valueOf(investAmount)).divide(loan, MC)).toPlainString();
	}
}
