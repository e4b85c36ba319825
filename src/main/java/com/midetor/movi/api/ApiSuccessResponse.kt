package com.midetor.movi.api

import java.util.regex.Pattern

data class ApiSuccessResponse<T>(
    val body: T,
    val links: Map<String, String>
) : ApiResponse<T>() {
    /**
     * Parses the raw Link header. A missing header gives an empty map.
     */
    constructor(body: T, linkHeader: String?) : this(
        body = body,
        links = linkHeader?.extractLinks() ?: emptyMap()
    )
    /**
     * Page number taken from the "next" link. For example, "...?page=3" gives 3. It is null when
     * the link is absent or has no usable page. This value is not safe to read from several
     * threads.
     */
    val nextPage: Int? by lazy(LazyThreadSafetyMode.NONE) {
        links[NEXT_LINK]?.let { nextLink ->
            val matcher = PAGE_PATTERN.matcher(nextLink)
            if (!matcher.find() || matcher.groupCount() != 1) {
                null
            } else {
                try {
                    // Digits too large for an Int throw here, and that yields null.
                    Integer.parseInt(matcher.group(1))
                } catch (ex: NumberFormatException) {
                    null // there is a link with no proper page param. Skip it
                }
            }
        }
    }

    companion object {
        private const val NEXT_LINK = "next"

        private val LINK_PATTERN = Pattern
            .compile("<([^>]*)>[\\s]*;[\\s]*rel=\"([a-zA-Z0-9]+)\"")
        private val PAGE_PATTERN = Pattern
            .compile("\\bpage=(\\d+)")
        /**
         * Transforms a typical Link header value like this:
         * <https:/blabla?page=2>; rel="next", <https:...?page=10>; rel="last"
         * into a map from "rel" to the actual url.
         */
        private fun String.extractLinks(): Map<String, String> {
            val links = mutableMapOf<String, String>()
            val matcher = LINK_PATTERN.matcher(this)

            while (matcher.find()) {
                val count = matcher.groupCount()
                if (count == 2) {
                    // If a rel value repeats, the URL seen last wins.
                    links[matcher.group(2)] = matcher.group(1)
                }
            }
            return links
        }
    }
}
