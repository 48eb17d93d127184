/*
 * Implements the method-less notifications ApiFactory, holding only the backend API factory.
 */
package com.global.notification.push

import com.global.guacamole.data.bff.config.BffApiFactory

class NotificationsApiFactory(private val bffApiFactory: BffApiFactory) : ApiFactory
