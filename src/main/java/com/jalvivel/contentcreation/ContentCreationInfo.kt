/*
 * Holds what a content-creation screen needs and carries it through a Bundle: the form definition
 * and, for editing, the request that loads the item. writeContent stores both in one nested bundle
 * under the class's name, the definition as a Serializable and the recipient through its own
 * writeContent; readContent reverses that.
 */
package com.jalvivel.contentcreation

import android.content.Context
import android.os.Bundle
import com.jalvivel.core.component.base.ComponentModule
import com.jalvivel.core.component.module.PushRecipient

/**
 * The module of a content-creation screen: the [ContentDefinition] of the form and the request
 * that loads the content item it edits.
 */
class ContentCreationInfo(@Suppress("UNUSED_PARAMETER") context: Context) : ComponentModule {

    /** What one tab's fragment works on: its [tab]. */
    class CreationInfo(val tab: CreationTab)

    private var definition: ContentDefinition? = null
    private var recipient: PushRecipient? = null

    fun definition(definition: ContentDefinition) {
        this.definition = definition
    }

    /**
     * Throws when neither the setter nor readContent supplied a definition.
     */
    fun definition(): ContentDefinition = definition ?: throw IllegalStateException("No content definition")

    fun recipient(recipient: PushRecipient?) {
        this.recipient = recipient
    }

    fun recipient(): PushRecipient? = recipient

    override fun readContent(context: Context, bundle: Bundle) {
        // Without the nested bundle, the current values are left unchanged.
        val content = bundle.getBundle(KEY) ?: return
        content.getSerializable(DEFINITION)?.let { definition = it as ContentDefinition }
        // The recipient is rebuilt as a new PushRecipient reading its own nested bundle.
        content.getBundle(RECIPIENT)?.let { recipient = PushRecipient().apply { readContent(context, it) } }
    }

    override fun writeContent(context: Context, bundle: Bundle) {
        bundle.putBundle(KEY, Bundle().apply {
            putSerializable(DEFINITION, definition)
            // A null recipient writes no entry, so reading back leaves the recipient as it was.
            recipient?.let { putBundle(RECIPIENT, Bundle().apply { it.writeContent(context, this) }) }
        })
    }

    private companion object {
        val KEY: String = ContentCreationInfo::class.java.name
        const val DEFINITION = "definition"
        const val RECIPIENT = "recipient"
    }
}
