package com.global.userconsent.vendors

/**
 * A vendor that needs consent: its IAB vendor id and the purposes it needs.
 */
interface Vendor {
    val id: Int

    fun purposes(): Set<Int>
}
