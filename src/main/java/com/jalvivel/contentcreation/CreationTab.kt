package com.jalvivel.contentcreation

import android.content.Context
import androidx.annotation.StringRes
import java.io.Serializable

/**
 * A tab of a content-creation form, titled [title]. The tabs travel in the screen's intent, so
 * they keep only resource ids, names and class names.
 */
sealed class CreationTab(@StringRes val title: Int) : Serializable {

    /**
     * A tab shown by a fragment the activity makes ([ContentCreationActivity.createFragmentForTab]).
     * With a field, the framework's own fragment edits the content's answers to policies: the
     * field [fieldName] on the server, read from the model's property [propertyName].
     */
    open class TabInfo(@StringRes title: Int, val fieldName: String? = null, val propertyName: String? = null) : CreationTab(title) {

        /** The policy answers tab of field [fieldName] (the context is the caller's; nothing of it is kept). */
        constructor(@Suppress("UNUSED_PARAMETER") context: Context, @StringRes title: Int, fieldName: String, propertyName: String) :
            this(title, fieldName, propertyName)
    }

    /** A tab whose fragment the activity makes from [info]. */
    class FragmentTab(val info: TabInfo) : CreationTab(info.title)

    /**
     * A field of the content: [fieldName] on the server, the model's property [propertyName], of
     * kind [type] ([TYPE_TERMS]), which must have a value when [required]. Built with [fields]
     * instead, it is the tab that lists those fields.
     */
    class Field private constructor(
        @StringRes title: Int,
        val fieldName: String?,
        val propertyName: String?,
        val type: Int,
        val required: Boolean,
        val fields: List<Field>
    ) : CreationTab(title) {

        constructor(@StringRes label: Int, fieldName: String, propertyName: String, type: Int, required: Boolean) :
            this(label, fieldName, propertyName, type, required, emptyList())

        constructor(@StringRes title: Int, fields: List<Field>) : this(title, null, null, 0, false, ArrayList(fields))

        companion object {
            /** Terms of a taxonomy, any number of them, chosen among those of the field. */
            const val TYPE_TERMS = 4
        }
    }
}
