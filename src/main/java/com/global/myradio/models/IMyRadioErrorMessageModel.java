package com.global.myradio.models;

/**
 * Tells the listener when MyRadio gave up and playback went back to the live station.
 */
public interface IMyRadioErrorMessageModel {

    void postRetriesExceededMessage();
}
