/*
 * Wraps sendIntent as a function value so the finishing-up screen can dispatch intents.
 */
package com.global.account_access.ui.registration

internal class RegistrationScreenFinishingUpSendIntent(
  private val viewModel: RegistrationViewModel
) : Function1<RegistrationIntent, Unit> {
  override operator fun invoke(p1: RegistrationIntent): Unit = viewModel.sendIntent(p1)
}
