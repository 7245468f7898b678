/*
 * Runs one of several actions on the wrapped ChartView, chosen by the mode byte fixed at
 * construction. Mode 0 registers an attached view in the shared ViewRegistry, after hooking a
 * process-wide system-property callback. Mode 1 reads the pressed state. Mode 2 turns the
 * configuration's locales into a LocaleListResult. Mode 3 reacts to the last hover or scroll event
 * and flushes the touch helper. The callback and reflective handles live in static ChartView
 * fields, so every instance shares them.
 */
package unnamed;

import android.os.Build;
import android.os.LocaleList;
import android.os.StrictMode;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Objects;

public final class ComposeViewEffect implements Scope {
    public final byte mode;
    public final ChartView view;

    public ComposeViewEffect(ChartView chartView, byte b) {
        this.mode = b;
        this.view = chartView;
    }

    @Override
    public final Object execute() {
        switch (this.mode) {
            case 0:
                ChartView chartView = this.view;
                // Runs only above API level 28 and only while the view is attached; otherwise mode
                // 0 just returns Unit.
                if (Build.VERSION.SDK_INT > 28 && chartView.isAttachedToWindow()) {
                    // The callback is created at most once per process. It is stored before the
                    // reflective call, so a failed registration is not retried on later calls.
                    if (ChartView.systemPropertiesCallback == null) {
                        SystemPropertiesCallback systemPropertiesCallback = new SystemPropertiesCallback();
                        ChartView.systemPropertiesCallback = systemPropertiesCallback;
                        // The current VM policy is saved, and the lookup runs under LAX so that
                        // reaching a non-SDK method is not reported.
                        StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
                        // Registers for system property changes through the hidden SystemProperties API.
                        try {
                            if (ChartView.systemPropertiesClass == null) {
                                ChartView.systemPropertiesClass = Class.forName("android.os.SystemProperties");
                            }
                            Method method2 = ChartView.addChangeCallbackMethod;
                            if (method2 == null) {
                                StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
                                Class cls = ChartView.systemPropertiesClass;
                                if (cls != null) {
                                    method2 = cls.getDeclaredMethod("addChangeCallback", Runnable.class);
                                } else {
                                    method2 = null;
                                }
                                ChartView.addChangeCallbackMethod = method2;
                            }
                            if (method2 != null) {
                                method2.invoke(null, systemPropertiesCallback);
                            }
                        } catch (Throwable unused) {
                        }
                        // Restored on success and on failure alike, because any Throwable from the
                        // lookup or the invoke is caught above.
                        StrictMode.setVmPolicy(vmPolicy);
                    }
                    ViewRegistry viewRegistry = ChartView.viewRegistry;
                    // Registration runs under the registry's own lock because every ChartView
                    // shares this static registry.
                    synchronized (viewRegistry) {
                        viewRegistry.register(chartView);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                return (Boolean) this.view.pressedState.getValue();
            case 2:
                // If the configuration list is empty, LocaleList.getDefault() is used instead.
                // Entries keep their order, so [en-US, fr-FR] yields two LocaleItems in that
                // order.
                LocaleList locales = this.view.getConfiguration().getLocales();
                LocaleListHolder localeListHolder = new LocaleListHolder(new LocaleListWrapper(locales));
                if (locales.isEmpty()) {
                    LocaleList localeList = LocaleList.getDefault();
                    localeListHolder = new LocaleListHolder(new LocaleListWrapper(localeList));
                }
                LocaleList localeList2 = localeListHolder.wrapper.localeList;
                int size = localeList2.size();
                ArrayList arrayList = new ArrayList(size);
                for (int i = 0; i < size; i++) {
                    arrayList.add(new LocaleItem(Objects.requireNonNull(localeList2.get(i))));
                }
                return new LocaleListResult(arrayList);
            case 3:
                MotionEvent motionEvent2 = this.view.lastEvent;
                if (motionEvent2 != null) {
                    // Actions 9, 7 and 8 are MotionEvent's ACTION_HOVER_ENTER, ACTION_HOVER_MOVE
                    // and ACTION_SCROLL.
                    boolean contains = SharedUtils.setOf(new Integer[]{9, 7, 8}).contains(Integer.valueOf(motionEvent2.getActionMasked()));
                    MotionEvent motionEvent3 = this.view.lastEvent;
                    boolean z = true;
                    // Counts only when no button is held; a held button skips the press.
                    if (motionEvent3 == null || motionEvent3.getButtonState() != 0) {
                        z = false;
                    }
                    if (contains && z) {
                        ChartView chartView2 = this.view;
                        // The tap time is stamped before posting, so it is already set when
                        // pressRunnable runs.
                        chartView2.lastTapTime = SystemClock.uptimeMillis();
                        chartView2.post(chartView2.pressRunnable);
                    }
                }
                // Flushes whether or not a last event exists.
                this.view.touchHelper.flush();
                return Unit.INSTANCE;
            default:
                ViewGroup viewGroup = this.view.overlay;
                if (viewGroup != null) {
                    int childCount = viewGroup.getChildCount();
                    for (int i2 = 0; i2 < childCount; i2++) {
                        viewGroup.getChildAt(i2);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
