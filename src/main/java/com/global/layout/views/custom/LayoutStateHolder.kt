package com.global.layout.views.custom

import android.os.Parcelable

/**
 * Keeps a StatefulRecyclerView's layout state (e.g. a carousel's scroll position) while its row is
 * recycled; the row's item owns it.
 */
class LayoutStateHolder(var savedState: Parcelable? = null)
