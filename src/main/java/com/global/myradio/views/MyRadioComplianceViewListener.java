package com.global.myradio.views;

/**
 * User events of the MyRadio compliance screen.
 */
public interface MyRadioComplianceViewListener {

    void complianceRejected();

    void complianceAccepted();

    void termsClicked();

    void dismiss();
}
