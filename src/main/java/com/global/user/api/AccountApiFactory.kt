/*
 * Supplies the account API. Impl creates it once, at construction, through bffApiFactory and keeps
 * that instance.
 */
package com.global.user.api

import com.global.guacamole.data.bff.account.AccountApi
import com.global.guacamole.data.bff.config.BffApiFactory

interface AccountApiFactory {
    val accountApi: AccountApi

    class Impl(bffApiFactory: BffApiFactory) : AccountApiFactory {
        override val accountApi: AccountApi = bffApiFactory.create(AccountApi::class.java)
    }
}
