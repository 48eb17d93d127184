package com.global.userconsent.vendors

/**
 * A vendor outside the IAB vendor list; only its purposes are checked.
 */
interface CustomVendor : Vendor
