/*
 * Generated factory that yields the @Named("sessionId") string by resolving a User and reading its
 * session ID through SessionModule.providesSessionID.
 */
package com.cydevan.DI.modules;

import com.cydevan.data.entity.db.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "deprecation",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SessionModule_ProvidesSessionIDFactory implements Factory<String> {
  private final Provider<User> userProvider;

  public SessionModule_ProvidesSessionIDFactory(Provider<User> userProvider) {
    this.userProvider = userProvider;
  }

  @Override
  public String get() {
    return providesSessionID(userProvider.get());
  }

  public static SessionModule_ProvidesSessionIDFactory create(Provider<User> userProvider) {
    return new SessionModule_ProvidesSessionIDFactory(userProvider);
  }

  // A User whose sessionID is null fails here with a NullPointerException rather than passing null
  // on. A null User fails earlier, when the module reads its field.
  public static String providesSessionID(User user) {
    return Preconditions.checkNotNull(SessionModule.providesSessionID(user), "Cannot return null from a non-@Nullable @Provides method");
  }
}
