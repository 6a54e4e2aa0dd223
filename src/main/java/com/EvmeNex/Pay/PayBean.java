/*
 * Describes one pay point: its id, display name, price text, per-operator ids, spare ids and two
 * flags. The two constructors fill different subsets. The first sets the operator ids and both
 * flags but leaves the four reserved ids null. The second sets the reserved ids but leaves both
 * flags false. Equality depends only on payID, and toString prints every field.
 */
package com.EvmeNex.Pay;

public class PayBean {

	/**
	 * Key for GetPayBeanByPayID and equals; both call equals on it, so it must not be null.
	 */
	String payID;
	String payName;// 具体语义
	/**
	 * Held as text such as "2.00" and passed to the SDK without parsing; nothing here checks its
	 * format.
	 */
	String payPrice;// 计费点的额度
	String payIDForYD;// 移动计费ID
	String payIDForLT; // 联通
	String payIDForDX;// 电信
	/**
	 * Only the second constructor sets these four ids; the first leaves them null.
	 */
	String payIDForReserved1;
	String payIDForReserved2;
	String payIDForReserved3;
	String payIDForReserved4;
	/**
	 * Fields are package-private, so classes in com.EvmeNex.Pay can read them without the getters.
	 */
	boolean repeatPay;// 是否允许多次计费
	boolean IsNeedAccumulate;// 计费点是否需要累加

	/**
	 * EvmeNexPay builds its list with this form, for example id "1", "100 gold", "2.00", null
	 * operator ids, repeatable and not accumulating.
	 */
	public PayBean(String payID, String payName, String payPrice,
			String payIDForYD, String payIDForLT, String payIDForDX,
			boolean repeatPay, boolean IsNeedAccumulate) {
		this.payID = payID;
		this.payName = payName;
		this.payPrice = payPrice;
		this.payIDForYD = payIDForYD;
		this.payIDForLT = payIDForLT;
		this.payIDForDX = payIDForDX;
		this.repeatPay = repeatPay;
		this.IsNeedAccumulate = IsNeedAccumulate;
	}

	/**
	 * Leaves repeatPay and IsNeedAccumulate at false.
	 */
	public PayBean(String payID, String payName, String payPrice,
			String payIDForYD, String payIDForLT, String payIDForDX,
			String payIDForReserved1, String payIDForReserved2,
			String payIDForReserved3, String payIDForReserved4) {
		this.payID = payID;
		this.payName = payName;
		this.payPrice = payPrice;
		this.payIDForYD = payIDForYD;
		this.payIDForLT = payIDForLT;
		this.payIDForDX = payIDForDX;
		this.payIDForReserved1 = payIDForReserved1;
		this.payIDForReserved2 = payIDForReserved2;
		this.payIDForReserved3 = payIDForReserved3;
		this.payIDForReserved4 = payIDForReserved4;
	}

	

	public String getPayID() {
		return payID;
	}

	public void setPayID(String payID) {
		this.payID = payID;
	}

	public String getPayName() {
		return payName;
	}

	public void setPayName(String payName) {
		this.payName = payName;
	}

	public String getPayPrice() {
		return payPrice;
	}

	public void setPayPrice(String payPrice) {
		this.payPrice = payPrice;
	}

	public String getPayIDForYD() {
		return payIDForYD;
	}

	public void setPayIDForYD(String payIDForYD) {
		this.payIDForYD = payIDForYD;
	}

	public String getPayIDForLT() {
		return payIDForLT;
	}

	public void setPayIDForLT(String payIDForLT) {
		this.payIDForLT = payIDForLT;
	}

	public String getPayIDForDX() {
		return payIDForDX;
	}

	public void setPayIDForDX(String payIDForDX) {
		this.payIDForDX = payIDForDX;
	}

	public String getPayIDForReserved1() {
		return payIDForReserved1;
	}

	public void setPayIDForReserved1(String payIDForReserved1) {
		this.payIDForReserved1 = payIDForReserved1;
	}

	public String getPayIDForReserved2() {
		return payIDForReserved2;
	}

	public void setPayIDForReserved2(String payIDForReserved2) {
		this.payIDForReserved2 = payIDForReserved2;
	}

	public String getPayIDForReserved3() {
		return payIDForReserved3;
	}

	public void setPayIDForReserved3(String payIDForReserved3) {
		this.payIDForReserved3 = payIDForReserved3;
	}

	public String getPayIDForReserved4() {
		return payIDForReserved4;
	}

	public void setPayIDForReserved4(String payIDForReserved4) {
		this.payIDForReserved4 = payIDForReserved4;
	}

	public boolean isRepeatPay() {
		return repeatPay;
	}

	public void setRepeatPay(boolean repeatPay) {
		this.repeatPay = repeatPay;
	}

	public boolean IsNeedAccumulate() {
		return IsNeedAccumulate;
	}

	public void setNeedAccumulate(boolean needAccumulate) {
		this.IsNeedAccumulate = needAccumulate;
	}

	/**
	 * Two beans are equal when their payIDs are; the text form lists the fields.
	 */
	@Override
	public boolean equals(Object anObject) {
		// A null or non-PayBean argument fails instanceof and gives false. Otherwise only payID is
		// compared, so beans with different prices can still be equal.
		return anObject instanceof PayBean && payID.equals(((PayBean) anObject).payID);
	}

	@Override
	public String toString() {
		// Null fields print as "null".
		return "PayBean [payID=" + payID + ", payName=" + payName + ", payPrice=" + payPrice
				+ ", payIDForYD=" + payIDForYD + ", payIDForLT=" + payIDForLT + ", payIDForDX=" + payIDForDX
				+ ", payIDForReserved1=" + payIDForReserved1 + ", payIDForReserved2=" + payIDForReserved2
				+ ", payIDForReserved3=" + payIDForReserved3 + ", payIDForReserved4=" + payIDForReserved4
				+ ", repeatPay=" + repeatPay + ", IsNeedAccumulate=" + IsNeedAccumulate + "]";
	}

}
