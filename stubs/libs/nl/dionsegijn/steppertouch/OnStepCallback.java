// Stand-in for nl.dionsegijn.steppertouch.OnStepCallback (steppertouch), which is not served here.
package nl.dionsegijn.steppertouch;

/**
 * Hears each change of a StepperTouch count.
 */
public interface OnStepCallback {

    /**
     * @param value    the new count
     * @param positive true when the count went up
     */
    void onStep(int value, boolean positive);
}
