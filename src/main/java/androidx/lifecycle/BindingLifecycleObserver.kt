package androidx.lifecycle

/**
 * Base of the binding library's lifecycle observers: a DefaultLifecycleObserver whose callbacks
 * do nothing until overridden.
 */
open class BindingLifecycleObserver : DefaultLifecycleObserver
