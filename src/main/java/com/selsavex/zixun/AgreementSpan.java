/*
 * A clickable text span for agreement links: it paints in a chosen color with optional underline,
 * and on click sends two fixed agreement URLs to LinkRouter.open and any other URL to the CtAuth
 * SDK's web view activity with the span's title.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.com.chinatelecom.account.sdk.CtAuth;

public class AgreementSpan extends ClickableSpan {
	public Context context;
	public String url;
	public String title;
	/**
	 * 0 means leave the paint's existing color in place rather than set one.
	 */
	public int color = 0;
	public boolean underline;

	public AgreementSpan(Context context, String url, String title, int color) {
		// The four-argument form always underlines.
		this(context, url, title, color, true);
	}

	public AgreementSpan(Context context, String url, String title, int color, boolean underline) {
		super();
		this.context = context;
		this.url = url;
		this.title = title;
		this.color = color;
		this.underline = underline;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		if (color != 0) {
			ds.setColor(color);
		}
		ds.setUnderlineText(underline);
	}

	@Override
	public void onClick(View widget) {
		// Exact string match only; any other URL, including small variants of these two, goes to
		// the SDK web view.
		if ("https://m.app.example/page/app/user_agreement.html".equals(url)
				|| "https://m.app.example/page/app/secret.html".equals(url)) {
			LinkRouter.open(context, url);
		} else {
			CtAuth.getInstance().openWebviewActivity(context, url, title);
		}
	}
}
