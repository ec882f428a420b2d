package it.vda.turismo.vdaevents.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/fragment_booking_personal_data, written by hand the way the data-binding
 * compiler would generate it (the compiler is not run in this build). DataBinderMapperImpl makes
 * it for a root tagged "layout/fragment_booking_personal_data_0". The fragment reaches its views
 * by id, so the binding holds only the root. The layout variable viewModel (PrenotazioneViewModel)
 * comes with that view model.
 */
public class FragmentBookingPersonalDataBinding extends ViewDataBinding {

    public FragmentBookingPersonalDataBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
        // The layout tag only tells the mapper which layout this is; binding clears it.
        root.setTag(null);
    }
}
