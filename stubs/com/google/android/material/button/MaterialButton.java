/*
 * MaterialButton in Material extends AppCompatButton, but this stub extends Button directly and
 * has only the two-argument constructor.
 */
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for Material's MaterialButton.
 */
public class MaterialButton extends Button {
    public MaterialButton(Context context, AttributeSet attributes) {
        super(context, attributes);
    }
}
