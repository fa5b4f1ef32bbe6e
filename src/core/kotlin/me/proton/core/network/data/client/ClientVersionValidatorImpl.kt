package me.proton.core.network.data.client

import javax.inject.Inject
import me.proton.core.network.domain.client.ClientVersionValidator

class ClientVersionValidatorImpl @Inject constructor() : ClientVersionValidator {

    override fun validate(versionName: String?): Boolean = versionName != null && VERSION.matches(versionName)

    private companion object {
        /** `<platform>-<app>@<major>.<minor>.<patch>`, an optional fourth number and an optional `-<suffix>`. */
        val VERSION = Regex("""^[a-z]+-[a-z-]+@\d+\.\d+\.\d+(\.\d+)?(-[A-Za-z0-9.]+)?$""")
    }
}
