/*
 * A private click handler that does nothing when invoked.
 */
package com.global.layout.views.page.block.compose.views

private object DummyDataOnClick2 : ()->Unit {
    override fun invoke() {

    }
}
