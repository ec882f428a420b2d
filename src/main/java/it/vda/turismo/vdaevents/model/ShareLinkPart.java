/*
 * A Realm-stored share payload of link, text and image strings, with accessors generated by
 * Lombok. It implements the core ShareLinkPart interface, which has the same simple name, so that
 * interface is written fully qualified.
 */
package it.vda.turismo.vdaevents.model;

import androidx.annotation.NonNull;

import com.jalvivel.core.model.RecordWithFilter;

import io.realm.RealmObject;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.jetbrains.annotations.NotNull;

@Getter
@Setter
@NoArgsConstructor
public class ShareLinkPart extends RealmObject implements com.jalvivel.core.model.ShareLinkPart, RecordWithFilter {
    private String sharedLink;
    private String sharedText;
    private String sharedImage;

    @Override
    public boolean isShareValid() {
        // Validity is decided entirely by the interface's default body, given this object; nothing
        // in this class checks the three fields.
        return com.jalvivel.core.model.ShareLinkPart.DefaultImpls.isShareValid(this);
    }

    @Override
    public boolean recordContains(@NonNull String searchFilter, @NotNull String[] columns) {
        return RecordWithFilter.DefaultImpls.recordContains(this, searchFilter, columns);
    }
}
