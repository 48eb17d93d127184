package com.global.settings.ui.adapter

/**
 * The label over the list of stations' settings.
 */
interface IBrandSettingsLabelView
