/*
 * Keeps the current channel code in a changeable static and maps it to the label sent with pay
 * reports; any other code gives "unknown".
 */
package com.EvmeNex.Pay;

public class PayConfig {
	
	public static final int YH = 0;
	public static final int YD = 1;
	public static final int LT = 2;
	public static final int DX = 3;
	// 配置渠道号
	public static int PayType = YD;
	public static String getChargeType() {
		switch (PayType) {
		case YH: return "YH";
		case YD: return "YD";
		case LT: return "LT";
		case DX: return "DX";
		default: return "unknown";
		}
	}
	
}
