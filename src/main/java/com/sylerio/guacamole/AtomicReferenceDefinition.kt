/*
 * Builds an empty AtomicReference for a FragmentActivity; it holds null until a caller sets it,
 * and each call makes a new holder.
 */
package com.sylerio.guacamole

import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicReference
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val fragmentActivityAtomicReferenceDefinition: Function2<Scope, ParametersHolder, AtomicReference<FragmentActivity>> = { _, _ ->
    AtomicReference()
}
