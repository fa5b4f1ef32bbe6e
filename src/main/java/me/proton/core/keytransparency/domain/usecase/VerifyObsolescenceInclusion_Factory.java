/*
 * Produces VerifyObsolescenceInclusion from a single dependency, a GetObsolescenceTokenTimestamp
 * provider that is read only when get() runs.
 */
package me.proton.core.keytransparency.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VerifyObsolescenceInclusion_Factory implements Factory<VerifyObsolescenceInclusion> {
  // Stored without a null check; a null provider surfaces as a NullPointerException in get().
  private final Provider<GetObsolescenceTokenTimestamp> getObsolescenceTokenTimestampProvider;

  public VerifyObsolescenceInclusion_Factory(
      Provider<GetObsolescenceTokenTimestamp> getObsolescenceTokenTimestampProvider) {
    this.getObsolescenceTokenTimestampProvider = getObsolescenceTokenTimestampProvider;
  }

  @Override
  public VerifyObsolescenceInclusion get() {
    // Builds one new VerifyObsolescenceInclusion per call from a fresh provider read.
    return newInstance(getObsolescenceTokenTimestampProvider.get());
  }

  public static VerifyObsolescenceInclusion_Factory create(
      Provider<GetObsolescenceTokenTimestamp> getObsolescenceTokenTimestampProvider) {
    return new VerifyObsolescenceInclusion_Factory(getObsolescenceTokenTimestampProvider);
  }

  // Direct construction from a timestamp helper the caller already holds.
  public static VerifyObsolescenceInclusion newInstance(
      GetObsolescenceTokenTimestamp getObsolescenceTokenTimestamp) {
    return new VerifyObsolescenceInclusion(getObsolescenceTokenTimestamp);
  }
}
