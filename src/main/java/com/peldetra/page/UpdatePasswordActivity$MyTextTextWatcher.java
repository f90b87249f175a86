/*
 * Enables the password form's submit button only when all three fields hold at least six
 * characters. Each instance updates the flag for its fieldIndex (1 old, 2 new, 3 confirm) on every
 * text change, then recomputes the button state from all three flags.
 */
package com.peldetra.page;

import android.text.Editable;
import android.text.TextWatcher;

public class UpdatePasswordActivity$MyTextTextWatcher implements TextWatcher
{
    final UpdatePasswordActivity activity;

    private final int fieldIndex;
    public UpdatePasswordActivity$MyTextTextWatcher(UpdatePasswordActivity activity, int fieldIndex){
        this.activity = activity;
        this.fieldIndex = fieldIndex;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(fieldIndex == 1){
            // length > 5 means six or more characters; for example, five characters leave the flag
            // false.
            activity.oldValid = s.length() > 5;
        } else if(fieldIndex == 2){
            activity.newValid = s.length() > 5;
        } else if(fieldIndex == 3){
            activity.confirmValid = s.length() > 5;
        }
        UpdatePasswordActivity.getSubmitButton(activity).setEnabled(activity.oldValid && activity.newValid && activity.confirmValid);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
