/*
 * Infix helpers that stub a mocked call through Mockito, returning either a fixed value or one
 * computed from each invocation.
 */
package com.global.guacamole.utils

import org.mockito.Mockito
import org.mockito.invocation.InvocationOnMock

infix fun <T> T.mockReturn(stub: T?) {
  Mockito.`when`(this).thenReturn(stub)
}

infix fun <T> T.mockAnswer(answer: (mock: InvocationOnMock) -> T?) {
  Mockito.`when`(this).thenAnswer { mock -> answer(mock) }
}
