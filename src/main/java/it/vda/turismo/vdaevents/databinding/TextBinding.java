package it.vda.turismo.vdaevents.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * The two-way text binding (android:text="@={...}") of the hand-written binding classes: the
 * view shows the value, and what is typed goes back into it.
 */
final class TextBinding {

    /** The value a view is bound to at the moment (null while no view model is set). */
    interface Target {
        MutableLiveData<String> get();
    }

    private TextBinding() {
    }

    /** Writes each change of the view's text into the target's value. */
    static void watch(TextView view, final Target target) {
        view.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                MutableLiveData<String> data = target.get();
                if (data != null && !s.toString().equals(data.getValue())) {
                    data.setValue(s.toString());
                }
            }
        });
    }

    /** Shows the value in the view, following its changes while the owner is started. */
    static void show(final TextView view, LiveData<String> data, LifecycleOwner owner) {
        if (owner != null) {
            data.observe(owner, value -> setText(view, value));
        } else {
            setText(view, data.getValue());
        }
    }

    private static void setText(TextView view, String value) {
        String text = value == null ? "" : value;
        if (!text.contentEquals(view.getText())) {
            view.setText(text);
        }
    }
}
