/*
 * Implemented by the step that files a loaded ad in the registry.
 */
package mediation;

/** Puts a loaded mediated ad into its registry under its slot's id. */
public interface RegistrationTask {
    void registerCallback();
}
