/*
 * Creates InMemoryNavigationCommandHandler instances, which need no dependencies, and one shared
 * factory object serves all callers.
 */
package proton.android.authenticator.navigation.commands;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class InMemoryNavigationCommandHandler_Factory implements Factory<InMemoryNavigationCommandHandler> {
  @Override
  public InMemoryNavigationCommandHandler get() {
    // Each call to get builds a new handler, so this factory keeps no handler state of its own.
    return newInstance();
  }

  public static InMemoryNavigationCommandHandler_Factory create() {
    // Returns the lazily initialized instance held by InstanceHolder, never a fresh factory.
    return InstanceHolder.INSTANCE;
  }

  public static InMemoryNavigationCommandHandler newInstance() {
    return new InMemoryNavigationCommandHandler();
  }

  private static final class InstanceHolder {
    @SuppressWarnings("deprecation")
    private static final InMemoryNavigationCommandHandler_Factory INSTANCE = new InMemoryNavigationCommandHandler_Factory();
  }
}
