package me.proton.core.eventmanager.domain.entity

/** Whether the API asked the client to fetch everything again instead of applying events. */
enum class RefreshType {
    Nothing,
    All;

    companion object {
        /**
         * Any value but 0, including an unknown one, means a full refresh.
         */
        fun mapByValue(value: Int): RefreshType = if (value == 0) Nothing else All
    }
}
