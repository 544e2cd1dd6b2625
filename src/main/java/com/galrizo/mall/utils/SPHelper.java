/*
 * Stores a flat set of per-user string values and two float scale rates in one private
 * SharedPreferences file named after the app package. init builds a single shared instance, and
 * every static accessor reaches it through getInstance. Getters read from the one
 * SharedPreferences object. Setters write through one shared Editor and then commit synchronously.
 * init must run before any accessor, or getInstance throws. Missing string keys read back as an
 * empty string, except the has-password flag, which defaults to "0", and missing scale rates read
 * back as 0.
 */
package com.galrizo.mall.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPHelper {

	/**
	 * Key names under which each value is stored; renaming one leaves values already saved under
	 * the old key unreachable.
	 */
	private static final String USERNAME = "username";
	private static final String COOKIE = "cookie";
	private static final String REALNAME = "realname";
	private static final String LEVELNAME = "levelname";
	private static final String SUSER_ID = "suser_id";
	private static final String SFXSRY = "sfxsry";
	private static final String JCYF = "jcyf";
	private static final String MRYF = "mryf";
	private static final String ZHBZH = "zhbzh";
	private static final String ZHBXM = "zhbxm";
	private static final String CHANNEL_ID = "channel_id";
	private static final String NAME = "name";
	private static final String ISRESERVE = "isreserve";
	private static final String PHONE = "phone";
	private static final String TOKEN ="token";
	private static final String UID ="uid";
	private static final String PASSWORD = "password";
	private static final String VIP_CARD_ID = "vip_card_id";
	private static final String GRATUITY_ORDER_ID = "gratuity_order_id";
	private static final String VIP_ID = "vip_id";
	private static final String VIP_ORDER = "vip_order";
	private static final String ISVIP = "isvip";
	private static final String VIP_CODE = "vip_code";
	private static final String VIP = "vip";
	private static final String HAS_PASSWORD = "has_password";
	/**
	 * Unlike the other keys, these two hold floats, so reading them through getString would throw
	 * a ClassCastException.
	 */
	private static final String scaleRate = "scaleRate";
	private static final String scaleRate_W = "scaleRate_W";

	/**
	 * Used only in the constructor to derive the preferences file name.
	 */
	private Context ctx;
	private String sPrefsName;

	/**
	 * Opened once in the constructor; every getter reads through this same object.
	 */
	private SharedPreferences settings = null;
	/**
	 * A single editor shared by all setters; each shown setter commits right after its put, so no
	 * change waits for a later call.
	 */
	private SharedPreferences.Editor editor;

	/**
	 * Private so that instances come only from init; the file name is the context's package name,
	 * opened in MODE_PRIVATE.
	 */
	private SPHelper(Context ctx) {
		this.ctx = ctx;
		sPrefsName = this.ctx.getPackageName();
		settings = ctx.getSharedPreferences(sPrefsName, Context.MODE_PRIVATE);
		editor = settings.edit();
	}

	/**
	 * Process-wide instance; it stays null until init is called.
	 */
	private static SPHelper helper;

	/**
	 * A second call replaces the instance with one built from the new context, but values already
	 * committed remain because the file name is the same package name.
	 */
	public static void init(Context ctx) {
		helper = new SPHelper(ctx);
	}

	/**
	 * Fails fast with a NullPointerException that carries a message, instead of letting an
	 * accessor dereference a null helper.
	 */
	public static SPHelper getInstance() {
		if (helper == null)
			throw new NullPointerException(
					"NOT INIT sphelper,please call init in app first");
		return helper;
	}

	/**
	 * Returns "" when no uid has been stored, so callers should test for emptiness rather than
	 * null.
	 */
	public static String getUid() {
		return getInstance().settings.getString(UID, "");
	}

	/**
	 * commit writes to disk synchronously on the calling thread; its boolean success result is
	 * discarded here.
	 */
	public static void setUid(String str) {
		getInstance().editor.putString(UID, str);
		getInstance().editor.commit();
	}

	/**
	 * Stored as a float and widened to double on return; an unset rate yields 0.0, so anything
	 * multiplied by it comes out as 0.
	 */
	public static double getScaleRate_W() {
		return getInstance().settings.getFloat(scaleRate_W, 0f);
	}

	/**
	 * The parameter shadows the key constant, so the key has to be written as
	 * SPHelper.scaleRate_W.
	 */
	public static void setScaleRate_W(float scaleRate_W) {
		getInstance().editor.putFloat(SPHelper.scaleRate_W, scaleRate_W);
		getInstance().editor.commit();
	}

	/**
	 * Same float-to-double widening and 0.0 default as getScaleRate_W, but read under the
	 * scaleRate key.
	 */
	public static double getScaleRate() {
		return getInstance().settings.getFloat(scaleRate, 0f);
	}

	/**
	 * Each setter calls getInstance twice; both calls return the same helper, so the put and the
	 * commit act on one editor.
	 */
	public static void setScaleRate(float scaleRatef) {
		getInstance().editor.putFloat(scaleRate, scaleRatef);
		getInstance().editor.commit();
	}

	public static String getUsername() {
		return getInstance().settings.getString(USERNAME, "");
	}

	public static void setUsername(String str) {
		getInstance().editor.putString(USERNAME, str);
		getInstance().editor.commit();
	}

	/**
	 * Returns the value exactly as it was stored, or "" when nothing has been stored.
	 */
	public static String getPassword() {
		return getInstance().settings.getString(PASSWORD, "");
	}

	public static void setPassword(String str) {
		getInstance().editor.putString(PASSWORD, str);
		getInstance().editor.commit();
	}

	public static String getToken() {
		return getInstance().settings.getString(TOKEN, "");
	}

	public static void setToken(String str) {
		getInstance().editor.putString(TOKEN, str);
		getInstance().editor.commit();
	}

	public static String getCookie() {
		return getInstance().settings.getString(COOKIE, "");
	}

	/**
	 * Replaces any earlier cookie string outright; existing content is not merged.
	 */
	public static void setCookie(String str) {
		getInstance().editor.putString(COOKIE, str);
		getInstance().editor.commit();
	}

	public static String getRealname() {
		return getInstance().settings.getString(REALNAME, "");
	}

	public static void setRealname(String str) {
		getInstance().editor.putString(REALNAME, str);
		getInstance().editor.commit();
	}

	public static String getLevelname() {
		return getInstance().settings.getString(LEVELNAME, "");
	}

	public static void setLevelname(String str) {
		getInstance().editor.putString(LEVELNAME, str);
		getInstance().editor.commit();
	}

	public static String getSuserId() {
		return getInstance().settings.getString(SUSER_ID, "");
	}

	public static void setSuserId(String str) {
		getInstance().editor.putString(SUSER_ID, str);
		getInstance().editor.commit();
	}

	public static String getSfxsry() {
		return getInstance().settings.getString(SFXSRY, "");
	}

	public static void setSfxsry(String str) {
		getInstance().editor.putString(SFXSRY, str);
		getInstance().editor.commit();
	}

	public static String getJcyf() {
		return getInstance().settings.getString(JCYF, "");
	}

	public static void setJcyf(String str) {
		getInstance().editor.putString(JCYF, str);
		getInstance().editor.commit();
	}

	public static String getMryf() {
		return getInstance().settings.getString(MRYF, "");
	}

	public static void setMryf(String str) {
		getInstance().editor.putString(MRYF, str);
		getInstance().editor.commit();
	}

	public static String getZhbzh() {
		return getInstance().settings.getString(ZHBZH, "");
	}

	public static void setZhbzh(String str) {
		getInstance().editor.putString(ZHBZH, str);
		getInstance().editor.commit();
	}

	public static String getZhbxm() {
		return getInstance().settings.getString(ZHBXM, "");
	}

	public static void setZhbxm(String str) {
		getInstance().editor.putString(ZHBXM, str);
		getInstance().editor.commit();
	}

	public static String getChannelId() {
		return getInstance().settings.getString(CHANNEL_ID, "");
	}

	public static void setChannelId(String str) {
		getInstance().editor.putString(CHANNEL_ID, str);
		getInstance().editor.commit();
	}

	public static String getName() {
		return getInstance().settings.getString(NAME, "");
	}

	public static void setName(String str) {
		getInstance().editor.putString(NAME, str);
		getInstance().editor.commit();
	}
	
	public static String getIsreserve() {
		return getInstance().settings.getString(ISRESERVE, "");
	}

	public static void setIsreserve(String str) {
		getInstance().editor.putString(ISRESERVE, str);
		getInstance().editor.commit();
	}
	
	public static String getPhone() {
		return getInstance().settings.getString(PHONE, "");
	}

	public static void setPhone(String str) {
		getInstance().editor.putString(PHONE, str);
		getInstance().editor.commit();
	}
	
	/**
	 * This is the only string getter with a non-empty default: it returns "0" until a value is
	 * stored.
	 */
	public static String getHasPassword() {
		return getInstance().settings.getString(HAS_PASSWORD, "0");
	}

	/**
	 * Accepts any string; nothing limits it to "0" or any other fixed set of values.
	 */
	public static void setHasPassword(String str) {
		getInstance().editor.putString(HAS_PASSWORD, str);
		getInstance().editor.commit();
	}
	
	/**
	 * The remaining keys follow the same pattern: "" when unset, and a synchronous commit on every
	 * set.
	 */
	public static String getVip_card_id() {
		return getInstance().settings.getString(VIP_CARD_ID, "");
	}

	public static void setVip_card_id(String str) {
		getInstance().editor.putString(VIP_CARD_ID, str);
		getInstance().editor.commit();
	}
	public static String getGratuity_order_id() {
		return getInstance().settings.getString(GRATUITY_ORDER_ID, "");
	}

	public static void setGratuity_order_id(String str) {
		getInstance().editor.putString(GRATUITY_ORDER_ID, str);
		getInstance().editor.commit();
	}
	public static String getVip_id() {
		return getInstance().settings.getString(VIP_ID, "");
	}

	public static void setVip_id(String str) {
		getInstance().editor.putString(VIP_ID, str);
		getInstance().editor.commit();
	}
	public static String getVip_order() {
		return getInstance().settings.getString(VIP_ORDER, "");
	}

	public static void setVip_order(String str) {
		getInstance().editor.putString(VIP_ORDER, str);
		getInstance().editor.commit();
	}
	
	public static String getIsvip() {
		return getInstance().settings.getString(ISVIP, "");
	}

	public static void setIsvip(String str) {
		getInstance().editor.putString(ISVIP, str);
		getInstance().editor.commit();
	}
	public static String getVip() {
		return getInstance().settings.getString(VIP, "");
	}

	public static void setVip(String str) {
		getInstance().editor.putString(VIP, str);
		getInstance().editor.commit();
	}
	public static String getVip_code() {
		return getInstance().settings.getString(VIP_CODE, "");
	}

	/**
	 * Like every other setter, a failed commit is not reported to the caller.
	 */
	public static void setVip_code(String str) {
		getInstance().editor.putString(VIP_CODE, str);
		getInstance().editor.commit();
	}
}
