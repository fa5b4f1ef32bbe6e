/*
 * Supplies CreateKeyCommandHandler to Dagger together with its KeyCreator dependency. The creator
 * provider is stored once. Each get resolves it and passes it to newInstance, which invokes the
 * handler constructor.
 */
package proton.android.authenticator.business.keys.application.create;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateKeyCommandHandler_Factory implements Factory<CreateKeyCommandHandler> {
  private final Provider<KeyCreator> creatorProvider;

  public CreateKeyCommandHandler_Factory(Provider<KeyCreator> creatorProvider) {
    this.creatorProvider = creatorProvider;
  }

  @Override
  public CreateKeyCommandHandler get() {
    return newInstance(creatorProvider.get());
  }

  public static CreateKeyCommandHandler_Factory create(Provider<KeyCreator> creatorProvider) {
    return new CreateKeyCommandHandler_Factory(creatorProvider);
  }

  /**
   * Usable directly when a KeyCreator is already in hand, bypassing the provider.
   */
  public static CreateKeyCommandHandler newInstance(KeyCreator creator) {
    return new CreateKeyCommandHandler(creator);
  }
}
