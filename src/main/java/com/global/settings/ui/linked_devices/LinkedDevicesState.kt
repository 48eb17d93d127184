/*
 * Holds the screen's data: the linked devices as a list of strings.
 */
package com.global.settings.ui.linked_devices

data class LinkedDevicesState(val linkedDevices: List<String>)
