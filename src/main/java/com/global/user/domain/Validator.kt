/*
 * Contract for parsing raw strings into typed validation results.
 */
package com.global.user.domain

interface Validator<T, E> {

    fun parse(value: String): ValidationResult<T, E>
}
