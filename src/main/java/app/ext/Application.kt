/*
 * Adds a Firebase extension that returns the default FirebaseApp instance.
 */
package app.ext

import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp

fun Firebase.getAppInstance() = FirebaseApp.getInstance()
