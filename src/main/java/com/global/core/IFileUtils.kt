package com.global.core

/**
 * File helpers of the app's storage.
 */
interface IFileUtils
