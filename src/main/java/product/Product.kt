/*
 * Parcelable product model with display fields, exhibitor ids and the context whose bookmark state
 * it carries.
 */
package product

import android.os.Parcelable
import app.converters.ProductContext
import com.dravono.apps.core.ui.base.WithId
import kotlinx.parcelize.Parcelize

@Parcelize
data class Product(
    override val id: String,
    val name: String,
    val description:String?,
    val image:String?,
    val context: ProductContext,
    val exhibitors: List<String>,
    val category: String?
) : WithId, Parcelable
