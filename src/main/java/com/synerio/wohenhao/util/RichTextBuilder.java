/*
 * Turns plain text into a SpannableStringBuilder for a TextView, adding spans in three passes:
 * clickable web links that open a viewer, clickable mobile numbers that open the dialer, and
 * bracketed emoji codes drawn as bitmaps scaled to the text size. Spans only decorate the
 * characters, so offsets found in each pass stay valid for the next.
 */
package com.synerio.wohenhao.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Browser;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.synerio.wohenhao.emoji.util.EmojiResolver;
import com.synerio.wohenhao.widget.LinkClickableSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichTextBuilder {

	public static final int EMOJI_TYPE = 1;

	/**
	 * 渲染带表情和连接的TextView,且网址和手机号可点击
	 */
	public static SpannableStringBuilder buildRichText(Context context, String textString, TextView mTextView) {
		SpannableStringBuilder spannableString;
		// Null or empty input skips all matching and yields an empty builder.
		if (!TextUtils.isEmpty(textString)) {
			spannableString = new SpannableStringBuilder(textString);
			// One catch covers all three passes, so an exception keeps spans already set and drops
			// the rest, e.g. a null mTextView once an emoji resolves.
			try {
				// 链接
				String regex = "(http|https|ftp|svn)://([a-zA-Z0-9]+[/?.?])+[a-zA-Z0-9]*\\??([a-zA-Z0-9]*=[a-zA-Z0-9]*&?)*";
				Pattern linkPattern = Pattern.compile(regex);
				Matcher linkMatcher = linkPattern.matcher(textString);
				while (linkMatcher.find()) {
					final String url = linkMatcher.group();
					if (!TextUtils.isEmpty(url)) {
						LinkClickableSpan clickableSpan = new LinkClickableSpan() {
							@Override
							public void onClick(View widget) {
								Uri uri = Uri.parse(url);
								Context context = widget.getContext();
								Intent intent = new Intent(Intent.ACTION_VIEW, uri);
								// EXTRA_APPLICATION_ID asks the browser to reuse one window for
								// links from this app.
								intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
								try {
									context.startActivity(intent);
								} catch (ActivityNotFoundException e) {
									e.printStackTrace();
								}
							}
						};
						spannableString.setSpan(clickableSpan, linkMatcher.start(), linkMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}

				// 手机号
				String phoneRegex = "[1][34578][0-9]{9}";
				// Matches 11 digits: 1, then 3, 4, 5, 7 or 8, then nine more. It is unanchored, so
				// digits inside a longer number or a URL also match and get a second span.
				Pattern phonePattern = Pattern.compile(phoneRegex);
				Matcher phoneMatcher = phonePattern.matcher(textString);
				while (phoneMatcher.find()) {
					final String phone = phoneMatcher.group();
					if (!TextUtils.isEmpty(phone)) {
						LinkClickableSpan clickableSpan = new LinkClickableSpan() {
							@Override
							public void onClick(View widget) {
								Context context = widget.getContext();
								// ACTION_DIAL only opens the dialer with the number filled in;
								// NEW_TASK lets it start from a context that is not an Activity.
								Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
								phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								try {
									context.startActivity(phoneIntent);
								} catch (ActivityNotFoundException e) {
									e.printStackTrace();
								}
							}
						};
						spannableString.setSpan(clickableSpan, phoneMatcher.start(), phoneMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}

				// 表情
				Resources res = context.getResources();
				// A bracket pair around one or more CJK ideographs or word characters, e.g.
				// [smile]; codes the resolver returns null for stay as text.
				String text = "\\[([\u4E00-\u9FA5\\w])+\\]";
				Pattern pattern = Pattern.compile(text);
				Matcher matcher = pattern.matcher(spannableString);
				while (matcher.find()) {
					String tempText = matcher.group();
					int start = matcher.start();
					Integer resId = EmojiResolver.getEmojiResId(EMOJI_TYPE, tempText);
					if (resId != null) {
						// The cast binds before the multiply, so a 42.5px text size gives 42 * 13
						// / 10 = 54 pixels square.
						int textSize = (int) mTextView.getTextSize() * 13 / 10;
						Bitmap bitmap = BitmapFactory.decodeResource(res, resId);
						bitmap = Bitmap.createScaledBitmap(bitmap, textSize, textSize, true);
						spannableString.setSpan(new ImageSpan(context, bitmap), start, start + tempText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			spannableString = new SpannableStringBuilder();
		}
		return spannableString;
	}
}
