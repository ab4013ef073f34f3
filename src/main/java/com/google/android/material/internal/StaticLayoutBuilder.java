/*
 * Callers set the public fields after construction and then call a(), which reads them to make the
 * layout. a() also writes back: a null text becomes an empty string, d is clamped to the length of
 * the possibly ellipsized text, and a single right-to-left line changes the alignment. The
 * reflected constructor and its text direction are cached in static fields shared by all
 * instances, so the lookup runs at most once per process unless it fails.
 */
package com.google.android.material.internal;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import java.lang.reflect.Constructor;

import unnamed.ApiCompat;
import unnamed.UiHelper;

/**
 * Builds a {@link StaticLayout}: through {@link StaticLayout.Builder} from API 23, and through the
 * hidden StaticLayout constructor, found by reflection, before that.
 */
public final class StaticLayoutBuilder {
    // End index of the text to lay out.
    public int d;
    public final TextPaint paint;
    // Layout width.
    public final int c;

    // Whether the text is laid out right to left.
    public boolean k;
    // Hyphenation frequency, applied when more than one line is allowed.
    public int hyphenationFrequency;
    /**
     * Ellipsis position; null leaves the builder's ellipsize setting untouched on API 23 and
     * later. The reflected constructor always receives null instead of this value.
     */
    public TextUtils.TruncateAt l;
    // Include font padding.
    public boolean j;
    /**
     * Text to lay out; a() substitutes an empty string for null.
     */
    public CharSequence a;
    // Line spacing to add.
    public float lineSpacingAdd;
    /**
     * Alignment, ALIGN_NORMAL by default; a() overwrites it with ALIGN_OPPOSITE on API 23 and
     * later for a single right-to-left line, and the change stays on this instance.
     */
    public Layout.Alignment e;
    // Maximum number of lines.
    public int f;
    // Line spacing multiplier.
    public float lineSpacingMultiplier;

    /**
     * 1 on API 23 and later, 0 before; used as the initial hyphenationFrequency.
     */
    public static final int DEFAULT_HYPHENATION_FREQUENCY = Build.VERSION.SDK_INT >= 23 ? 1 : 0;

    // Cached hidden StaticLayout constructor, its lookup state and the text direction passed to it.
    public static Constructor o;
    /**
     * True once the constructor lookup has succeeded; it stays false after a failed lookup, so the
     * next call retries.
     */
    public static boolean n;
    /**
     * Set once during the reflected lookup and then reused by every instance.
     */
    public static TextDirectionHeuristic p;

    public final StaticLayout a() throws StaticLayoutBuilderCompat.StaticLayoutBuilderCompatException {
        TextPaint textPaint = paint;

        // The null text is replaced in the field itself, so later reads of a also see the empty
        // string.
        if (a == null) {
            a = "";
        }

        // Negative widths clamp to 0 before they reach ellipsize and the layout; for example, c =
        // -5 gives max = 0.
        int max = Math.max(0, c);

        CharSequence textToDraw = a;
        // Only a single-line layout is ellipsized up front, to width max; multi-line text keeps
        // its full content.
        if (f == 1) {
            textToDraw = TextUtils.ellipsize(textToDraw, textPaint, max, l);
        }

        // Ellipsizing can shorten the text, so d is clamped to the new length and stored back; for
        // example, 40 characters ellipsized to 12 with d = 40 gives d = 12.
        d = Math.min(textToDraw.length(), d);

        if (Build.VERSION.SDK_INT >= 23) {

            // A single right-to-left line is aligned to the opposite edge, and this overwrites e
            // permanently.
            if (f == 1 && k) {
                e = Layout.Alignment.ALIGN_OPPOSITE;
            }

            // The text runs from 0 to d and wraps at max.
            StaticLayout.Builder builder = ApiCompat.obtainLayoutBuilder(textToDraw, d, textPaint, max);
            ApiCompat.setAlignment(builder, e);
            ApiCompat.setIncludePad(builder, j);
            UiHelper.setTextDirection(builder, k ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);

            if (l != null) {
                ApiCompat.setEllipsize(builder, l);
            }

            ApiCompat.setMaxLines(builder, f);

            // Line spacing is set only when it differs from the defaults of 0 added and a
            // multiplier of 1.
            if (lineSpacingAdd != 0f || lineSpacingMultiplier != 1f) {
                ApiCompat.setLineSpacing(builder, lineSpacingAdd, lineSpacingMultiplier);
            }

            // Hyphenation is set only when more than one line is allowed; the default f of
            // Integer.MAX_VALUE qualifies.
            if (f > 1) {
                ApiCompat.setHyphenationFrequency(builder, hyphenationFrequency);
            }

            return builder.build();
        } else {

            // n is set only after setAccessible succeeds, so a failure leaves the cache empty and
            // rethrows as StaticLayoutBuilderCompatException.
            if (!n) {
                try {
                    p = k
                            && Build.VERSION.SDK_INT >= 23 ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;

                    o =
                            StaticLayout.class.getDeclaredConstructor(
                                    CharSequence.class,
                                    Integer.TYPE,
                                    Integer.TYPE,
                                    TextPaint.class,
                                    Integer.TYPE,
                                    Layout.Alignment.class,
                                    TextDirectionHeuristic.class,
                                    Float.TYPE,
                                    Float.TYPE,
                                    Boolean.TYPE,
                                    TextUtils.TruncateAt.class,
                                    Integer.TYPE,
                                    Integer.TYPE);
                    o.setAccessible(true);

                    n = true;
                } catch (Exception e) {
                    throw new StaticLayoutBuilderCompat.StaticLayoutBuilderCompatException(e);
                }
            }

            try {
                // The arguments follow the parameter list above: text, start 0, end d, paint,
                // width max, alignment e, direction p, multiplier 1 and add 0, include padding j,
                // no ellipsize, ellipsized width max, and max lines f. lineSpacingAdd,
                // lineSpacingMultiplier, hyphenationFrequency and l are not used on this path.
                return (StaticLayout) o.newInstance(textToDraw,
                        0,
                        d,
                        textPaint,
                        max,
                        e,
                        p,
                        1.0f,
                        0.0f,
                        j,
                        null,
                        max,
                        f);
            } catch (Exception e) {
                throw new StaticLayoutBuilderCompat.StaticLayoutBuilderCompatException(e);
            }
        }
    }

    /**
     * Defaults are the full text length as end, ALIGN_NORMAL, unlimited lines, no extra spacing,
     * font padding on and no ellipsis. text must be non-null here because its length is read,
     * although a() later tolerates a null a.
     */
    public StaticLayoutBuilder(CharSequence text, TextPaint paint, int width) {
        this.a = text;
        this.paint = paint;
        this.c = width;
        this.d = text.length();
        this.e = Layout.Alignment.ALIGN_NORMAL;
        this.f = Integer.MAX_VALUE;
        this.lineSpacingAdd = 0.0f;
        this.lineSpacingMultiplier = 1.0f;
        this.hyphenationFrequency = DEFAULT_HYPHENATION_FREQUENCY;
        this.j = true;
        this.l = null;
    }
}
