/*
 * Implements IMyRadioErrorMessageModel by resolving the retries-exceeded string through
 * IResourceProvider and posting it as an ErrorMessage on the IMessageBus.
 */
package com.global.myradio.models;

import com.global.core.IResourceProvider;
import com.global.guacamole.messages.ErrorMessage;
import com.global.guacamole.messages.IMessageBus;
import com.global.myradio.R;

/**
 * Posts MyRadio's messages on the app's message bus.
 */
public class MyRadioErrorMessageModel implements IMyRadioErrorMessageModel {

    private final IMessageBus messageBus;
    private final IResourceProvider resourceProvider;

    public MyRadioErrorMessageModel(IMessageBus messageBus, IResourceProvider resourceProvider) {
        this.messageBus = messageBus;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public void postRetriesExceededMessage() {
        // The string is looked up each time a message is posted. The second argument, 0, goes to
        // postMessage as it is.
        messageBus.postMessage(new ErrorMessage(resourceProvider.getString(R.string.myradio_retries_exceeded)), 0);
    }
}
