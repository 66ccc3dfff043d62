/*
 * Named WebView error codes, asset-source string tags and state numbers, held as private static
 * non-final fields. The class declares no methods, so the values are reached only by name inside
 * this class. Several names share one number, so a code value does not identify a single name.
 */
package com.welvilio.agent.webview;

public final class WebViewConstants {

	/**
	 * These match WVERR_END_LOAD_UC_FAIL_INT_VALUE (643) and WVERR_BEGIN_LOAD_UC_TIMEOUT_INT_VALUE
	 * (600) below.
	 */
	private static int TIMEOUT_ERROR_CODE_1 = 643;
	private static int TIMEOUT_ERROR_CODE_2 = 600;
	/**
	 * Negative codes run without gaps from -1 down to -16, one per name.
	 */
	private static int WVERR_HOSTNAME_NOT_RESOLVED_ERROR_CODE = -1;
	private static int WVERR_FILE_ERROR__FILE_NOT_FOUND_ERROR_CODE = -2;
	private static int WVERR_JAVASCRIPT_CANCELED_ERROR_CODE = -3;
	private static int WVERR_RESOURCE_BLOCKED__BAD_URL_ERROR_CODE = -4;
	private static int WVERR_ACCESS_DENIED__FILE__DIRECTORY_ERROR_CODE = -5;
	private static int WVERR_CONNECT_RESET_ERROR_CODE = -6;
	private static int WVERR_NETWORK_CHANGED_ERROR_CODE = -7;
	private static int WVERR_IO_ERROR_ERROR_CODE = -8;
	private static int WVERR_ACCESS_DENIED__FILE__NO_READ_PERMISSION_OR_NO_WRITE_PERMISSION_ERROR_CODE = -9;
	private static int WVERR_ACCESS_DENIED__FILE__NO_WRITE_PERMISSION_ERROR_CODE = -10;
	private static int WVERR_ACCESS_DENIED__FILE__NO_READ_PERMISSION_ERROR_CODE = -11;
	private static int WVERR_CONNECT_REFUSED_ERROR_CODE = -12;
	private static int WVERR_CONNECT__TIMED__OUT_ERROR_CODE = -13;
	private static int WVERR_FILE_EXISTS_ERROR_CODE = -14;
	private static int WVERR_SOCKET_ADDRESS_INVALID_ARGUMENT_ERROR_CODE = -15;
	private static int WVERR_BAD_URL_ERROR_CODE = -16;
	/**
	 * String tags, not numbers; android_webview is a prefix of android_webview_ssl, so a
	 * startsWith test on the shorter tag also matches the longer one.
	 */
	private static String WVERR_FILE_JS_ASSETS_VALID_STRING_VALUE = "js";
	private static String WVERR_FILE_MPAAS_ASSETS_VALID_STRING_VALUE = "mpaas";
	private static String WVERR_FILE_HTTP_ASSETS_VALID_STRING_VALUE = "http";
	private static String WVERR_ANDROID_WEBVIEW_ASSETS_VALID_STRING_VALUE = "android_webview";
	private static String WVERR_ANDROID_WEBVIEW_SSL_ASSETS_VALID_STRING_VALUE = "android_webview_ssl";
	/**
	 * Small ints 1 to 4, distinct from every other number in this class.
	 */
	private static int WVERR_BACK_TO_APP_INT_VALUE = 1;
	private static int WVERR_INTERCEPT_INT_VALUE = 2;
	private static int WVERR_REJECT_INT_VALUE = 3;
	private static int WVERR_FINISH_INT_VALUE = 4;
	private static int WVERR_BEGIN_LOAD_UC_TIMEOUT_INT_VALUE = 600;
	private static int WVERR_END_LOAD_UC_BAD_URL_INT_VALUE = 641;
	private static int WVERR_END_LOAD_UC_CONNECT_FAIL_INT_VALUE_ = 642;
	private static int WVERR_END_LOAD_UC_FAIL_INT_VALUE = 643;
	private static int WVERR_CONFIRM_UC_RESOURCE_BLOCKED_INT_VALUE = 652;
	private static int WVERR_CONFIRM_UC_RESOURCE_BLOCKED_1_INT_VALUE = 653;
	private static int WVERR_CONFIRM_UC_RESOURCE_BLOCKED_2_INT_VALUE = 659;
	private static int WVERR_CONFIRM_UC_RESOURCE_BLOCKED_3_INT_VALUE = 660;
	private static int WVERR_FAIL_LOAD_UC_INT_VALUE = 691;
	/**
	 * These repeat earlier values: 652 matches WVERR_CONFIRM_UC_RESOURCE_BLOCKED_INT_VALUE and 659
	 * matches WVERR_CONFIRM_UC_RESOURCE_BLOCKED_2_INT_VALUE.
	 */
	private static int WVERR_AUTH_HTTP_INT_VALUE = 652;
	private static int WVERR_REQUEST_CREATE_INT_VALUE = 659;
	private static int WVERR_FAIL_LOAD_INT_VALUE = 659;
	private static int WVERR_PROGRESS_BAR_INT_VALUE = 125;
	private static int WVERR_JS_INT_VALUE = 102;
	private static int WVERR_JS_END_INT_VALUE = 104;
	private static int WVERR_END_INT_VALUE = 110;
	private static int WVERR_BACK_TO_APP_STATE_INT_VALUE = 111;
	/**
	 * Trailing-underscore names hold their own numbers: AUTH_HTTP_ is 653 against 652 for the
	 * plain name, REQUEST_CREATE_ is 653 against 659, and END_LOAD_UC_BAD_URL_ is 641 like its
	 * twin.
	 */
	private static int WVERR_AUTH_HTTP_INT_VALUE_ = 653;
	private static int WVERR_REQUEST_CREATE_INT_VALUE_ = 653;
	private static int WVERR_END_LOAD_UC_BAD_URL_INT_VALUE_ = 641;
	/**
	 * This plain CONNECT_FAIL name is 641 while the underscored one above is 642;
	 * END_LOAD_UC_FAIL_ below is 642 against 643 for the plain name.
	 */
	private static int WVERR_END_LOAD_UC_CONNECT_FAIL_INT_VALUE = 641;
	private static int WVERR_END_LOAD_UC_FAIL_INT_VALUE_ = 642;
}
