/*
 * Resolves AudioPlayerConnection for injection. Each get() runs
 * MainModule.provideAudioPlayerConnection again, so if that method builds a new object per call,
 * each caller gets a fresh connection.
 */
package com.sylerio.guacamole.injection.modules;

import com.sylerio.guacamole.playback.service.stream.AudioPlayerConnection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideAudioPlayerConnectionFactory implements Factory<AudioPlayerConnection> {
  private final MainModule module;

  public MainModule_ProvideAudioPlayerConnectionFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public AudioPlayerConnection get() {
    return provideAudioPlayerConnection(module);
  }

  public static MainModule_ProvideAudioPlayerConnectionFactory create(MainModule module) {
    return new MainModule_ProvideAudioPlayerConnectionFactory(module);
  }

  public static AudioPlayerConnection provideAudioPlayerConnection(MainModule instance) {
    // The null check turns a null module result into an immediate NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAudioPlayerConnection());
  }
}
