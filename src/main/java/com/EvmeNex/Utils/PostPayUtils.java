/*
 * Creates order numbers and reports successful payments to a server. postPayResult puts trade and
 * device fields into a URL-encoded form body, appends an MD5 signature and posts it on a new
 * thread. If a post fails, the body is stored in the history preferences, keyed by the whole body.
 * postHistroyPayResult later reposts each stored body and removes the ones the server accepts with
 * HTTP 200.
 */
package com.EvmeNex.Utils;

import android.content.Context;

import com.EvmeNex.Log.PushConstant;
import com.EvmeNex.Log.PushRelaxUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Helpers for order numbers and pay-result reporting.
 */
public class PostPayUtils {

	public static boolean debug = false;
	/** Preferences that keep the reports whose post failed, each under its own text. */
	static final String HISTORY = "pay_history";

	/**
	 * Lowercase hex of the MD5 digest, two characters per byte and 32 in all; returns null if MD5
	 * is unavailable.
	 */
	private static final String getMessageDigest(final byte[] buffer) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(buffer)) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}

	public static String getOutTradeNo() {
		// Order number is a fixed prefix, the 14-digit local time and a random 0 to 9999 padded to
		// four digits, so 42 becomes 0042.
		return PushConstant.IDG + getNowDateTime() + String.format(Locale.US, "%04d", new Random().nextInt(10000));
	}

	public static void postPayResult(Context context,
			final String outTradeNo, final String tradeName, String imsi,
			final String payPoint, final String paymentType) {
		PushRelaxUtils utils = PushRelaxUtils.getInstance(context);
		String[] fields = { "out_trade_no", outTradeNo, "trade_name", tradeName, "imsi", imsi,
				"pay_point", payPoint, "payment_type", paymentType, "channel", utils.getChannel(),
				"imei", utils.getImeiNum(), "model", utils.getPhoneModle(),
				"version", utils.getPhoneAppVersion(), "net", utils.getPhoneUseNetWorkType(),
				"operator", utils.getPhoneUseMobileType(), "time", getNowDateTime() };
		StringBuilder data = new StringBuilder();
		for (int i = 0; i < fields.length; i += 2) {
			// Null values are sent as empty strings, not as the text "null".
			String value = fields[i + 1] == null ? "" : fields[i + 1];
			// Pairs are joined with &, as in out_trade_no=...&trade_name=100+gold, since
			// URLEncoder turns a space into +.
			data.append(i == 0 ? "" : "&").append(fields[i]).append('=')
					.append(URLEncoder.encode(value, StandardCharsets.UTF_8));
		}
		// The digest covers the body followed by PushConstant.K, which is not sent; only the hex
		// digest is appended as sign.
		String sign = getMessageDigest((data + PushConstant.K).getBytes(StandardCharsets.UTF_8));
		postPayResult(data + "&sign=" + sign, context);
	}
	public static void savePayResult(final String requestData,
			Context context) {
		// The body is the key and the save time is the value, so the same report saved twice keeps
		// one entry; commit writes synchronously.
		context.getSharedPreferences(HISTORY, Context.MODE_PRIVATE).edit()
				.putString(requestData, getNowDateTime()).commit();
	}

	private static void postPayResult(final String requestData,
			Context context) {
		new Thread(new PostPayUtils$1(requestData, context)).start();
	}

	/**
	 * Starts one thread per stored body, all at once. A body is removed only after its own post
	 * succeeds, so failed ones stay for the next call.
	 */
	public static void postHistroyPayResult(Context context) {
		for (String requestData : context.getSharedPreferences(HISTORY, Context.MODE_PRIVATE).getAll().keySet()) {
			new Thread(new PostPayUtils$2(requestData, context)).start();
		}
	}

	private static String getNowDateTime() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
	}

	/** Posts one report to the pay address; true when the server took it. */
	static boolean post(String requestData) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(PushConstant.Pay_address_prefix).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(requestData.getBytes(StandardCharsets.UTF_8));
			}
			// Only exactly 200 counts as accepted. Any other code or an IOException returns false,
			// so the body is stored or kept.
			return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (IOException e) {
			return false;
		}
	}
}
