// Stand-in for React Native's @ReactModule annotation (module metadata; the host finds modules by getName()).
package com.facebook.react.module.annotations

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ReactModule(val name: String)
