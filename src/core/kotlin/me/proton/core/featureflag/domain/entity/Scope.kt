package me.proton.core.featureflag.domain.entity

/** Where a flag's value comes from and who it applies to. */
enum class Scope {
    /** Not known to this client version. */
    Unknown,

    /** Set on this device only. */
    Local,

    /** Set for the user, who may change it. */
    User,

    /** Set by the API for everyone. */
    Global,

    /** A toggle of the API's rollout service, read only. */
    Unleash
}
