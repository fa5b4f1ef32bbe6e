/*
 * Creates ContentResolverConfigManager instances from a Context provider. get() fetches a Context
 * on each call and passes it to newInstance, so every call builds a new manager.
 */
package me.proton.core.configuration;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentResolverConfigManager_Factory implements Factory<ContentResolverConfigManager> {
  private final Provider<Context> contextProvider;

  public ContentResolverConfigManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolverConfigManager get() {
    // Sharing across calls depends on how the caller scopes this factory, not on this method.
    return newInstance(contextProvider.get());
  }

  public static ContentResolverConfigManager_Factory create(Provider<Context> contextProvider) {
    return new ContentResolverConfigManager_Factory(contextProvider);
  }

  public static ContentResolverConfigManager newInstance(Context context) {
    return new ContentResolverConfigManager(context);
  }
}
