/*
 * Derives up to two uppercase initials from names through Initial, and getDescription joins them,
 * treating an unset part as empty.
 */
package com.jalvovia.arimobile.data.recruit

class Initials {
    private var first: Initial? = null
    private var second: Initial? = null

    constructor(first: String, second: String) {
        this.first = Initial(first)
        this.second = Initial(second)
    }

    constructor(string: String) {
        // Runs of whitespace leave empty pieces, which are dropped, so " ann  lee" becomes [ann,
        // lee].
        val fullList = string.split("\\s".toRegex())
            .map { it -> it.replace(" ", "") }
            .filterNot { it -> it.isEmpty() }

        when (fullList.size) {
            0 -> {
                this.first = null
                this.second = null
            }
            1 -> {
                this.first = Initial(fullList[0])
                this.second = null
            }
            else -> {
                // Words after the second are ignored, so "ann marie lee" gives "AM".
                this.first = Initial(fullList[0])
                this.second = Initial(fullList[1])
            }
        }
    }

    fun getDescription(): String {
        val first: String = this.first?.description ?: ""
        val second: String = this.second?.description ?: ""
        return StringBuilder().append(first).append(second).toString()
    }
}
