/*
 * Key function for audience list items that returns null for every item.
 */
package com.global.choose_audience.ui.view

object DrawAudiencesListDefaultKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
