package me.proton.core.humanverification.presentation.utils

/** Which human-verification page the library shows: HV3 is the web page at the configured verification URL. */
enum class HumanVerificationVersion { HV3 }
