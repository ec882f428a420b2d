/*
 * Lists excursion categories and, when one is picked, opens CustomEventActivity through an intent
 * carrying four component modules. These are a themed activity module titled with the category
 * name, a PushRecipient data module loading Evento items for the category's Vit value, a map-less
 * list module using EventsGridAdapter, and a detail module. Tablet layout choices come from a
 * lazily read boolean resource, which in onCreate also hides the toolbar title and sets a header
 * background. Before navigating it clears the stored excursion filter preferences.
 */
package it.vda.turismo.vdaevents.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;

import com.jalvivel.core.AuthError;
import com.jalvivel.core.app.ContentItemListMapActivity;
import com.jalvivel.core.component.base.ComponentModule;
import com.jalvivel.core.component.base.IntentBuilders;
import com.jalvivel.core.component.base.ActivityIntentBuilder;
import com.jalvivel.core.component.module.ThemableComponentModule;
import com.jalvivel.core.component.module.DetailComponentModule;
import com.jalvivel.core.component.module.ListMapComponentModule;
import com.jalvivel.core.component.module.PushRecipient;
import com.jalvivel.core.data.DataModel;
import com.jalvivel.core.model.ContentItem;

import it.vda.turismo.vdaevents.R;
import it.vda.turismo.vdaevents.adapter.EventsGridAdapter;
import it.vda.turismo.vdaevents.fragment.EventGridModelFragment;
import it.vda.turismo.vdaevents.model.Evento;
import it.vda.turismo.vdaevents.model.TermPart;
import it.vda.turismo.vdaevents.utility.ToolbarStyler;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Activity displaying the list of excursions.
 */
public final class EscursioniListActivity extends ContentItemListMapActivity {

    /**
     * Resources cannot be read in the constructor, before the activity has its context, so the
     * flag is read on the first isForTablet call and cached.
     */
    private final Lazy<Boolean> isForTabletLazy;

    @Override
    public void onCreate(Bundle savedInstanceState, int layout) {
        super.onCreate(savedInstanceState, layout);

        // The toolbar title and header background change only on tablets; phones keep the
        // inherited toolbar.
        if (isForTablet()) {
        	if (getSupportActionBar() != null)
        		getSupportActionBar().setDisplayShowTitleEnabled(false);
			ToolbarStyler.INSTANCE.setHeaderBackground(this, mToolbar, R.drawable.ic_header_dim);
        }

	}

	@Override
	public void onDataLoadFailed(AuthError error, DataModel connection) {
		
	}


    public EscursioniListActivity() {
        isForTabletLazy = LazyKt.lazy(() -> getResources().getBoolean(R.bool.is_tablet));
    }

    @Override
    public void onShowContentItemDetails(Object sender, ContentItem contentItem) {
        DetailComponentModule detailBuilder = new DetailComponentModule(this);
        detailBuilder.contentLayout(R.layout.fragment_detail_event_custom);
        ListMapComponentModule listBuilder = new ListMapComponentModule(this);
        listBuilder.showMap(false);
        listBuilder.listAdapterClass(EventsGridAdapter.class);
        listBuilder.listCellLayout(R.layout.cell_event_category);
        listBuilder.label("Categoria escursioni");
        // Only a TermPart sender adds Name and Vit to the list bundle, with null values stored as
        // empty strings.
        if (sender instanceof TermPart) {
            Bundle bundle = listBuilder.bundle();
            TermPart termPart = (TermPart) sender;
            String name = termPart.getName();
            bundle.putString("Name", name == null ? "" : name);
            String vitValue = termPart.getVitValue();
            bundle.putString("Vit", vitValue == null ? "" : vitValue);
        }

        listBuilder.listFragmentClass(EventGridModelFragment.class);
        {
            // Tablets get a side-by-side list/detail content layout and a horizontal list root;
            // phones only swap the detail root layout.
            if (isForTablet()) {
                detailBuilder.rootLayout(R.layout.fragment_detail_coordinator_custom_scroll);
                listBuilder.contentLayout(R.layout.activity_content_items_list_detail);
                listBuilder.listRootLayout(R.layout.fragment_content_items_selection_list_horizontal_custom);

            } else {

                detailBuilder.rootLayout(R.layout.fragment_detail_coordinator_event);
            }
        }

        listBuilder.detailModule(detailBuilder);
        // Removing the two excursion filter keys and clearing argBoolFilterIcon makes the next
        // screen start unfiltered; apply() writes the change asynchronously.
        SharedPreferences pref = getSharedPreferences("PreferencesFilter", MODE_PRIVATE);
	    SharedPreferences.Editor editor = pref.edit();
	    
	    editor.remove("argIdComuneExcurion");
	    
	    editor.remove("argVitComuneExcurion");
        editor.putBoolean("argBoolFilterIcon", false);
        editor.apply();
        ActivityIntentBuilder navigator = IntentBuilders.create();
        navigator.from(this);
        navigator.to(CustomEventActivity.class);
        // Fixed order passed to the navigator: activity module, data module, list module, detail
        // module.
        ComponentModule[] modules = new ComponentModule[4];
        ThemableComponentModule activityModule = new ThemableComponentModule();
        // contentItem is cast to TermPart here and below; any other item type throws
        // ClassCastException before navigation.
        String title = ((TermPart)contentItem).getName();

        activityModule.title(title);
	    activityModule.upIntent(getIntent());
        modules[0] = activityModule;
	    PushRecipient dataModule = new PushRecipient();
        dataModule.pageSize(-1);
        // Sends kids=0, ric=1 and cat set to the category's Vit value; String.valueOf turns a null
        // Vit into the text "null", unlike the empty string used in the bundle above.
        dataModule.extraParameters(MapsKt.mapOf(new Pair<>("kids", "0"),
                new Pair<>("cat", String.valueOf(((TermPart)contentItem).getVitValue())),
                new Pair<>("ric", "1")));
        dataModule.dataClass(Evento.class);
	    Resources resources = getResources();
	    dataModule.displayPath(resources.getString(R.string.display_path_vit));
        modules[1] = dataModule;
        modules[2] = listBuilder;
        modules[3] = detailBuilder;
        navigator.put(modules);
        Intent intent = navigator.build();
        // The extras carry the section title, an excursion flag and the enum name "EXCURSION" for
        // the destination to read.
        intent.putExtra("titleSection", ((TermPart)contentItem).getName());
        intent.putExtra("argIsEscurs", true);
        intent.putExtra("argeventSection", EventSection.EXCURSION.name());
        startActivity(intent);
    }

    private final boolean isForTablet() {
        return isForTabletLazy.getValue();
    }
}
