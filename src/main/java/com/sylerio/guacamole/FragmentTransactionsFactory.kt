/*
 * Builds FragmentTransactionsImpl from a parameter supplied at resolution time rather than from a
 * scope lookup.
 */
package com.sylerio.guacamole

import com.sylerio.guacamole.behaviors.navigation.FragmentTransactions
import com.sylerio.guacamole.behaviors.navigation.FragmentTransactionsImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.concurrent.atomic.AtomicReference

internal object FragmentTransactionsFactory : (Scope, ParametersHolder) -> FragmentTransactions {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FragmentTransactions {
        // Reads the first injected parameter as an AtomicReference, so callers must pass one at
        // index zero when resolving FragmentTransactions.
        return FragmentTransactionsImpl(parameters.elementAt(0, AtomicReference::class))
    }
}
