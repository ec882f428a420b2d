package it.vda.turismo.vdaevents.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import it.vda.turismo.vdaevents.R;
import it.vda.turismo.vdaevents.viewmodel.PrenotazioneViewModel;

/**
 * Binding of layout/fragment_booking_people_note, written by hand the way the data-binding
 * compiler would generate it (the compiler is not run in this build). DataBinderMapperImpl makes
 * it for a root tagged "layout/fragment_booking_people_note_0". The layout variable
 * prenotazioniVM is bound two-way to the ticket counts and the note.
 */
public class FragmentBookingPeopleNoteBinding extends ViewDataBinding {

    public final EditText edTicketsFull;
    public final EditText edTicketsReduced;
    public final EditText edTicketsResidents;
    public final EditText edNote;
    private PrenotazioneViewModel mPrenotazioniVM;

    public FragmentBookingPeopleNoteBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
        // The layout tag only tells the mapper which layout this is; binding clears it.
        root.setTag(null);
        edTicketsFull = root.findViewById(R.id.ed_tickets_full);
        edTicketsReduced = root.findViewById(R.id.ed_tickets_reduced);
        edTicketsResidents = root.findViewById(R.id.ed_tickets_residents);
        edNote = root.findViewById(R.id.ed_note);
        TextBinding.watch(edTicketsFull, () -> mPrenotazioniVM == null ? null : mPrenotazioniVM.getNumeroBiglietti());
        TextBinding.watch(edTicketsReduced, () -> mPrenotazioniVM == null ? null : mPrenotazioniVM.getNumeroBigliettiRid());
        TextBinding.watch(edTicketsResidents, () -> mPrenotazioniVM == null ? null : mPrenotazioniVM.getNumeroBigliettiResidenti());
        TextBinding.watch(edNote, () -> mPrenotazioniVM == null ? null : mPrenotazioniVM.getNote());
    }

    public PrenotazioneViewModel getPrenotazioniVM() {
        return mPrenotazioniVM;
    }

    public void setPrenotazioniVM(PrenotazioneViewModel prenotazioniVM) {
        mPrenotazioniVM = prenotazioniVM;
        TextBinding.show(edTicketsFull, prenotazioniVM.getNumeroBiglietti(), getLifecycleOwner());
        TextBinding.show(edTicketsReduced, prenotazioniVM.getNumeroBigliettiRid(), getLifecycleOwner());
        TextBinding.show(edTicketsResidents, prenotazioniVM.getNumeroBigliettiResidenti(), getLifecycleOwner());
        TextBinding.show(edNote, prenotazioniVM.getNote(), getLifecycleOwner());
    }
}
