/*
 * An EditText that limits how many digits may follow the last decimal point and tidies stray
 * points. A text watcher removes the last character once the fraction grows too long and puts "0"
 * in front of a leading point. A focus listener removes a trailing point when focus leaves. Every
 * constructor attaches both listeners through initListeners, and the watcher reads the limit on
 * each change, so setDecimalPlaces applies from the next edit.
 */
package com.dornenex.distribution.withdraw;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

public class DrEditText extends AppCompatEditText {

    // Stored as the number of decimal places plus two
    public int decimalPlaces = 4;

    public DrEditText(Context context) {
        super(context);
        initListeners();
    }

    public DrEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public DrEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListeners();
    }

    public final void initListeners() {
        addTextChangedListener(new TextWatcher() {
            public boolean overLimit;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Counts the point and every character after it. With setDecimalPlaces(2) the
                    // stored limit is 4, so "1.234" gives 5 - 1 = 4 and is over the limit, while
                    // "1.23" gives 3 and passes.
                    overLimit = (s.length() - s.toString().lastIndexOf(".") >= decimalPlaces);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                if (overLimit) {
                    // setText runs this watcher again; the re-entered pass sees the shorter text
                    // within the limit, so only one character is trimmed.
                    setText(
                            s.toString().substring(
                                    0, s.toString().length() - 1
                            )
                    );
                    setSelection(getText().length());
                }
                // A leading point, as in ".5", becomes "0.5", and the cursor is moved back to the
                // end after the replacement.
                if (s.toString().startsWith(".")) {
                    setText("0" + s);
                    setSelection(getText().length());
                }
            }
        });

        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText et = (EditText) v;
                if (
                        !hasFocus &&
                                et.getText() != null &&
                                et.getText().toString().endsWith(".")
                ) {
                    // Losing focus on "12." leaves "12".
                    setText(et.getText().subSequence(0, et.getText().length() - 1));
                    setSelection(getText().length());
                }
            }
        });
    }

    public int getDecimalPlaces() {
        return decimalPlaces - 2;
    }

    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces +2;
    }
}
