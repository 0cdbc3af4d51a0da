package mediation;

/** An ad slot, known by its id. */
public class AdSlot {
    public String id;
}
