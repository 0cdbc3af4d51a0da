/*
 * Holds the id under which a mediated ad is registered.
 */
package mediation;

/** The placement a mediated ad is loaded for. */
public class AdSlot {
    public String id;
}
