package com.global.guacamole.injection.scopes

import javax.inject.Scope

/**
 * Dagger scope: one instance per brand component.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class BrandScope
