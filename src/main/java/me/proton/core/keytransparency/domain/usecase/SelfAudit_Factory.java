/*
 * Builds SelfAudit objects for Dagger from four javax.inject Providers: the key transparency
 * repository, an address-change inclusion checker, an address auditor and a clock. The providers
 * are stored at construction and read only inside get(), so no dependency is resolved until an
 * instance is requested.
 */
package me.proton.core.keytransparency.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.keytransparency.domain.repository.KeyTransparencyRepository;

/**
 * Silences unchecked, raw-type and Kotlin-internal access warnings for the whole class; it has no
 * effect at run time.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SelfAudit_Factory implements Factory<SelfAudit> {
  // None of the four provider fields is checked for null, so a missing provider only shows up as a
  // NullPointerException when get() runs.
  private final Provider<KeyTransparencyRepository> repositoryProvider;

  private final Provider<VerifyAddressChangeWasIncluded> verifyAddressChangeWasIncludedProvider;

  private final Provider<AuditUserAddress> auditUserAddressProvider;

  private final Provider<GetCurrentTime> getCurrentTimeProvider;

  public SelfAudit_Factory(Provider<KeyTransparencyRepository> repositoryProvider,
      Provider<VerifyAddressChangeWasIncluded> verifyAddressChangeWasIncludedProvider,
      Provider<AuditUserAddress> auditUserAddressProvider,
      Provider<GetCurrentTime> getCurrentTimeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.verifyAddressChangeWasIncludedProvider = verifyAddressChangeWasIncludedProvider;
    this.auditUserAddressProvider = auditUserAddressProvider;
    this.getCurrentTimeProvider = getCurrentTimeProvider;
  }

  @Override
  public SelfAudit get() {
    // Each call reads every provider once, in SelfAudit's constructor order, and builds a fresh
    // SelfAudit. The factory keeps no instance between calls.
    return newInstance(repositoryProvider.get(), verifyAddressChangeWasIncludedProvider.get(), auditUserAddressProvider.get(), getCurrentTimeProvider.get());
  }

  // Static equivalent of the constructor, taking the same providers in the same order.
  public static SelfAudit_Factory create(Provider<KeyTransparencyRepository> repositoryProvider,
      Provider<VerifyAddressChangeWasIncluded> verifyAddressChangeWasIncludedProvider,
      Provider<AuditUserAddress> auditUserAddressProvider,
      Provider<GetCurrentTime> getCurrentTimeProvider) {
    return new SelfAudit_Factory(repositoryProvider, verifyAddressChangeWasIncludedProvider, auditUserAddressProvider, getCurrentTimeProvider);
  }

  // Builds directly from four ready dependencies without touching any provider.
  public static SelfAudit newInstance(KeyTransparencyRepository repository,
      VerifyAddressChangeWasIncluded verifyAddressChangeWasIncluded,
      AuditUserAddress auditUserAddress, GetCurrentTime getCurrentTime) {
    return new SelfAudit(repository, verifyAddressChangeWasIncluded, auditUserAddress, getCurrentTime);
  }
}
