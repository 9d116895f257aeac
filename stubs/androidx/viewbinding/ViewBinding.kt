// Stand-in for androidx.databinding:viewbinding's ViewBinding, which no registry here serves; the
// colour picker's binding classes implement it.
package androidx.viewbinding

import android.view.View

interface ViewBinding {
    fun getRoot(): View
}
