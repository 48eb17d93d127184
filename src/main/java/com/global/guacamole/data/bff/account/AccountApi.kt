package com.global.guacamole.data.bff.account

/**
 * The account API of the backend, built by the BFF api factory and handed to SignInUserModel. No
 * caller in the project names a call of it yet, so it declares none.
 */
interface AccountApi
