/*
 * Lists response codes (business results, HTTP statuses, and login, registration and payment
 * errors) together with a code-to-message map and a success test. Callers look up messages in
 * CODE_MASSAGE_MAP and classify codes with isSuccessCode.
 */
package com.ellania.common.constant;

import java.util.HashMap;
import java.util.Map;

public class RespCodeConstants {

	public static final int CODE_SUCCESS=1;
	public static final int CODE_FAILURE=0;
	public static final int CODE_REPET=2;

	/**
	 * 成功的响应码
	 */
	public static final int OK=200;
	public static final int CREATED=201;

	public static final String DEFAULT_SUCCESS_MESSAGE = "请求成功！";

	public static final String DEFAULT_ERROR_MESSAGE = "出现问题了，请联系客服人员！";

	/**
	 * 错误的错误码
	 */
	public static final int BAD_REQUEST=400;

	public static final int UNAUTHORIZED=401;

	public static final int FORBIDDEN=403;

	public static final int NOT_FOUND=404;

	public static final int TEMP_REDIRECT=302;

	/**
	 * Unlike the other HTTP codes here, this one has no message in CODE_MASSAGE_MAP.
	 */
	public static final int SERVER_ERROR=500;
	
	/*登录错误码*/
	public static final int LOGIN_ERROR=20;
	/**
	 * Login failures use 20 to 28, with LOGIN_ERROR (20) as the generic case, and each has a
	 * message below.
	 */
	public static final int LOGIN_ACCOUNT_NOT_FOUND=21;
	public static final int LOGIN_ACCOUNT_LOCKED=22;
	public static final int LOGIN_ACCOUNT_INVALID=23;
	public static final int LOGIN_PASSWORD_ERROR=24;
	public static final int LOGIN_CREDENTIAL_EXPIRED=25;
	public static final int LOGIN_PASSWORD_MUST_CHANGE=26;
	public static final int LOGIN_INVALID_LOCATION=27;
	public static final int LOGIN_INVALID_TIME=28;
	
	public static final Integer REGIST_ERROR=50;
	public static final Integer REGIST_USERNAME_REPET=51;
	public static final Integer REGIST_USERNAME_ILLEGAL=52;
	public static final Integer REGIST_PASSWORD_ILLEGAL=53;
	public static final Integer REGIST_PASSWORD_DIFF=54;
	public static final Integer REGIST_PARAM_LACK=55;

	/*支付错误码*/
	public static final int PAY_ACCOUNT_LACK=70;

	/**
	 * Keys are the codes above. SERVER_ERROR, the REGIST_ codes and PAY_ACCOUNT_LACK have no
	 * entry, so get returns null for them.
	 */
	public static final Map<Integer,String> CODE_MASSAGE_MAP = new HashMap<>();

	static {
		// CODE_SUCCESS (1) and OK (200) share the same default success message.
		CODE_MASSAGE_MAP.put(CODE_SUCCESS, DEFAULT_SUCCESS_MESSAGE);
		CODE_MASSAGE_MAP.put(CODE_FAILURE, DEFAULT_ERROR_MESSAGE);
		CODE_MASSAGE_MAP.put(CODE_REPET, "请勿重复操作！");

		CODE_MASSAGE_MAP.put(LOGIN_ERROR, "登录异常，请联系客服！");
		CODE_MASSAGE_MAP.put(LOGIN_ACCOUNT_NOT_FOUND, "账户不存在！");
		CODE_MASSAGE_MAP.put(LOGIN_ACCOUNT_LOCKED, "您的账户已被锁定！");
		CODE_MASSAGE_MAP.put(LOGIN_ACCOUNT_INVALID, "您的账户无效，请联系客服！");
		CODE_MASSAGE_MAP.put(LOGIN_PASSWORD_ERROR, "密码错误！");
		CODE_MASSAGE_MAP.put(LOGIN_CREDENTIAL_EXPIRED, "登录信息已过期，请重新登录！");
		CODE_MASSAGE_MAP.put(LOGIN_PASSWORD_MUST_CHANGE, "请修改密码！");
		CODE_MASSAGE_MAP.put(LOGIN_INVALID_LOCATION, "错误的登录地址！");
		CODE_MASSAGE_MAP.put(LOGIN_INVALID_TIME, "错误的登录时间！");

		CODE_MASSAGE_MAP.put(OK, DEFAULT_SUCCESS_MESSAGE);
		CODE_MASSAGE_MAP.put(CREATED, "操作成功！");
		CODE_MASSAGE_MAP.put(UNAUTHORIZED, "权限不足！");
		CODE_MASSAGE_MAP.put(BAD_REQUEST, "请求出错，请联系客服人员！");
		CODE_MASSAGE_MAP.put(FORBIDDEN, "服务器拒绝了你的请求！");
		CODE_MASSAGE_MAP.put(TEMP_REDIRECT, "服务器将暂时移动你的请求，这并不影响你的访问！");
		CODE_MASSAGE_MAP.put(NOT_FOUND, "您访问的内容不存在，请查证或联系管理员！");
	}

	/**
	 * Business success 1 and HTTP 200, 201 and 302 count as success. For example,
	 * isSuccessCode(302) is true, while 2 (repeat) and 401 give false.
	 */
	public static boolean isSuccessCode(int code) {
		return code == CODE_SUCCESS
				|| code == OK
				|| code == CREATED
				|| code == TEMP_REDIRECT;
	}

}
