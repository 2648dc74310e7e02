/*
 * Loads the adapter's current page if one exists and it is not yet loaded.
 */
package com.syrovio.generator.module.templates

internal fun checkPendingItem(fragment: TemplateEditorFragment) {
    val item = fragment.pageAdapter.currentPage() ?: return
    if (item.isLoaded) return
    fragment.loadPage(item)
}
