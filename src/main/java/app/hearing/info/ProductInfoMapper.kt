/*
 * Converts the SDK's ADK configuration into nested React Native WritableMaps. configurationToMap
 * is the entry point: it writes scalar fields directly and attaches the cloud settings, the
 * hearing-instrument checker connectivity and the models as child maps. It also turns the firmware
 * folder names into an array. Brand and price-point enums are written as display strings by
 * brandName and pricePointFamilyName, each a chain of equality checks.
 */
package app.hearing.info

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.dorrador.hearingAidBridge.toWritableArray
import welledex.sdk.ADKConfiguration
import welledex.sdk.CloudSettings
import welledex.sdk.Connectivity
import welledex.sdk.Models
import welledex.sdk.ProductInformationBrand
import welledex.sdk.ProductInformationPricePointFamily

/**
 * Maps each known brand to its display name and spaces out multi-word names, so CochlearCBAS
 * becomes "Cochlear CBAS"; any value not matched falls through to "Unknown".
 */
fun ProductInformationBrand.brandName(): String {
  if (this == ProductInformationBrand.None) {
    return "None"
  }
  if (this == ProductInformationBrand.ReSound) {
    return "ReSound"
  }
  if (this == ProductInformationBrand.Beltone) {
    return "Beltone"
  }
  if (this == ProductInformationBrand.Interton) {
    return "Interton"
  }
  if (this == ProductInformationBrand.CochlearCBAS) {
    return "Cochlear CBAS"
  }
  if (this == ProductInformationBrand.CochlearCIL) {
    return "Cochlear CIL"
  }
  if (this == ProductInformationBrand.Jabra) {
    return "Jabra"
  }
  if (this == ProductInformationBrand.BeMore) {
    return "BeMore"
  }
  return "Unknown"
}

/**
 * Follows the same pattern as brandName: KeyAccountTinnitus becomes "Key Account Tinnitus", and an
 * unmatched value yields "Unknown".
 */
fun ProductInformationPricePointFamily.pricePointFamilyName(): String {
  if (this == ProductInformationPricePointFamily.None) {
    return "None"
  }
  if (this == ProductInformationPricePointFamily.Regular) {
    return "Regular"
  }
  if (this == ProductInformationPricePointFamily.Tinnitus) {
    return "Tinnitus"
  }
  if (this == ProductInformationPricePointFamily.Pediatric) {
    return "Pediatric"
  }
  if (this == ProductInformationPricePointFamily.KeyAccountRegular) {
    return "Key Account Regular"
  }
  if (this == ProductInformationPricePointFamily.KeyAccountTinnitus) {
    return "Key Account Tinnitus"
  }
  if (this == ProductInformationPricePointFamily.KeyAccountPediatric) {
    return "Key Account Pediatric"
  }
  return "Unknown"
}

fun ADKConfiguration.configurationToMap(): WritableMap {
  val map = Arguments.createMap()
  map.putString("client", this.client)
  // Each child map is built fresh by its own converter and attached under its key, so the JS side
  // receives a nested object rather than flat fields.
  map.putMap("cloud", this.cloud.cloudSettingsToMap())
  map.putString("configurationVersion", this.configurationVersion)
  map.putString("databaseVersion", this.databaseVersion)
  map.putMap("hearingInstrumentChecker", this.hearingInstrumentChecker.connectivityToMap())
  map.putBoolean("isFittingEngineIncluded", this.isFittingEngineIncluded)
  map.putBoolean("isNoahESSupported", this.isNoahESSupported)
  map.putMap("models", this.models.modelsToMap())
  map.putArray("allFirmwareFolderNames", this.allFirmwareFolderNames.toWritableArray())
  return map
}

fun CloudSettings.cloudSettingsToMap(): WritableMap {
  val map = Arguments.createMap()
  map.putString("endpointDiscoveryServiceUrl", this.endpointDiscoveryServiceUrl)
  map.putString("environment", this.environment)
  return map
}

fun Connectivity.connectivityToMap(): WritableMap {
  val map = Arguments.createMap()
  map.putBoolean("cloudDisabled", this.cloudDisabled)
  map.putBoolean("isActiveVentSupported", this.isActiveVentSupported)
  map.putBoolean("isNativeBrandHIsSupported", this.isNativeBrandHIsSupported)
  map.putBoolean("isPrivateLabelHIsSupported", this.isPrivateLabelHIsSupported)
  // Enums are stored as labels rather than ordinals, so the JS side sees strings such as
  // "Beltone".
  map.putString("productInformationBrand", this.productInformationBrand.brandName())
  map.putString(
    "productInformationPricePointFamily",
    this.productInformationPricePointFamily.pricePointFamilyName()
  )
  // The map keys here differ in capitalisation from the Kotlin properties, so rsrDisabled is
  // written as "rSRDisabled"; JS readers must use each key exactly as written.
  map.putBoolean("rSRDisabled", this.rsrDisabled)
  map.putBoolean("tSGVolumeDisabled", this.tsgVolumeDisabled)
  return map
}

fun Models.modelsToMap(): WritableMap {
  val map = Arguments.createMap()
  map.putString("self-fit", "not implemented")
  map.putString("prefit", "not implemented")
  map.putString("prescription", "not implemented")
  return map
}
