/*
 * Enumerates analytics events, each holding the string name logged for it.
 */
package com.jalvovia.arimobile.service.analytics

enum class AnalyticsEvents(val description: String) {
    UserInfoFailed("user_info_failed"),
    AuthFailed("auth_failed"),
    GetTokenError("get_token_error")
}
