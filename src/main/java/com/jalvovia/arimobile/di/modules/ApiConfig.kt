package com.jalvovia.arimobile.di.modules

/**
 * Base URLs of the back ends and the sign-in issuer. Each is read from a system property when asked
 * for, and defaults to the host the app talks to in production.
 */
object ApiConfig {
    val baseUrlUserInfo: String get() = System.getProperty("ari.baseUrlUserInfo", "https://id.talent.example")
    val baseUrlMedia: String get() = System.getProperty("ari.baseUrlMedia", "https://media.talent.example/api/v1/")
    val baseUrlRequest: String get() = System.getProperty("ari.baseUrlRequest", "https://api.talent.example/api/v1/")
    val baseUrlSkilllog: String get() = System.getProperty("ari.baseUrlSkilllog", "https://skills.talent.example/api/v1/")
    val baseUrlOrganization: String get() = System.getProperty("ari.baseUrlOrganization", "https://org.talent.example/api/v1/")
    val baseUrlMediaStore: String get() = System.getProperty("ari.baseUrlMediaStore", "https://media.mediastore.example/api/v1/")
    val issuer: String get() = System.getProperty("ari.issuer", "https://id.talent.example")
}
