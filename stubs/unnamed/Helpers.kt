// Stand-ins for material3's overflow IconButton, foundation's LazyColumn and FlowRow, Compose's sp, the
// view-tree owner lookups and ComposeView's default layout params, under their obfuscated names.
@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import net.cysania.fsotdr.R

object UiHelpers {
    /** IconButton showing the vertical ellipsis; the remaining arguments are left at their defaults. */
    @JvmStatic
    fun menuButton(changed: Int, onClick: Action, composer: Composer, modifier: Any?, colors: Any?, interactionSource: Any?,
                   flag: Boolean) = composeOn(composer) {
        IconButton({ onClick.invoke() }) { Text("\u22ee") }
    }

    /** LazyColumn(modifier) whose LazyListScope is handed to content; the other arguments stay at their defaults. */
    @JvmStatic
    fun lazyColumn(modifier: Modifier?, state: Any?, contentPadding: Any?, verticalArrangement: Any?, horizontalAlignment: Any?,
                   flingBehavior: Any?, reverseLayout: Boolean, overscroll: Any?, content: (Any?) -> Any?, composer: Composer,
                   changed: Int) = composeOn(composer) {
        LazyColumn(modifier.toReal()) { content.invoke(this) }
    }

    @JvmStatic fun findLifecycleOwner(view: View): Any? = view.getTag(R.id.view_tree_lifecycle_owner)
}

object OwnerLookup {
    @JvmStatic fun findViewModelStoreOwner(view: View): Any? = view.getTag(R.id.view_tree_view_model_store_owner)

    /** n.sp as a packed TextUnit. */
    @JvmStatic fun sp(n: Int): Long = TextUnits.sp(n)
}

object NodeInvalidator {
    @JvmStatic fun findSavedStateOwner(view: View): Any? = view.getTag(R.id.view_tree_saved_state_registry_owner)

    /**
     * FlowRow(modifier, horizontalArrangement) whose FlowRowScope is handed to content. The app leaves the vertical arrangement, the item and line limits and the overflow at their defaults.
     */
    @JvmStatic
    fun flowRow(modifier: Modifier?, horizontalArrangement: SpacedArrangement, verticalArrangement: Any?, overflow: Any?,
                maxItemsInEachRow: Int, maxLines: Int, content: ComposableLambda, composer: Composer, changed: Int,
                defaults: Int) = composeOn(composer) {
        FlowRow(modifier.toReal(), horizontalArrangement.horizontal) {
            content.invoke(this, Composer(currentComposer), 0)
        }
    }
}

object WrapLayout {
    @JvmField val defaultLayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
