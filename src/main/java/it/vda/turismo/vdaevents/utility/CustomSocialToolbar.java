/*
 * Toolbar that builds its contact entries from a MarkerProvider content item: up to four, in the
 * order phone, second phone, email and website, each added only when its value is non-empty. Every
 * entry is made through createSocialItem, which handles code 71 for the second phone itself and
 * leaves PHONE, EMAIL and WEB to the base SocialToolbar.
 */
package it.vda.turismo.vdaevents.utility;

import android.content.Context;
import android.util.AttributeSet;

import com.jalvivel.core.model.ContentItem;
import com.jalvivel.core.social.BasicSocialItem;
import com.jalvivel.core.social.SocialItem;
import com.jalvivel.core.widget.SocialToolbar;

import it.vda.turismo.vdaevents.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CustomSocialToolbar extends SocialToolbar {

    public CustomSocialToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }


    @Override
    protected SocialItem createSocialItem(int iconId, String value) {
        // A null value is rejected but an empty string is not, so the emptiness checks live in
        // createSocialItems.
        Intrinsics.checkNotNullParameter(value, "value");
        // 71 is the second phone number, which has its own label and icon
        if (iconId == 71) {
            return new BasicSocialItem(R.string.txt_telefono, R.drawable.ic_call_second, value);
        }
        // Every other code, including PHONE, EMAIL and WEB, is resolved by the base class.
        return super.createSocialItem(iconId, value);
    }

    @Override
    protected List<SocialItem> createSocialItems(ContentItem contentItem) {
        Intrinsics.checkNotNullParameter(contentItem, "contentItem");
        ArrayList arrayList = new ArrayList();
        // Content items that are not MarkerProviders skip every check and yield an empty list.
        if (contentItem instanceof MarkerProvider) {
            MarkerProvider markerProvider = (MarkerProvider) contentItem;
            CharSequence telefonoValue = markerProvider.getTelefonoValue();
            if (!(telefonoValue == null || telefonoValue.length() == 0)) {
                // The value is fetched again as a String for createSocialItem; the assertion
                // restates the null check just above.
                String telefonoValue2 = markerProvider.getTelefonoValue();
                Intrinsics.checkNotNull(telefonoValue2);
                arrayList.add(createSocialItem(PHONE, telefonoValue2));
            }
            CharSequence telefonoSecondValue = markerProvider.getTelefonoSecondValue();
            if (!(telefonoSecondValue == null || telefonoSecondValue.length() == 0)) {
                String telefonoSecondValue2 = markerProvider.getTelefonoSecondValue();
                Intrinsics.checkNotNull(telefonoSecondValue2);
                arrayList.add(createSocialItem(71, telefonoSecondValue2));
            }
            CharSequence eMailValue = markerProvider.getEMailValue();
            if (!(eMailValue == null || eMailValue.length() == 0)) {
                String eMailValue2 = markerProvider.getEMailValue();
                Intrinsics.checkNotNull(eMailValue2);
                arrayList.add(createSocialItem(EMAIL, eMailValue2));
            }
            CharSequence sitoWebValue = markerProvider.getSitoWebValue();
            if (!(sitoWebValue == null || sitoWebValue.length() == 0)) {
                String sitoWebValue2 = markerProvider.getSitoWebValue();
                Intrinsics.checkNotNull(sitoWebValue2);
                arrayList.add(createSocialItem(WEB, sitoWebValue2));
            }
        }
        // Example: a provider with a phone number and a website but an empty second phone and
        // email yields two items, PHONE then WEB.
        return arrayList;
    }
}
