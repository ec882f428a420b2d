/*
 * Shows each privacy policy from the activity-scoped PrivacyViewModel's current status as a cell
 * with a title, an HTML body and an accept switch, and records each switch position under the
 * policy's identifier. On save, those positions go to the view model only once every required
 * policy is accepted. onCreateView inflates a nested or standalone layout, and only the standalone
 * one wires save and cancel buttons. Policies are read once, synchronously, from the status value
 * when the view is built, so that value must already carry a privacy exception with its policies.
 */
package com.jalvivel.core.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.snackbar.Snackbar;
import com.jalvivel.core.PrivacyStatus;
import com.jalvivel.core.PrivacyViewModel;
import com.jalvivel.core.R;
import com.jalvivel.core.model.PolicyText;
import com.jalvivel.core.widget.SnackbarUtil;

import java.util.List;

import androidx.collection.LongSparseArray;

/**
 * A {@link androidx.fragment.app.Fragment} that lists the privacy policies and lets the user accept them.
 */
public class AcceptPrivacyFragment extends Fragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Starts empty; populatePolicies fills one false entry per policy identifier, and
     * onCheckedChanged then overwrites entries as switches move.
     */
    private LongSparseArray<Boolean> acceptStates = new LongSparseArray<Boolean>(); // Key is identifier of each policy

    private ViewGroup container;
    private ProgressBar progressBar;
    private View saveButton;
    private View cancelButton;
    private List<PolicyText> policies;

    private PrivacyViewModel viewModel;

    /*
     * Displays policies
     */
    private void populatePolicies(List<PolicyText> policies) {
        this.policies = policies;

        // Init states
        for (PolicyText policy : policies) {
            // Every rebuild of the view resets all policies to unaccepted, even if switches were
            // on before.
            acceptStates.put(policy.getIdentifier(), false);
        }

        // Hide progressbar
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        // Clearing first keeps a repeated call from stacking duplicate cells.
        container.removeAllViews();
        LayoutInflater inflater = getActivity().getLayoutInflater();
        for (PolicyText policy : policies) {
            View cell = inflater.inflate(R.layout.privacy_cell, container, false);

            final TextView title = (TextView) cell.findViewById(R.id.privacyTitleText);
            SwitchCompat accept = (SwitchCompat) cell.findViewById(R.id.privacyAcceptSwitch);
            WebView text = (WebView) cell.findViewById(R.id.privacyTextWebView);

            title.setText(policy.getTitlePartTitle());

            // Loading with the service base URL lets relative links and images inside the policy
            // HTML resolve against that address.
            text.loadDataWithBaseURL(getResources().getString(R.string.orchard_base_service_url), policy.getBodyPartText(), "text/html", "UTF-8", null);

            // The tag carries the identifier to onCheckedChanged, which casts it back to Long to
            // key the state map.
            accept.setTag(policy.getIdentifier());
            // This runs before the listener is attached, so setting the initial state does not
            // fire onCheckedChanged.
            accept.setChecked(acceptStates.get(policy.getIdentifier()));

            String acceptString = getString(R.string.privacy_accept);
            if (policy.getPolicyTextInfoPartUserHaveToAccept()) {
                acceptString += " *" + getString(R.string.required);
            }
            accept.setText(acceptString);

            accept.setOnCheckedChangeListener(this);
            container.addView(cell);
        }
    }

    /**
     * Returns false at the first required policy whose stored state is not true; returns true if
     * policies is null or none are required. For example, two policies where only the required one
     * is off gives false.
     */
    public boolean allRequiredAccepted() {
        if (policies != null) {
            for (int i = 0; i < policies.size(); i++) {
                PolicyText p = policies.get(i);
                if (p.getPolicyTextInfoPartUserHaveToAccept()) {
                    // The false default covers an identifier with no entry in the map.
                    boolean accepted = acceptStates.get(p.getIdentifier(), false);
                    if (!accepted) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Long identifier = (Long) buttonView.getTag();
        acceptStates.put(identifier, isChecked);
    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            viewModel.cancelPrivacy();
        } else if (v == saveButton) {
            if (allRequiredAccepted()) {
                viewModel.acceptPrivacies(getActivity(), acceptStates);
            } else {
                // The snackbar is anchored on the policy container's parent view.
                SnackbarUtil.make((View) container.getParent(), R.string.error_accept_all_required_privacies, Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Being nested in another fragment selects the embedded layout, where no buttons are
        // looked up, so saveButton and cancelButton stay null and onClick matches neither.
        boolean embedded = getParentFragment() != null;
        View container_view = inflater.inflate(embedded ? R.layout.fragment_privacy_embedded_accept_list : R.layout.fragment_privacy_accept_list, container, false);

        this.container = (ViewGroup) container_view.findViewById(R.id.privacyContainer);
        this.progressBar = (ProgressBar) container_view.findViewById(android.R.id.progress);
        if (!embedded) {
            this.saveButton = container_view.findViewById(R.id.saveButton);
            saveButton.setOnClickListener(this);
            this.cancelButton = container_view.findViewById(R.id.cancelButton);
            cancelButton.setOnClickListener(this);
        }

        // Scoping to the activity shares one view model instance with every component requesting
        // it from the same activity.
        viewModel = ViewModelProviders.of(getActivity())
                .get(PrivacyViewModel.class);

        PrivacyStatus ps = viewModel.getPrivacyStatus()
                .getValue();

        populatePolicies(ps.getPrivacyException()
                .getPolicies());

        return container_view;
    }

}
