package com.global.core

/**
 * Gives stream URLs the id of this player.
 */
interface IStreamUrlPlayerId
