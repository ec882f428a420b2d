/*
 * Inflates the profile welcome layout and plugs into the content creation flow as a ViewToJson
 * step that carries no data. deserializeData returns a fresh empty Object regardless of the saved
 * data. fillParameters adds nothing to the JSON parameters and reports success. validateData
 * always accepts. As a result, this step never blocks or alters the created content.
 */
package it.vda.turismo.vdaevents.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalvivel.contentcreation.ContentCreationActivity;
import com.jalvivel.contentcreation.ContentCreationInfo;
import com.jalvivel.contentcreation.ViewToJson;

import it.vda.turismo.vdaevents.R;

import java.util.HashMap;

public final class ProfileWelcomeFragment extends Fragment implements ViewToJson {
    private HashMap cachedViews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_profile_welcome, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCachedViews();
    }

    @Override
    public Object deserializeData(ContentCreationActivity activity, ContentCreationInfo.CreationInfo creationInfo, Gson gson, String savedData) {
        // savedData is ignored, so no previous input is restored for this step.
        return new Object();
    }

    @Override
    public boolean fillParameters(ContentCreationActivity activity, ContentCreationInfo.CreationInfo creationInfo, Object data, JsonObject parameters) {
        return true;
    }

    @Override
    public boolean validateData(ContentCreationActivity activity, ContentCreationInfo.CreationInfo creationInfo, Object data) {
        return true;
    }

    public void clearCachedViews() {
        HashMap hashMap = cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
