package com.sylerio.guacamole.behaviors.navigation

/**
 * Navigation actions run against the current host. The implementation ignores calls while it has
 * no activity.
 */
interface FragmentTransactions {
    /**
     * Launch the activity described by the given wrapper
     * @param intentWrapper The intent to launch, with an optional request code
     */
    fun showActivity(
        intentWrapper: IntentWrapper
    )

    /**
     * Display the specified fragment
     * - if isRoot == true, the sectionFragment is set and cannot be backed out of
     * - otherwise sectionFragment is left on the stack and can be backed out of
     *
     * @param fragmentWrapper The fragment to transact on
     * @param tag The tag to use for looking up the same fragment instance later
     */
    fun showFragment(
        fragmentWrapper: FragmentWrapper,
        tag: String?
    )
}
