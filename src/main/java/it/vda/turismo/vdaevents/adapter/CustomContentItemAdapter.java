package it.vda.turismo.vdaevents.adapter;

import android.content.Context;

import com.jalvivel.core.widget.ContentItemAdapter;

/**
 * Content item adapter that remembers the selected row, which tablet lists highlight. Written in
 * Java so Kotlin callers may read it as the property selectedPosition and also call
 * setSelectedPosition / getSelectedPosition by name.
 */
public class CustomContentItemAdapter extends ContentItemAdapter {

    private int selectedPosition = 0;

    public CustomContentItemAdapter(Context context, int layout, Class<?> classClass) {
        super(context, layout, classClass);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
