package com.EvmeNex.Pay;

/**
 * Hears the result of one payment.
 */
public interface IPayListener {
	void paySuccess(String msg);

	void payFailed(String msg);
}
