/*
 * Shows a compact error view as a row in the show list, choosing the data-error or connectivity
 * message from the ErrorItem's kind.
 */
package com.global.podcasts.impl.views.showdetail

import com.global.error.CompactErrorViewDelegate
import com.global.error.IErrorViewDelegate
import com.global.error.databinding.ErrorListItemBinding
import com.global.guacamole.types.NetworkException
import com.global.podcasts.R

class ErrorViewHolder(binding: ErrorListItemBinding) :
    ShowViewHolder(binding),
    IErrorViewDelegate by CompactErrorViewDelegate() {

    init {
        // Gives the delegate a lookup for the compact error view inside this row's itemView.
        initErrorView({ itemView.findViewById(R.id.error_view_compact) })
    }

    override fun <T : ShowAdapterItem> bind(item: T) {
        if (item is ErrorItem) {
            when (item.kind) {
                NetworkException.Kind.DATA -> showDataError()
                NetworkException.Kind.CONNECTIVITY -> showNetworkError()
                else -> {}
            }
        }
    }
}
