package me.proton.core.network.domain.client

interface ClientVersionValidator {
    /** Whether [versionName] is an app version header the API accepts (`<platform>-<app>@<x.y.z>`). */
    fun validate(versionName: String?): Boolean
}
