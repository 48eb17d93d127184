/*
 * Declares the scope annotation that ties bindings to the lifetime of one podcasts foreground
 * component.
 */
package com.global.podcasts.impl.injection

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PodcastsForegroundScope
