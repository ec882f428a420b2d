package it.vda.turismo.vdaevents.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/fragment_booking_people_note, written by hand the way the data-binding
 * compiler would generate it (the compiler is not run in this build). DataBinderMapperImpl makes
 * it for a root tagged "layout/fragment_booking_people_note_0". The fragment reaches its views by
 * id, so the binding holds only the root. The layout variable prenotazioniVM (the booking view
 * model) comes with that view model.
 */
public class FragmentBookingPeopleNoteBinding extends ViewDataBinding {

    public FragmentBookingPeopleNoteBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
        // The layout tag only tells the mapper which layout this is; binding clears it.
        root.setTag(null);
    }
}
