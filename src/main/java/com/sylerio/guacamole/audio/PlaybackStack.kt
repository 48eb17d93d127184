/*
 * A stack of stream identifiers built on java.util.Stack, whose top is the last element. Every
 * override here only forwards to the inherited implementation, so lookups compare by equals and
 * locking comes from Vector's synchronized methods.
 */
package com.sylerio.guacamole.audio

import com.global.guacamole.playback.streams.identifiers.StreamIdentifier

import java.util.Stack

import org.koin.core.component.KoinComponent

class PlaybackStack : Stack<StreamIdentifier<*>>(), KoinComponent {

    override fun contains(identifier: StreamIdentifier<*>): Boolean {
        return super.contains(identifier)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(identifier: StreamIdentifier<*>): Int {
        return super.indexOf(identifier)
    }

    override fun lastIndexOf(identifier: StreamIdentifier<*>): Int {
        return super.lastIndexOf(identifier)
    }

    /**
     * Removes only the first element equal to identifier, searching from the bottom of the stack,
     * and returns false when none matches.
     */
    override fun remove(identifier: StreamIdentifier<*>): Boolean {
        return super.remove(identifier)
    }

    override fun removeAt(index: Int): StreamIdentifier<*> {
        return super.removeAt(index)
    }
}
