// Stand-in for androidx.databinding:viewbinding's ViewBindings, which no registry here serves; the
// colour picker's binding classes call it.
package androidx.viewbinding

import android.view.View
import android.view.ViewGroup

object ViewBindings {

    // Looks for the id among rootView's children and their descendants, not rootView itself.
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? {
        if (rootView !is ViewGroup)
            return null
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<T>(id)
            if (view != null)
                return view
        }
        return null
    }
}
