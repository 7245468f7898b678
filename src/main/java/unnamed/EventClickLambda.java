/*
 * An event row's click: selects its event, or clears the selection when the row already is
 * selected.
 */
package unnamed;

import net.cysania.fsotdr.MainActivity;

public final class EventClickLambda implements Action {
    public final boolean isSelected;
    public final MainActivity activity;
    public final int index;
    public final OtdrEvent event;

    public EventClickLambda(boolean isSelected, MainActivity activity, int index, OtdrEvent event) {
        this.isSelected = isSelected;
        this.activity = activity;
        this.index = index;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        activity.selectedEvent$delegate.setValue(isSelected ? null : index);
        return kotlin.Unit.INSTANCE;
    }
}
