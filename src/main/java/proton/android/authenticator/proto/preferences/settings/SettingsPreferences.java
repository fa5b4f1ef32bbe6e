package proton.android.authenticator.proto.preferences.settings;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code SettingsPreferences}
 */
@SuppressWarnings("all")
public final class SettingsPreferences extends
    GeneratedMessageLite<
        SettingsPreferences, SettingsPreferences.Builder> implements
    SettingsPreferencesOrBuilder {
  private SettingsPreferences() {
  }
  private int bitField0_;
  public static final int IS_SYNC_ENABLED_FIELD_NUMBER = 1;
  private boolean isSyncEnabled_;
  /**
   * <code>bool is_sync_enabled = 1 [json_name = "isSyncEnabled"];</code>
   * @return The isSyncEnabled.
   */
  @Override
  public boolean getIsSyncEnabled() {
    return isSyncEnabled_;
  }
  /**
   * <code>bool is_sync_enabled = 1 [json_name = "isSyncEnabled"];</code>
   * @param value The isSyncEnabled to set.
   */
  private void setIsSyncEnabled(boolean value) {
    
    isSyncEnabled_ = value;
  }
  /**
   * <code>bool is_sync_enabled = 1 [json_name = "isSyncEnabled"];</code>
   */
  private void clearIsSyncEnabled() {
    
    isSyncEnabled_ = false;
  }

  public static final int APP_LOCK_TYPE_FIELD_NUMBER = 2;
  private int appLockType_;
  /**
   * <code>SettingsPreferencesAppLockType app_lock_type = 2 [json_name = "appLockType"];</code>
   * @return The enum numeric value on the wire for appLockType.
   */
  @Override
  public int getAppLockTypeValue() {
    return appLockType_;
  }
  /**
   * <code>SettingsPreferencesAppLockType app_lock_type = 2 [json_name = "appLockType"];</code>
   * @return The appLockType.
   */
  @Override
  public proton.android.authenticator.proto.preferences.settings.SettingsPreferencesAppLockType getAppLockType() {
    proton.android.authenticator.proto.preferences.settings.SettingsPreferencesAppLockType result = proton.android.authenticator.proto.preferences.settings.SettingsPreferencesAppLockType.forNumber(appLockType_);
    return result == null ? proton.android.authenticator.proto.preferences.settings.SettingsPreferencesAppLockType.UNRECOGNIZED : result;
  }
  /**
   * <code>SettingsPreferencesAppLockType app_lock_type = 2 [json_name = "appLockType"];</code>
   * @param value The enum numeric value on the wire for appLockType to set.
   */
  private void setAppLockTypeValue(int value) {
      appLockType_ = value;
  }
  /**
   * <code>SettingsPreferencesAppLockType app_lock_type = 2 [json_name = "appLockType"];</code>
   * @param value The appLockType to set.
   */
  private void setAppLockType(proton.android.authenticator.proto.preferences.settings.SettingsPreferencesAppLockType value) {
    appLockType_ = value.getNumber();
    
  }
  /**
   * <code>SettingsPreferencesAppLockType app_lock_type = 2 [json_name = "appLockType"];</code>
   */
  private void clearAppLockType() {
    
    appLockType_ = 0;
  }

  public static final int IS_HIDE_CODES_ENABLED_FIELD_NUMBER = 3;
  private boolean isHideCodesEnabled_;
  /**
   * <code>bool is_hide_codes_enabled = 3 [json_name = "isHideCodesEnabled"];</code>
   * @return The isHideCodesEnabled.
   */
  @Override
  public boolean getIsHideCodesEnabled() {
    return isHideCodesEnabled_;
  }
  /**
   * <code>bool is_hide_codes_enabled = 3 [json_name = "isHideCodesEnabled"];</code>
   * @param value The isHideCodesEnabled to set.
   */
  private void setIsHideCodesEnabled(boolean value) {
    
    isHideCodesEnabled_ = value;
  }
  /**
   * <code>bool is_hide_codes_enabled = 3 [json_name = "isHideCodesEnabled"];</code>
   */
  private void clearIsHideCodesEnabled() {
    
    isHideCodesEnabled_ = false;
  }

  public static final int THEME_TYPE_FIELD_NUMBER = 4;
  private int themeType_;
  /**
   * <code>SettingsPreferencesThemeType theme_type = 4 [json_name = "themeType"];</code>
   * @return The enum numeric value on the wire for themeType.
   */
  @Override
  public int getThemeTypeValue() {
    return themeType_;
  }
  /**
   * <code>SettingsPreferencesThemeType theme_type = 4 [json_name = "themeType"];</code>
   * @return The themeType.
   */
  @Override
  public proton.android.authenticator.proto.preferences.settings.SettingsPreferencesThemeType getThemeType() {
    proton.android.authenticator.proto.preferences.settings.SettingsPreferencesThemeType result = proton.android.authenticator.proto.preferences.settings.SettingsPreferencesThemeType.forNumber(themeType_);
    return result == null ? proton.android.authenticator.proto.preferences.settings.SettingsPreferencesThemeType.UNRECOGNIZED : result;
  }
  /**
   * <code>SettingsPreferencesThemeType theme_type = 4 [json_name = "themeType"];</code>
   * @param value The enum numeric value on the wire for themeType to set.
   */
  private void setThemeTypeValue(int value) {
      themeType_ = value;
  }
  /**
   * <code>SettingsPreferencesThemeType theme_type = 4 [json_name = "themeType"];</code>
   * @param value The themeType to set.
   */
  private void setThemeType(proton.android.authenticator.proto.preferences.settings.SettingsPreferencesThemeType value) {
    themeType_ = value.getNumber();
    
  }
  /**
   * <code>SettingsPreferencesThemeType theme_type = 4 [json_name = "themeType"];</code>
   */
  private void clearThemeType() {
    
    themeType_ = 0;
  }

  public static final int SEARCH_BAR_TYPE_FIELD_NUMBER = 5;
  private int searchBarType_;
  /**
   * <code>SettingsPreferencesSearchBarType search_bar_type = 5 [json_name = "searchBarType"];</code>
   * @return The enum numeric value on the wire for searchBarType.
   */
  @Override
  public int getSearchBarTypeValue() {
    return searchBarType_;
  }
  /**
   * <code>SettingsPreferencesSearchBarType search_bar_type = 5 [json_name = "searchBarType"];</code>
   * @return The searchBarType.
   */
  @Override
  public proton.android.authenticator.proto.preferences.settings.SettingsPreferencesSearchBarType getSearchBarType() {
    proton.android.authenticator.proto.preferences.settings.SettingsPreferencesSearchBarType result = proton.android.authenticator.proto.preferences.settings.SettingsPreferencesSearchBarType.forNumber(searchBarType_);
    return result == null ? proton.android.authenticator.proto.preferences.settings.SettingsPreferencesSearchBarType.UNRECOGNIZED : result;
  }
  /**
   * <code>SettingsPreferencesSearchBarType search_bar_type = 5 [json_name = "searchBarType"];</code>
   * @param value The enum numeric value on the wire for searchBarType to set.
   */
  private void setSearchBarTypeValue(int value) {
      searchBarType_ = value;
  }
  /**
   * <code>SettingsPreferencesSearchBarType search_bar_type = 5 [json_name = "searchBarType"];</code>
   * @param value The searchBarType to set.
   */
  private void setSearchBarType(proton.android.authenticator.proto.preferences.settings.SettingsPreferencesSearchBarType value) {
    searchBarType_ = value.getNumber();
    
  }
  /**
   * <code>SettingsPreferencesSearchBarType search_bar_type = 5 [json_name = "searchBarType"];</code>
   */
  private void clearSearchBarType() {
    
    searchBarType_ = 0;
  }

  public static final int DIGIT_TYPE_FIELD_NUMBER = 6;
  private int digitType_;
  /**
   * <code>SettingsPreferencesDigitType digit_type = 6 [json_name = "digitType"];</code>
   * @return The enum numeric value on the wire for digitType.
   */
  @Override
  public int getDigitTypeValue() {
    return digitType_;
  }
  /**
   * <code>SettingsPreferencesDigitType digit_type = 6 [json_name = "digitType"];</code>
   * @return The digitType.
   */
  @Override
  public proton.android.authenticator.proto.preferences.settings.SettingsPreferencesDigitType getDigitType() {
    proton.android.authenticator.proto.preferences.settings.SettingsPreferencesDigitType result = proton.android.authenticator.proto.preferences.settings.SettingsPreferencesDigitType.forNumber(digitType_);
    return result == null ? proton.android.authenticator.proto.preferences.settings.SettingsPreferencesDigitType.UNRECOGNIZED : result;
  }
  /**
   * <code>SettingsPreferencesDigitType digit_type = 6 [json_name = "digitType"];</code>
   * @param value The enum numeric value on the wire for digitType to set.
   */
  private void setDigitTypeValue(int value) {
      digitType_ = value;
  }
  /**
   * <code>SettingsPreferencesDigitType digit_type = 6 [json_name = "digitType"];</code>
   * @param value The digitType to set.
   */
  private void setDigitType(proton.android.authenticator.proto.preferences.settings.SettingsPreferencesDigitType value) {
    digitType_ = value.getNumber();
    
  }
  /**
   * <code>SettingsPreferencesDigitType digit_type = 6 [json_name = "digitType"];</code>
   */
  private void clearDigitType() {
    
    digitType_ = 0;
  }

  public static final int IS_CODE_CHANGE_ANIMATION_ENABLED_FIELD_NUMBER = 7;
  private boolean isCodeChangeAnimationEnabled_;
  /**
   * <code>bool is_code_change_animation_enabled = 7 [json_name = "isCodeChangeAnimationEnabled"];</code>
   * @return The isCodeChangeAnimationEnabled.
   */
  @Override
  public boolean getIsCodeChangeAnimationEnabled() {
    return isCodeChangeAnimationEnabled_;
  }
  /**
   * <code>bool is_code_change_animation_enabled = 7 [json_name = "isCodeChangeAnimationEnabled"];</code>
   * @param value The isCodeChangeAnimationEnabled to set.
   */
  private void setIsCodeChangeAnimationEnabled(boolean value) {
    
    isCodeChangeAnimationEnabled_ = value;
  }
  /**
   * <code>bool is_code_change_animation_enabled = 7 [json_name = "isCodeChangeAnimationEnabled"];</code>
   */
  private void clearIsCodeChangeAnimationEnabled() {
    
    isCodeChangeAnimationEnabled_ = false;
  }

  public static final int IS_PASS_BANNER_DISMISSED_FIELD_NUMBER = 8;
  private boolean isPassBannerDismissed_;
  /**
   * <code>bool is_pass_banner_dismissed = 8 [json_name = "isPassBannerDismissed"];</code>
   * @return The isPassBannerDismissed.
   */
  @Override
  public boolean getIsPassBannerDismissed() {
    return isPassBannerDismissed_;
  }
  /**
   * <code>bool is_pass_banner_dismissed = 8 [json_name = "isPassBannerDismissed"];</code>
   * @param value The isPassBannerDismissed to set.
   */
  private void setIsPassBannerDismissed(boolean value) {
    
    isPassBannerDismissed_ = value;
  }
  /**
   * <code>bool is_pass_banner_dismissed = 8 [json_name = "isPassBannerDismissed"];</code>
   */
  private void clearIsPassBannerDismissed() {
    
    isPassBannerDismissed_ = false;
  }

  public static final int IS_FIRST_RUN_FIELD_NUMBER = 9;
  private boolean isFirstRun_;
  /**
   * <code>bool is_first_run = 9 [json_name = "isFirstRun"];</code>
   * @return The isFirstRun.
   */
  @Override
  public boolean getIsFirstRun() {
    return isFirstRun_;
  }
  /**
   * <code>bool is_first_run = 9 [json_name = "isFirstRun"];</code>
   * @param value The isFirstRun to set.
   */
  private void setIsFirstRun(boolean value) {
    
    isFirstRun_ = value;
  }
  /**
   * <code>bool is_first_run = 9 [json_name = "isFirstRun"];</code>
   */
  private void clearIsFirstRun() {
    
    isFirstRun_ = false;
  }

  public static final int INSTALLATION_TIME_FIELD_NUMBER = 10;
  private Timestamp installationTime_;
  /**
   * <code>.google.protobuf.Timestamp installation_time = 10 [json_name = "installationTime"];</code>
   */
  @Override
  public boolean hasInstallationTime() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>.google.protobuf.Timestamp installation_time = 10 [json_name = "installationTime"];</code>
   * @return The installationTime.
   */
  @Override
  public Timestamp getInstallationTime() {
    return installationTime_ == null ? Timestamp.getDefaultInstance() : installationTime_;
  }
  /**
   * <code>.google.protobuf.Timestamp installation_time = 10 [json_name = "installationTime"];</code>
   */
  private void setInstallationTime(Timestamp value) {
    value.getClass();
  installationTime_ = value;
  bitField0_ |= 0x00000001;
    }
  /**
   * <code>.google.protobuf.Timestamp installation_time = 10 [json_name = "installationTime"];</code>
   */
  private void mergeInstallationTime(Timestamp value) {
    value.getClass();
  if (installationTime_ != null &&
        installationTime_ != Timestamp.getDefaultInstance()) {
      installationTime_ =
        Timestamp.newBuilder(installationTime_).mergeFrom(value).buildPartial();
    } else {
      installationTime_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  /**
   * <code>.google.protobuf.Timestamp installation_time = 10 [json_name = "installationTime"];</code>
   */
  private void clearInstallationTime() {  installationTime_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static SettingsPreferences parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static SettingsPreferences parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SettingsPreferences parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static SettingsPreferences parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SettingsPreferences parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static SettingsPreferences parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SettingsPreferences parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static SettingsPreferences parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SettingsPreferences parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static SettingsPreferences parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SettingsPreferences parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static SettingsPreferences parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(SettingsPreferences prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code SettingsPreferences}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        SettingsPreferences, Builder> implements
      SettingsPreferencesOrBuilder {
    // Construct using proton.android.authenticator.proto.preferences.settings.SettingsPreferences.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>bool is_sync_enabled = 1 [json_name = "isSyncEnabled"];</code>
     * @return The isSyncEnabled.
     */
    @Override
    public boolean getIsSyncEnabled() {
      return instance.getIsSyncEnabled();
    }
    /**
     * <code>bool is_sync_enabled = 1 [json_name = "isSyncEnabled"];</code>
     * @param value The isSyncEnabled to set.
     * @return This builder for chaining.
     */
    public Builder setIsSyncEnabled(boolean value) {
      copyOnWrite();
      instance.setIsSyncEnabled(value);
      return this;
    }
    /**
     * <code>bool is_sync_enabled = 1 [json_name = "isSyncEnabled"];</code>
     * @return This builder for chaining.
     */
    public Builder clearIsSyncEnabled() {
      copyOnWrite();
      instance.clearIsSyncEnabled();
      return this;
    }

    /**
     * <code>SettingsPreferencesAppLockType app_lock_type = 2 [json_name = "appLockType"];</code>
     * @return The enum numeric value on the wire for appLockType.
     */
    @Override
    public int getAppLockTypeValue() {
      return instance.getAppLockTypeValue();
    }
    /**
     * <code>SettingsPreferencesAppLockType app_lock_type = 2 [json_name = "appLockType"];</code>
     * @param value The enum numeric value on the wire for appLockType to set.
     * @return This builder for chaining.
     */
    public Builder setAppLockTypeValue(int value) {
      copyOnWrite();
      instance.setAppLockTypeValue(value);
      return this;
    }
    /**
     * <code>SettingsPreferencesAppLockType app_lock_type = 2 [json_name = "appLockType"];</code>
     * @return The appLockType.
     */
    @Override
    public proton.android.authenticator.proto.preferences.settings.SettingsPreferencesAppLockType getAppLockType() {
      return instance.getAppLockType();
    }
    /**
     * <code>SettingsPreferencesAppLockType app_lock_type = 2 [json_name = "appLockType"];</code>
     * @param value The appLockType to set.
     * @return This builder for chaining.
     */
    public Builder setAppLockType(proton.android.authenticator.proto.preferences.settings.SettingsPreferencesAppLockType value) {
      copyOnWrite();
      instance.setAppLockType(value);
      return this;
    }
    /**
     * <code>SettingsPreferencesAppLockType app_lock_type = 2 [json_name = "appLockType"];</code>
     * @return This builder for chaining.
     */
    public Builder clearAppLockType() {
      copyOnWrite();
      instance.clearAppLockType();
      return this;
    }

    /**
     * <code>bool is_hide_codes_enabled = 3 [json_name = "isHideCodesEnabled"];</code>
     * @return The isHideCodesEnabled.
     */
    @Override
    public boolean getIsHideCodesEnabled() {
      return instance.getIsHideCodesEnabled();
    }
    /**
     * <code>bool is_hide_codes_enabled = 3 [json_name = "isHideCodesEnabled"];</code>
     * @param value The isHideCodesEnabled to set.
     * @return This builder for chaining.
     */
    public Builder setIsHideCodesEnabled(boolean value) {
      copyOnWrite();
      instance.setIsHideCodesEnabled(value);
      return this;
    }
    /**
     * <code>bool is_hide_codes_enabled = 3 [json_name = "isHideCodesEnabled"];</code>
     * @return This builder for chaining.
     */
    public Builder clearIsHideCodesEnabled() {
      copyOnWrite();
      instance.clearIsHideCodesEnabled();
      return this;
    }

    /**
     * <code>SettingsPreferencesThemeType theme_type = 4 [json_name = "themeType"];</code>
     * @return The enum numeric value on the wire for themeType.
     */
    @Override
    public int getThemeTypeValue() {
      return instance.getThemeTypeValue();
    }
    /**
     * <code>SettingsPreferencesThemeType theme_type = 4 [json_name = "themeType"];</code>
     * @param value The enum numeric value on the wire for themeType to set.
     * @return This builder for chaining.
     */
    public Builder setThemeTypeValue(int value) {
      copyOnWrite();
      instance.setThemeTypeValue(value);
      return this;
    }
    /**
     * <code>SettingsPreferencesThemeType theme_type = 4 [json_name = "themeType"];</code>
     * @return The themeType.
     */
    @Override
    public proton.android.authenticator.proto.preferences.settings.SettingsPreferencesThemeType getThemeType() {
      return instance.getThemeType();
    }
    /**
     * <code>SettingsPreferencesThemeType theme_type = 4 [json_name = "themeType"];</code>
     * @param value The themeType to set.
     * @return This builder for chaining.
     */
    public Builder setThemeType(proton.android.authenticator.proto.preferences.settings.SettingsPreferencesThemeType value) {
      copyOnWrite();
      instance.setThemeType(value);
      return this;
    }
    /**
     * <code>SettingsPreferencesThemeType theme_type = 4 [json_name = "themeType"];</code>
     * @return This builder for chaining.
     */
    public Builder clearThemeType() {
      copyOnWrite();
      instance.clearThemeType();
      return this;
    }

    /**
     * <code>SettingsPreferencesSearchBarType search_bar_type = 5 [json_name = "searchBarType"];</code>
     * @return The enum numeric value on the wire for searchBarType.
     */
    @Override
    public int getSearchBarTypeValue() {
      return instance.getSearchBarTypeValue();
    }
    /**
     * <code>SettingsPreferencesSearchBarType search_bar_type = 5 [json_name = "searchBarType"];</code>
     * @param value The enum numeric value on the wire for searchBarType to set.
     * @return This builder for chaining.
     */
    public Builder setSearchBarTypeValue(int value) {
      copyOnWrite();
      instance.setSearchBarTypeValue(value);
      return this;
    }
    /**
     * <code>SettingsPreferencesSearchBarType search_bar_type = 5 [json_name = "searchBarType"];</code>
     * @return The searchBarType.
     */
    @Override
    public proton.android.authenticator.proto.preferences.settings.SettingsPreferencesSearchBarType getSearchBarType() {
      return instance.getSearchBarType();
    }
    /**
     * <code>SettingsPreferencesSearchBarType search_bar_type = 5 [json_name = "searchBarType"];</code>
     * @param value The searchBarType to set.
     * @return This builder for chaining.
     */
    public Builder setSearchBarType(proton.android.authenticator.proto.preferences.settings.SettingsPreferencesSearchBarType value) {
      copyOnWrite();
      instance.setSearchBarType(value);
      return this;
    }
    /**
     * <code>SettingsPreferencesSearchBarType search_bar_type = 5 [json_name = "searchBarType"];</code>
     * @return This builder for chaining.
     */
    public Builder clearSearchBarType() {
      copyOnWrite();
      instance.clearSearchBarType();
      return this;
    }

    /**
     * <code>SettingsPreferencesDigitType digit_type = 6 [json_name = "digitType"];</code>
     * @return The enum numeric value on the wire for digitType.
     */
    @Override
    public int getDigitTypeValue() {
      return instance.getDigitTypeValue();
    }
    /**
     * <code>SettingsPreferencesDigitType digit_type = 6 [json_name = "digitType"];</code>
     * @param value The enum numeric value on the wire for digitType to set.
     * @return This builder for chaining.
     */
    public Builder setDigitTypeValue(int value) {
      copyOnWrite();
      instance.setDigitTypeValue(value);
      return this;
    }
    /**
     * <code>SettingsPreferencesDigitType digit_type = 6 [json_name = "digitType"];</code>
     * @return The digitType.
     */
    @Override
    public proton.android.authenticator.proto.preferences.settings.SettingsPreferencesDigitType getDigitType() {
      return instance.getDigitType();
    }
    /**
     * <code>SettingsPreferencesDigitType digit_type = 6 [json_name = "digitType"];</code>
     * @param value The digitType to set.
     * @return This builder for chaining.
     */
    public Builder setDigitType(proton.android.authenticator.proto.preferences.settings.SettingsPreferencesDigitType value) {
      copyOnWrite();
      instance.setDigitType(value);
      return this;
    }
    /**
     * <code>SettingsPreferencesDigitType digit_type = 6 [json_name = "digitType"];</code>
     * @return This builder for chaining.
     */
    public Builder clearDigitType() {
      copyOnWrite();
      instance.clearDigitType();
      return this;
    }

    /**
     * <code>bool is_code_change_animation_enabled = 7 [json_name = "isCodeChangeAnimationEnabled"];</code>
     * @return The isCodeChangeAnimationEnabled.
     */
    @Override
    public boolean getIsCodeChangeAnimationEnabled() {
      return instance.getIsCodeChangeAnimationEnabled();
    }
    /**
     * <code>bool is_code_change_animation_enabled = 7 [json_name = "isCodeChangeAnimationEnabled"];</code>
     * @param value The isCodeChangeAnimationEnabled to set.
     * @return This builder for chaining.
     */
    public Builder setIsCodeChangeAnimationEnabled(boolean value) {
      copyOnWrite();
      instance.setIsCodeChangeAnimationEnabled(value);
      return this;
    }
    /**
     * <code>bool is_code_change_animation_enabled = 7 [json_name = "isCodeChangeAnimationEnabled"];</code>
     * @return This builder for chaining.
     */
    public Builder clearIsCodeChangeAnimationEnabled() {
      copyOnWrite();
      instance.clearIsCodeChangeAnimationEnabled();
      return this;
    }

    /**
     * <code>bool is_pass_banner_dismissed = 8 [json_name = "isPassBannerDismissed"];</code>
     * @return The isPassBannerDismissed.
     */
    @Override
    public boolean getIsPassBannerDismissed() {
      return instance.getIsPassBannerDismissed();
    }
    /**
     * <code>bool is_pass_banner_dismissed = 8 [json_name = "isPassBannerDismissed"];</code>
     * @param value The isPassBannerDismissed to set.
     * @return This builder for chaining.
     */
    public Builder setIsPassBannerDismissed(boolean value) {
      copyOnWrite();
      instance.setIsPassBannerDismissed(value);
      return this;
    }
    /**
     * <code>bool is_pass_banner_dismissed = 8 [json_name = "isPassBannerDismissed"];</code>
     * @return This builder for chaining.
     */
    public Builder clearIsPassBannerDismissed() {
      copyOnWrite();
      instance.clearIsPassBannerDismissed();
      return this;
    }

    /**
     * <code>bool is_first_run = 9 [json_name = "isFirstRun"];</code>
     * @return The isFirstRun.
     */
    @Override
    public boolean getIsFirstRun() {
      return instance.getIsFirstRun();
    }
    /**
     * <code>bool is_first_run = 9 [json_name = "isFirstRun"];</code>
     * @param value The isFirstRun to set.
     * @return This builder for chaining.
     */
    public Builder setIsFirstRun(boolean value) {
      copyOnWrite();
      instance.setIsFirstRun(value);
      return this;
    }
    /**
     * <code>bool is_first_run = 9 [json_name = "isFirstRun"];</code>
     * @return This builder for chaining.
     */
    public Builder clearIsFirstRun() {
      copyOnWrite();
      instance.clearIsFirstRun();
      return this;
    }

    /**
     * <code>.google.protobuf.Timestamp installation_time = 10 [json_name = "installationTime"];</code>
     */
    @Override
    public boolean hasInstallationTime() {
      return instance.hasInstallationTime();
    }
    /**
     * <code>.google.protobuf.Timestamp installation_time = 10 [json_name = "installationTime"];</code>
     * @return The installationTime.
     */
    @Override
    public Timestamp getInstallationTime() {
      return instance.getInstallationTime();
    }
    /**
     * <code>.google.protobuf.Timestamp installation_time = 10 [json_name = "installationTime"];</code>
     */
    public Builder setInstallationTime(Timestamp value) {
      copyOnWrite();
      instance.setInstallationTime(value);
      return this;
      }
    /**
     * <code>.google.protobuf.Timestamp installation_time = 10 [json_name = "installationTime"];</code>
     */
    public Builder setInstallationTime(
        Timestamp.Builder builderForValue) {
      copyOnWrite();
      instance.setInstallationTime(builderForValue.build());
      return this;
    }
    /**
     * <code>.google.protobuf.Timestamp installation_time = 10 [json_name = "installationTime"];</code>
     */
    public Builder mergeInstallationTime(Timestamp value) {
      copyOnWrite();
      instance.mergeInstallationTime(value);
      return this;
    }
    /**
     * <code>.google.protobuf.Timestamp installation_time = 10 [json_name = "installationTime"];</code>
     */
    public Builder clearInstallationTime() {  copyOnWrite();
      instance.clearInstallationTime();
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new SettingsPreferences();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "isSyncEnabled_",
            "appLockType_",
            "isHideCodesEnabled_",
            "themeType_",
            "searchBarType_",
            "digitType_",
            "isCodeChangeAnimationEnabled_",
            "isPassBannerDismissed_",
            "isFirstRun_",
            "installationTime_",
          };
          String info =
              "\u0000\n\u0000\u0001\u0001\n\n\u0000\u0000\u0000\u0001\u0007\u0002\f\u0003\u0007" +
              "\u0004\f\u0005\f\u0006\f\u0007\u0007\b\u0007\t\u0007\n\u1009\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<SettingsPreferences> parser = PARSER;
        if (parser == null) {
          synchronized (SettingsPreferences.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<SettingsPreferences>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    }
    throw null;
  }


  private static final SettingsPreferences DEFAULT_INSTANCE;
  static {
    SettingsPreferences defaultInstance = new SettingsPreferences();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      SettingsPreferences.class, defaultInstance);
  }

  public static SettingsPreferences getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<SettingsPreferences> PARSER;

  public static Parser<SettingsPreferences> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
