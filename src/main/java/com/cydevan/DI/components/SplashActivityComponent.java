/*
 * Builds the per-activity graph for the splash screen on top of AuthComponent, with its Factory
 * binding the hosting AppCompatActivity. It injects SplashActivity and re-exports the navigator
 * and both event buses.
 */
package com.cydevan.DI.components;

import androidx.appcompat.app.AppCompatActivity;

import com.cydevan.DI.PerActivity;
import com.cydevan.DI.modules.SplashActivityModule;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.view.activity.SplashActivity;

import dagger.BindsInstance;
import dagger.Component;

import javax.inject.Named;

@PerActivity
@Component(dependencies = { AuthComponent.class }, modules = {SplashActivityModule.class})
public interface SplashActivityComponent {
  void inject(SplashActivity splashActivity);

  Navigator providesNavigator();

  // The qualified "UiEventBus" and the plain EventBus are separate bindings.
  @Named("UiEventBus")
  EventBus providesUiEventBus();

  EventBus providesEventBus();


  @Component.Factory
  interface Factory {
    SplashActivityComponent create(
            AuthComponent applicationComponent,
            @BindsInstance AppCompatActivity splashActivity
    );
  }
}
