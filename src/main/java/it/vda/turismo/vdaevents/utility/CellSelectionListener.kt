package it.vda.turismo.vdaevents.utility

import com.jalvivel.core.model.ContentItem

/**
 * Told when the user opens an item from a cell.
 */
interface CellSelectionListener {
    fun onCellSelected(item: ContentItem)
}
