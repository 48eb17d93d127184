package com.global.action

import io.reactivex.rxjava3.core.Completable

/**
 * Carries out one kind of user action of a block (e.g. a weather block's actions); registered in
 * Koin under the action's type.
 */
interface ActionHandler {
    fun handle(userAction: UserAction): Completable
}
