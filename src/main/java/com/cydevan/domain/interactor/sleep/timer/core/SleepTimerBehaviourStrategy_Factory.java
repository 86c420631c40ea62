/*
 * Builds SleepTimerBehaviourStrategy instances for Dagger from a provider of the audio player.
 */
package com.cydevan.domain.interactor.sleep.timer.core;

import com.cydevan.domain.interactor.player.core.PlayerImp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SleepTimerBehaviourStrategy_Factory implements Factory<SleepTimerBehaviourStrategy> {
  private final Provider<PlayerImp> audioPlayerProvider;

  public SleepTimerBehaviourStrategy_Factory(Provider<PlayerImp> audioPlayerProvider) {
    this.audioPlayerProvider = audioPlayerProvider;
  }

  @Override
  public SleepTimerBehaviourStrategy get() {
    // Asks the provider for a player on each call and returns a new strategy each time.
    return newInstance(audioPlayerProvider.get());
  }

  public static SleepTimerBehaviourStrategy_Factory create(
      Provider<PlayerImp> audioPlayerProvider) {
    return new SleepTimerBehaviourStrategy_Factory(audioPlayerProvider);
  }

  /**
   * Calls the constructor directly, for callers that already hold a player.
   */
  public static SleepTimerBehaviourStrategy newInstance(PlayerImp audioPlayer) {
    return new SleepTimerBehaviourStrategy(audioPlayer);
  }
}
