package com.global.core.behavioral.lifecycle.behaviors

import android.os.Bundle

import com.global.core.behavioral.lifecycle.IBehaviorLifecycleable

import javax.inject.Provider

/**
 * Save instance state behavior.
 */
class SaveInstanceStateBehavior<in U : IBehaviorLifecycleable>(
    private val key: String,
    private val restoreableProvider: Provider<IRestoreable>
) : AbstractLifecycleBehavior<U>() {

    /**
     * Simplified version of [SaveInstanceStateBehavior].
     */
    constructor(restoreable: IRestoreable) : this("", { restoreable })

    /**
     * Simplified version of [SaveInstanceStateBehavior].
     */
    constructor(key: String, restoreable: IRestoreable) : this(key, { restoreable })

    /**
     * Simplified version of [SaveInstanceStateBehavior].
     */
    constructor(restoreableProvider: Provider<IRestoreable>) : this("", restoreableProvider)

    /**
     * Constructors without a key all use the same default key. Two such behaviors sharing one
     * Bundle overwrite each other, so give each a distinct key.
     */
    override fun onSaveInstanceState(lifecycleable: U, instanceState: Bundle) {
        instanceState.putBundle(key, restoreableProvider.get().saveState())
    }

    /**
     * If nothing was saved under the key, the provider is not queried and restoreState is not
     * called.
     */
    override fun onRestoreInstanceState(lifecycleable: U, savedInstanceState: Bundle) {
        savedInstanceState
            .getBundle(key)
            ?.let(restoreableProvider.get()::restoreState)
    }

    /**
     * Interface for restoreable component.
     */
    interface IRestoreable {

        /**
         * Save state of component.
         *
         * @return Packed component bundle.
         */
        fun saveState(): Bundle

        /**
         * Restore state of component from saved info.
         *
         * @param savedInstanceState Packed component bundle.
         */
        fun restoreState(savedInstanceState: Bundle)

    }

}
