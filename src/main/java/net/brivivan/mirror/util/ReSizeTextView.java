/*
 * A text view that shrinks its font according to the number of digits it must show, starting from
 * the sp text size of a given style.
 */
package net.brivivan.mirror.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import net.brivivan.mirror.view.MyFontTextView;

public class ReSizeTextView extends MyFontTextView {
    private boolean mNeedsResize = false;

    //TODO 定数は別のceonstユーティリティーに設定する？
    final private static int NUM_DIGIT1 = 1;

    final private static int NUM_DIGIT2 = 2;
    final private static float SCALE_DIGIT2 = 0.9f;

    final private static int NUM_DIGIT3 = 3;
    final private static float SCALE_DIGIT3 = 0.75f;
    final private static float MIN_TEXT_SIZE = 10f;

    public ReSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReSizeTextView(Context context) {
        super(context);
    }

    /**
     * The style's textSize must be written in sp, because the number before "sp" is what gets
     * parsed; for example, 20sp with 2 digits gives 18sp, and with 3 digits gives 15sp.
     */
    public void setScaledTxtSize(Context ctx, int styleId, int digits) {
        TypedArray a = ctx.obtainStyledAttributes(styleId, new int[]{android.R.attr.textSize});
        String textSrc = a.getString(0);
        float txtSrc = Float.valueOf(textSrc.substring(0, textSrc.indexOf("sp")));
        a.recycle();

        float txtDist = txtSrc;
        switch (digits) {
            case NUM_DIGIT1:
                txtDist = txtDist;
                break;

            case NUM_DIGIT2:
                txtDist = txtDist * SCALE_DIGIT2;
                break;

            case NUM_DIGIT3:
                txtDist = txtDist * SCALE_DIGIT3;
                break;

            // Four or more digits, and also counts of 0 or below, use the fixed 10sp whatever the
            // style's size.
            default: //4以上の場合
                txtDist = MIN_TEXT_SIZE;

        }

        setTextSize(TypedValue.COMPLEX_UNIT_SP, txtDist);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Picks a square side from whichever of the checks below 80 matches first: 60×50 gives 60,
     * 90×70 gives 70, 50×100 gives 50, and 100×100 gives 0.
     */
    private void reSize(int w, int h) {

        int dst = 0;

        // 80未満の辺を優先して正方形のサイズを決める
        if (w >= h && w < 80) {
            dst = w;
        } else if (h < 80) {
            dst = h;
        } else if (w < h && w < 80) {
            dst = w;
        } else {
            dst = 0;
        }

        // setMeasuredDimension only takes effect when called during measuring.
        setMeasuredDimension(dst, dst);
        LogUtil.d("ReSizeTextView", "Measured　Width=>" + w);
        LogUtil.d("ReSizeTextView", "Measured　Height=>" + h);

    }
}
