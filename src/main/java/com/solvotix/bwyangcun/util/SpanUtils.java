/*
 * Styles text through a lazily created shared instance whose three public methods each wrap the
 * text in a new SpannableString and set one span from start to end. SpannableString copies the
 * spans of the source text, so chained calls stack their styles and leave the input unchanged.
 */
package com.solvotix.bwyangcun.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

// 富文本：每次在原文本（保留已有样式）上加一段样式
public class SpanUtils {
    private static SpanUtils instance;

    public static SpanUtils getInstance() {
        if (instance == null) {
            instance = new SpanUtils();
        }
        return instance;
    }

    public CharSequence toColorSpan(CharSequence text, int start, int end, int color) {
        return span(text, start, end, new ForegroundColorSpan(color));
    }

    // size 是相对原字号的倍数
    public CharSequence toSizeSpan(CharSequence text, int start, int end, float size) {
        return span(text, start, end, new RelativeSizeSpan(size));
    }

    public CharSequence toBackgroundColorSpan(CharSequence text, int start, int end, int color) {
        return span(text, start, end, new BackgroundColorSpan(color));
    }

    private CharSequence span(CharSequence text, int start, int end, Object what) {
        SpannableString s = new SpannableString(text);
        // With EXCLUSIVE_EXCLUSIVE, text later inserted at either edge stays outside the span;
        // start and end must lie within the text with start no greater than end, or setSpan
        // throws.
        s.setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }
}
