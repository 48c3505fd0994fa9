/*
 * Tells normal products apart from recommended ones for display.
 */
package product

enum class ProductDisplayType {
    NORMAL, RECOMMENDED
}
