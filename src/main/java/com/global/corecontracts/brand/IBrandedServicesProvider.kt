package com.global.corecontracts.brand

/**
 * Gives the live stream services of the brands.
 */
interface IBrandedServicesProvider
