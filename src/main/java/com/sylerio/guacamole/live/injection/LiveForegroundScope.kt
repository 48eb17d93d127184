/*
 * Marks a Dagger scope and is retained at runtime, so reflection can read it.
 */
package com.sylerio.guacamole.live.injection

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class LiveForegroundScope
