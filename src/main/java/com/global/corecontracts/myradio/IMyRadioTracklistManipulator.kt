package com.global.corecontracts.myradio

interface IMyRadioTracklistManipulator {

    /**
     * Removes the upcoming track at index from the MyRadio tracklist.
     */
    fun removeTrack(index: Int)
}
