// Stand-in for React Native's autolinking output, PackageList: the packages of the app's JavaScript dependencies.
// Those dependencies are not part of this project, so the list starts empty and the app adds its own packages.
package com.facebook.react

class PackageList(private val reactNativeHost: ReactNativeHost) {
  val packages: MutableList<ReactPackage> get() = mutableListOf()
}
