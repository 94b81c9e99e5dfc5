package unnamed;

/**
 * The figures StepLengthCalculator works with: the effort of walking at an easy pace (3.5 km/h) in
 * METs, and the weight it assumes for a man (sex 1) or a woman (sex 0) whose weight is not known.
 */
public class StepLengthConfig {

    public float walkingMet = 3.0f;
    public float defaultMaleWeightKg = 65f;
    public float defaultFemaleWeightKg = 55f;
}
