package com.global.guacamole.annotations

/**
 * Leaves the marked code out of test coverage reports.
 */
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.CONSTRUCTOR
)
annotation class ExcludeFromCoverageReport(val reason: String = "")
