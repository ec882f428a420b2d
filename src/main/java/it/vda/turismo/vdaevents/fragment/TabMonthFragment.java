/*
 * Shows a tab layout of months and preselects the current month once the tabs exist. onViewCreated
 * registers this fragment as the tab listener, writes the data module's content into a fresh
 * Bundle, disables the module, adds a one-shot layout listener for the preselection, then
 * refreshes the data connection model.
 */
package it.vda.turismo.vdaevents.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import com.jalvivel.core.app.TermsFragment;
import com.jalvivel.core.data.DataConnectionModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public final class TabMonthFragment extends TermsFragment {

    public TabMonthFragment() {
        super();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        getTabLayout().addOnTabSelectedListener(this);

        Bundle args = new Bundle();
        getDataModule().writeContent(requireContext(), args);
        getDataModule().setEnabled(false);

        // Preselect the tab of the current month once the tabs are laid out
        final int month = Integer.parseInt(new SimpleDateFormat("MM", Locale.getDefault()).format(new Date()));
        getTabLayout().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Tabs may not exist at the first layout pass, so the listener keeps firing until
                // at least one tab is present, then removes itself so selection runs only once.
                if (getTabLayout().getTabCount() > 0) {
                    getTabLayout().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Tab indices start at zero while the parsed month runs from 1 to 12, so March
                    // ("03" parsed to 3) selects tab 2.
                    getTabLayout().getTabAt(month-1).select();
                }
            }
        });
        getDataConnectionModel().refresh();
    }

    private HashMap cache;


    public void clearCache() {
        HashMap cache = this.cache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }
}
