package com.jalvivel.core.component.annotation

/**
 * Marks a field that [com.jalvivel.core.component.base.ComponentInjector] fills with a component
 * module read back from the screen's intent extras or arguments.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Inject
