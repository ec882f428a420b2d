/*
 * Hosts a two-step booking flow. On first creation it shows the personal-data fragment, with the
 * intent extras as its arguments. goToNumberPeopleFragment swaps in the people/note fragment on
 * the back stack, and back and up pop that stack before leaving the activity. A progress overlay,
 * added over the content root, is toggled by isProgressSignalerVisible. As the BookingSendListener
 * it reports the send result: success disables the next button, shows a snackbar, and after its
 * duration marks the booking completed and finishes. Failure maps the response's ErrorType to a
 * message shown in a dialog that offers to dial a phone number.
 */
package it.vda.turismo.vdaevents.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewKt;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.jalvivel.core.AuthError;
import com.jalvivel.core.app.LoginAndPrivacyActivity;
import com.jalvivel.core.widget.SnackbarUtil;

import it.vda.turismo.vdaevents.R;
import it.vda.turismo.vdaevents.fragment.BookingPeopleNoteFragment;
import it.vda.turismo.vdaevents.fragment.BookingPersonalDataFragment;
import it.vda.turismo.vdaevents.utility.BookingSendListener;
import it.vda.turismo.vdaevents.utility.EventsLifecycle;

public final class BookingActivity extends LoginAndPrivacyActivity implements BookingSendListener {

    /**
     * Created with the activity on the main thread; used to delay finish() until the success
     * snackbar has had its time on screen.
     */
    private final Handler mHandler = new Handler();
    private View progressLayout;
    /**
     * True only between onStart and onStop; onSendFailed reads it so no dialog is shown while the
     * activity is stopped.
     */
    private boolean active;
    /*
     * Standard lifecycle event
     */

    @Override
    protected void onStart() {
        super.onStart();
        active = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        active = false;
    }

    @Override
    public void changeContentVisibility(boolean isContentVisible) {

    }

    @Override
    public void onCreate(final Bundle savedInstanceState, int layout) {
        super.onCreate(savedInstanceState, layout);
        final boolean hasDrawer = true;
        inflateMainView(R.layout.activity_prenotazioni, hasDrawer);

        // Inflated with no parent and added after the main view, so it ends up as the last child
        // of the content root.
        progressLayout = getLayoutInflater().inflate(R.layout.progress_overlay, null);
        ViewGroup rootView = findViewById(android.R.id.content);
        rootView.addView(progressLayout);

        // On recreation the fragment manager restores the current fragment itself, so adding one
        // here again would duplicate it.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            BookingPersonalDataFragment personalFragment = new BookingPersonalDataFragment();
            personalFragment.setArguments(getIntent().getExtras());
            ft.replace(R.id.fragment_container, personalFragment);
            ft.commit();
        }
    }

    @Override
    public void onSendSuccesfull() {
        // The overlay is hidden first on both the success and failure paths.
        isProgressSignalerVisible(false);

        Button nextButton = findViewById(R.id.btn_next);
        // Disabling next keeps the booking from being sent again during the delay before the
        // activity closes.
        nextButton.setEnabled(false);

        Snackbar snack = SnackbarUtil.createSnackbar(mCoordinator, getString(R.string.txt_new_prenotaz_success), 3000);
        // The delay equals the snackbar's own duration, so the activity closes when the message
        // would end; e.g. a 3000 ms snackbar finishes it about 3 seconds later.
        int duration = snack.getDuration();
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                EventsLifecycle.INSTANCE.setBookingCompleted(true);
                finish();
            }

        }, duration);
        snack.show();
    }

    @Override
    public void onSendFailed(AuthError authError) {
        isProgressSignalerVisible(false);

        // A null authError, a null JSON body or a missing ErrorType all leave errorTypeValue null,
        // which selects the generic message.
        JsonObject errorTypeJson = (authError != null) ? authError.getJsonResponse() : null;
        String errorTypeValue = null;
        if ((errorTypeJson != null) && errorTypeJson.has("ErrorType")) {
            errorTypeValue = errorTypeJson.get("ErrorType").getAsString();
        }

        String messageText;
        if (errorTypeValue != null) {
            // For example "9002" selects the adults-places message and "9003" the kids-places
            // message; any other code gets the generic text.
            switch (errorTypeValue) {
                case "9002":
                    // Adults number limit reached.
                    messageText = getString(R.string.txt_new_prenotaz_failed_adults_places);
                    break;
                case "9003":
                    // Kids number limit reached.
                    messageText = getString(R.string.txt_new_prenotaz_failed_kids_places);
                    break;
                default:
                    // Generic error.
                    messageText = getString(R.string.txt_new_prenotaz_failed_generic);
                    break;
            }
        } else {
            messageText = getString(R.string.txt_new_prenotaz_failed_generic);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(messageText);
        builder.setCancelable(true);
        // ACTION_DIAL opens the dialer with the configured number filled in; it does not place the
        // call itself.
        builder.setPositiveButton(getString(R.string.txt_dialog_call), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_DIAL);
                i.setData(Uri.parse("tel:" + getString(R.string.txt_callnumber_prenotaz)));
                startActivity(i);
            }

        });

        // If the activity is stopped when the failure arrives, the dialog is built but never
        // shown.
        if (active) {
        	builder.show();
        }

    }

    @Override
    public boolean onUpNavigationButtonSelected() {
        FragmentManager fm = getSupportFragmentManager();
        // An empty back stack means the personal-data step is showing, so default up handling
        // applies; otherwise popping returns to that step.
        if (fm.getBackStackEntryCount() == 0) {
            return super.onUpNavigationButtonSelected();
        } else {
            getSupportFragmentManager().popBackStack();
            return true;
        }
    }

    @Override
    public void onBackPressed() {

        FragmentManager fm = getSupportFragmentManager();
        // Same rule as up navigation: from the people/note step, back returns to personal data
        // rather than leaving.
        if (fm.getBackStackEntryCount() == 0) {
            super.onBackPressed();
        } else {
            getSupportFragmentManager().popBackStack();
        }

    }

    public void isProgressSignalerVisible(boolean isVisible) {

    	// progressLayout is only set in onCreate, so calls made before that do nothing.
    	if (progressLayout != null) {
    		// setGone(true) hides the overlay (GONE) and false makes it VISIBLE, hence the
    		// negation.
    		ViewKt.setGone(progressLayout, !isVisible);
    	}
    }

    public void goToNumberPeopleFragment() {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, new BookingPeopleNoteFragment());
        // Adding this step to the back stack is what lets back and up return to the personal-data
        // fragment.
        ft.addToBackStack("backstack");
        ft.commit();
    }

}
