/*
 * Inflates two booking layouts through DataBindingUtil in an AppCompat-themed context and checks
 * the generated bindings. Each root is the scroll_view, has a null tag, is not attached to the
 * container and holds the inner views looked up. It also checks the nation field's completion
 * threshold and that the lifecycle owner set on a binding is the same instance read back.
 */
package it.vda.turismo.vdaevents.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import it.vda.turismo.vdaevents.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingInflateTest {

    @Test
    public void inflatingTheBookingLayoutsGivesTheirBindingsWithTheRootAndItsViews() {
        // The AppCompat theme is wrapped around the application so AppCompat widgets in the
        // layouts can inflate.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light);
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout container = new FrameLayout(context);

        // attachToParent is false, so the container only supplies layout params and stays empty,
        // as the last check confirms.
        FragmentBookingPersonalDataBinding personal =
                DataBindingUtil.inflate(inflater, R.layout.fragment_booking_personal_data, container, false);
        assertEquals(R.id.scroll_view, personal.getRoot().getId());
        assertNull(personal.getRoot().getTag());
        assertNull(personal.getRoot().getParent());
        assertNotNull(personal.getRoot().findViewById(R.id.ed_name));
        assertNotNull(personal.getRoot().findViewById(R.id.tv_mail));
        AppCompatAutoCompleteTextView nation = personal.getRoot().findViewById(R.id.auto_tv_nazione);
        // A threshold of 1 means suggestions start after a single typed character.
        assertEquals(1, nation.getThreshold());
        // A lambda is enough for LifecycleOwner here because the test only checks that the same
        // instance is stored and returned.
        LifecycleOwner owner = () -> null;
        personal.setLifecycleOwner(owner);
        assertSame(owner, personal.getLifecycleOwner());

        FragmentBookingPeopleNoteBinding note =
                DataBindingUtil.inflate(inflater, R.layout.fragment_booking_people_note, container, false);
        assertEquals(R.id.scroll_view, note.getRoot().getId());
        assertNull(note.getRoot().getTag());
        // Neither inflation added its root to the container.
        assertEquals(0, container.getChildCount());
    }
}
