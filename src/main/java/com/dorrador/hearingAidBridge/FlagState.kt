/*
 * Reports availability from a private flag that starts false; nothing here changes it, so equality
 * and hash depend on that flag alone.
 */
package com.dorrador.hearingAidBridge

public class FlagState : HearingAidStatus {
  private var available = false

  override val isAvailable: Boolean get() = available

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FlagState) return false
    return isAvailable == other.isAvailable
  }

  override fun hashCode(): Int = isAvailable.hashCode()

  override fun toString(): String = FlagState::class.simpleName + "()"
}
