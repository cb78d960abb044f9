// Stand-in for nl.dionsegijn.steppertouch.StepperTouch (steppertouch), which is not served here. A
// small working stepper: a minus button, the count and a plus button. Only the members the app uses.
package nl.dionsegijn.steppertouch;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts up and down between a minimum and a maximum. The buttons step within the bounds; with
 * side taps enabled, a tap on the left or right half outside the buttons steps too. setCount sets
 * any value. Every change is reported to the callbacks.
 */
public class StepperTouch extends LinearLayout {

    private static final ColorStateList BUTTON_COLORS = new ColorStateList(
            new int[][]{{android.R.attr.state_enabled}, {}},
            new int[]{Color.rgb(0x21, 0x21, 0x21), Color.rgb(0xbd, 0xbd, 0xbd)});

    private final TextView tvMinus;
    private final TextView tvCount;
    private final TextView tvPlus;
    private final List<OnStepCallback> callbacks = new ArrayList<>();

    private int count;
    private int minValue = Integer.MIN_VALUE;
    private int maxValue = Integer.MAX_VALUE;
    private boolean sideTapEnabled;

    public StepperTouch(Context context) {
        this(context, null);
    }

    public StepperTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvMinus = addLabel("\u2212");
        tvCount = addLabel("");
        tvPlus = addLabel("+");
        tvCount.setTextColor(Color.BLACK);
        tvMinus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step(false);
            }
        });
        tvPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step(true);
            }
        });
        updateViews();
    }

    private TextView addLabel(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setTextColor(BUTTON_COLORS);
        addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    public void setSideTapEnabled(boolean sideTapEnabled) {
        this.sideTapEnabled = sideTapEnabled;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        updateViews();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        updateViews();
    }

    public void addStepCallback(OnStepCallback callback) {
        callbacks.add(callback);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        boolean positive = count >= this.count;
        this.count = count;
        updateViews();
        for (OnStepCallback callback : new ArrayList<>(callbacks)) callback.onStep(this.count, positive);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!sideTapEnabled) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) step(event.getX() >= getWidth() / 2f);
        return true;
    }

    private void step(boolean up) {
        if (up ? count < maxValue : count > minValue) setCount(up ? count + 1 : count - 1);
    }

    private void updateViews() {
        tvCount.setText(String.valueOf(count));
        tvMinus.setEnabled(count > minValue);
        tvPlus.setEnabled(count < maxValue);
    }
}
