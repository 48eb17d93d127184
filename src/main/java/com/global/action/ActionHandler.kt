package com.global.action

import io.reactivex.rxjava3.core.Completable

/**
 * Does what one kind of [UserAction] asks (e.g. logs a block's analytics); a module registers it
 * under its block type's qualifier.
 */
interface ActionHandler {
    fun handle(userAction: UserAction): Completable
}
