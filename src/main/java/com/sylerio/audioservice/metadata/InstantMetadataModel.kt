package com.sylerio.audioservice.metadata

/**
 * Metadata as it arrives with the stream, shared by the audio service (createModule).
 */
class InstantMetadataModel
