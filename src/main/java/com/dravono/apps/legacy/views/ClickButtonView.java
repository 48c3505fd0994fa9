/*
 * Shows a labelled clickable button built by inflating a layout into this RelativeLayout and
 * finding an inner container and a text label. Construction inflates the layout, installs a
 * one-time layout listener, fills default colour, background and text, and then applies them.
 * Public setters restyle the button afterwards. They offer an outlined look through setColor or
 * setContainerBackground and a raised solid look through setSolidColor, and each changes the
 * container background and the label colour together.
 */
package com.dravono.apps.legacy.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import com.dravono.apps.core.ui.utils.ViewUtils;

import drawables.ColorDrawables;

import resources.ColorResources;
import resources.DimenResources;
import resources.DrawableResources;
import resources.FontResources;
import resources.IdResources;
import resources.LayoutResources;

import theming.ThemeHelper;
import theming.ViewBackgroundUtils;

public class ClickButtonView extends RelativeLayout {

    private RelativeLayout container;
    private TextView label;

    // color of the label
    private int labelColor;
    private int backDrawable;
    /**
     * Stays 0 until the first global layout pass has run. It is then set once and never updated,
     * even if the view is resized later.
     */
    public int measuredWidth;

    private String labelText;

    /**
     * This is the only constructor, so the view can be created from XML or with explicit
     * attributes, but not with a Context alone.
     */
    public ClickButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void setLabelColor(int labelColor) {
        label.setTextColor(labelColor);
    }

    /**
     * The layout must be inflated before the two findViewById calls, or container and label would
     * be null. Every later method relies on both being set.
     */
    private void initViews() {
        inflate(getContext(), LayoutResources.clickButton, this);

        container = findViewById(IdResources.container);
        label = findViewById(IdResources.label);
        label.setTypeface(ResourcesCompat.getFont(getContext(), FontResources.labelFont));

        // records the width once the view has been laid out
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                measuredWidth = getMeasuredWidth();
                // The listener removes itself after its first run, so measuredWidth records only
                // the first layout's width.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // initDefaults must run before applyDefaults, because applyDefaults reads backDrawable and
        // labelText from the fields that initDefaults fills.
        initDefaults();
        applyDefaults();

        setLabelColor(labelColor);
    }

    private void initDefaults() {
        // default values
        labelColor = ThemeHelper.INSTANCE.resolveColor(getContext(), ColorResources.defaultLabel);
        backDrawable = DrawableResources.defaultBackground;
        labelText = "Click";
    }

    private void applyDefaults() {
        setBackDrawable(backDrawable);
        label.setText(labelText);
    }

    public void makeLabelAllCaps() {
        label.setAllCaps(true);
    }

    /**
     * strokeColor is also used as the label's text colour, so the border and the text match.
     * Padding is read from dimension resources and truncated to whole pixels.
     */
    public void setContainerBackground(Drawable background, int strokeColor) {
        container.setBackground(background);
        int horizontalPadding = (int) getResources().getDimension(DimenResources.horizontalPadding);
        int verticalPadding = (int) getResources().getDimension(DimenResources.verticalPadding);
        container.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        label.setTextColor(strokeColor);
    }

    /**
     * The id is stored so the field always reflects the last background requested through this
     * method. setColor and setSolidColor replace the background without updating this field.
     */
    public void setBackDrawable(int drawableId) {
        this.backDrawable = drawableId;
        ViewBackgroundUtils.setBackground(container,
                ContextCompat.getDrawable(getContext(), drawableId));
    }

    /**
     * The label colour is set once here and again inside setContainerBackground, both with the
     * same value.
     */
    public void setColor(int color) {
        this.labelColor = color;
        label.setTextColor(color);
        setContainerBackground(ColorDrawables.createOutlined(getContext(), color, 0),
                color);
    }

    public void setContainerListener(OnClickListener listener) {
        container.setOnClickListener(listener);
    }

    public void setLabelLetterSpacing(float spacing) {
        label.setLetterSpacing(spacing);
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
        label.setText(labelText);
    }

    /**
     * All spacing derives from one value of 3dp converted to pixels. For example, if that gives
     * 6px, the bottom padding is 12px, the container's bottom margin is 6px, and the elevation is
     * 6/2 = 3. An odd value such as 7 also gives 3, because of integer division.
     */
    public void setSolidColor(int color) {

        int padding = ViewUtils.dpToPx(this, 3.0F);
        ViewGroup mainContainer = findViewById(IdResources.mainContainer);
        mainContainer.setPadding(padding, 0, padding, padding * 2);
        // With clipping off, the container's elevation shadow can draw into the padding instead of
        // being cut off.
        mainContainer.setClipToPadding(false);

        // The cast requires the container's parent to be a RelativeLayout. Any other parent type
        // makes this throw a ClassCastException.
        RelativeLayout.LayoutParams params = (LayoutParams) container.getLayoutParams();
        params.bottomMargin = padding;
        container.setLayoutParams(params);
        ViewCompat.setElevation(container, padding / 2);
        ViewBackgroundUtils.setBackground(container,
                ColorDrawables.createSolid(getContext(), color));
        label.setTextColor(Color.WHITE);
        label.setTypeface(ResourcesCompat.getFont(getContext(), FontResources.solidLabelFont));
        setLabelLetterSpacing(0.1f);
        makeLabelAllCaps();
    }
}
