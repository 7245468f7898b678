// The light source section's device action (on, wavelength, modulation step), which SectionLambda kind 1 implements.
package unnamed;

public interface DeviceAction extends TernaryFunction {
}
