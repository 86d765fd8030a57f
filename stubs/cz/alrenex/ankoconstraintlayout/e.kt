// Stand-in for the constraint layout of the Anko DSL (not served): a ConstraintLayout that views
// are built into.
package cz.alrenex.ankoconstraintlayout

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout

open class e(ctx: Context) : ConstraintLayout(ctx)
