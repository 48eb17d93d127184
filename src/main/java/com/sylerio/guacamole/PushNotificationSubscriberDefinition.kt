/*
 * Provides PushNotificationSubscriber by returning the main injector's
 * pushNotificationTopicSubscriber property; the scope and parameters are ignored.
 */
package com.sylerio.guacamole

import com.global.notification.push.PushNotificationSubscriber
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val pushNotificationSubscriberDefinition: Function2<Scope, ParametersHolder, PushNotificationSubscriber> = { _, _ ->
    InjectorProvider.getMainInjector().pushNotificationTopicSubscriber
}
