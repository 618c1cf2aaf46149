package org.velveria.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * Description:自定义RadioGroup
 */
public class XRadioGroup extends LinearLayout {

    // holds the checked id; the selection is empty by default
    private int checkedId = View.NO_ID;

    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private OnCheckedIdChangeListener checkedIdListener;
    // attaches the check listener to radio buttons added as children
    private HierarchyChangeForwarder hierarchyListener;
    // when true, checkedChangeListener discards events
    private boolean ignoreCheckChange = false;


    public XRadioGroup(Context context) {
        super(context);
        initListeners();
    }

    public XRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public XRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListeners();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public XRadioGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initListeners();
    }

    private void initListeners() {
        checkedChangeListener = new RadioCheckedListener();
        hierarchyListener = new HierarchyChangeForwarder();
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    private void setButtonChecked(int id,boolean checked) {
        View view = findViewById(id);
        if (view != null && view instanceof RadioButton) {
            ((RadioButton) view).setChecked(checked);
        }
    }

    /**
     * Mirrors setListener, so a removed subtree no longer reports checks to this group; the
     * recorded checkedId is left unchanged.
     */
    private void clearListeners(View view) {
        if (view instanceof RadioButton) {
            ((RadioButton) view).setOnCheckedChangeListener(null);
        }else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                clearListeners(group.getChildAt(i));
            }
        }
    }

    private void setCheckedId(@IdRes int id) {
        checkedId = id;
        if (checkedIdListener != null) {
            checkedIdListener.onCheckedIdChanged(this, checkedId);
        }
    }

    /**
     * Recurses into nested view groups, so radio buttons at any depth join the group, unlike a
     * platform RadioGroup that only sees direct children.
     */
    private void setListener(View view) {
        if (view instanceof RadioButton) {
            if (view.getId() == View.NO_ID) {
                // A button without an id gets its hash code as id, so the group can find it again
                // with findViewById and record it as checked.
                view.setId(view.hashCode());
            }
            ((RadioButton) view).setOnCheckedChangeListener(checkedChangeListener);
        }else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setListener(group.getChildAt(i));
            }
        }
    }

    private void setViewState(View view) {
        if (view instanceof RadioButton) {
            RadioButton rb = (RadioButton) view;
            if (rb.isChecked()) {
                // an added checked button replaces the previously checked one; a button without an
                // id gets its id here already, as setListener would give it, so it is recorded
                if (rb.getId() == View.NO_ID) {
                    rb.setId(rb.hashCode());
                }
                ignoreCheckChange = true;
                if (checkedId != View.NO_ID) {
                    setButtonChecked(checkedId, false);
                }
                ignoreCheckChange = false;
                setCheckedId(rb.getId());
            }
        }else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setViewState(group.getChildAt(i));
            }
        }
    }

    @Override
    public XRadioGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new XRadioGroup.LayoutParams(getContext(), attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // State is read before the child is attached, so a checked button in the new subtree
        // becomes the selection and the former selection is unchecked. If several added buttons
        // are checked, the last one visited wins.
        setViewState(child);
        super.addView(child, index, params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        // Only this class's LayoutParams are accepted; any other params are converted through
        // generateLayoutParams.
        return params instanceof XRadioGroup.LayoutParams;
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new XRadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return XRadioGroup.class.getName();
    }

    /**
     * Returns the identifier of the selected radio button in this group.
     * Upon empty selection, the returned value is {@link View#NO_ID}.
     *
     * @return the unique id of the selected radio button in this group
     */
    @IdRes
    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // checks the appropriate radio button as requested in the XML file
        if (checkedId != View.NO_ID) {
            // The flag is raised so that checking the button here does not run
            // RadioCheckedListener, which would otherwise try to uncheck the very id being
            // restored.
            ignoreCheckChange = true;
            setButtonChecked(checkedId, true);
            ignoreCheckChange = false;
            setCheckedId(checkedId);
        }
    }

    /**
     * <p>Sets the listener to be called when the selected radio button has changed.</p>
     *
     * @param listener the listener to call
     */
    public void setOnCheckedChangeListener(OnCheckedIdChangeListener listener) {
        checkedIdListener = listener;
    }

    /**
     * <p>Stores the client's listener; the internal {@link HierarchyChangeForwarder}
     * stays installed and passes hierarchy changes on to it.</p>
     *
     * @param listener the listener to call
     */
    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        // The internal forwarder stays registered with the superclass; replacing it would stop new
        // radio buttons from being wired into the group.
        hierarchyListener.passThroughListener = listener;
    }

    /**
     * Return LayoutParams for RadioGroup using the attributes
     */
    public static class LayoutParams extends LinearLayout.LayoutParams {

        public LayoutParams(int w, int h) {
            super(w, h);
        }

        public LayoutParams(Context c,AttributeSet attrs) {
            super(c,attrs);
        }

        @Override
        protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
            // A missing width or height falls back to WRAP_CONTENT instead of throwing, as the
            // platform LayoutParams would for a missing layout_width or layout_height.
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            }else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) { // 这里获取我们为layout设置的控件的长宽属性
                height = a.getLayoutDimension(heightAttr, "layout_height");
            }else {
                height = WRAP_CONTENT;
            }
        }
    }

    /**
     * <p>Unchecks the previously checked radio button and records the newly checked one.</p>
     */
    private class RadioCheckedListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Events raised while the group is unchecking the former button are dropped; otherwise
            // that uncheck would re-enter here and record the wrong id.
            if (ignoreCheckChange) return;
            // The client unchecking the checked button empties the selection.
            if (!isChecked) {
                if (buttonView.getId() == checkedId) {
                    setCheckedId(View.NO_ID);
                }
                return;
            }

            ignoreCheckChange = true;
            // Unchecking the former button also fires this listener with isChecked false; with
            // ignoreCheckChange false that event would report an empty selection in between.
            if (checkedId != View.NO_ID) {
                setButtonChecked(checkedId,false);
            }
            ignoreCheckChange = false;
            int id = buttonView.getId();
            setCheckedId(id);
        }
    }

    /**
     * <p>Attaches the check listener to added radio buttons, detaches it from removed ones,
     * and forwards the calls to the client's listener.</p>
     */
    private class HierarchyChangeForwarder implements OnHierarchyChangeListener {

        /**
         * <p>The listener set by the client.</p>
         */
        private OnHierarchyChangeListener passThroughListener;

        @Override
        public void onChildViewAdded(View parent, View child) {
            setListener(child);
            if (passThroughListener != null) {
                passThroughListener.onChildViewAdded(parent,child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            clearListeners(child);
            if (passThroughListener != null) {
                passThroughListener.onChildViewRemoved(parent,child);
            }
        }
    }

    /**
     * <p>Interface definition for a callback to be invoked when the checked radio button id changes.</p>
     */
    public interface OnCheckedIdChangeListener {

        void onCheckedIdChanged(XRadioGroup group, @IdRes int checkedId);
    }
}
