/*
 * Creates the ShowSubscriber implementation for Koin, backed by the PushNotificationSubscriber
 * found in the resolving scope.
 */
package com.sylerio.guacamole

import com.global.catchup.subscriptions.ShowSubscriber
import com.global.notification.push.PushNotificationSubscriber
import com.sylerio.guacamole.catchup.ShowSubscriberImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ShowSubscriberDefinition : (Scope, ParametersHolder) -> ShowSubscriber {
    override fun invoke(scope: Scope, holder: ParametersHolder): ShowSubscriber {
        // Each call builds a new ShowSubscriberImpl, and any parameters passed at resolution are
        // ignored.
        return ShowSubscriberImpl(scope.get<PushNotificationSubscriber>())
    }
}
