/*
 * Shared base for the app's screens. It builds an auth-scoped injection component on top of the
 * application-wide one, takes a Navigator from it, and lends a session component to subclasses so
 * they can build their own activity components. onCreate does not inject anything, so a subclass
 * must call initializeInjector before getSessionComponent or before any back press can reach the
 * navigator.
 */
package com.cydevan.presentation.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cydevan.AndroidApplication;
import com.cydevan.DI.components.ApplicationComponent;
import com.cydevan.DI.components.AuthComponent;
import com.cydevan.DI.components.DaggerAuthComponent;
import com.cydevan.DI.components.SessionComponent;
import com.cydevan.presentation.navigation.Navigator;

import javax.inject.Inject;

public abstract class BaseActivity extends AppCompatActivity {

  private AuthComponent authComponent;

  @Inject Navigator navigator;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Sets authComponent and injects the navigator field, and everything else in this class depends
   * on both. A subclass that overrides this must call super first.
   */
  public void initializeInjector() {
    authComponent = DaggerAuthComponent.factory().create(getApplicationComponent());
    this.authComponent.inject(this);
  }

  protected ApplicationComponent getApplicationComponent() {
    return ((AndroidApplication) getApplication()).getApplicationComponent();
  }

  /**
   * authComponent is null until initializeInjector runs, so calling this earlier throws a
   * NullPointerException.
   */
  protected SessionComponent getSessionComponent() {
    return authComponent.providesUserComponentSync().buildSession();
  }

  @Override
  public void onBackPressed() {
    navigator.goBack(this);
  }
}
