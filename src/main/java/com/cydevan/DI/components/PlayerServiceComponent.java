/*
 * Declares the audio service's Dagger component. Its factory takes the session component and,
 * through @BindsInstance, the service itself, which DaggerPlayerServiceComponent wraps so the
 * media session and notification control can depend on it.
 */
package com.cydevan.DI.components;

import com.cydevan.DI.PerAudioService;
import com.cydevan.DI.modules.PlayerServiceModule;
import com.cydevan.infrastructure.player.service.AudioPlayerService;

import dagger.BindsInstance;
import dagger.Component;

@PerAudioService
@Component(
    modules = {PlayerServiceModule.class},
    dependencies = {SessionComponent.class})
public interface PlayerServiceComponent {

  void inject(AudioPlayerService audioPlayerService);

  @Component.Factory
  interface Factory {
    PlayerServiceComponent create(
        SessionComponent component, @BindsInstance AudioPlayerService audioPlayerService);
  }
}
