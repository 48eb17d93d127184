// Stand-in for Amplitude Experiment (Android), which the registry does not serve: where the client
// reads variants first.
package com.amplitude.experiment

enum class Source { LOCAL_STORAGE }
