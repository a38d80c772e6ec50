/*
 * Holds one profile row: a display label and a value that may be null.
 */
package com.jalvovia.arimobile.ui.my_profile.adapter

data class ProfileField(
    val fieldName: String,
    val fieldValue: String?
)
