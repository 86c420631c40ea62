// Stand-in for androidx.lifecycle.compose.ExperimentalLifecycleComposeApi (in no served lifecycle-runtime-compose): only what this app calls.
package androidx.lifecycle.compose

annotation class ExperimentalLifecycleComposeApi
