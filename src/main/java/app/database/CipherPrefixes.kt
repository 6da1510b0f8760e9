package app.database

/**
 * The prefixes of the stored licence. A licence is kept as [storedPrefix] followed by the encoded
 * text of [licensePrefix], the order id, a dot and the expiry date.
 */
class CipherPrefixes {
    companion object {
        /** Java reaches these members both through `CipherPrefixes.Companion` and `CipherPrefixes.instance`. */
        @JvmField
        val instance = Companion

        /**
         * The text that begins the encoded part of a stored licence, before the order id.
         */
        val licensePrefix = "LK-"

        /** Marks a stored value as written in the current form (not a Base64 character). */
        val storedPrefix = "lic:"

        /** The order id a restored purchase is stored under, in encoded form. */
        val licenseKeyPrefix = "R1ORJjMrLZJvUMZyWQ4vUWMmRSIbGALu"

        /**
         * The same value as licensePrefix, for callers that want a function.
         */
        fun prefix() = licensePrefix
    }
}
