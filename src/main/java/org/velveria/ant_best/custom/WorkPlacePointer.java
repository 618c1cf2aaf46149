/*
 * A row of non-interactive radio buttons used as a position indicator. setUpView must run first
 * because it creates the pointers list and the buttons, and only then can setCurrentPosition mark
 * one. RadioGroup keeps a single child checked, so checking one pointer unchecks the previous one.
 */
package org.velveria.ant_best.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;

import org.velveria.ant_best.R;

public class WorkPlacePointer extends RadioGroup {
    private Context context;
    private int currentPosition = 0;
    private ArrayList<RadioButton> pointers;

    public WorkPlacePointer(Context context) {
        this(context, null);
    }

    public WorkPlacePointer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(HORIZONTAL);
        // Both the group and each button are disabled, so the highlight changes only through
        // setCurrentPosition and setUpView.
        setEnabled(false);
    }

    private void addPointer() {
        RadioButton radioButton = new RadioButton(context);
        radioButton.setButtonDrawable(R.drawable.work_place_pointer);
        radioButton.setEnabled(false);
        radioButton.setPadding(24, 24, 24, 24);
        // Each pointer is 24 by 24 pixels with 24-pixel margins and padding.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(24, 24);
        params.setMargins(24, 24, 24, 24);
        radioButton.setLayoutParams(params);
        pointers.add(radioButton);
        addView(radioButton);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        // The position must be between 0 and pointerCount - 1; there is no bounds check before
        // pointers.get.
        this.currentPosition = currentPosition;
        pointers.get(currentPosition).setChecked(true);
    }

    public void setUpView(int pointerCount) {
        // Rebuilding clears the old buttons and list, so calling setUpView again replaces the
        // indicator instead of extending it.
        removeAllViews();
        pointers = new ArrayList<>();
        for (int i = 0; i < pointerCount; i++) {
            addPointer();
        }
        // Requires pointerCount of at least 1, since the first pointer is always checked.
        // currentPosition is not reset here.
        pointers.get(0).setChecked(true);
    }
}
