// Stand-in for react-native-screens' RNScreensFragmentFactory. The real one replaces restored screen fragments;
// with no screen fragments on the JVM it instantiates fragments as FragmentFactory does.
package com.swmansion.rnscreens.fragment.restoration

import androidx.fragment.app.FragmentFactory

class RNScreensFragmentFactory : FragmentFactory()
