// Stand-in for Firebase (com.google.firebase:firebase-common-ktx), which is not served here.
package com.google.firebase.ktx

/**
 * Entry point that the Firebase extension properties hang on.
 */
object Firebase
