/*
 * Maps the two booking fragment layouts to their generated binding classes. A static lookup turns
 * a layout resource id into a small internal constant. The view's tag is checked against the
 * expected layout tag, and the matching binding is built. collectDependencies adds the data
 * binding library's base adapters mapper. Unknown layouts give null, and the multi-view overload
 * only checks a tag before returning null.
 */
package it.vda.turismo.vdaevents;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import it.vda.turismo.vdaevents.databinding.FragmentBookingPeopleNoteBinding;
import it.vda.turismo.vdaevents.databinding.FragmentBookingPersonalDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTBOOKINGPEOPLENOTE = 1;

  private static final int LAYOUT_FRAGMENTBOOKINGPERSONALDATA = 2;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the internal constants start at 1 and a
   * result of 0 means "not one of these layouts".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_booking_people_note, LAYOUT_FRAGMENTBOOKINGPEOPLENOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_booking_personal_data, LAYOUT_FRAGMENTBOOKINGPERSONALDATA);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Any layout id not in the lookup reads as 0 here and falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag throws, instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTBOOKINGPEOPLENOTE: {
          // The tag must match this exact string; a known layout with any other tag throws
          // IllegalArgumentException and builds no binding.
          if("layout/fragment_booking_people_note_0".equals(tag)) {
            return new FragmentBookingPeopleNoteBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_booking_people_note is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOKINGPERSONALDATA: {
          if("layout/fragment_booking_personal_data_0".equals(tag)) {
            return new FragmentBookingPersonalDataBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_booking_personal_data is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup is consulted.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and the method returns null whether or not the check
      // passes.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
