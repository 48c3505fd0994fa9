/*
 * Supplies a constant true flag through an injectable class.
 */
package s9

import javax.inject.Inject

/** Build-time switches of this app flavour. */
class ConfigProvider @Inject constructor() {
    val isPoweredByVisible: Boolean = true
}
