/*
 * The six progress or error positions a deal can show; DealStepMapper maps deal states onto them.
 */
package deal.step;

public enum DealStep {
    FIRST_STEP_OK,
    SECOND_STEP_OK,
    THIRD_STEP_OK,
    LAST_STEP_OK,
    FIRST_STEP_ERROR,
    THIRD_STEP_ERROR;

    public static final DealStepMapper Companion = new DealStepMapper();
}
