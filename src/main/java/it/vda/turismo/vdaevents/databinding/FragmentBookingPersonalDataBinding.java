package it.vda.turismo.vdaevents.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import it.vda.turismo.vdaevents.R;
import it.vda.turismo.vdaevents.viewmodel.PrenotazioneViewModel;

/**
 * Binding of layout/fragment_booking_personal_data, written by hand the way the data-binding
 * compiler would generate it (the compiler is not run in this build). DataBinderMapperImpl makes
 * it for a root tagged "layout/fragment_booking_personal_data_0". The layout variable viewModel
 * is bound two-way to the name, surname and mobile fields; the fragment fills the other views.
 */
public class FragmentBookingPersonalDataBinding extends ViewDataBinding {

    public final EditText edName;
    public final EditText edSurname;
    public final EditText edCell;
    private PrenotazioneViewModel mViewModel;

    public FragmentBookingPersonalDataBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
        // The layout tag only tells the mapper which layout this is; binding clears it.
        root.setTag(null);
        edName = root.findViewById(R.id.ed_name);
        edSurname = root.findViewById(R.id.ed_surname);
        edCell = root.findViewById(R.id.ed_cell);
        TextBinding.watch(edName, () -> mViewModel == null ? null : mViewModel.getNome());
        TextBinding.watch(edSurname, () -> mViewModel == null ? null : mViewModel.getCognome());
        TextBinding.watch(edCell, () -> mViewModel == null ? null : mViewModel.getCellulare());
    }

    public PrenotazioneViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(PrenotazioneViewModel viewModel) {
        mViewModel = viewModel;
        TextBinding.show(edName, viewModel.getNome(), getLifecycleOwner());
        TextBinding.show(edSurname, viewModel.getCognome(), getLifecycleOwner());
        TextBinding.show(edCell, viewModel.getCellulare(), getLifecycleOwner());
    }
}
