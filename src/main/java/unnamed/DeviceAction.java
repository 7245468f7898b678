// The light source section's device action (on, wavelength, modulation step), which SectionLambda kind 1 implements.
package unnamed;

import kotlin.jvm.functions.Function3;

public interface DeviceAction extends Function3 {
}
