/*
 * Watches a group of text fields and, on every text change in any of them, tells a listener
 * whether all fields hold non-blank text. The constructor attaches one watcher per field.
 * onTextChanged calls the listener without a null check, so setOnCompleteListener must be called
 * before any text changes.
 */
package com.jalnovio.us.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

public class FormCompletionWatcher {
    private TextView[] fields;

    public FormCompletionWatcher(TextView... tvs) {
        fields = tvs;
        addWatchers();
    }

    private void addWatchers() {
        for (TextView tv : fields) {
            tv.addTextChangedListener(new FieldWatcher());
        }
    }

    private boolean allFilled() {
        for (TextView tv : fields) {
            // Because of trim, whitespace-only text counts as empty; with no fields at all the
            // loop is skipped and the result is true.
            if (TextUtils.isEmpty(tv.getText().toString().trim())) return false;
        }
        return true;
    }

    public CompleteListener listener;

    public void setOnCompleteListener(CompleteListener l) {
        this.listener = l;
    }

    public interface CompleteListener {
        void isComplete(boolean complete);
    }

    private class FieldWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            listener.isComplete(allFilled());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
