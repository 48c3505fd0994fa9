package d9

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dravono.apps.android.leap.R
import databinding.inflateRoot

/** View binding of language_dialog.xml: the choice between the profile's and the app's language. */
class LanguageDialogBinding(private val rootView: View) : ViewBinding {
    val titleText: TextView = rootView.requireViewById(R.id.titleText)
    val explanationText: TextView = rootView.requireViewById(R.id.explanationText)
    val backendLanguageButton: Button = rootView.requireViewById(R.id.backendLanguageButton)
    val appLanguageButton: Button = rootView.requireViewById(R.id.appLanguageButton)
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            LanguageDialogBinding(inflateRoot(inflater, R.layout.language_dialog, parent, attachToParent))
    }
}
