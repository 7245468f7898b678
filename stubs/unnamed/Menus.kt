// Stand-ins for material3's DropdownMenu and FilterChip (the dropdown fields' chip), as the app calls them.
package unnamed

import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.currentComposer

object DropdownMenuKt {
    /** DropdownMenu(expanded, onDismissRequest) with the items lambda as its column content; the rest stay at their defaults. */
    @JvmStatic
    fun dropdownMenu(expanded: Boolean, onDismiss: Action, modifier: Modifier?, offset: Long, scrollState: Any?,
                     properties: Any?, shape: Any?, containerColor: Long, tonalElevation: Float, content: ComposableLambda,
                     composer: Composer, changed: Int) = composeOn(composer) {
        DropdownMenu(expanded, { onDismiss.invoke() }, modifier.toReal()) { content.invoke(this, Composer(currentComposer), 0) }
    }
}

object DropdownFieldKt {
    /**
     * FilterChip(selected, onClick, label, modifier, enabled, trailingIcon): the label lambda shows the field's
     * caption and value, the trailing icon the dropdown arrow. Shape, colours, elevation and border stay at their defaults.
     */
    @JvmStatic
    fun exposedDropdown(selected: Boolean, onClick: Action, label: ComposableLambda, modifier: Modifier?, enabled: Boolean,
                        trailingIcon: ComposableLambda, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
                        composer: Composer, changed: Int, defaults: Int) = composeOn(composer) {
        FilterChip(selected, { onClick.invoke() }, label.content(), modifier.toReal(), enabled, trailingIcon = trailingIcon.content())
    }
}
